/*
 * Stateless error that LoginViewObserver matches by type to show the wrong ID or password message.
 */
package app.login4;

public final class WrongCredentialsError implements LoginError {
}
