/*
 * The web login screen's event that carries no data: AppSuspendLambda mode 10 posts it to
 * webviewlogin.LoginViewModel's loginStateData when ESTOneIdWebViewActivity's navigation action
 * asks for the login screen. Missing from the first commit; written from that caller.
 */
package login.screen

object LoginScreenEvent
