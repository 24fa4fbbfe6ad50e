/*
 * Module-internal suspend wrapper that awaits the manager's removeToken call.
 */
package com.dorvira.altoolslogin

internal suspend fun removeToken(manager: MelberaLoginManager) {
    manager.removeToken()
}
