/*
 * Wraps a call to destroy() on the native ad held by an AdLoadState as a Function0 returning Unit. Mode
 * 0 and every other mode make the same call.
 */
package ads.cache;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DestroyAdTask implements Function0 {
    public final AdLoadState state;
    public final int mode;

    public DestroyAdTask(AdLoadState adLoadState, int i) {
        this.mode = i;
        this.state = adLoadState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.ad.destroy();
                break;
            default:
                this.state.ad.destroy();
                break;
        }
        return Unit.INSTANCE;
    }
}
