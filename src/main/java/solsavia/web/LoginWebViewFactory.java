/*
 * Builds the login WebView when invoked with a Context, applies its settings and cookie policy,
 * wires page callbacks, publishes the view, then loads the url. A JsBridge registered as
 * "AndroidInterface" carries onMessage, onFailure, onSuccess and onJsResult from page script.
 * LoginWebViewClient gets the redirect settings, the state and the loading state, while
 * PathChangedListener shares the same bridge and progressState. The view goes into webViewState
 * and onWebViewCreated before loadUrl runs, so holders can reach it before the first page arrives.
 */
package solsavia.web;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.compose.runtime.b1_2;

import app.ads.rewards.DispatchFunction;

public final class LoginWebViewFactory implements xi.l {
    /**
     * Captured once from LoginWebView's arguments; a changed argument makes the caller build a new
     * factory rather than mutate this one.
     */
    public final boolean debugEnabled;
    public final xi.l onMessage;
    public final xi.a_2 onFailure;
    public final xi.a_2 onSuccess;
    public final xi.l onJsResult;
    public final boolean interceptRedirects;
    public final String redirectScheme;
    public final String state;
    public final xi.l onNavigate;
    public final ItemClickAction callbackHandler;
    public final ProgressState progressState;
    public final xi.l onWebViewCreated;
    public final String url;
    public final String userAgentSuffix;
    public final b1_2 loadingState;
    public final b1_2 webViewState;

    public LoginWebViewFactory(boolean debugEnabled, xi.l onMessage, xi.a_2 onFailure, xi.a_2 onSuccess, xi.l onJsResult, boolean interceptRedirects, String redirectScheme, String state, xi.l onNavigate, ItemClickAction callbackHandler, ProgressState progressState, xi.l onWebViewCreated, String url, String userAgentSuffix, b1_2 loadingState, b1_2 webViewState) {
        this.debugEnabled = debugEnabled;
        this.onMessage = onMessage;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        this.onJsResult = onJsResult;
        this.interceptRedirects = interceptRedirects;
        this.redirectScheme = redirectScheme;
        this.state = state;
        this.onNavigate = onNavigate;
        this.callbackHandler = callbackHandler;
        this.progressState = progressState;
        this.onWebViewCreated = onWebViewCreated;
        this.url = url;
        this.userAgentSuffix = userAgentSuffix;
        this.loadingState = loadingState;
        this.webViewState = webViewState;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean debugEnabled = this.debugEnabled;
        xi.l onMessage = this.onMessage;
        xi.a_2 onFailure = this.onFailure;
        xi.a_2 onSuccess = this.onSuccess;
        xi.l onJsResult = this.onJsResult;
        boolean interceptRedirects = this.interceptRedirects;
        String redirectScheme = this.redirectScheme;
        String state = this.state;
        xi.l onNavigate = this.onNavigate;
        ItemClickAction callbackHandler = this.callbackHandler;
        ProgressState progressState = this.progressState;
        xi.l onWebViewCreated = this.onWebViewCreated;
        String url = this.url;
        String userAgentSuffix = this.userAgentSuffix;
        b1_2 loadingState = this.loadingState;
        b1_2 webViewState = this.webViewState;
        Context context = (Context) obj;
        // Debugging is a process-wide static switch, and it is only ever turned on here, never
        // off.
        if (debugEnabled) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebView view = new WebView(context);
        // Both dimensions are -1, which is MATCH_PARENT, so the view fills its container.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT, so normal HTTP cache rules apply.
        settings.setCacheMode(-1);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A fixed 100 percent keeps page text size independent of the system font scale.
        settings.setTextZoom(100);
        // The suffix is appended after a space to the default agent only when it is non-null and
        // fails the nl.k_2.u0 test, so the default agent is otherwise kept.
        if (userAgentSuffix != null && !nl.k_2.u0(userAgentSuffix)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgentSuffix);
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView, which is why it needs the view and
        // must follow its creation.
        instance.setAcceptThirdPartyCookies(view, true);
        // The same bridge instance is passed to PathChangedListener below, so both page script and
        // chrome events reach one set of callbacks.
        JsBridge bridge = new JsBridge(onMessage, new ThumnailLayoutParams(2), onFailure, onSuccess, onJsResult);
        view.addJavascriptInterface(bridge, "AndroidInterface");
        // DispatchFunction wraps loadingState, giving the client a way to change the loading flag
        // that LoginWebView reads.
        view.setWebViewClient(new LoginWebViewClient(interceptRedirects, redirectScheme, state, new DispatchFunction(loadingState, 15), onNavigate, callbackHandler));
        view.setWebChromeClient(new PathChangedListener(view, progressState, interceptRedirects, bridge));
        // Publishing before loadUrl lets code that reads webViewState act on the view as soon as
        // the first navigation starts.
        webViewState.setValue(view);
        onWebViewCreated.invoke(view);
        // The url is logged through maskAuthCode so a code parameter never appears in the log, and
        // only when s5.f_2.a is true.
        String message = h2.b_2.s("open url: ", LoginWebViewKt.maskAuthCode(url));
        if (s5.f_2.a) {
            Log.d("ESTSolsaVia", message);
        }
        // Loading comes last so every client and the bridge are attached before the first request.
        view.loadUrl(url);
        return view;
    }
}
