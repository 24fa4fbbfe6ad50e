/*
 * Identifies one MREC ad request by its unit id and a random UUID drawn at construction. Like
 * BannerAd it is native, custom and banner typed at once. Because equals and hashCode both include
 * the UUID, two instances with the same unit id never compare equal, though toString prints them
 * the same.
 */
package ad.data;

import java.util.UUID;

import java.util.Objects;

public final class MrecAd implements NativeAdType, CustomAdType, AdUnit, BannerAdType {
   public final String unitId;
   public final String uuid;

   public MrecAd(String unitId) {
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
         if (other instanceof MrecAd) {
            MrecAd that = (MrecAd)other;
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
      return "Mrec(unitId=" + this.unitId + ")";
   }
}
