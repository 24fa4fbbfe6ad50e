/*
 * Receives the login page's completion message through a JavaScript interface. onLoginComplete
 * cancels the pending timeout and reads the code field from the JSON message. A non-empty code
 * goes to a coroutine on the manager's scope, along with the API client, handler and web view.
 * Otherwise a task that destroys the web view is posted.
 */
package com.dorvira.altoolslogin;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.s0_2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class LoginJsBridge {
    public final Handler handler;
    public final WebViewCleanupRunnable timeoutTask;
    public final MelberaLoginManager loginManager;
    public final d8.c_2 apiClient;
    public final WebView webView;

    public LoginJsBridge(Handler handler, WebViewCleanupRunnable runnable, MelberaLoginManager melberaLoginManager, d8.c_2 apiClient, WebView webView) {
        this.handler = handler;
        this.timeoutTask = runnable;
        this.loginManager = melberaLoginManager;
        this.apiClient = apiClient;
        this.webView = webView;
    }

    @JavascriptInterface
    public final void onLoginComplete(String message) {
        WebView webView = this.webView;
        // A null message throws here, before the timeout is removed.
        message.getClass();
        Handler handler = this.handler;
        // Removing the timeout first stops onLoginTimeout from firing while the code is being
        // handled.
        handler.removeCallbacks(this.timeoutTask);
        try {
            // A missing code and an empty one both give "", so {} leads to destroy action 1. Text
            // that is not a JSON object throws and is caught below.
            String code = new JSONObject(message).optString("code", "");
            if (code.length() > 0) {
                CoroutineScope scope = this.loginManager.coroutineScope;
                yl.e_2 dispatcher = rl.f0_2.a;
                // The work is handed to the manager's scope, so this method returns without
                // waiting for it.
                rl.w_2.t(scope, yl.d_2.b, null, new s0_2(this.apiClient, code, handler, webView, null, 1), 2);
                return;
            }
            handler.post(new WebViewCleanupRunnable(webView, 1));
        } catch (Exception e) {
            e.getMessage();
            handler.post(new WebViewCleanupRunnable(webView, 2));
        }
    }
}
