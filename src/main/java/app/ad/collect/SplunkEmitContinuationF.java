/*
 * Resumption object for a suspended FlowFilterCollector.emit. invokeSuspend records the resumed
 * value, sets the top bit of stateBits, and calls emit(null, this) again with itself.
 */
package app.ad.collect;

import com.dorvira.splunk.internal.core.FlowFilterCollector;

public final class SplunkEmitContinuationF extends tf.c_2 {
    public SplunkEmitContinuationF(FlowFilterCollector flowFilterCollector, rf.c_2 continuation) {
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
