/*
 * Identifies one rewarded ad request by its unit id and a random UUID drawn at construction, and
 * counts as a full-screen unit. Because equals and hashCode both include the UUID, two instances
 * with the same unit id never compare equal. toString prints only the unit id, so matching output
 * does not mean equal objects.
 */
package ad.data;

import java.util.UUID;

import java.util.Objects;

public final class RewardedAd implements FullScreenAdUnit {
   public final String unitId;
   public final String uuid;

   public RewardedAd(String unitId) {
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
         if (other instanceof RewardedAd) {
            RewardedAd that = (RewardedAd)other;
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
      return "Reward(unitId=" + this.unitId + ")";
   }
}
