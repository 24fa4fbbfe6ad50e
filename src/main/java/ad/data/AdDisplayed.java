/*
 * Event reporting that an ad was displayed, paired with the metadata given for it. Equality and
 * hash code cover both the ad and the metadata. The ad classes compare by unit id and per-instance
 * UUID, so two display events match only for the same ad object and equal metadata.
 */
package ad.data;

import java.util.Objects;

public final class AdDisplayed implements AdEvent {
   public final AdUnit ad;
   public final EstAdMetaData metaData;

   public AdDisplayed(AdUnit ad, EstAdMetaData metaData) {
      this.ad = ad;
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
      } else if (!(other instanceof AdDisplayed)) {
         return false;
      } else {
         AdDisplayed that = (AdDisplayed)other;
         return Objects.equals(this.ad, that.ad) && this.metaData.equals(that.metaData);
      }
   }

   @Override
   public final int hashCode() {
      return this.metaData.hashCode() + this.ad.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "AdDisplayed(ad=" + this.ad + ", metaData=" + this.metaData + ")";
   }
}
