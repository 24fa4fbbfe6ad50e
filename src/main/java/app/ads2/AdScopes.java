/*
 * Process-wide holder for the ad code. It builds one scope at class load from a new job, the
 * default dispatcher and a CrashReporter element, and keeps a single AdDialogs cache shared by
 * every caller.
 */
package app.ads2;

import app.crash.CrashReporter;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class AdScopes {
    public static volatile boolean initialized;
    public static final AdScopes INSTANCE = new AdScopes();
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getDefault())
            .plus(new CrashReporter(CoroutineExceptionHandler.Key, 8)));
    public static final AdDialogs cache = new AdDialogs();
}
