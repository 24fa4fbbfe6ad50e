/*
 * Supplies, as a function object, a new Handler bound to the main Looper on each call.
 */
package app.main

import android.os.Handler
import android.os.Looper

class MainHandlerProvider : () -> Handler {

    override operator fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

    companion object {
        val INSTANCE = MainHandlerProvider()
    }
}
