/*
 * The compose content of the three bridge activities: the login bridge shows progress while the
 * SDK's web login runs; the my-page and verification bridges show their web page once its address is
 * known, and progress until then.
 */
package com.dorvira.altoolslogin.ui.weblogin

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import webbridge.EstLoginBridgeViewModel

@Composable
internal fun EstLoginBridgeScreen(viewModel: EstLoginBridgeViewModel) {
    Progress()
}

@Composable
internal fun EstMyPageBridgeScreen(state: String?) {
    WebPage(state)
}

@Composable
internal fun EstVerificationBridgeScreen(state: String?) {
    WebPage(state)
}

@Composable
private fun Progress() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebPage(url: String?) {
    if (url == null) {
        Progress()
        return
    }
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = WebViewClient()
                loadUrl(url)
            }
        },
        update = { webView -> if (webView.url != url) webView.loadUrl(url) },
    )
}
