/*
 * Stand-in for the Ignite SDK's logger (the SDK is not served by any reachable registry): formats
 * the message and writes it to the Android log.
 */
package ignite;

import android.util.Log;

public final class IgniteLogger {
    private IgniteLogger() {
    }

    public static void log(String format, Object... args) {
        Log.d("Ignite", String.format(format, args));
    }
}
