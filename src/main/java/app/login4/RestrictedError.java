/*
 * Login error that carries a lockout length in seconds, which LoginViewObserver shows as minutes
 * and seconds.
 */
package app.login4;

public final class RestrictedError implements LoginError {
    public final int seconds;

    public RestrictedError(int seconds) {
        this.seconds = seconds;
    }

}
