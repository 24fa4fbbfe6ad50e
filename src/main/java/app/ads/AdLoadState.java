/*
 * Holds mutable retry state for one ad load: the job, how many loads have failed in a row, and
 * whether a load is running.
 */
package app.ads;

import app.ads2.DelegatingAction;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Per-format ad load retry state: the load job, the consecutive-failure count and
 * the in-flight flag.
 */
public final class AdLoadState {

    /** Retry delays in milliseconds. */
    public static final long[] RETRY_DELAYS_MS = {30000L, 60000L, 120000L, 300000L, 300000L};

    public final CoroutineScope scope;

    public final DelegatingAction repository;

    public Job job;

    public int retryCount;

    /** Whether a failed load may be retried; the home screen turns it off while stopped. */
    public boolean retryEnabled;

    public boolean loading;

    public AdLoadState(final CoroutineScope scope, final DelegatingAction repository) {
        this.scope = scope;
        this.repository = repository;
    }
}
