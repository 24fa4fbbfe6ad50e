/*
 * Groups an executor, a backend registry, a codec, a store and a handler into one holder; each is
 * assigned once in the constructor and read through public final fields.
 */
package dispatch2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import metrics.MetricsRuntime;

import app.backend.BackendRegistry;

import storage.Store;

import handlers.Handler;

public final class Dispatcher {
    /**
     * Logger registered under MetricsRuntime's class name and shared by every instance.
     */
    public static final Logger logger = Logger.getLogger(MetricsRuntime.class.getName());

    public final Executor executor;
    public final BackendRegistry sink;
    public final Codec codec;
    public final Store store;
    public final Handler handler;

    public Dispatcher(Executor executor, BackendRegistry sink, Codec codec, Store store, Handler handler) {
        this.executor = executor;
        this.sink = sink;
        this.codec = codec;
        this.store = store;
        this.handler = handler;
    }
}
