package app.auth.social;

/**
 * Adds nothing to BaseState; instances carry only inherited state.
 */
public final class EmptyWrapper extends BaseState {
}
