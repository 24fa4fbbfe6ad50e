/*
 * Stateless RewardState for an ad load in progress. All instances are equal and hash as
 * Boolean.hashCode(false), the same hash as NetworkUnavailableState.
 */
package app.calnotix;

public final class LoadingState extends RewardState {
    @Override
    public boolean equals(Object other) {
        return (this == other) || ((other instanceof LoadingState));
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(false);
    }

    public String toString() {
        return "Loading(rewardButtonEnabled=false)";
    }
}
