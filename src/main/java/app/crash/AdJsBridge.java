/*
 * Receives load results from the ad page's script and passes each one to the owning AdWebView's
 * success or failure callback, with elapsed time measured from loadStartTime. A result counts only
 * if its request id is the current one and no other result has been reported for that load.
 */
package app.crash;

import android.webkit.JavascriptInterface;

public final class AdJsBridge
{
    public final AdWebView adWebView;

    public AdJsBridge(AdWebView adWebView)
    {
        this.adWebView = adWebView;
    }

    @JavascriptInterface
    public final void onSuccess(int requestId)
    {
        final var adWebView = this.adWebView;
        if (requestId != adWebView.requestId.get())
        {
            return;
        }
        // loadFinished is also flipped by the client's main-frame error path, so at most one
        // outcome is reported per load.
        if (!adWebView.loadFinished.compareAndSet(false, true))
        {
            return;
        }
        final var loadTimeMs = android.os.SystemClock.elapsedRealtime() - adWebView.loadStartTime;
        adWebView.successCallback.invoke(loadTimeMs);
    }

    @JavascriptInterface
    public final void onFailed(int requestId, int errorCode, String errorMessage)
    {
        final var adWebView = this.adWebView;
        if (requestId != adWebView.requestId.get())
        {
            return;
        }
        if (!adWebView.loadFinished.compareAndSet(false, true))
        {
            return;
        }
        final var loadTimeMs = android.os.SystemClock.elapsedRealtime() - adWebView.loadStartTime;
        adWebView.failureCallback.invoke(errorCode, errorMessage, loadTimeMs);
    }
}
