/*
 * One of the app's merged holders (its callers name it by this build name): the settings
 * screen's promoted-banner helper. a: whether the promotion is held back (set by the screen for a
 * premium member or removed ads); b: the context; c: the my-page slot's PromoBannerController,
 * which asks a (through MultiTaskFunction0 kind 22) before it picks a promoted app.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.ads.AdComponentFactory;
import app.crash.MultiTaskFunction0;
import di.RepositoryProvider;
import valtezo.Placement;

public final class xg_2 {
    public boolean a;
    public final Object b;
    public final Object c;

    public xg_2(Context context) {
        this.b = context;
        this.c = RepositoryProvider.createRepository(context, Placement.MYPAGE, new AdComponentFactory(context),
                new MultiTaskFunction0((Object) this, 22));
    }
}
