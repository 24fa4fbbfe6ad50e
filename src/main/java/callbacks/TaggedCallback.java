/*
 * The app's merged no-argument callback (named by its callers; a kotlin Function0). Kind 29: the
 * home banner manager loaded a banner, so the home screen shows its banner container. Kind 21:
 * runs the wrapped callback (the promo banner's close action).
 */
package callbacks;

import android.view.View;

import app.explorer.home.ExplorerHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaggedCallback implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public TaggedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 29) {
            ExplorerHomeFragment home = (ExplorerHomeFragment) target;
            if (home.bannerContainer != null) {
                home.bannerContainer.setVisibility(View.VISIBLE);
            }
        } else {
            ((Function0) target).invoke();
        }
        return Unit.INSTANCE;
    }
}
