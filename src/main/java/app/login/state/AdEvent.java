/*
 * The main screen's request to hide the ad banner (the ad-removal banner was closed); onReduce
 * sets isBannerHidden. Missing from the first commit; written from its callers (the explorer's
 * home screen and AuthFlowContinuation kind 3).
 */
package app.login.state;

public final class AdEvent implements MainEvent {
    /** Carries no data, so one instance serves every post and it compares by identity. */
    public static final AdEvent INSTANCE = new AdEvent();
}
