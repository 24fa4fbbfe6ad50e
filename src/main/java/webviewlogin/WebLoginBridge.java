/*
 * Exposes four @JavascriptInterface methods to page script in a WebView and hands each call to the
 * main thread by posting to a Handler on the main looper. requestSnsLogin and onLoginComplete
 * parse a JSON string and post only when the field they need is non-empty. onAccountDeleted and
 * onPasswordChanged ignore their argument and post a BridgeRunnable that invokes the matching
 * stored action.
 */
package webviewlogin;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.ui.callbacks.SwitchedFunction2;

import dispatch.RunnableTask;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class WebLoginBridge {
    public final WebLoginHost host;
    @NotNull
    public final SwitchedFunction2 accountService;
    @NotNull
    public final Function0 accountDeletedAction;
    @NotNull
    public final Function0 passwordChangedAction;

    public WebLoginBridge(WebLoginHost webLoginHost, @NotNull SwitchedFunction2 switchedFunction2, @NotNull Function0 navigationAction, @NotNull Function0 navigationAction2) {
        this.host = webLoginHost;
        this.accountService = switchedFunction2;
        this.accountDeletedAction = navigationAction;
        this.passwordChangedAction = navigationAction2;
    }

    /**
     * WebView calls interface methods on a background thread, which is why the work is posted to
     * the main looper.
     */
    @JavascriptInterface
    public final void requestSnsLogin(@NotNull String str) {
        try {
            // optString returns "" for a missing key, so {"provider":"x"} posts a task while {}
            // posts nothing.
            String provider = new JSONObject(str).optString("provider", "");
            if (provider.length() > 0) {
                new Handler(Looper.getMainLooper()).post(new RunnableTask(25, this, provider));
            }
        } catch (Exception e) {
            // Malformed JSON throws here, and the message is discarded, so the call does nothing.
            e.getMessage();
        }
    }

    @JavascriptInterface
    public final void onLoginComplete(@NotNull String str) {
        try {
            JSONObject json = new JSONObject(str);
            String code = json.optString("code", "");
            // Only code decides whether to post; {"code":"abc"} still posts, with an empty state.
            String state = json.optString("state", "");
            if (code.length() > 0) {
                new Handler(Looper.getMainLooper()).post(new com.google.android.exoplayer2.video.n(this, code, state, 19));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @JavascriptInterface
    public final void onAccountDeleted(@NotNull String str) {
        // The string argument is unused; kind 0 makes BridgeRunnable invoke accountDeletedAction.
        new Handler(Looper.getMainLooper()).post(new BridgeRunnable(this, 0));
    }

    @JavascriptInterface
    public final void onPasswordChanged(@NotNull String str) {
        // Kind 1 sends BridgeRunnable to its default branch, which invokes passwordChangedAction.
        new Handler(Looper.getMainLooper()).post(new BridgeRunnable(this, 1));
    }
}
