/*
 * Stateless ViewState marker that AccountViewModel posts when the result is NotCertificated.
 */
package app.screen;

public final class IdleState implements ViewState {
    public static final IdleState INSTANCE = new IdleState();
}
