/*
 * An immutable wrapper that carries a Throwable in cause, storing null as given.
 */
package app.auth.social;

public final class FailureHolder {
    public final Throwable cause;

    public FailureHolder(Throwable th) {
        this.cause = th;
    }
}
