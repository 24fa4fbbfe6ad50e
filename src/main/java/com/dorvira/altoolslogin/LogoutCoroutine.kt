/*
 * Awaits the manager's logout, then calls onComplete; a thrown error skips it.
 */
package com.dorvira.altoolslogin

suspend fun logout(manager: MelberaLoginManager, onComplete: () -> Unit) {
    manager.logout()
    onComplete.invoke()
}
