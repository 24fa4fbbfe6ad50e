package browser

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import app.holder2.AppComponent

/**
 * The in-app browser's page client (AppComponent kind 14): the progress overlay held lazily in
 * the owner's tertiary shows while a page loads and hides when it has finished.
 */
class BrowserViewClient(@JvmField val owner: AppComponent, @JvmField val kind: Int) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        ((owner.tertiary as Lazy<*>).value as RelativeLayout).visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        ((owner.tertiary as Lazy<*>).value as RelativeLayout).visibility = View.GONE
    }
}
