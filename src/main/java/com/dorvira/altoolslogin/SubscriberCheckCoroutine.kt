/*
 * Asks the manager whether loginId is a subscriber, routing any thrown error to onError and
 * skipping onSuccess.
 */
package com.dorvira.altoolslogin

suspend fun subscriberCheck(manager: MelberaLoginManager, loginId: String, onError: (Throwable) -> Unit, onSuccess: (Boolean) -> Unit) {
    val isSubscriber = try {
        manager.isMelberaSubscriber(loginId)
    } catch (e: Throwable) {
        onError.invoke(e)
        return
    }
    onSuccess.invoke(isSubscriber)
}
