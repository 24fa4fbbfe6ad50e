/*
 * An input that the account request refuses (app.login.LoginCoroutine kind 13 flags the form as
 * invalid for it instead of showing an error).
 */
package failure

class ValidationException(message: String? = null) : Exception(message)
