/*
 * Callback that AdDialogs.showIfEligible calls through onSkip when no dialog is launched.
 */
package app.ads2;

public interface AdCallback {
    public abstract void onSkip();
}
