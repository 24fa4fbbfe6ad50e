/*
 * Marker joining NativeAdType and AdUnit for full-screen ad kinds.
 */
package ad.data;

public interface FullScreenAdUnit extends NativeAdType, AdUnit {
}
