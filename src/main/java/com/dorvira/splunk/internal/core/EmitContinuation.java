/*
 * Resumption object for FlowFilterCollector.emit. It records the resumed result, sets the sign bit
 * of label and calls emit again with a null value and itself as the continuation.
 */
package com.dorvira.splunk.internal.core;

import app.calnotix.FlowFilterCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowFilterCollector flow;
    public Object result;
    public int label;

    public EmitContinuation(FlowFilterCollector flow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
