/*
 * Builds a MaxNativeAdViewBinder that maps the native banner layout's title, body, icon, media and
 * call-to-action views.
 */
package ad.data;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.dorvira.tortedor.R;


public final class NativeAdBinder {
   /**
    * A new binder is built on every call; nothing is cached.
    */
   public final MaxNativeAdViewBinder createBinder() {
      MaxNativeAdViewBinder binder = (new MaxNativeAdViewBinder.Builder(R.layout.native_banner_item)).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setIconImageViewId(R.id.icon_image_view).setMediaContentViewGroupId(R.id.media_container_view).setCallToActionButtonId(R.id.cta_button).build();
      return binder;
   }

   /**
    * The class has no state, so every instance equals every other.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NativeAdBinder)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Folds the layout id and the five view ids with multiplier 31, then the two unset ids as
      // -1, giving the same constant for every instance.
      int combined = Integer.hashCode(R.layout.native_banner_item);
      for (int id : new int[] {R.id.title_text_view, R.id.body_text_view, R.id.icon_image_view,
            R.id.media_container_view, R.id.cta_button, -1}) {
         combined = combined * 31 + id;
      }
      combined *= 31;
      return Integer.hashCode(-1) + combined;
   }

   @Override
   public final String toString() {
      // A fixed literal; it is not read from the R fields, so it would not follow a change to
      // them.
      return "EstNativeAdBinder(layoutResId=2131558605, titleTextViewId=2131362654, bodyTextViewId=2131361967, iconImageViewId=2131362210, mediaContentViewGroupId=2131362298, callToActionButtonId=2131362051, optionsContentViewGroupId=-1, advertiserTextViewId=-1)";
   }
}
