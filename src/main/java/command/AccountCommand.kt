/*
 * The account form's requests (app.login.LoginCoroutine kind 13): the two inputs under the user's
 * key, and a failure to show.
 */
package command

class AccountCommand(val userKey: String, val firstInput: String, val secondInput: String)

class FailureCommand(val error: Throwable)
