/*
 * Event reporting that the user earned a reward from an ad, carrying the reward's label and amount
 * along with the ad's metadata.
 */
package ad.data;

import java.util.Objects;

public final class UserRewarded implements AdEvent {
   public final AdUnit ad;
   public final String rewardLabel;
   public final int rewardAmount;
   public final EstAdMetaData metaData;

   public UserRewarded(AdUnit ad, String rewardLabel, int rewardAmount, EstAdMetaData metaData) {
      this.ad = ad;
      this.rewardLabel = rewardLabel;
      this.rewardAmount = rewardAmount;
      this.metaData = metaData;
   }

   @Override
   public final AdUnit getAd() {
      return this.ad;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UserRewarded)) {
         return false;
      } else {
         UserRewarded that = (UserRewarded)other;
         // Fields are checked as ad, label, amount, then metadata, and the first mismatch returns
         // false.
         if (!Objects.equals(this.ad, that.ad)) {
            return false;
         } else if (!this.rewardLabel.equals(that.rewardLabel)) {
            return false;
         } else if (this.rewardAmount != that.rewardAmount) {
            return false;
         } else {
            return this.metaData.equals(that.metaData);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash chains the fields in the same order as equals, multiplying by 31 at each step, so
      // equal events always give equal hashes.
      int labelHash = (this.ad.hashCode() * 31 + Objects.hashCode(this.rewardLabel)) * 31;
      int amountHash = (labelHash + this.rewardAmount) * 31;
      return this.metaData.hashCode() + amountHash;
   }

   @Override
   public final String toString() {
      return "UserRewarded(ad=" + this.ad + ", rewardLabel=" + this.rewardLabel + ", rewardAmount=" + this.rewardAmount + ", metaData=" + this.metaData + ")";
   }
}
