/*
 * The user cancelled an SNS sign-in (Kakao or Naver); the login screens tell it apart from a failure.
 */
package loginerror

class LoginCancelledException(message: String?) : Exception(message)
