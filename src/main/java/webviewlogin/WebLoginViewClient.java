/*
 * WebViewClient that leaves every URL navigation for the WebView itself to load.
 */
package webviewlogin;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebLoginViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false tells the WebView to load the request itself rather than hand it to the
        // app.
        return false;
    }
}
