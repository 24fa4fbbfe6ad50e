/*
 * The older build's web view for one Coupang banner (ad.model.CoupangBanner): kept per banner by
 * CoupangBannerManager, removed and destroyed by ad.model.AdManager.destroy. A load (the banner page
 * that app.login.SocialLoginSuspendLambda kind 3 builds) bumps requestCounter, sets loadStartedAt,
 * clears resultReported and then runs onLoadRequested; the page answers through CoupangJsBridge.
 */
package app.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ad.model.CoupangBanner;

public final class CoupangBannerView extends WebView {
    public final CoupangBanner banner;
    public final AtomicInteger requestCounter = new AtomicInteger();
    public volatile long loadStartedAt;
    public final AtomicBoolean resultReported = new AtomicBoolean();
    public final Function0<Unit> onLoadRequested;

    public CoupangBannerView(Context context, CoupangBanner banner) {
        super(context);
        this.banner = banner;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        CoupangJsBridge bridge = new CoupangJsBridge(this);
        addJavascriptInterface(bridge, "AndroidInterface");
        onLoadRequested = () -> {
            bridge.loadRequested();
            return Unit.INSTANCE;
        };
    }

    @Override
    public void destroy() {
        // Detached from its parent first, so no layout keeps a destroyed WebView.
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }
}
