/*
 * Resumption object for EventSender.sendEvents. It stores the result it resumes with, sets the
 * sign bit of labelState and re-enters sendEvents with itself, so that call receives both values.
 */
package com.dorvira.splunk.internal.core;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendProcessContinuation extends ContinuationImpl {
    public final EventSender outer;
    public int labelState;
    public EventSender core;
    public List pending;
    public Object result;

    public SendProcessContinuation(EventSender outer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.outer.sendEvents(this);
    }
}
