/*
 * Keeps the suspended state of the store's checkRemoteFlag. On resume, invokeSuspend saves the
 * value in result, sets the top bit of state and calls checkRemoteFlag again with null as its
 * first argument.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckRemoteFlagContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MelberaUserDataStore this$0;

    public CheckRemoteFlagContinuation(MelberaUserDataStore melberaUserDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = melberaUserDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.checkRemoteFlag(null, this);
    }
}
