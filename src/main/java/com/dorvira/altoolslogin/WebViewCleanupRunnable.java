/*
 * Runnable posted on a Handler to end a login web view. Action 0 reports a timeout for the view,
 * and every other action destroys it.
 */
package com.dorvira.altoolslogin;

import android.webkit.WebView;

public final class WebViewCleanupRunnable implements Runnable {
    public final int action;
    public final WebView webView;

    public WebViewCleanupRunnable(WebView webView, int i) {
        this.action = i;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Action 0 is the timeout task, which the bridge removes from the handler as soon
                // as the page reports completion.
                MelberaLoginManager.onLoginTimeout(this.webView);
                return;
            case 1:
                this.webView.destroy();
                return;
            case 2:
                this.webView.destroy();
                return;
            case 3:
                this.webView.destroy();
                return;
            default:
                this.webView.destroy();
                return;
        }
    }
}
