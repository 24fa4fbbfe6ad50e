/*
 * One of the app's merged no-argument callbacks (its caller names it by this build name; a kotlin
 * Function0). Kind 29: the close button of the home screen's promoted-app banner. The home slot is
 * dismissed for the session (the slots' shared memory, as for an installed promo), the promo is
 * dropped, and the banner is refreshed, which then asks the main view model to hide the slot.
 */
package androidx.lifecycle;

import app.explorer.home.ExplorerHomeFragment;
import app.holder2.AppComponent;
import app.promo.PromoBannerController;
import di.RepositoryProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class o0_2 implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public o0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ExplorerHomeFragment home = (ExplorerHomeFragment) target;
        AppComponent holder = home.promoBanner;
        if (holder != null) {
            PromoBannerController controller = (PromoBannerController) holder.tertiary;
            RepositoryProvider.retryPolicy.getHiddenSlots().add(controller.getType());
            controller.currentPromo = null;
            home.refreshPromoBanner();
        }
        return Unit.INSTANCE;
    }
}
