package ad.data;

/**
 * Common contract for ad events: each names the ad it concerns.
 */
public interface AdEvent {
   AdUnit getAd();
}
