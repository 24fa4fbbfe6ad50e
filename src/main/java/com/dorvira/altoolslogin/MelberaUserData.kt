/*
 * Login state: the single NotLoggedIn object, or LoggedIn carrying account identity, premium and
 * AI subscription flags, and whether the password has expired.
 */
package com.dorvira.altoolslogin

import androidx.annotation.Keep

/**
 * 사용자의 로그인 상태를 나타내는 클래스.
 */
@Keep
sealed class MelberaUserData {

  @Keep
  object NotLoggedIn : MelberaUserData()

  /**
   * 로그인 되어있을 때의 사용자 정보.
   */
  @Keep
  data class LoggedIn(
    val id: Long,
    val loginId: String,
    val userName: String,
    val premium: Boolean,
    val isAiSubscriber: Boolean,
    /**
     * 패스워드가 만료되었으면 true.
     */
    val passwordExpired: Boolean,
  ) : MelberaUserData()

}
