/*
 * One of the app's merged classes (its callers name it by this build name). Kind 10: the attach
 * listener of a rendered AdMob native ad view; it records in the ad's AdLoadState whether the
 * view is attached to a window.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import ads.cache.AdLoadState;

public final class ck_2 implements View.OnAttachStateChangeListener {
    public final Object b;
    public final int a;

    public ck_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (a == 10) {
            ((AdLoadState) b).isLoaded = true;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (a == 10) {
            ((AdLoadState) b).isLoaded = false;
        }
    }
}
