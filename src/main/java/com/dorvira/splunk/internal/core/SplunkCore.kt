/*
 * The analytics SDK's trigger step (app.crash.StartupCoroutine case 9, a flow block that emits one
 * trigger): afterEmit runs once the emit has returned and counts the triggers delivered, so a
 * trigger that the collector refused (emit threw) is not counted. Nothing in the app builds case 9.
 */
package com.dorvira.splunk.internal.core

class SplunkCore {
    @Volatile
    var triggersEmitted: Int = 0
        private set

    @Synchronized
    fun afterEmit() {
        triggersEmitted++
    }
}
