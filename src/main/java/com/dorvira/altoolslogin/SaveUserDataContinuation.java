/*
 * Keeps the suspended state of the store's saveUserData, with slots for the store and the user
 * data. On resume, invokeSuspend saves the value in result, sets the top bit of state and
 * re-enters saveUserData with null as its user data argument.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveUserDataContinuation extends ContinuationImpl {
    public MelberaUserDataStore L$0;
    public MelberaUserData L$1;
    public Object result;
    public int state;
    public final MelberaUserDataStore this$0;

    public SaveUserDataContinuation(MelberaUserDataStore melberaUserDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = melberaUserDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.saveUserData(null, this);
    }
}
