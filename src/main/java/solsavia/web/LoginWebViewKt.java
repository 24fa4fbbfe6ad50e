/*
 * Shows the login WebView as a composable and masks auth codes in logged urls. LoginWebView first
 * works out which arguments changed, then remembers a loading flag that starts true, a holder for
 * the created WebView, the OAuth state read from the url, and a ProgressState. These feed a
 * LoginWebViewFactory that is rebuilt only when a captured input changes. The layout fills the
 * available size, and a second element is drawn while the loading flag stays true. Each pass ends
 * by storing a LoginWebViewContent so the runtime can rerun the call. maskAuthCode is also used by
 * the factory when it logs the url.
 */
package solsavia.web;

import android.net.Uri;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.n1_2;
import androidx.compose.runtime.p1_2;
import androidx.compose.runtime.x0_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import li.d0_2;

import rl.f0_2;
import rl.o1;

public abstract class LoginWebViewKt {
    /**
     * A single scope shared by the class, built once from a new job combined with wl.o_2.a.
     */
    public static final wl.d_2 scope;

    static {
        o1 job = rl.w_2.d();
        yl.e_2 dispatcher = f0_2.a;
        scope = rl.w_2.b(android.support.v4.media.session.f_2.N(job, wl.o_2.a));
    }

    public static final void LoginWebView(final String url, final String redirectScheme, final String userAgentSuffix, final boolean debugEnabled, final boolean interceptRedirects, final xi.l onWebViewCreated, final xi.l onMessage, final xi.l onNavigate, final xi.a_2 onFailure, final xi.a_2 onSuccess, final xi.a_2 onClose, ItemClickAction callbackHandler, final xi.l onJsResult, androidx.compose.runtime.r_2 composer, final int changed, final int changed1, final int defaults) {
        ItemClickAction resolvedHandler;
        composer.T(465520149);
        // Compose change flags, one group of bits per parameter.
        int dirty;
        // When the caller's bits under mask 6 are zero, url is compared with the remembered value:
        // a difference gives 4 and a match gives 2, and later groups repeat this at shifted
        // positions.
        if ((changed & 6) == 0) {
            dirty = (composer.d(url) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(redirectScheme) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.d(userAgentSuffix) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.e(debugEnabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.e(interceptRedirects) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.f(onWebViewCreated) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composer.f(onMessage) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composer.f(onNavigate) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= composer.f(onFailure) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composer.f(onSuccess) ? 536870912 : 268435456;
        }
        int dirty1 = (changed1 & 6) == 0 ? (composer.f(onClose) ? 4 : 2) | changed1 : changed1;
        // Bit 2048 of defaults marks callbackHandler as defaulted: its group is set to 48 without
        // comparison, and it is replaced by null at the next step.
        int defaultHandler = defaults & 2048;
        if (defaultHandler != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            dirty1 |= composer.f(callbackHandler) ? 32 : 16;
        }
        if ((changed1 & 384) == 0) {
            dirty1 |= composer.f(onJsResult) ? 256 : 128;
        }
        // The body runs when the lowest bit of dirty is set or any group differs from the
        // all-unchanged pattern; otherwise composer.O() is called and the previous output stands.
        if (composer.L(dirty & 1, (306783379 & dirty) != 306783378 || (dirty1 & 147) != 146)) {
            ItemClickAction handler = defaultHandler != 0 ? null : callbackHandler;
            // Each remembered value follows one pattern: read with composer.I(), and if it equals
            // the k_2.a sentinel, create it and store it with composer.Z.
            Object loadingValue = composer.I();
            x0_2 empty = androidx.compose.runtime.k_2.a;
            if (loadingValue == empty) {
                loadingValue = androidx.compose.runtime.b_2.n(Boolean.TRUE);
                composer.Z(loadingValue);
            }
            final b1_2 loading = (b1_2) loadingValue;
            Object webViewValue = composer.I();
            if (webViewValue == empty) {
                webViewValue = androidx.compose.runtime.b_2.n(null);
                composer.Z(webViewValue);
            }
            b1_2 webViewState = (b1_2) webViewValue;
            // The url group is kept because a url change must re-derive state here and rebuild the
            // factory further down.
            int urlDirty = dirty & 14;
            boolean urlChanged = urlDirty == 4;
            Object stateValue = composer.I();
            if (urlChanged || stateValue == empty) {
                // The OAuth state comes from the url itself or else from its redirect_url.
                Object parsed;
                try {
                    parsed = Uri.parse(url);
                } catch (Throwable error) {
                    parsed = new ki.l(error);
                }
                // A parse failure is caught as ki.l and turned into null, so a bad url leads to a
                // null state rather than an exception.
                Uri uri = (Uri) (parsed instanceof ki.l ? null : parsed);
                String queryParameter = uri != null ? uri.getQueryParameter("state") : null;
                if (queryParameter == null || nl.k_2.u0(queryParameter)) {
                    queryParameter = null;
                }
                // Fallback: when the url has no non-blank state, the state inside its redirect_url
                // parameter is used, and if that is also missing or blank, state stays null.
                if (queryParameter == null) {
                    if (uri != null) {
                        queryParameter = uri.getQueryParameter("redirect_url");
                    } else {
                        queryParameter = null;
                    }
                    if (queryParameter == null || nl.k_2.u0(queryParameter)) {
                        queryParameter = null;
                    }
                    if (queryParameter != null) {
                        Object redirectState;
                        try {
                            redirectState = Uri.parse(queryParameter).getQueryParameter("state");
                        } catch (Throwable redirectError) {
                            redirectState = new ki.l(redirectError);
                        }
                        String nestedState = (String) (redirectState instanceof ki.l ? null : redirectState);
                        if (nestedState == null || nl.k_2.u0(nestedState)) {
                            nestedState = null;
                        }
                        queryParameter = nestedState;
                    } else {
                        queryParameter = null;
                    }
                }
                stateValue = queryParameter;
                composer.Z(stateValue);
            }
            final String state = (String) stateValue;
            Object progressValue = composer.I();
            if (progressValue == empty) {
                progressValue = new ProgressState();
                composer.Z(progressValue);
            }
            final ProgressState progressState = (ProgressState) progressValue;
            // The callback is recreated only if the remembered ProgressState instance itself
            // differs.
            boolean progressChanged = composer.f(progressState);
            Object effectValue = composer.I();
            if (progressChanged || effectValue == empty) {
                effectValue = new ProgressStateCallback(progressState, 0);
                composer.Z(effectValue);
            }
            androidx.compose.runtime.b_2.c(progressState, (xi.l) effectValue, composer);
            boolean closeChanged = (dirty1 & 14) == 4;
            Object backValue = composer.I();
            // Rebuilt only when onClose's group reads 4, that is, when onClose changed, and it
            // also captures webViewState.
            if (closeChanged || backValue == empty) {
                backValue = new p1_2(3, onClose, webViewState);
                composer.Z(backValue);
            }
            android.support.v4.media.session.f_2.a(false, (xi.a_2) backValue, composer, 0);
            q0.e_2 alignment = q0.b_2.a;
            k1.j_2 measurePolicy = (k1.j_2) b0.b_2.a.g(alignment);
            if (measurePolicy == null) {
                measurePolicy = new b0.e_2(alignment, false);
            }
            int hashCode = Long.hashCode(composer.R);
            m0.h_2 locals = composer.j();
            FillElement fillMaxSize = androidx.compose.foundation.layout.a_2.a;
            q0.l modifier = s5.f_2.M(composer, fillMaxSize);
            m1.f_2.o9.getClass();
            m1.v_2 constructor = m1.e_2.b;
            composer.P(125, null, 2, null);
            composer.q = true;
            if (composer.Q) {
                composer.i(constructor);
            } else {
                composer.c0();
            }
            androidx.compose.runtime.b_2.p(composer, measurePolicy, m1.e_2.e);
            androidx.compose.runtime.b_2.p(composer, locals, m1.e_2.d);
            m1.d_2 setHash = m1.e_2.f;
            if (composer.Q || !yi.j_2.a(composer.I(), Integer.valueOf(hashCode))) {
                composer.Z(Integer.valueOf(hashCode));
                composer.b(Integer.valueOf(hashCode), setHash);
            }
            androidx.compose.runtime.b_2.p(composer, modifier, m1.e_2.c);
            // The factory is invalidated if any input it captures changed, namely url, scheme,
            // suffix, both flags, the callbacks, state, handler or progressState. onClose is not
            // among them, and the two remembered states are the same objects on every pass.
            boolean invalid = (dirty1 & 896) == 256 | ((dirty & 7168) == 2048 | (dirty & 896) == 256 | (3670016 & dirty) == 1048576
                    | (234881024 & dirty) == 67108864 | (1879048192 & dirty) == 536870912) | (57344 & dirty) == 16384
                    | (dirty & 112) == 32 | composer.d(state) | (29360128 & dirty) == 8388608 | composer.f(handler)
                    | composer.f(progressState) | (458752 & dirty) == 131072 | urlDirty == 4;
            Object factoryValue = composer.I();
            if (invalid || factoryValue == empty) {
                factoryValue = new LoginWebViewFactory(debugEnabled, onMessage, onFailure, onSuccess, onJsResult, interceptRedirects, redirectScheme, state, onNavigate, handler, progressState, onWebViewCreated, url, userAgentSuffix, loading, webViewState);
                composer.Z(factoryValue);
            }
            xi.l factory = (xi.l) factoryValue;
            boolean progressChanged2 = composer.f(progressState);
            Object releaseValue = composer.I();
            if (progressChanged2 || releaseValue == empty) {
                releaseValue = new ProgressStateCallback(progressState, 1);
                composer.Z(releaseValue);
            }
            // The factory receives a Context, and the ProgressStateCallback with mode 1 is passed
            // beside it.
            androidx.compose.ui.viewinterop.a_2.a(factory, fillMaxSize, (xi.l) releaseValue, null, composer, 48);
            // Reading loading here ties this branch to its value, so a later change to the loading
            // flag by the client leads to a new pass.
            if (((Boolean) loading.getValue()).booleanValue()) {
                composer.S(1067733312);
                d0.g_2.a(androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.a_2.a(), 48), 0L, 0.0f, 0L, 0, composer, 0);
            } else {
                composer.S(1059909191);
            }
            composer.o(false);
            composer.o(true);
            resolvedHandler = handler;
        } else {
            composer.O();
            resolvedHandler = callbackHandler;
        }
        n1_2 restartScope = composer.q();
        if (restartScope != null) {
            // The stored handler is null when it was defaulted, and the flag words are the
            // original ones, so a rerun repeats the same default choice.
            restartScope.d = new LoginWebViewContent(url, redirectScheme, userAgentSuffix, debugEnabled, interceptRedirects, onWebViewCreated, onMessage, onNavigate, onFailure, onSuccess, onClose, resolvedHandler, onJsResult, changed, changed1, defaults);
        }
    }

    /** Replaces the value of every code query parameter with "***". */
    public static final String maskAuthCode(String input) {
        // Only a code parameter that directly follows ? or & matches, so a name such as xcode= is
        // left alone.
        Pattern pattern = Pattern.compile("([?&]code=)[^&]*");
        Matcher matcher = pattern.matcher(input);
        CharSequence charSequence = input;
        nl.h_2 match = !matcher.find(0) ? null : new nl.h_2(matcher, charSequence);
        if (match == null) {
            // Without any match, the input is returned unchanged.
            return input.toString();
        }
        int length = charSequence.length();
        StringBuilder sb = new StringBuilder(length);
        int i = 0;
        // Each pass copies the text before the match, then the captured prefix plus "***", and
        // moves i past the match. For example, a?code=xyz&b=1 becomes a?code=***&b=1.
        do {
            Matcher current = match.a;
            sb.append(charSequence, i, an.b_2.S(current.start(), current.end()).a);
            d0_2 groups = match.c;
            if (groups == null) {
                groups = new d0_2(match);
                match.c = groups;
            }
            sb.append((CharSequence) (groups.get(1) + "***"));
            i = an.b_2.S(current.start(), current.end()).b + 1;
            match = match.a();
            // Stops once i reaches the end, which happens when a match ends the string.
            if (i >= length) {
                break;
            }
        } while (match != null);
        // Any text after the last match, such as &b=1 in the example, is copied at the end.
        if (i < length) {
            sb.append(charSequence, i, length);
        }
        return sb.toString();
    }
}
