/*
 * Calls manager.logout, then onLogout, which is skipped if logout throws.
 */
package com.dorvira.altoolslogin

class LogoutLambda(
    private val manager: MelberaLoginManager,
    private val onLogout: () -> Unit
) {

    suspend fun invoke() {
        manager.logout()
        onLogout()
    }

}
