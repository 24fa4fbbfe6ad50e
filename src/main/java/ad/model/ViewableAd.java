package ad.model;

/**
 * View 생성이 필요한 광고 타입
 */
public interface ViewableAd extends Ad {
}
