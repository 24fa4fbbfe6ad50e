/*
 * Runs one repository or manager operation chosen by an integer index fixed at construction, and
 * returns its result as an untyped value.
 */
package com.dorvira.altoolslogin

internal class MelberaLoginStateTask(
    private val manager: MelberaLoginManager,
    private val index: Int,
) {
    // Runs the repository operation selected by index; operations 0, 5, 6 and the default yield Unit.
    suspend fun run(): Any? {
        val userResult = manager.melberaUserRepository
        return when (index) {
            // Indices 0 and 5 make the same logout call.
            0 -> {
                userResult.logout()
                Unit
            }
            // Only this index reads through the manager rather than the repository, the same fetch
            // LoginStateDelivery uses.
            1 -> manager.fetchLoginStateInternal()
            2 -> userResult.authApi.fetch()
            3 -> userResult.fetchToken()
            4 -> userResult.isPremium()
            5 -> {
                userResult.logout()
                Unit
            }
            6 -> {
                userResult.syncUserData()
                Unit
            }
            else -> {
                userResult.clearUserData()
                Unit
            }
        }
    }
}
