/*
 * Stand-in for the web-login SDK's (SolsaVia) script runner (the SDK is not rebuilt): a Runnable that
 * evaluates a script in the login web-view screen's page; it must run on the UI thread, as
 * app.crash.StartupCoroutine case 20 posts it with runOnUiThread. kind 1 is the only kind it passes.
 */
package web;

import com.dorvovia.solsavia.internal.webview.WebViewActivity;

public final class EvaluateScriptTask implements Runnable {
    public final WebViewActivity activity;
    public final String script;
    public final int kind;

    public EvaluateScriptTask(WebViewActivity activity, String script, int kind) {
        this.activity = activity;
        this.script = script;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.webView != null) {
            activity.webView.evaluateJavascript(script, null);
        }
    }
}
