/*
 * Asks the manager whether userId is a subscriber and sends the answer to onSuccess, or any thrown
 * error to onError instead.
 */
package com.dorvira.altoolslogin

class SubscriberCheckLambda(
    private val manager: MelberaLoginManager,
    private val userId: String,
    private val onError: (Throwable) -> Unit,
    private val onSuccess: (Boolean) -> Unit
) {

    suspend fun invoke() {
        val result = try {
            manager.isMelberaSubscriber(userId)
        } catch (e: Throwable) {
            onError(e)
            return
        }
        onSuccess(result)
    }
}
