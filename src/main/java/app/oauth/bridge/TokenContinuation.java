/*
 * Holds the resume state for a suspended call on NidOAuthBridgeActivity. Resuming stores the
 * result and calls the activity's m with this object.
 */
package app.oauth.bridge;

import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity;

import continuation.Continuation;
import continuation.base.ContinuationBase;

public final class TokenContinuation extends ContinuationBase {

    public NidOAuthBridgeActivity activityRef;
    public Object result;
    public int continuationState;
    public final NidOAuthBridgeActivity bridge;

    public TokenContinuation(NidOAuthBridgeActivity activity, Continuation continuation) {
        super(continuation);
        this.bridge = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, and the lower bits of continuationState are kept.
        this.continuationState |= Integer.MIN_VALUE;
        return this.bridge.m(this);
    }
}
