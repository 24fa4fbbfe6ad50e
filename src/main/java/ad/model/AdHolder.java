/*
 * Interface for any object that can hand back its associated Ad.
 */
package ad.model;

public interface AdHolder {
    Ad getAd();
}
