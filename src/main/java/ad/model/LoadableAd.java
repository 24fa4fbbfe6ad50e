package ad.model;

/**
 * 로딩이 필요한 광고 타입
 */
public interface LoadableAd extends Ad {
}
