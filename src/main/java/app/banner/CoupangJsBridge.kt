package app.banner

import android.os.SystemClock
import android.webkit.JavascriptInterface
import kotlinx.coroutines.launch

/**
 * The page side of an older-build Coupang banner (exposed to the page as AndroidInterface): the
 * banner page reports success or failure for the request id it was built with, and only the
 * first report of the current request counts. The reports go out on the banner event stream.
 */
class CoupangJsBridge(private val view: CoupangBannerView) {

    /** The view's onLoadRequested: the page was handed to the view. */
    fun loadRequested() {
        CoupangBannerManager.scope.launch { BannerLoadCoroutine.loadStart(view.banner) }
    }

    @JavascriptInterface
    fun onSuccess(requestId: Int) {
        if (requestId != view.requestCounter.get() || !view.resultReported.compareAndSet(false, true)) return
        val latency = SystemClock.elapsedRealtime() - view.loadStartedAt
        CoupangBannerManager.scope.launch { BannerEmitCoroutine.emitLoaded(view.banner, latency) }
    }

    @JavascriptInterface
    fun onFailed(requestId: Int, errorCode: Int, errorMessage: String) {
        if (requestId != view.requestCounter.get() || !view.resultReported.compareAndSet(false, true)) return
        val latency = SystemClock.elapsedRealtime() - view.loadStartedAt
        CoupangBannerManager.scope.launch { ImpressionCoroutine.emitFailed(view.banner, latency, errorCode, errorMessage) }
    }
}
