/*
 * One of the app's merged runnables (its caller names it by this build name; MultiTaskFunction0 kind
 * 21 runs it). Kind 29: the close button of the home screen's promoted-app banner. The home slot is
 * dismissed for the session (the slots' shared memory, as for an installed promo), the promo is
 * dropped, and the banner is refreshed, which then asks the main view model to hide the slot.
 */
package androidx.lifecycle;

import app.explorer.home.ExplorerHomeFragment;
import app.holder2.AppComponent;
import app.promo.PromoBannerController;
import di.RepositoryProvider;

public final class o0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public o0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ExplorerHomeFragment home = (ExplorerHomeFragment) target;
        AppComponent holder = home.promoBanner;
        if (holder != null) {
            PromoBannerController controller = (PromoBannerController) holder.tertiary;
            RepositoryProvider.retryPolicy.getHiddenSlots().add(controller.getType());
            controller.currentPromo = null;
            home.refreshPromoBanner();
        }
    }
}
