/*
 * Runs a named startup step and waits for its result: StartupCoroutine's consent steps
 * (requestConsentInfo, showConsentFormIfRequired, privacyOptionsInfo) go through it. While a step
 * of the same name is still running, a second caller waits for that run instead of starting
 * another, so two screens asking at once show one consent form.
 */
package app.ads

import kotlinx.coroutines.CompletableDeferred

object PreferenceGetAsync {
    private val running = HashMap<String, CompletableDeferred<Any?>>()

    suspend fun getData(name: String, task: suspend () -> Any?): Any? {
        val mine = CompletableDeferred<Any?>()
        val current = synchronized(running) { running[name] ?: mine.also { running[name] = it } }
        if (current !== mine) return current.await()
        try {
            mine.complete(task())
        } catch (e: Throwable) {
            mine.completeExceptionally(e)
        } finally {
            synchronized(running) { running.remove(name) }
        }
        return mine.await()
    }
}
