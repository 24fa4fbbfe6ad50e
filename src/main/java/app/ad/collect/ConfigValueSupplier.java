package app.ad.collect;

import ad.model.InterstitialAdManager;

public final class ConfigValueSupplier implements cg.a_2 {
    public final int $id;
    public final BannerController config;

    public ConfigValueSupplier(BannerController splunkConfig, int i) {
        this.$id = i;
        this.config = splunkConfig;
    }

    /**
     * Id 0 builds the view for the secondary ad. Every other id builds it for the primary ad.
     */
    public final Object invoke() {
        int i = this.$id;
        BannerController bannerController = this.config;
        switch (i) {
            case 0: {
                rg.h_2 flow = InterstitialAdManager.flow;
                return InterstitialAdManager.createView(bannerController.secondaryAd);
            }
            default: {
                rg.h_2 flow = InterstitialAdManager.flow;
                return InterstitialAdManager.createView(bannerController.primaryAd);
            }
        }
    }
}
