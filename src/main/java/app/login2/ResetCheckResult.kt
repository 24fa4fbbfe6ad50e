/*
 * The answer of a login-screen step or dialog (loading state, check result, the dialog's button).
 * Missing from the first commit; the constants are the ones its callers name (the login, join and
 * password-reset screens and their view models).
 */
package app.login2

enum class ResetCheckResult {
    IDLE,
    LOADING,
    SUCCESS,
    FAILURE,
    PRIMARY,
    SECONDARY,
    PROCEED,
    START_OVER,
    RESET_PASSWORD,
    RESET_COMPLETED,
}
