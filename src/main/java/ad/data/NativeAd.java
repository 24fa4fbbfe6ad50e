/*
 * Identifies one native ad request by its unit id and a random UUID drawn at construction. Because
 * equals and hashCode include the UUID, two instances built from the same unit id are never equal.
 * Each request therefore stays distinct as a map key or set member, while toString shows only the
 * unit id.
 */
package ad.data;

import java.util.UUID;

import java.util.Objects;

public final class NativeAd implements NativeAdType, AdUnit {
   public final String unitId;
   public final String uuid;

   public NativeAd(String unitId) {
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
         if (other instanceof NativeAd) {
            NativeAd that = (NativeAd)other;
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
      return "Native(unitId=" + this.unitId + ")";
   }
}
