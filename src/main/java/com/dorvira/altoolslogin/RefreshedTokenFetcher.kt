/*
 * Passes the manager's refreshed token, possibly null, to the callback when fetch runs.
 */
package com.dorvira.altoolslogin

import token.AuthToken

class RefreshedTokenFetcher(
    private val manager: MelberaLoginManager,
    private val callback: (AuthToken?) -> Unit
) {
    internal suspend fun fetch() {
        callback(manager.getRefreshedToken())
    }
}
