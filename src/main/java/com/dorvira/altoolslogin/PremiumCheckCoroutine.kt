/*
 * Awaits the manager's premium-user check and hands the result to onSuccess.
 */
package com.dorvira.altoolslogin

suspend fun premiumCheck(manager: MelberaLoginManager, onSuccess: (Boolean) -> Unit) {
    val isPremiumUser = manager.isPremiumUser()
    onSuccess.invoke(isPremiumUser)
}
