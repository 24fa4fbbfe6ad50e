/*
 * Event reporting that an ad collapsed, paired with the metadata given for it. Equality and hash
 * code cover both the ad and the metadata. The ad classes compare by unit id and per-instance
 * UUID, so two collapse events match only when they concern the same ad object and equal metadata.
 */
package ad.data;

import java.util.Objects;

public final class AdCollapsed implements AdEvent {
   public final AdUnit ad;
   public final EstAdMetaData metaData;

   public AdCollapsed(AdUnit ad, EstAdMetaData metaData) {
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
      } else if (!(other instanceof AdCollapsed)) {
         return false;
      } else {
         AdCollapsed that = (AdCollapsed)other;
         return Objects.equals(this.ad, that.ad) && this.metaData.equals(that.metaData);
      }
   }

   @Override
   public final int hashCode() {
      return this.metaData.hashCode() + this.ad.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "AdCollapsed(ad=" + this.ad + ", metaData=" + this.metaData + ")";
   }
}
