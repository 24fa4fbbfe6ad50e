/*
 * Holds the state of a pending call into collector.emit: invokeSuspend stores the incoming result,
 * sets the top bit of label and calls emit again with a null value and this object.
 */
package ad.removal;

import com.dorvira.splunk.internal.core.FlowFilterCollector;

public final class EmitContinuation extends tf.c_2 {

    public final FlowFilterCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(FlowFilterCollector flowCollector, rf.c_2 c) {
        super(c);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
