/*
 * Singleton reset event; FragmentFunction1 answers it by posting SHOW_LOGIN to the shared state.
 */
package app.passwordreset;

public final class Finish implements ResetEvent {
    public static final Finish instance = new Finish();
}
