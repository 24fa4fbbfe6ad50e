/*
 * Asks the manager for its current token on each invoke and passes it to onResult.
 */
package com.dorvira.altoolslogin

import app.auth3.TokenData

class CurrentTokenLambda(
    private val onResult: (TokenData) -> Unit,
    private val manager: MelberaLoginManager
) {
    suspend fun invoke() {
        val token = manager.getCurrentToken()
        onResult(token)
    }
}
