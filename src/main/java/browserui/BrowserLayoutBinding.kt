package browserui

import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** The in-app browser screen's views: a root RelativeLayout holding the WebView. */
class BrowserLayoutBinding(@JvmField val rootView: RelativeLayout, @JvmField val webView: WebView) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
