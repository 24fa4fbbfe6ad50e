/*
 * Passes the manager's premium-user answer to onResult each time invoke runs.
 */
package com.dorvira.altoolslogin

class PremiumCheckLambda(
    private val onResult: (Boolean) -> Unit,
    private val manager: MelberaLoginManager
) {
    suspend fun invoke() {
        val result = manager.isPremiumUser()
        onResult(result)
    }
}
