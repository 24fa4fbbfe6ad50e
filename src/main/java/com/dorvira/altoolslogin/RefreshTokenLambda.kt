/*
 * Gets a refreshed token from the manager and hands it to onResult on each invoke.
 */
package com.dorvira.altoolslogin

import app.auth3.TokenData

class RefreshTokenLambda(
    private val onResult: (TokenData) -> Unit,
    private val manager: MelberaLoginManager
) {

    suspend fun invoke() {
        val token = manager.getRefreshedToken()
        onResult(token)
    }
}
