/*
 * Event reporting that loading an ad failed, with the AdException raised and no metadata. Equality
 * covers ad and error, and the hash code folds them in that order with multiplier 31. Ads compare
 * by per-instance UUID, so failures of different instances never match.
 */
package ad.data;

import java.util.Objects;

public final class AdLoadFailed implements AdEvent {
   public final AdUnit ad;
   public final AdException error;

   public AdLoadFailed(AdUnit ad, AdException error) {
      this.ad = ad;
      this.error = error;
   }

   @Override
   public final AdUnit getAd() {
      return this.ad;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdLoadFailed)) {
         return false;
      } else {
         AdLoadFailed that = (AdLoadFailed)other;
         return Objects.equals(this.ad, that.ad) && this.error.equals(that.error);
      }
   }

   @Override
   public final int hashCode() {
      return this.error.hashCode() + this.ad.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "AdLoadFailed(ad=" + this.ad + ", error=" + this.error + ")";
   }
}
