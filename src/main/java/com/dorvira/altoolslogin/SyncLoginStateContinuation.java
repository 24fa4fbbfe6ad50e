/*
 * Keeps the suspended state of the store's syncLoginState. invokeSuspend saves the resumed value
 * in result, sets the top bit of state and re-enters syncLoginState with this object.
 */
package com.dorvira.altoolslogin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncLoginStateContinuation extends ContinuationImpl {
    /**
     * This class never assigns L$0 or L$1 itself.
     */
    public MelberaUserDataStore L$0;
    public b8.g_2 L$1;
    public Object result;
    public int state;
    public final MelberaUserDataStore this$0;

    public SyncLoginStateContinuation(MelberaUserDataStore melberaUserDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = melberaUserDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.syncLoginState(this);
    }
}
