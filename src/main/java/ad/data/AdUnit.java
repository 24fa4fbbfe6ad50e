/*
 * Common contract for every ad kind: each exposes the unit id it loads.
 */
package ad.data;

public interface AdUnit {
   String getUnitId();
}
