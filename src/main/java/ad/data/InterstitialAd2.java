/*
 * Identifies one interstitial ad request by its unit id and a random UUID drawn at construction,
 * and counts as a full-screen unit. Because equals and hashCode include the UUID, two instances
 * built from the same unit id are never equal. Each request stays distinct as a map key, while
 * toString shows only the unit id.
 */
package ad.data;

import java.util.UUID;

import java.util.Objects;

public final class InterstitialAd2 implements FullScreenAdUnit {
   public final String unitId;
   public final String uuid;

   public InterstitialAd2(String unitId) {
      this.unitId = unitId;
      String randomId = UUID.randomUUID().toString();
      this.uuid = randomId;
   }

   @Override
   public final String getUnitId() {
      return this.unitId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof InterstitialAd2) {
            InterstitialAd2 that = (InterstitialAd2)other;
            if (this.unitId.equals(that.unitId) && Objects.equals(this.uuid, that.uuid)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.uuid.hashCode() + this.unitId.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "Interstitial(unitId=" + this.unitId + ")";
   }
}
