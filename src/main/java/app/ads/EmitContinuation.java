/*
 * Resumes ResultFilterCollector.emit. It keeps the resumed value in result, sets the top bit of
 * label, and calls the collector's emit again with a null value and this object as its
 * continuation.
 */
package app.ads;

import app.fileselect.ResultFilterCollector;

/** Continuation of {@link ResultFilterCollector#emit}. */
public final class EmitContinuation extends qi.c_2 {
    public Object result;
    public int label;

    public final ResultFilterCollector collector;

    public EmitContinuation(final ResultFilterCollector collector, final oi.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
