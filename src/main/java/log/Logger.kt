/*
 * The analytics SDK's log, as CrashReporter and SplunkHttpPoster call it: level 1 writes a debug
 * line, level 2 an error line with its throwable, both under the tag "SampleSplunk". Callers check
 * DebugSettings.isLogEnabled first.
 */
package log

import android.util.Log

object Logger {
    private const val TAG = "SampleSplunk"

    @JvmStatic
    fun log(message: String, level: Int, throwable: Throwable?) {
        if (level == 2) Log.e(TAG, message, throwable) else Log.d(TAG, message)
    }
}
