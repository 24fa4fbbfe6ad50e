/*
 * Keeps the suspended state of the manager's subscriber check, with slots for a manager and a
 * string. invokeSuspend saves the resumed value in result, sets the top bit of state, and
 * re-enters the check with null for both leading arguments and this object.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsMelberaSubscriberContinuation extends ContinuationImpl {
    public MelberaLoginManager L$0;
    public String L$1;
    public Object result;
    public int state;
    public final MelberaLoginManager this$0;

    public IsMelberaSubscriberContinuation(MelberaLoginManager melberaLoginManager, Continuation continuation) {
        super(continuation);
        this.this$0 = melberaLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.isMelberaSubscriber(null, null, this);
    }
}
