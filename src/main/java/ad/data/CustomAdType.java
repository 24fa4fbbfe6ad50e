package ad.data;

/**
 * Marker for ad kinds grouped as custom, adding no members.
 */
public interface CustomAdType extends AdUnit {
}
