/*
 * Closes the remove-ads dialog (the ad was closed or could not load).
 */
package app.calnotix;

public final class DismissEvent extends RewardEvent {

    @Override
    public String toString() {
        return "Dismiss";
    }
}
