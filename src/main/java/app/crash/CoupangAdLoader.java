/*
 * Runs two background tasks selected by mode and fed through three untyped args. Mode 0 takes a
 * Context, a CoupangBannerAd and a nullable device id, starts a new load in the AdWebView that
 * CoupangBannerAdManager.getOrCreate returns, and writes inline ad html whose script reports back
 * through AdJsBridge. Mode 1 takes an AdEvent, an f7_2 and an AdListener and forwards load outcomes to
 * them. create rebuilds an instance with the same args for a given continuation, and invoke runs
 * invokeSuspend on that copy.
 */
package app.crash;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.f7_2;

import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdEvent;
import ad.data.AdExpanded;
import ad.data.AdExpired;
import ad.data.AdHidden;
import ad.data.AdLoadFailed;
import ad.data.AdLoadStart;
import ad.data.AdLoaded;
import ad.data.AdRevenuePaid;
import ad.data.CoupangBannerAd;
import ad.data.UserRewarded;
import ad.result.AdListener;

import assertions.AppAssertions;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function2;

public final class CoupangAdLoader extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final int mode;
    /**
     * The meaning of each arg depends on mode: arg0 is the Context or the event, arg1 the ad or
     * the holder, and arg2 the device id or the callback.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public CoupangAdLoader(final Object arg0, final Object arg1, final Object arg2, final Continuation local, final int mode)
    {
        super(2, local);
        this.mode = mode;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Continuation create(final Object any, final Continuation local) {
        switch (mode) {
            case 0:
                return new CoupangAdLoader(arg0, arg1, arg2, local, 0);
            default:
                return new CoupangAdLoader(arg0, arg1, arg2, local, 1);
        }
    }

    @Override
    public final Object invoke(final Object any, final Object local) {
        final var scope = (CoroutineScope) any;
        final var continuation = (Continuation) local;
        switch (mode) {
            case 0:
            {
                // Both modes return Unit here, so whatever invokeSuspend returns, including the
                // null for an unexpected event, is dropped.
                final var loader = (CoupangAdLoader) create(scope, continuation);
                loader.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default:
            {
                final var loader = (CoupangAdLoader) create(scope, continuation);
                loader.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object any)
    {
        try
        {
            switch (mode)
            {
                case 0:
                    ResultKt.throwOnFailure(any);
                    final var webView = CoupangBannerAdManager.getOrCreate((Context) arg0, (CoupangBannerAd) arg1);
                    final var deviceId = (String) arg2;
                    // The order matters. Incrementing requestId first gives callbacks from any
                    // earlier load a stale id that AdJsBridge ignores, and clearing loadFinished
                    // after setting loadStartTime lets this load's first result report time
                    // measured from now. If the previous load used id 4, this one uses 5, and a
                    // late onSuccess(4) is dropped.
                    final var requestId_ = webView.requestId.incrementAndGet();
                    webView.loadStartTime = SystemClock.elapsedRealtime();
                    webView.loadFinished.set(false);
                    final var adData = new JSONObject();
                    final var adConfig = webView.adConfig;
                    adData.put("id", adConfig.bannerId);
                    adData.put("template", adConfig.template);
                    adData.put("trackingCode", adConfig.trackingCode);
                    adData.put("width", adConfig.width);
                    // The height is fixed at 50 to match the 50px div in the html, while the width
                    // comes from the ad config.
                    adData.put("height", 50);
                    adData.put("tsource", adConfig.tsource);
                    adData.put("bordered", false);
                    adData.put("isApp", true);
                    // subId and deviceId are left out of the JSON entirely when null, rather than
                    // sent as null values.
                    if (adConfig.subId != null) {
                        adData.put("subId", adConfig.subId);
                    }
                    if (deviceId != null) {
                        adData.put("deviceId", deviceId);
                    }
                    final var options = adData.toString();
                    // every script callback carries the request id so stale results are ignored
                    final var html = StringsKt.trimIndent("\n            <div style=\"height: 50px\">\n                <script>\n                    var adLoaded = false;\n                    function onCoupangScriptLoaded() {\n                        try {\n                            new PartnersCoupang.G(" + options + ");\n                            adLoaded = true;\n                            AndroidInterface.onSuccess(" + requestId_ + ");\n                        } catch (e) {\n                            AndroidInterface.onFailed(" + requestId_ + ", 1002, e.message || 'init error');\n                        }\n                    }\n                    setTimeout(function() {\n                        if (!adLoaded) {\n                            AndroidInterface.onFailed(" + requestId_ + ", 1003, 'timeout');\n                        }\n                    }, 5000);\n                </script>\n                <script\n                    src=\"https://ads-partners.coupang.com/g.js\"\n                    onload=\"onCoupangScriptLoaded()\"\n                    onerror=\"AndroidInterface.onFailed(" + requestId_ + ", 1001, 'script load failed')\">\n                </script>\n            </div>\n        ");
                    webView.loadDataWithBaseURL((String) null, html, "text/html", "UTF-8", (String) null);
                    // readyCallback runs as soon as the html is handed to the view, before the
                    // script has reported success or failure.
                    webView.readyCallback.invoke();
                    return Unit.INSTANCE;
                default:
                    final var callback = (AdListener) arg2;
                    final var holder = (f7_2) arg1;
                    ResultKt.throwOnFailure(any);
                    final var event = (AdEvent) arg0;
                    // For AdLoaded and AdLoadFailed, holder.a is cast to a Job and cancelled
                    // before the callback runs. AdLoaded then passes the network name of its
                    // metadata to callback.onAdLoaded, and AdLoadFailed calls callback.onLoadFailed.
                    if (event instanceof AdLoaded) {
                        ((Job) holder.a).cancel(null);
                        callback.onAdLoaded(((AdLoaded) event).metaData.networkName);
                    } else {
                        boolean z = event instanceof AdLoadFailed;
                        if (z) {
                            ((Job) holder.a).cancel(null);
                            callback.onLoadFailed();
                        } else if (!((event instanceof AdLoadStart) || (event instanceof AdClicked) || (event instanceof AdCollapsed) || (event instanceof AdDisplayFailed) || (event instanceof AdDisplayed) || (event instanceof AdExpanded) || (event instanceof AdExpired) || (event instanceof AdHidden) || (event instanceof AdRevenuePaid) || (event instanceof UserRewarded))) {
                            AppAssertions.noWhenBranchMatched();
                            return null;
                        }
                    }
                    return Unit.INSTANCE;
            }
        }
        catch (final JSONException e)
        {
            // Because rethrow is declared to return RuntimeException, it can follow throw, which
            // tells the compiler this path ends; the JSONException that JSONObject.put can raise
            // leaves without being wrapped.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
