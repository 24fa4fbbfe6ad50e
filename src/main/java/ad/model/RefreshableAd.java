package ad.model;

/**
 * 리프레시 (refresh) 가 가능한 광고 타입
 */
public interface RefreshableAd extends Ad {
}
