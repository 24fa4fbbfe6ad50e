/*
 * Holds the resume state for a suspended login call on NidOAuthBridgeActivity. The fields keep
 * values across the suspension, and resuming calls the login accessor again with this object.
 */
package app.oauth.bridge;

import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity;
import com.navercorp.nid.oauth.util.NidOAuthCallback;
import com.navercorp.nid.oauth.view.NidProgressDialog;

import continuation.Continuation;
import continuation.base.ContinuationBase;

public final class LoginContinuation extends ContinuationBase {

    public NidOAuthBridgeActivity activityHolder;
    public NidProgressDialog progressDialog;
    public NidOAuthCallback callback;
    public NidOAuthBridgeActivity activityRef;
    public Object result;
    public int continuationState;
    public final NidOAuthBridgeActivity bridge;

    public LoginContinuation(NidOAuthBridgeActivity activity, Continuation continuation) {
        super(continuation);
        this.bridge = activity;
    }

    // Stores the result, flags the resume and re-enters the suspended call
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits already in
        // continuationState.
        this.continuationState |= Integer.MIN_VALUE;
        // The second argument is null, and this object is passed back in so the call receives the
        // stored result.
        return NidOAuthBridgeActivity._access$login(this.bridge, null, this);
    }
}
