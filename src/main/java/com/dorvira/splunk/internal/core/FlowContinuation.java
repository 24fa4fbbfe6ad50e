/*
 * Continuation for EventPipeline.emitEventCount: on resumption it stores the incoming result, sets
 * the sign bit of label and calls emitEventCount again, passing itself.
 */
package com.dorvira.splunk.internal.core;

public final class FlowContinuation extends tf.c_2 {
    public final EventPipeline owner;
    public EventPipeline pipeline;
    public Object result;
    public int label;

    public FlowContinuation(EventPipeline eventPipeline, tf.c_2 continuation) {
        super(continuation);
        this.owner = eventPipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emitEventCount(this);
    }
}
