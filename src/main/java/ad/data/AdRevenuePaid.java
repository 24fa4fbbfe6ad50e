/*
 * Event reporting revenue paid for an ad, paired with the metadata given for it. Equality and hash
 * code cover both the ad and the metadata. Ad classes compare by unit id and per-instance UUID, so
 * two such events match only for the same ad object and equal metadata.
 */
package ad.data;

import java.util.Objects;

public final class AdRevenuePaid implements AdEvent {
   public final AdUnit ad;
   public final EstAdMetaData metaData;

   public AdRevenuePaid(AdUnit ad, EstAdMetaData metaData) {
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
      } else if (!(other instanceof AdRevenuePaid)) {
         return false;
      } else {
         AdRevenuePaid that = (AdRevenuePaid)other;
         return Objects.equals(this.ad, that.ad) && this.metaData.equals(that.metaData);
      }
   }

   @Override
   public final int hashCode() {
      return this.metaData.hashCode() + this.ad.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "AdRevenuePaid(ad=" + this.ad + ", metaData=" + this.metaData + ")";
   }
}
