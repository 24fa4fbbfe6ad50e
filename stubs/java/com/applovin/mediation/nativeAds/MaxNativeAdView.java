/* Stand-in for AppLovin MAX (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Inflates the app's native layout from the binder; rendering fills it with the placeholder's words. */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;
    private final View content;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        this.content = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    public TextView getTitleTextView() {
        return content.findViewById(binder.titleTextViewId);
    }

    public TextView getBodyTextView() {
        return content.findViewById(binder.bodyTextViewId);
    }

    public ImageView getIconImageView() {
        return content.findViewById(binder.iconImageViewId);
    }

    public View getCallToActionButton() {
        return content.findViewById(binder.callToActionButtonId);
    }

    /**
     * Fills fixed placeholder words and a light grey icon, while the real view shows the ad's own
     * title, body, icon and media when the loader renders it.
     */
    void fill(Runnable onClick) {
        setText(getTitleTextView(), "Ad");
        setText(getBodyTextView(), "Placeholder ad");
        View cta = getCallToActionButton();
        setText(cta, "Open");
        if (cta != null) {
            cta.setOnClickListener(v -> onClick.run());
        }
        ImageView icon = getIconImageView();
        if (icon != null) {
            icon.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
