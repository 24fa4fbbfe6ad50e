/*
 * Describes one CoupangBannerAd from a banner id, tracking code and sub id, with template, width
 * and tsource fixed by the constructor.
 */
package ad.data;

import java.util.UUID;

import java.util.Objects;

public final class CoupangBannerAd implements NativeAdType, CustomAdType {
   public final int bannerId;
   public final String trackingCode;
   public final String template;
   public final String width;
   public final String subId;
   public final String tsource;
   /**
    * Derived from the banner id with the "coupang_" prefix, so
    * it is not passed in.
    */
   public final String unitId;
   public final String uuid;

   public CoupangBannerAd(int bannerId, String trackingCode, String subId) {
      this.bannerId = bannerId;
      this.trackingCode = trackingCode;
      this.template = "carousel";
      this.width = "100%";
      this.subId = subId;
      this.tsource = "";
      this.unitId = "coupang_" + bannerId;
      String randomId = UUID.randomUUID().toString();
      // A fresh random UUID makes every instance distinct, even for the same banner id.
      this.uuid = randomId;
   }

   @Override
   public final String getUnitId() {
      return this.unitId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CoupangBannerAd)) {
         return false;
      } else {
         CoupangBannerAd that = (CoupangBannerAd)other;
         // Only unit id and UUID decide equality; tracking code, sub id and the fixed fields never
         // affect it, and hashCode uses the same two fields.
         return Objects.equals(this.unitId, that.unitId) && Objects.equals(this.uuid, that.uuid);
      }
   }

   @Override
   public final int hashCode() {
      return this.uuid.hashCode() + this.unitId.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("CoupangBanner(id=");
      builder.append(this.bannerId);
      builder.append(", trackingCode=");
      builder.append(this.trackingCode);
      builder.append(", template=");
      // Height 50 and bordered=false are written as fixed text; no field holds them.
      builder.append(this.template).append(", width=").append(this.width).append(", height=50, bordered=false, subId=");
      return builder.append(this.subId).append(", tsource=").append(this.tsource).append(")").toString();
   }
}
