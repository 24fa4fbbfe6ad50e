/*
 * Static helpers: closeFinally closes a resource with try-with-resources semantics, and
 * getInstance returns the lazily held LoginManager.
 */
package app.login5;

import java.io.Closeable;
import java.io.IOException;

import runtime.CoroutineSupport;

public abstract class SdkUtils {
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // With no pending error, a close failure propagates, with an IOException rethrown
                // unchecked; with a pending error, it is added as suppressed to th, so the
                // caller's error stays primary.
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    CoroutineSupport.addSuppressed(th, th2);
                }
            }
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    public static LoginManager getInstance() {
        return (LoginManager) LoginManager.instance.getValue();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
