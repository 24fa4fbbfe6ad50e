/*
 * Marker for ad kinds shown as banners, adding nothing to AdUnit.
 */
package ad.data;

public interface BannerAdType extends AdUnit {
}
