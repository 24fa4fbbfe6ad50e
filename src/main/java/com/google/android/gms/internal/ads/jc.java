/*
 * The app's merged native-ad view helper (its R8 name kept, as its callers name it): builds the
 * view of a loaded native ad (ad.data) for the explorer's sticky banner (createView) and the
 * picker's (b). Null when the ad layer cannot render it.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import ad.data.AdManager;
import ad.data.NativeAd;
import ad.data.NativeAdBinder;

public final class jc {
    public final Context context;

    public jc(Context context) {
        this.context = context;
    }

    public View createView(NativeAd nativeAd) {
        try {
            return AdManager.getNativeAdView(context, nativeAd, new NativeAdBinder());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public View b(NativeAd nativeAd) {
        return createView(nativeAd);
    }
}
