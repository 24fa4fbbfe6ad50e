/*
 * Event reporting that a loaded ad expired, paired with its metadata. Equality and hash code cover
 * both the ad and the metadata. Ad classes compare by unit id and per-instance UUID, so only
 * events for the very same ad instance with equal metadata can match.
 */
package ad.data;

import java.util.Objects;

public final class AdExpired implements AdEvent {
   public final AdUnit ad;
   public final EstAdMetaData metaData;

   public AdExpired(AdUnit ad, EstAdMetaData metaData) {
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
      } else if (!(other instanceof AdExpired)) {
         return false;
      } else {
         AdExpired that = (AdExpired)other;
         return Objects.equals(this.ad, that.ad) && this.metaData.equals(that.metaData);
      }
   }

   @Override
   public final int hashCode() {
      return this.metaData.hashCode() + this.ad.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "AdExpired(ad=" + this.ad + ", metaData=" + this.metaData + ")";
   }
}
