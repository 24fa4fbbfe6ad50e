/*
 * How the web login of the login bridge screen ended: LoginBridgeSuccess gives the caller RESULT_OK,
 * LoginBridgeCancel RESULT_CANCELED.
 */
package app.bridge

sealed class LoginBridgeResult

object LoginBridgeSuccess : LoginBridgeResult()

object LoginBridgeCancel : LoginBridgeResult()
