/*
 * The I/O block of app.ui.ListenerAdapter kind 14 (run with withContext(Dispatchers.IO, ...)), written from that caller: a
 * suspend block of the scope (Function2 of the scope and the continuation) that reads the value its receiver provides
 * (ListenerAdapter is a javax.inject.Provider) on the dispatcher it runs on, and returns it.
 */
package jobs;

import javax.inject.Provider;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class IoTask implements Function2<Object, Continuation<Object>, Object> {
    public final Object receiver;
    public final int kind;

    public IoTask(Object receiver, Continuation<?> completion, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return ((Provider<?>) receiver).get();
    }
}
