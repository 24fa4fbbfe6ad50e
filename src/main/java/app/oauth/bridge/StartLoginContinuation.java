/*
 * Holds the resume state for a suspended startLoginActivity call on NidOAuthBridgeActivity.
 * Resuming saves the result, sets the sign bit of continuationState and calls the accessor again.
 */
package app.oauth.bridge;

import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity;

import continuation.Continuation;
import continuation.base.ContinuationBase;

public final class StartLoginContinuation extends ContinuationBase {

    public NidOAuthBridgeActivity activityRef;
    public Object result;
    public int continuationState;
    public final NidOAuthBridgeActivity bridge;

    public StartLoginContinuation(NidOAuthBridgeActivity activity, Continuation continuation) {
        super(continuation);
        this.bridge = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        // This object is passed back in, so the call receives the stored result and state.
        return NidOAuthBridgeActivity._access$startLoginActivity(this.bridge, this);
    }
}
