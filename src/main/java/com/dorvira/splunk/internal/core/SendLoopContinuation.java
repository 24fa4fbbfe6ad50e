/*
 * Resumption object for EventSender.countEvents. It saves the resumed result, sets the sign bit of
 * label and re-enters countEvents with itself.
 */
package com.dorvira.splunk.internal.core;

import qi.c_2;

public final class SendLoopContinuation extends c_2 {
    public final EventSender outer;
    public Object result;
    public int label;
    public EventSender core;

    public SendLoopContinuation(EventSender outer, c_2 continuation) {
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
