/*
 * Keeps the suspended state of the store's isPremium. invokeSuspend records the resumed value in
 * result, sets the top bit of state and calls isPremium again with this object.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsPremiumContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MelberaUserDataStore this$0;

    public IsPremiumContinuation(MelberaUserDataStore melberaUserDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = melberaUserDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.isPremium(this);
    }
}
