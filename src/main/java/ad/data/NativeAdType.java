package ad.data;

/**
 * Marker for ad kinds grouped as native, adding no members.
 */
public interface NativeAdType extends AdUnit {
}
