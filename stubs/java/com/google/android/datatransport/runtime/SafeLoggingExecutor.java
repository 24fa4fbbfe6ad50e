// Stand-in for Google datatransport (no registry serves it): only the member that
// app.events.MultiTypeProvider (its executor factory) uses.
package com.google.android.datatransport.runtime;

import android.util.Log;

import java.util.concurrent.Executor;

/** Runs each task on the given executor; a task that throws is logged instead of killing the thread. */
public final class SafeLoggingExecutor implements Executor {
    private final Executor delegate;

    public SafeLoggingExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(() -> {
            try {
                command.run();
            } catch (Exception e) {
                Log.e("TransportRuntime", "Background execution failure.", e);
            }
        });
    }
}
