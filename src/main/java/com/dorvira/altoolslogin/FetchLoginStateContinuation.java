/*
 * Keeps the suspended state of the login manager's fetchLoginStateInternal. invokeSuspend saves
 * the resumed value in result, sets the top bit of state while keeping its lower bits, and calls
 * fetchLoginStateInternal again with this object.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLoginStateContinuation extends ContinuationImpl {
    public MelberaLoginManager L$0;
    public Object result;
    public int state;
    public final MelberaLoginManager this$0;

    public FetchLoginStateContinuation(MelberaLoginManager melberaLoginManager, Continuation continuation) {
        super(continuation);
        this.this$0 = melberaLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchLoginStateInternal(this);
    }
}
