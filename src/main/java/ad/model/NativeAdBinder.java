/*
 * Field-free description of the fixed native ad layout. Every instance equals every other,
 * hashCode folds the same layout and view ids used by createNativeAdView's binder so all instances
 * share one hash, and toString lists those ids.
 */
package ad.model;

import com.dorvira.tortedor.R;

public final class NativeAdBinder {

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Any NativeAdBinder matches, since there is no state to compare.
        if (!(o instanceof NativeAdBinder)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The resource ids are constants, so every instance gets the same hash, keeping it
        // consistent with equals.
        int result = R.layout.native_banner_item;
        result = 31 * result + R.id.title_text_view;
        result = 31 * result + R.id.body_text_view;
        result = 31 * result + R.id.icon_image_view;
        result = 31 * result + R.id.media_container_view;
        result = 31 * result + R.id.cta_button;
        return result;
    }

    @Override
    public final String toString() {
        return (new StringBuilder())
                .append("EstNativeAdBinder(layoutResId=")
                .append(R.layout.native_banner_item)
                .append(", titleTextViewId=")
                .append(R.id.title_text_view)
                .append(", bodyTextViewId=")
                .append(R.id.body_text_view)
                .append(", iconImageViewId=")
                .append(R.id.icon_image_view)
                .append(", mediaContentViewGroupId=")
                .append(R.id.media_container_view)
                .append(", callToActionButtonId=")
                .append(R.id.cta_button)
                .append(')')
                .toString();
    }
}
