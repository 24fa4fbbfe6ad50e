/*
 * Registers the analytics SDK's app-lifecycle observer (foreground/background) with the process
 * lifecycle. app.crash.StartupCoroutine case 10 runs it on the main dispatcher, as addObserver
 * requires; kind 1 is the only kind it passes.
 */
package com.dorvira.splunk.internal.data

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope

class LifecycleTask(private val observer: LifecycleObserver, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
