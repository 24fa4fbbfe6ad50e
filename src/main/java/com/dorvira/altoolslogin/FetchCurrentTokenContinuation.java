/*
 * Keeps the suspended state of the store's fetchCurrentToken. On resume, invokeSuspend records the
 * value in result, sets the top bit of state and re-enters fetchCurrentToken with this object.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCurrentTokenContinuation extends ContinuationImpl {
    public MelberaUserDataStore L$0;
    public Object result;
    public int state;
    public final MelberaUserDataStore this$0;

    public FetchCurrentTokenContinuation(MelberaUserDataStore melberaUserDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = melberaUserDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchCurrentToken(this);
    }
}
