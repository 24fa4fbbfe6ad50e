/*
 * Event reporting a click on an ad, paired with the metadata given for it. Equality and hash code
 * cover both the ad and the metadata. Every ad class shown compares by unit id and UUID, so only
 * events for the very same ad instance can ever match.
 */
package ad.data;

import java.util.Objects;

public final class AdClicked implements AdEvent {
   public final AdUnit ad;
   public final EstAdMetaData metaData;

   public AdClicked(AdUnit ad, EstAdMetaData metaData) {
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
      } else if (!(other instanceof AdClicked)) {
         return false;
      } else {
         AdClicked that = (AdClicked)other;
         return Objects.equals(this.ad, that.ad) && this.metaData.equals(that.metaData);
      }
   }

   @Override
   public final int hashCode() {
      return this.metaData.hashCode() + this.ad.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "AdClicked(ad=" + this.ad + ", metaData=" + this.metaData + ")";
   }
}
