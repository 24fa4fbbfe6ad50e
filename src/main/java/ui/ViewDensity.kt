/*
 * The system's animator duration scale (Settings.Global) as a state flow, updated when the
 * setting changes.
 */
package ui

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object ViewDensity {
    /**
     * Made by the first scale call and shared by every later one, so one observer serves all
     * callers.
     */
    private var flow: MutableStateFlow<Float>? = null

    private fun read(context: Context) =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)

    /**
     * Keeps two first calls that arrive together from creating two flows and registering two
     * observers.
     */
    @Synchronized
    fun scale(context: Context): StateFlow<Float> {
        flow?.let { return it }
        val state = MutableStateFlow(read(context))
        context.contentResolver.registerContentObserver(
            Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE), false,
            object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    // The main-looper handler delivers each change on the main thread, and the
                    // value is read again from the setting, not taken from the change itself.
                    state.value = read(context)
                }
            })
        flow = state
        return state
    }
}
