/*
 * Stand-in for the web-login SDK's (SolsaVia) login web-view screen (see EstLoginManager; the SDK is not
 * rebuilt): an activity that shows the login page in its web view. Named by app.crash.StartupCoroutine
 * case 20, which evaluates the sign-in result script in it, and by app.crash.MultiTaskFunction0 kind 16
 * (its cancel), which reads the (empty) companion object.
 */
package com.dorvovia.solsavia.internal.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

open class WebViewActivity : Activity() {
    @JvmField
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this).also { setContentView(it) }
    }

    companion object
}
