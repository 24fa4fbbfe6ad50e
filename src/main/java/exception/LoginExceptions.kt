/*
 * Failures of the member and auth server that the login code tells apart.
 */
package exception

/** The server refused the stored token (body code 401) and it could not be refreshed. */
class UnauthorizedException(message: String? = null) : Exception(message)

/** No token is stored, so nothing can be refreshed or sent. */
class TokenNotFoundException : Exception("no token stored")

/** The subscription server holds no benefit for the service code. */
class BenefitNotFoundException(message: String? = null) : Exception(message)

/** The token expired and the server refused to refresh it. */
class TokenExpiredException(message: String? = null) : Exception(message)

// The error mapping's answers by body code (app.api.error.ApiErrorMapper and the code-range
// mappers) and the sign-up and SNS-link errors that the join and login screens tell apart.
class ClientException(message: String? = null) : Exception(message)

class ServerException(message: String? = null) : Exception(message)

class ResourceException(message: String? = null) : Exception(message)

class ApiException(message: String? = null) : Exception(message)

class DuplicateIdException(message: String? = null) : Exception(message)

class CanceledException(message: String? = null) : Exception(message)

class SnsExpiredException(message: String? = null) : Exception(message)

class SnsAccountLinkRequiredException(message: String? = null) : Exception(message)

class UnregisteredSnsAccountException(message: String? = null) : Exception(message)
