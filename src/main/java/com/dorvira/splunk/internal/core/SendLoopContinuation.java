/*
 * Resumption object for EventSender.countEvents. It saves the resumed result, sets the sign bit of
 * label and re-enters countEvents with itself.
 */
package com.dorvira.splunk.internal.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendLoopContinuation extends ContinuationImpl {
    public final EventSender outer;
    public Object result;
    public int label;
    public EventSender core;

    public SendLoopContinuation(EventSender outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.countEvents(this);
    }
}
