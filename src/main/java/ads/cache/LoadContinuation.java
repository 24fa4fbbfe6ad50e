/*
 * Suspension state for ConsentManager.load, holding the resumed result, a saved su value and a
 * label. On resume it stores the result, sets the top bit of label and calls load again with
 * itself as the continuation.
 */
package ads.cache;

import com.google.android.gms.internal.ads.su;
import continuations.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public su savedState;
    public int label;
    public final ConsentManager owner;

    public LoadContinuation(ConsentManager consentManager, ContinuationImpl completion) {
        super(completion);
        this.owner = consentManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
