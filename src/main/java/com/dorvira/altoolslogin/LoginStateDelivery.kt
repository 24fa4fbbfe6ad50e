/*
 * Fetches the current login state from the manager and hands it to the stored callback.
 */
package com.dorvira.altoolslogin

internal class LoginStateDelivery(
    private val callback: (MelberaLoginState) -> Unit,
    private val manager: MelberaLoginManager
) {
    suspend fun deliver() {
        val rawUserState = manager.fetchLoginStateInternal()
        return callback.invoke(rawUserState)
    }
}
