/*
 * Event reporting that an ad was hidden, paired with the metadata given for it. Equality and hash
 * code cover both the ad and the metadata. Ad classes compare by unit id and per-instance UUID, so
 * only events for the same ad instance can match.
 */
package ad.data;

import java.util.Objects;

public final class AdHidden implements AdEvent {
   public final AdUnit ad;
   public final EstAdMetaData metaData;

   public AdHidden(AdUnit ad, EstAdMetaData metaData) {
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
      } else if (!(other instanceof AdHidden)) {
         return false;
      } else {
         AdHidden that = (AdHidden)other;
         return Objects.equals(this.ad, that.ad) && this.metaData.equals(that.metaData);
      }
   }

   @Override
   public final int hashCode() {
      return this.metaData.hashCode() + this.ad.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "AdHidden(ad=" + this.ad + ", metaData=" + this.metaData + ")";
   }
}
