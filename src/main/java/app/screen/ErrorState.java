/*
 * Stateless ViewState marker, used through its single shared INSTANCE for errors.
 */
package app.screen;

public final class ErrorState implements ViewState {
    public static final ErrorState INSTANCE = new ErrorState();
}
