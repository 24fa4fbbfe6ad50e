/*
 * Delivers an activity login result to the listener registered under resultKey, reporting
 * Cancelled unless resultCode is RESULT_OK.
 */
package com.dorvira.altoolslogin

import android.app.Activity
import com.dorvira.altoolslogin.domain.entity.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginResult(manager: MelberaLoginManager, resultKey: Long, resultCode: Int) {
    // With no listener stored for this key, nothing is notified.
    val onLoginResultListener = manager.onLoginResults[resultKey] ?: return
    if (resultCode != Activity.RESULT_OK) {
        onLoginResultListener.onResult(LoginResult.Cancelled)
        return
    }

    try {
        withContext(Dispatchers.IO) {
            manager.melberaUserRepository.syncUserData()
        }
    } catch (e: Throwable) {
        // Any error from the IO call is swallowed, so LoginSuccess is still reported.
        e.message
    }

    onLoginResultListener.onResult(LoginResult.LoginSuccess)
}
