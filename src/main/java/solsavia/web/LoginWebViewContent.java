/*
 * Holds every argument of one LoginWebView call so the composition runtime can run that call again
 * with the same inputs. LoginWebView creates one at the end of each pass and stores it in its
 * restart scope. When invoked with a composer it hands the stored arguments straight back to
 * LoginWebView, adjusting only the first flag word.
 */
package solsavia.web;

import ki.z_2;

public final class LoginWebViewContent implements xi.p_2 {
    public final String url;
    public final String redirectScheme;
    public final String userAgentSuffix;
    public final boolean debugEnabled;
    public final boolean interceptRedirects;
    public final xi.l onWebViewCreated;
    public final xi.l onMessage;
    public final xi.l onNavigate;
    public final xi.a_2 onFailure;
    public final xi.a_2 onSuccess;
    public final xi.a_2 onClose;
    public final ItemClickAction callbackHandler;
    public final xi.l onJsResult;
    /**
     * The three flag words are the changed, changed1 and defaults values of the original call,
     * kept unmodified.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    public LoginWebViewContent(String url, String redirectScheme, String userAgentSuffix, boolean debugEnabled, boolean interceptRedirects, xi.l onWebViewCreated, xi.l onMessage, xi.l onNavigate, xi.a_2 onFailure, xi.a_2 onSuccess, xi.a_2 onClose, ItemClickAction callbackHandler, xi.l onJsResult, int changedFlags, int changedFlags2, int changedFlags3) {
        this.url = url;
        this.redirectScheme = redirectScheme;
        this.userAgentSuffix = userAgentSuffix;
        this.debugEnabled = debugEnabled;
        this.interceptRedirects = interceptRedirects;
        this.onWebViewCreated = onWebViewCreated;
        this.onMessage = onMessage;
        this.onNavigate = onNavigate;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        this.onClose = onClose;
        this.callbackHandler = callbackHandler;
        this.onJsResult = onJsResult;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.r_2 composer = (androidx.compose.runtime.r_2) composerObject;
        // The first flag word is passed with bit 1 forced on and the second as stored, both
        // through androidx.compose.runtime.b_2.r, while the defaults word is passed unchanged.
        int changed = androidx.compose.runtime.b_2.r(this.changedFlags | 1);
        int changed1 = androidx.compose.runtime.b_2.r(this.changedFlags2);
        LoginWebViewKt.LoginWebView(this.url, this.redirectScheme, this.userAgentSuffix, this.debugEnabled, this.interceptRedirects, this.onWebViewCreated, this.onMessage, this.onNavigate, this.onFailure, this.onSuccess, this.onClose, this.callbackHandler, this.onJsResult, composer, changed, changed1, this.changedFlags3);
        // Returns ki.z_2.a because the rerun produces no value of its own.
        return z_2.a;
    }
}
