package app.auth.social;

/**
 * An SNS join result that carries nothing (LoginViewModel.handleEvent tells it apart by type).
 */
public final class EmptyWrapper extends SnsJoinResult {
}
