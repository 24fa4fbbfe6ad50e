/*
 * Continuation for FlowFilterCollector.emit. On resume it saves the result, sets the top bit of
 * stateBits, and re-enters emit(null, this) with itself as the continuation.
 */
package app.ad.collect;

import com.dorvira.splunk.internal.core.FlowFilterCollector;

public final class SplunkEmitContinuationB extends tf.c_2 {
    public SplunkEmitContinuationB(FlowFilterCollector flowFilterCollector, rf.c_2 continuation) {
        super(continuation);
        this.flow = flowFilterCollector;

    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.emit((Object) null, this);
    }

    public final FlowFilterCollector flow;
    public Object result;
    public int stateBits;
}
