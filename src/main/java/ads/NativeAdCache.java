/*
 * Holds the static state for native ads. This is a map from each NativeAd to its NativeAdEntry,
 * which holds the loader and the loaded states, plus the single-threaded scope on which
 * NativeAdListener launches events and an unbuffered update flow.
 */
package ads;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.coroutines.CoroutineContext;

import app.crash.CrashReporter;





public abstract class NativeAdCache {
    /**
     * NativeAdListener only adds states to an entry that already exists here. Without an entry,
     * loaded ads are not recorded and their load event is not launched.
     */
    public static final LinkedHashMap<ad.model.NativeAd, NativeAdEntry> nativeAds = new LinkedHashMap<>();
    public static final CoroutineScope scope;
    public static final MutableSharedFlow updates;
    public static final MutableSharedFlow updatesAlias;

    // Native ad events run on a single-threaded scope.
    static {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        CoroutineContext serialContext = Dispatchers.getIO().limitedParallelism(1, null).plus(job);
        CoroutineExceptionHandler.Key errorKey = CoroutineExceptionHandler.Key;
        scope = CoroutineScopeKt.CoroutineScope(serialContext.plus(new CrashReporter(errorKey, 0)));
        // This flow has neither replay nor buffer, so emit waits for all subscribers and tryEmit
        // succeeds only when there are none.
        updates = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        updatesAlias = updates;
    }
}
