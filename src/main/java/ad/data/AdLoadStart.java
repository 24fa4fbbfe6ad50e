/*
 * Event marking the start of a load for an ad. It holds only the ad, so its equality and hash code
 * are exactly the ad's own, which rest on unit id and per-instance UUID.
 */
package ad.data;

import java.util.Objects;

public final class AdLoadStart implements AdEvent {
   public final AdUnit ad;

   public AdLoadStart(AdUnit ad) {
      this.ad = ad;
   }

   @Override
   public final AdUnit getAd() {
      return this.ad;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdLoadStart)) {
         return false;
      } else {
         AdLoadStart that = (AdLoadStart)other;
         return Objects.equals(this.ad, that.ad);
      }
   }

   @Override
   public final int hashCode() {
      return this.ad.hashCode();
   }

   @Override
   public final String toString() {
      return "AdLoadStart(ad=" + this.ad + ")";
   }
}
