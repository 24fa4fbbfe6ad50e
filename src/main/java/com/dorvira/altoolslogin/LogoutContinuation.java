/*
 * Keeps the suspended state of the store's logout. On resume, invokeSuspend stores the value in
 * result, sets the top bit of state without touching its lower bits, and calls logout again with
 * this object.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public MelberaUserDataStore L$0;
    public Object result;
    public int state;
    public final MelberaUserDataStore this$0;

    public LogoutContinuation(MelberaUserDataStore melberaUserDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = melberaUserDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.logout(this);
    }
}
