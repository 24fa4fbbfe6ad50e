/*
 * Provides a JavaScript-enabled WebView for one banner ad that holds the callbacks and per-load
 * state shared by AdJsBridge, exposed to page script as AndroidInterface, and by
 * MultiModeWebViewClient in mode 0. A loader bumps requestId, sets loadStartTime and clears
 * loadFinished before loading the ad html. After that, whichever of the bridge or a main-frame
 * error first flips loadFinished reports the result.
 */
package app.crash;

import android.view.ViewGroup;

import ad.data.CoupangBannerAd;

public final class AdWebView extends android.webkit.WebView
{
    public final CoupangBannerAd adConfig;
    public final MultiTaskFunction0 readyCallback;
    public final UriActionFunction1 successCallback;
    public final ActionFunction3 failureCallback;
    public final UriActionFunction1 urlCallback;

    /**
     * Atomics and a volatile field are used because bridge methods run on a WebView background
     * thread while loads are started elsewhere.
     */
    public final java.util.concurrent.atomic.AtomicBoolean loadFinished;
    public final java.util.concurrent.atomic.AtomicInteger requestId;
    public volatile long loadStartTime;

    public AdWebView(android.content.Context context, CoupangBannerAd adConfig, MultiTaskFunction0 readyCallback, UriActionFunction1 successCallback, ActionFunction3 failureCallback, UriActionFunction1 urlCallback)
    {
        super(context);
        this.adConfig = adConfig;
        this.readyCallback = readyCallback;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.urlCallback = urlCallback;

        loadFinished = new java.util.concurrent.atomic.AtomicBoolean(false);
        requestId = new java.util.concurrent.atomic.AtomicInteger(0);

        final var settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        addJavascriptInterface(new AdJsBridge(this), "AndroidInterface");
        setWebViewClient(new MultiModeWebViewClient(this, 0));
    }

    @Override
    public final void destroy()
    {
        // Stops loading and detaches the view from any parent before the framework destroys it, so
        // no layout keeps a destroyed WebView.
        stopLoading();
        final var parent = getParent();
        final ViewGroup group = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
        if (group != null)
        {
            group.removeView(this);
        }
        super.destroy();
    }
}
