/*
 * What the native login host (com.dorvira.altoolslogin.ui.MainActivity) is asked to do next, sent
 * by its screens through the shared JoinUiState. Missing from the first commit; the constants are
 * the ones its callers name (the host's navigation in app.lambda.SwitchLambda case 22, the login,
 * find-account and password-reset screens).
 */
package app.login2

enum class ResetPasswordStatus : LoginNavEvent {
    START,
    IDLE,
    LOADING,
    ERROR,
    REQUESTED,
    FINISHED,
    SHOW_LOGIN,
    SHOW_JOIN,
    SHOW_FIND_ACCOUNT,
    SHOW_LOADING,
    HIDE_LOADING,
    CANCEL,
    BACK,
    RESTART_CERTIFICATION,
}
