/*
 * Serves JavaScript window-open requests by creating a child WebView with JavaScript enabled and
 * adding it inside the opener. It attaches a PopupChromeClient that removes the child on close and
 * hands the child back through the WebViewTransport in the result message. Mode 0 uses a plain
 * WebViewClient and swallows console messages. Other modes copy the opener's user agent, use
 * WebLoginViewClient, destroy popups on close and leave console messages to the default handling.
 */
package app.webview;

import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import webviewlogin.WebLoginViewClient;

public final class PopupWindowChromeClient extends WebChromeClient {

    public final int mode;

    public PopupWindowChromeClient(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return switch (mode) {
            case 0 -> true;
            default -> super.onConsoleMessage(consoleMessage);
        };
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        int mode = this.mode;
        view.getClass();
        resultMsg.getClass();
            
        return switch (mode) {
            case 0 -> {
                WebView webview = new WebView(view.getContext());
                webview.setWebViewClient(new WebViewClient());
                WebSettings webSettings = webview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                    
                view.addView(webview);
                webview.setWebChromeClient(new PopupChromeClient(view, mode));
                   
                // The new view must be placed in the message's WebViewTransport and the message
                // sent; returning true then reports that a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.getClass();
                transport.setWebView(webview);

                resultMsg.sendToTarget();
                yield true;
            }
            default -> {
                WebView webview = new WebView(view.getContext());
                WebSettings webSettings = webview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                String userAgent = view.getSettings().getUserAgentString();
                webSettings.setUserAgentString(userAgent);
                webview.setWebViewClient(new WebLoginViewClient());
                    
                // Mode 1 makes PopupChromeClient destroy the popup as well as remove it from the
                // opener.
                webview.setWebChromeClient(new PopupChromeClient(view, 1));
                view.addView(webview);
                    
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.getClass();
                transport.setWebView(webview);
                    
                resultMsg.sendToTarget();
                yield true;
            }
        };
    }
}
