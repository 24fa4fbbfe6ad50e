/*
 * Identifies one app-open ad request by its unit id plus a random UUID drawn at construction.
 * Because equals and hashCode both include the UUID, two instances built from the same unit id are
 * never equal, so each request stays distinct as a map key or set member. toString shows only the
 * unit id, so equal-looking output does not mean equal objects.
 */
package ad.data;

import java.util.UUID;

import java.util.Objects;

public final class AppOpenAd2 implements FullScreenAdUnit {
   public final String unitId;
   public final String uuid;

   public AppOpenAd2(String unitId) {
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
         if (other instanceof AppOpenAd2) {
            AppOpenAd2 that = (AppOpenAd2)other;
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
      return "AppOpen(unitId=" + this.unitId + ")";
   }
}
