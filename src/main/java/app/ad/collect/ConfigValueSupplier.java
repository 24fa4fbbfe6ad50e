/*
 * Supplier that returns an ad view from ad.data.AdManager.createView for one of the banner
 * controller's ads. Kind 0 uses secondaryAd and every other kind uses primaryAd. The controller's
 * fields are read when invoke runs, not at construction.
 */
package app.ad.collect;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class ConfigValueSupplier implements Function0 {
    public final int $id;
    public final BannerController config;

    public ConfigValueSupplier(BannerController splunkConfig, int i) {
        this.$id = i;
        this.config = splunkConfig;
    }

    public final Object invoke() {
        int i = this.$id;
        BannerController bannerController = this.config;
        switch (i) {
            case 0: {
                Flow flow = ad.data.AdManager.eventChannel;
                return ad.data.AdManager.createView(bannerController.secondaryAd);
            }
            default: {
                Flow flow = ad.data.AdManager.eventChannel;
                return ad.data.AdManager.createView(bannerController.primaryAd);
            }
        }
    }
}
