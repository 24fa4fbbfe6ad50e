/*
 * Suspending callback that receives each event raised during or after login.
 */
package com.dorvira.altoolslogin

import androidx.annotation.Keep
import melbera.login.model.AuthEvent as LoginEvent

/**
 * 로그인 도중 또는 로그인 완료 후 로그인 흐름 중 발생한 이벤트를 주입한 객체에 전달한다.
 */
@Keep
interface MelberaLoginEventLogger {
  suspend fun log(event: LoginEvent)
}
