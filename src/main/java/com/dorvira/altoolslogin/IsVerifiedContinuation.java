/*
 * Keeps the suspended state of the manager's isVerified. invokeSuspend stores the resumed value in
 * result, sets the top bit of state and calls isVerified again with null as its first argument and
 * this object.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsVerifiedContinuation extends ContinuationImpl {
    public MelberaLoginManager L$0;
    public Object result;
    public int state;
    public final MelberaLoginManager this$0;

    public IsVerifiedContinuation(MelberaLoginManager melberaLoginManager, Continuation continuation) {
        super(continuation);
        this.this$0 = melberaLoginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.isVerified(null, this);
    }
}
