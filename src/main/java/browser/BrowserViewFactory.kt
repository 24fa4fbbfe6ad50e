package browser

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.holder2.AppComponent
import browserui.BrowserLayoutBinding

/**
 * The in-app browser's lazy view factories (AppComponent kind 14, whose primary is the activity):
 * kind 0 builds the screen (a WebView filling a RelativeLayout) and sets it as the content view;
 * kind 1 builds the progress overlay, a centred ProgressBar over the page.
 */
class BrowserViewFactory(@JvmField val owner: AppComponent, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val activity = owner.primary as Activity
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        return when (kind) {
            0 -> {
                val root = RelativeLayout(activity)
                val webView = WebView(activity)
                root.addView(webView, RelativeLayout.LayoutParams(match, match))
                activity.setContentView(root)
                BrowserLayoutBinding(root, webView)
            }

            else -> {
                val overlay = RelativeLayout(activity)
                overlay.layoutParams = RelativeLayout.LayoutParams(match, match)
                overlay.gravity = Gravity.CENTER
                overlay.addView(ProgressBar(activity))
                overlay
            }
        }
    }
}
