/*
 * A version check that failed (no network, a bad answer): the start goes on without an update
 * dialog.
 */
package app.update;

public final class UpdateCheckFailure extends UpdateState {
    public final Throwable error;

    public UpdateCheckFailure(Throwable error) {
        this.error = error;
    }
}
