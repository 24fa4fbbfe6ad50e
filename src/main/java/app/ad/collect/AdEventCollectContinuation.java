/*
 * Continuation for a FlowFilterCollector's emit call: it holds the collector, the resume result
 * and a state word, and re-enters emit with itself when resumed.
 */
package app.ad.collect;

import com.dorvira.splunk.internal.core.FlowFilterCollector;

public final class AdEventCollectContinuation extends tf.c_2
{
    public final FlowFilterCollector flow;
    public int stateBits;
    public Object result;
    
    public AdEventCollectContinuation(final FlowFilterCollector flow, final rf.c_2 continuation) {
        super(continuation);
        this.flow = flow;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of stateBits and keeps the lower bits before emit runs again.
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
