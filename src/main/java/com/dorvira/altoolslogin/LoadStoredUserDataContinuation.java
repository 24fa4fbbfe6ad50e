/*
 * Keeps the suspended state of the store's loadStoredUserData. On resume, invokeSuspend saves the
 * value in result, sets the top bit of state, and calls the static loadStoredUserData with the
 * store and this object.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStoredUserDataContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MelberaUserDataStore this$0;

    public LoadStoredUserDataContinuation(MelberaUserDataStore melberaUserDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = melberaUserDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return MelberaUserDataStore.loadStoredUserData(this.this$0, this);
    }
}
