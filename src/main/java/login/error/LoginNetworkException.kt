/*
 * Thrown by ConnectivityInterceptor when neither Wi-Fi nor cellular is up.
 */
package login.error

import java.io.IOException

class LoginNetworkException : IOException("no network")
