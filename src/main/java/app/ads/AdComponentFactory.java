package app.ads;

import app.lambda.m0_2;
import app.lambda.v0;

import android.content.Context;
import android.content.pm.PackageManager;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.crypto.tink.internal.e0_2;


import ad.model.AdManager;
import ad.model.NativeAd;
import ad.model.NativeAdBinder;

/**
 * Provides factory methods for creating components related to ad loading and display.
 */
public final class AdComponentFactory {

    /**
     * Stays null after the no-argument constructor; buildAdComponents then throws, and the other
     * methods read it directly.
     */
    public Context context;

    public AdComponentFactory() { }

    public AdComponentFactory(Context context) {
        this.context = context;
    }

    /**
     * Stores the context exactly as the one-argument constructor does.
     */
    public AdComponentFactory(Context context, boolean z) {
        this.context = context;
    }

    /**
     * The context is checked first; fields a to f are then filled in order, since later providers
     * are built from earlier ones: b feeds c, d and e, and e feeds f.
     */
    public o5.k buildAdComponents() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        o5.k component = new o5.k();
        component.a = q5.a_2.a(o5.m.a);
        ua.c_2 contextHolder = new ua.c_2(context, 26);
        component.b = contextHolder;
        m7.d_2 contextWrapper = new m7.d_2(contextHolder, 3);
        component.c = q5.a_2.a(new yc.d_2(contextHolder, contextWrapper));
        ua.c_2 sharedContext = component.b;
        component.d = new m7.d_2(sharedContext, 15);
        lf.a_2 innerProvider = q5.a_2.a(new m0_2(sharedContext, 1));
        m7.d_2 wrapperProvider = component.d;
        // This one storeProvider instance fills several argument slots of the providers built
        // below, so they all share it.
        lf.a_2 storeProvider = q5.a_2.a(new e0_2(20, wrapperProvider, innerProvider, false));
        component.e = storeProvider;
        na.e_2 marker = new na.e_2(29);
        ua.c_2 appContext = component.b;
        t5.b_2 scheduleProvider = new t5.b_2(appContext, storeProvider, marker, 0);
        lf.a_2 firstProvider = component.a;
        lf.a_2 secondProvider = component.c;
        v0 combined = new v0(firstProvider, secondProvider, scheduleProvider, storeProvider, storeProvider);
        ba.d_2 combinedWithContext = new ba.d_2(appContext, secondProvider, storeProvider, scheduleProvider,
                firstProvider, storeProvider, storeProvider, 5);
        a1.d_2 combinedWithStore = new a1.d_2(firstProvider, storeProvider, scheduleProvider, storeProvider, 11);
        component.f = q5.a_2.a(new yd.c_2(combined, combinedWithContext, combinedWithStore, 24));
        return component;
    }

    /**
     * Null or blank names give false without a PackageManager query; otherwise true
     * only when getPackageInfo finds the package.
     */
    public boolean isPackageInstalled(String packageName) {
        if (packageName != null) {
            if (kotlin.text.StringsKt.isBlank(packageName)) {
                packageName = null;
            }
            if (packageName != null) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    packageManager.getPackageInfo(packageName, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException unused) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Any exception during view creation goes to Crashlytics and null is returned, so callers must
     * accept a null view.
     */
    public MaxNativeAdView createNativeAdView(NativeAd nativeAd) {
        NativeAdBinder binder = new NativeAdBinder();
        try {
            Object adFlow = AdManager.flow;
            Context context = this.context;
            return AdManager.createAdView(context, nativeAd, binder);
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

}
