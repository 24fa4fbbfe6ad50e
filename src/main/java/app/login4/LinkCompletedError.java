/*
 * Two instances of one error class: it does not override equals, so they are told apart only by
 * identity, which is how LoginViewObserver compares them.
 */
package app.login4;

public final class LinkCompletedError implements LoginError {
    public static final LinkCompletedError INSTANCE;
    public static final LinkCompletedError SNS_EXPIRED;

    static  {
        LinkCompletedError linkCompleted = new LinkCompletedError();
        INSTANCE = linkCompleted;
        LinkCompletedError snsExpired = new LinkCompletedError();
        SNS_EXPIRED = snsExpired;
    }

}
