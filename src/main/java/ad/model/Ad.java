package ad.model;

/**
 * The base of the older build's ad types (BannerAd, MrecAd, NativeAd, InterstitialAd, RewardAd,
 * CoupangBanner) and of the capability interfaces LoadableAd, ShowableAd, ViewableAd and
 * RefreshableAd; events carry one (AdHolder.getAd).
 */
public interface Ad {
}
