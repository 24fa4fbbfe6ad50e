/*
 * Maps a verification activity result to a LoginResult for the listener registered under
 * resultKey, running the manager call on IO only when resultCode is RESULT_OK.
 */
package com.dorvira.altoolslogin

import android.app.Activity
import com.dorvira.altoolslogin.domain.entity.LoginResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verificationResult(manager: MelberaLoginManager, resultKey: Long, resultCode: Int) {
    val onLoginResultListener = manager.onLoginResults[resultKey] ?: return

    try {
        if (resultCode == Activity.RESULT_OK) {
            withContext(Dispatchers.IO) {
                manager.ShortCutClickListener(RequestCode.VERIFICATION)
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        e.message
    }

    // Errors above other than a cancellation are swallowed, so this mapping runs; any code besides RESULT_OK, 11 or
    // 13 becomes Cancelled.
    val result = when (resultCode) {
        Activity.RESULT_OK -> LoginResult.VerificationSuccess
        11 -> LoginResult.VerificationFailed
        13 -> LoginResult.SessionExpired
        else -> LoginResult.Cancelled
    }
    onLoginResultListener.onResult(result)
}
