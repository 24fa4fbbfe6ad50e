/*
 * How a sign-in or certification failed, as the login screens tell the user: cancelled by the user,
 * refused credentials (auth), an account problem, no network, a server failure, an answer that could
 * not be read, a state the flow did not expect, or a failure of the certification service.
 */
package loginerror

import java.io.IOException

class LoginCancelledException(message: String? = null) : Exception(message)

class LoginAuthException(message: String? = null) : Exception(message)

class LoginAccountException(message: String? = null) : Exception(message)

/** Thrown by the HTTP client's ConnectivityInterceptor, so an IOException. */
class LoginNetworkException(message: String? = null) : IOException(message)

class LoginServerException(message: String? = null) : Exception(message)

class LoginResponseException(message: String? = null) : Exception(message)

class LoginStateException(message: String? = null) : Exception(message)

class AuthException(message: String? = null) : Exception(message)

class ServiceException(message: String? = null) : Exception(message)
