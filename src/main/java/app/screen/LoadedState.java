/*
 * Stateless ViewState marker that AccountViewModel posts after filling its fields from
 * FindAccountSuccess.
 */
package app.screen;

public final class LoadedState implements ViewState {
    public static final LoadedState INSTANCE = new LoadedState();
}
