/*
 * Holds process-wide state for native ads as static fields next to the single instance. These are
 * a 3 600 000 ms (one hour) expiry, a main-dispatcher coroutine scope with a supervisor job and
 * CrashReporter handler, a concurrent map and a concurrent key set. All are created once, when the
 * class is first used.
 */
package ads.cache;

import androidx.media.b_2;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import app.crash.CrashReporter;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.CoroutineScope;

public final class NativeCache extends b_2 {
    public static final NativeCache instance;
    public static final long expiryMs;
    public static final CoroutineScope scope2;
    public static final ConcurrentHashMap cache;
    public static final ConcurrentHashMap.KeySetView keys;

    static {
        // Static initialisers run in textual order, so expiryMs, scope2, cache and keys are still
        // unset while the constructor of instance runs.
        instance = new NativeCache();
        expiryMs = 3600000L;
        scope2 = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 22)));
        cache = new ConcurrentHashMap();
        keys = ConcurrentHashMap.newKeySet();
    }
}
