/*
 * Event reporting that an ad failed to display, carrying the ad, the AdException raised and the
 * metadata. Equality requires all three to match. The hash code folds ad, error and metadata in
 * that order with multiplier 31. Since ads compare by per-instance UUID, events for different ad
 * instances never match even if the error is the same.
 */
package ad.data;

import java.util.Objects;

public final class AdDisplayFailed implements AdEvent {
   public final AdUnit ad;
   public final AdException error;
   public final EstAdMetaData metaData;

   public AdDisplayFailed(AdUnit ad, AdException error, EstAdMetaData metaData) {
      this.ad = ad;
      this.error = error;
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
      } else if (!(other instanceof AdDisplayFailed)) {
         return false;
      } else {
         AdDisplayFailed that = (AdDisplayFailed)other;
         return Objects.equals(this.ad, that.ad) && this.error.equals(that.error) && this.metaData.equals(that.metaData);
      }
   }

   @Override
   public final int hashCode() {
      return this.metaData.hashCode() + (this.error.hashCode() + this.ad.hashCode() * 31) * 31;
   }

   @Override
   public final String toString() {
      return "AdDisplayFailed(ad=" + this.ad + ", error=" + this.error + ", metaData=" + this.metaData + ")";
   }
}
