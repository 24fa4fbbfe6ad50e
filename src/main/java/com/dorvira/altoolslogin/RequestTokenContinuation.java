/*
 * Keeps the suspended state of the store's requestToken. invokeSuspend records the resumed value
 * in result, sets the top bit of state without changing its lower bits, and calls requestToken
 * again.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestTokenContinuation extends ContinuationImpl {
    public MelberaUserDataStore L$0;
    public Object result;
    public int state;
    public final MelberaUserDataStore this$0;

    public RequestTokenContinuation(MelberaUserDataStore melberaUserDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = melberaUserDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.requestToken(this);
    }
}
