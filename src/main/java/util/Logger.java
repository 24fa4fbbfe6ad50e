/*
 * Debug log of the push-message binding (SlidingActivityWithVVWave): each line goes to the
 * Android log under the given tag.
 */
package util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
