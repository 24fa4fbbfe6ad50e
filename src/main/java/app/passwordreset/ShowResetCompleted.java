/*
 * Singleton reset event that FragmentFunction1 turns into a completion dialog offering login.
 */
package app.passwordreset;

public final class ShowResetCompleted implements ResetEvent {
    public static final ShowResetCompleted instance = new ShowResetCompleted();
}
