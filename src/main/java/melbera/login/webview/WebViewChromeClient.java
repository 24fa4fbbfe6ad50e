/*
 * Customises a WebView's browser-side callbacks for the activity held in the AppComponent.
 * JavaScript console output is logged under the WebViewBuilder tag, and page alerts are confirmed
 * at once without a dialog. New-window requests raised by a user gesture open the tapped link in
 * an external app through a VIEW intent, and failed launches are logged and shown as a toast.
 */
package melbera.login.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import app.holder2.AppComponent;

import com.safedk.android.utils.Logger;

public final class WebViewChromeClient extends WebChromeClient {
    public final AppComponent host;

    public WebViewChromeClient(AppComponent appComponent) {
        super();
        this.host = appComponent;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The getClass calls act as null checks that throw NullPointerException on a null
        // argument.
        consoleMessage.getClass();
        ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
        String sourceId = consoleMessage.sourceId();
        int lineNumber = consoleMessage.lineNumber();
        String message = consoleMessage.message();
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(messageLevel);
        sb.append("] ");
        sb.append(sourceId);
        sb.append(':');
        sb.append(lineNumber);
        sb.append(' ');
        sb.append(message);
        // The message takes the form [LEVEL] source:line text, for example [LOG] page.js:12 hello.
        String sb2 = sb.toString();
        consoleMessage.messageLevel();
        Log.i("WebViewBuilder", "javascript console message: ".concat(sb2));
        // Returning true tells WebView the message was handled here.
        return true;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        Activity activity = (Activity) this.host.primary;
        webView.getClass();
        message.getClass();
        // Only requests that come from a user gesture are handled; all others are refused by
        // returning false.
        if (!z2) {
            return false;
        }
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        hitTestResult.getClass();
        // Type 0 is HitTestResult.UNKNOWN_TYPE, meaning no link or target was found under the
        // touch.
        if (hitTestResult.getType() == 0) {
            return false;
        }
        // Open the link from a user gesture in an external browser
        String extra = hitTestResult.getExtra();
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(extra));
            intent.addCategory("android.intent.category.BROWSABLE");
            // This extra identifies this app to the browser that receives the intent.
            intent.putExtra("com.android.browser.application_id", activity.getPackageName());
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        } catch (ActivityNotFoundException e) {
            Log.i("WebViewBuilder", "Not found activity :: " + e.getMessage());
            // Toast length 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, e.getMessage(), 1).show();
        }
        return true;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        webView.getClass();
        str.getClass();
        str2.getClass();
        jsResult.getClass();
        // Confirming the result at once lets the page's script continue without waiting for user
        // input.
        jsResult.confirm();
        return true;
    }

    /**
     * Logs the call through Logger.d, then starts the activity only when the intent is non-null.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
