/*
 * Holds the shared native-ad state: NativeAdListener looks up entries per NativeAd in
 * nativeAdEntries and starts its events in scope. The scope is built from a new job and a
 * CrashReporter.
 */
package app.ads3;

import java.util.LinkedHashMap;

import app.crash.CrashReporter;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;



public final class AdRegistry {
    public static final LinkedHashMap nativeAdEntries = new LinkedHashMap<>();
    public static final CoroutineScope scope;
    public static final MutableSharedFlow events;
    public static final MutableSharedFlow eventFlow;

    static {
        // One background thread for this cache's work, under a supervisor job with a
        // CrashReporter; eventFlow is the very same object as events.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().limitedParallelism(1, null).plus(SupervisorKt.SupervisorJob(null)).plus(new CrashReporter(CoroutineExceptionHandler.Key, 14)));
        events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
        eventFlow = events;
    }
}
