/*
 * Entry points the WebView provider exposes: statics, profile store, drop-data provider, supported
 * feature names, and per-WebView providers.
 */
package app.webview;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderFactory {
    DropDataContentProviderBoundaryInterface getDropDataProvider();

    StaticsBoundaryInterface getStatics();

    /**
     * Returns a boundary provider bound to the given platform WebView instance.
     */
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] getSupportedFeatures();

    ProfileStoreBoundaryInterface getProfileStore();
}
