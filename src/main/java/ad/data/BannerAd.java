/*
 * Identifies one banner ad request by its unit id and a random UUID drawn at construction. It
 * implements NativeAdType, CustomAdType and BannerAdType, so checks against any of the three match
 * it. Since equals and hashCode include the UUID, two banners built from the same unit id never
 * compare equal, although toString prints them identically.
 */
package ad.data;

import java.util.UUID;

import java.util.Objects;

public final class BannerAd implements NativeAdType, CustomAdType, AdUnit, BannerAdType {
   public final String unitId;
   public final String uuid;

   public BannerAd(String unitId) {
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
         if (other instanceof BannerAd) {
            BannerAd that = (BannerAd)other;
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
      return "Banner(unitId=" + this.unitId + ")";
   }
}
