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

import app.auth.social.SsoLoginFlow;
import app.auth.social.SsoTokenParam;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.json.JSONObject;

public final class LoginJsBridge {
    public final Handler handler;
    public final Runnable timeoutTask;
    public final MelberaLoginManager loginManager;
    public final SsoLoginFlow apiClient;
    public final WebView webView;

    public LoginJsBridge(Handler handler, Runnable runnable, MelberaLoginManager melberaLoginManager, SsoLoginFlow apiClient, WebView webView) {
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
                CoroutineScope scope = this.loginManager.getCoroutineScope();
                SsoLoginFlow apiClient = this.apiClient;
                // The work is handed to the manager's scope, so this method returns without
                // waiting for it. The code is exchanged for a new token, then the web view goes.
                Job job = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (s, continuation) -> apiClient.invoke(new SsoTokenParam(code), continuation));
                job.invokeOnCompletion(cause -> {
                    handler.post(new WebViewCleanupRunnable(webView, 3));
                    return Unit.INSTANCE;
                });
                return;
            }
            handler.post(new WebViewCleanupRunnable(webView, 1));
        } catch (Exception e) {
            e.getMessage();
            handler.post(new WebViewCleanupRunnable(webView, 2));
        }
    }
}
