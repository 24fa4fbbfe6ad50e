package browser

import android.webkit.WebChromeClient
import app.holder2.AppComponent

/** The in-app browser's chrome client (AppComponent kind 14); the page title goes to the activity. */
class BrowserChromeClient(@JvmField val owner: AppComponent) : WebChromeClient() {
    override fun onReceivedTitle(view: android.webkit.WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        (owner.primary as android.app.Activity).title = title
    }
}
