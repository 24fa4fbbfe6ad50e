package ads;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;

import job.state.ChannelResult;
import job.state.DispatcherProvider;
import job.state.Job;
import job.state.ErrorKey;

import ads.mrec.ErrorHandler;

import contexts.ContextChain;

import flowops.EventFlowCollector;
import flowops.StateFlowFactory;

import scopes.ScopeHandle;

import workers.BackgroundScheduler;
import workers.WorkerScheduler;

/**
 * Native ad state. Unlike the other caches, it has no pending or shown maps and no IO scope.
 */
public abstract class NativeAdCache {
    /**
     * Keyed by NativeAd. This class never adds entries; NativeAdListener only reads and updates
     * them.
     */
    public static final LinkedHashMap nativeAds = new LinkedHashMap();
    public static final ScopeHandle scope;
    public static final EventFlowCollector updates;
    public static final EventFlowCollector updatesAlias;

    // Native ad events run on a single-threaded scope.
    static {
        Job job = ChannelResult.newJob();
        BackgroundScheduler defaultScheduler = DispatcherProvider.defaultScheduler;
        ContextChain serialContext = WorkerScheduler.instance.withParallelism(1).plus(job);
        ErrorKey errorKey = CoroutineExceptionHandler.Key;
        scope = ChannelResult.newScope(serialContext.plus(new ErrorHandler(errorKey, 5)));
        // updates and updatesAlias refer to the same collector.
        updates = StateFlowFactory.create(0, 0, 7);
        updatesAlias = updates;
    }
}
