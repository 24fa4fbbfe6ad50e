/*
 * The home screen's subscriber to AdInitializer.source (one event each time a registered ad start
 * ran). The banner's fixed height comes from the ad SDK's cached banner size, known only once the
 * SDK has started, so each event sizes the banner container again for the current sign-in state.
 */
package homeevents;

import app.explorer.home.ExplorerHomeFragment;

import io.reactivex.functions.Consumer;

public final class HomeEventConsumer implements Consumer<Object> {
    public final ExplorerHomeFragment fragment;

    public HomeEventConsumer(ExplorerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) {
        if (fragment.bannerContainer != null && fragment.getActivity() != null) {
            fragment.updateBannerHeight(ExplorerHomeFragment.isBannerReady(fragment));
        }
    }
}
