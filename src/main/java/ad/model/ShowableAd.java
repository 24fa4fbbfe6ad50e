package ad.model;

/**
 * 표시가 필요한 (show) 광고 타입
 */
public interface ShowableAd extends Ad {
}
