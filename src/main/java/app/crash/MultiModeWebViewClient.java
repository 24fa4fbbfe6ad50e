/*
 * Routes WebView callbacks for five kinds of owner, chosen by the int mode fixed at construction:
 * 0 an AdWebView, 1 a zzs ad object, 2 a zzbx wall, 3 the web login screen (ESTOneIdWebViewActivity) and 4 the in-app browser's
 * web view builder (app.holder2.AppComponent kind 14: primary its activity, tertiary its lazy loading
 * layout). Each
 * override switches on mode, casts delegate to that mode's type, and then either handles the event
 * itself or falls back to the default WebViewClient behaviour. Both fields are final, so one
 * instance serves one owner for its whole life. The delegate must match the mode, or the first
 * callback that casts it throws ClassCastException. A mode with no case in a given callback gets
 * the plain superclass behaviour.
 */
package app.crash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvira.altoolslogin.WebViewCleanupRunnable;

import java.net.URISyntaxException;
import java.util.Locale;
import java.util.regex.Pattern;

import com.dorvira.altoolslogin.ui.weblogin.ESTOneIdWebViewActivity;

import kotlin.Lazy;
import kotlin.text.StringsKt;
import app.holder2.AppComponent;

/**
 * A WebViewClient shared by several owners.
 * The mode selects which kind of owner is held in delegate and how each callback behaves.
 */
public final class MultiModeWebViewClient extends android.webkit.WebViewClient
{
    /**
     * Selects the branch in every callback; values outside 0 to 4 behave like a plain
     * WebViewClient.
     */
    public final int mode;
    /**
     * The owner, whose type depends on mode; no branch checks it for null before casting and using
     * it.
     */
    public final Object delegate;

    /**
     * Fixes mode at 2 and rejects a null wall here with NullPointerException, rather than at the
     * first page callback.
     */
    public MultiModeWebViewClient(com.google.android.gms.internal.consent_sdk.zzbx wall)
    {
        super();
        mode = 2;
        delegate = java.util.Objects.requireNonNull(wall);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        // Mode 2 never calls super here, unlike mode 4 and the default.
        switch (mode)
        {
            case 2:
                final var wall = (com.google.android.gms.internal.consent_sdk.zzbx) delegate;
                // wall.c is set after the first finished page, so later finishes skip the log for
                // as long as wall.c stays true.
                if (!wall.c)
                {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    wall.c = true;
                }
                break;
            // In mode 4 both page start and page finish hide the loading layout; only
            // shouldOverrideUrlLoading makes it visible again, for http and https links and for
            // requests with no URL.
            case 4:
                super.onPageFinished(view, url);
                ((android.widget.RelativeLayout) ((Lazy) ((AppComponent) delegate).tertiary).getValue()).setVisibility(android.view.View.GONE);
                break;
            default:
                super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        switch (mode)
        {
            case 4:
                super.onPageStarted(view, url, favicon);
                ((android.widget.RelativeLayout) ((Lazy) ((AppComponent) delegate).tertiary).getValue()).setVisibility(android.view.View.GONE);
                break;
            default:
                super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Only modes 2 and 3 leave through the final return of matched; every other case returns
        // directly.
        boolean matched;
        switch (mode)
        {
            // Mode 0 consumes every navigation and returns true even for a null url, so the
            // WebView never leaves its loaded ad html; the owner's urlCallback decides what
            // happens to the link.
            case 0:
                if (url != null)
                {
                    ((AdWebView) delegate).urlCallback.invoke(url);
                }
                return true;
            case 3:
                final String fine;
                // When the url is not blank, the url is loaded into the login screen's own webView
                // rather than into this view, and a WebViewCleanupRunnable with argument 4 is
                // posted on this view; a null or blank url instead returns false, so
                // this view loads the url itself.
                if (url != null && !StringsKt.isBlank(url)) {
                    ((ESTOneIdWebViewActivity) delegate).webView.loadUrl(url);
                    view.post(new WebViewCleanupRunnable(view, 4));
                    fine = url;
                } else {
                    fine = null;
                }
                // fine is either url or null, so matched is true exactly when the url was handed
                // to the login screen.
                matched = fine != null;
                break;
            case 2:
                final var wall = (com.google.android.gms.internal.consent_sdk.zzbx) delegate;
                if (url != null && url.startsWith("consent://"))
                {
                    wall.b.a(url);
                    matched = true;
                }
                else
                {
                    matched = false;
                }
                break;
            case 1:
                final var ad = (com.google.android.gms.ads.internal.zzs) delegate;
                // link, from ad.l5(), is the prefix of urls this view is left to load itself, as
                // the return false at the end of this case shows.
                final var link = ad.l5();
                final var context = ad.c;
                // URLs outside the ad's own base are handled here
                if (!url.startsWith(link))
                {
                    if (url.startsWith("gmsg://noAdLoaded"))
                    {
                        if (ad.f != null)
                        {
                            try
                            {
                                ad.f.X1(com.google.android.gms.internal.ads.zzfnl.d(3, null, null));
                            } catch (final RemoteException e0)
                            {
                                com.google.android.gms.ads.internal.util.client.zzo.i("#007 Could not call remote method.", e0);
                            }
                        }
                        if (ad.f != null)
                        {
                            try
                            {
                                ad.f.R1(3);
                            } catch (final RemoteException e1)
                            {
                                com.google.android.gms.ads.internal.util.client.zzo.i("#007 Could not call remote method.", e1);
                            }
                        }
                        ad.k5(0);
                        return true;
                    }
                    // scriptLoadFailed follows the same pattern as noAdLoaded but passes 1 to
                    // zzfnl.d and 0 to R1.
                    if (url.startsWith("gmsg://scriptLoadFailed"))
                    {
                        if (ad.f != null)
                        {
                            try
                            {
                                ad.f.X1(com.google.android.gms.internal.ads.zzfnl.d(1, null, null));
                            } catch (final RemoteException e2)
                            {
                                com.google.android.gms.ads.internal.util.client.zzo.i("#007 Could not call remote method.", e2);
                            }
                        }
                        if (ad.f != null)
                        {
                            try
                            {
                                ad.f.R1(0);
                            } catch (final RemoteException e3)
                            {
                                com.google.android.gms.ads.internal.util.client.zzo.i("#007 Could not call remote method.", e3);
                            }
                        }
                        ad.k5(0);
                        return true;
                    }
                    if (url.startsWith("gmsg://adResized"))
                    {
                        if (ad.f != null)
                        {
                            try
                            {
                                ad.f.L();
                            } catch (final RemoteException e4)
                            {
                                com.google.android.gms.ads.internal.util.client.zzo.i("#007 Could not call remote method.", e4);
                            }
                        }
                        final var text = Uri.parse(url).getQueryParameter("height");
                        if (!TextUtils.isEmpty(text))
                        {
                            try
                            {
                                ad.k5(com.google.android.gms.ads.internal.client.zzay.g.a.b(context, Integer.parseInt(text)));
                                return true;
                            } catch (final NumberFormatException ignored)
                            {
                            }
                        }
                        ad.k5(0);
                        return true;
                    }
                    if (url.startsWith("gmsg://"))
                    {
                        return true;
                    }
                    // C1 and B1 share one try, so if C1 throws, B1 is skipped.
                    if (ad.f != null)
                    {
                        try
                        {
                            ad.f.C1();
                            ad.f.B1();
                        } catch (final RemoteException e6)
                        {
                            com.google.android.gms.ads.internal.util.client.zzo.i("#007 Could not call remote method.", e6);
                        }
                    }
                    // Any other url outside the ad's base is opened in another app via ACTION_VIEW
                    // while the ad view stays put; if no app can handle it,
                    // ActivityNotFoundException propagates out of this callback.
                    final var intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                }
                return false;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
        return matched;
    }

    /**
     * Used by the other owners; unlike the zzbx constructor it accepts any delegate, including
     * null, so the caller must pair mode with a delegate of the matching type.
     */
    public MultiModeWebViewClient(Object delegate_, int mode_)
    {
        super();
        mode = mode_;
        delegate = delegate_;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detailed)
    {
        switch (mode)
        {
            case 2:
                // Returning true tells the framework the app dealt with the lost renderer, so the
                // app process is not killed. A WebView whose renderer is gone cannot be used
                // again, so the view is detached from its parent and destroyed; true is returned
                // even when view is null.
                if (view != null)
                {
                    // didCrash() distinguishes a renderer crash from the system ending the
                    // renderer, and the renderer priority at exit is logged alongside.
                    Log.w("UserMessagingPlatform", "WebView render process " + (detailed.didCrash() == true ? "crashed" : "was stopped by system") + ". Renderer priority at exit: " + detailed.rendererPriorityAtExit());
                    final var parent = (ViewGroup) view.getParent();
                    if (parent != null)
                    {
                        parent.removeView(view);
                    }
                    view.destroy();
                }
                return true;
            default:
                return super.onRenderProcessGone(view, detailed);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url)
    {
        switch (mode)
        {
            case 2:
                final var wall = (com.google.android.gms.internal.consent_sdk.zzbx) delegate;
                if (url != null && url.startsWith("consent://"))
                {
                    wall.b.a(url);
                }
                break;
            default:
                super.onLoadResource(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        // This older overload acts only in mode 2; modes 0, 1 and 4 handle errors in the
        // request-based overload below.
        switch (mode)
        {
            // The message is wrapped in zzg with 2 and handed to wall.b.g.b; errorCode 5,
            // failingUrl "u" and description "d" give "WebResourceError(5, u): d". Locale.US keeps
            // the %d digits ASCII whatever the device locale.
            case 2:
                ((com.google.android.gms.internal.consent_sdk.zzbx) delegate).b.g.b(new com.google.android.gms.internal.consent_sdk.zzg(2, String.format(Locale.US, "WebResourceError(%d, %s): %s", errorCode, failingUrl, description)));
                break;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        switch (mode)
        {
            case 0:
                final var webView = (AdWebView) delegate;
                // super runs first, and then only main-frame errors are reported; failures of
                // images, scripts and other subresources are ignored.
                super.onReceivedError(view, request, error);
                if (request != null && request.isForMainFrame())
                {
                    if (webView.requestId.get() == webView.requestId.get())
                    {
                        // only the first result of a load is reported
                        if (webView.loadFinished.compareAndSet(false, true))
                        {
                            // loadFinished is shared with AdJsBridge, so a main-frame error and a
                            // script callback cannot both report one load. Elapsed time is counted
                            // from loadStartTime, so a failure 1200 ms after the load began
                            // reports 1200.
                            final long elapsedRealtime = android.os.SystemClock.elapsedRealtime() - webView.loadStartTime;
                            final var failureCallback = webView.failureCallback;
                            // A null error is reported as code -1 with "Unknown error", the same
                            // text used when only the description is null.
                            if (error == null)
                            {
                                failureCallback.invoke(-1, "Unknown error", elapsedRealtime);
                            }
                            else
                            {
                                final var description = error.getDescription();
                                failureCallback.invoke(error.getErrorCode(), description != null ? description.toString() : "Unknown error", elapsedRealtime);
                            }
                        }
                    }
                }
                break;
            case 1:
                final var ad = (com.google.android.gms.ads.internal.zzs) delegate;
                if (ad.f != null)
                {
                    try
                    {
                        ad.f.X1(com.google.android.gms.internal.ads.zzfnl.d(1, null, null));
                    } catch (final RemoteException e0)
                    {
                        com.google.android.gms.ads.internal.util.client.zzo.i("#007 Could not call remote method.", e0);
                    }
                }
                if (ad.f != null)
                {
                    try
                    {
                        ad.f.R1(0);
                    } catch (final RemoteException e1)
                    {
                        com.google.android.gms.ads.internal.util.client.zzo.i("#007 Could not call remote method.", e1);
                    }
                }
                break;
            case 4:
                if (error != null)
                {
                    error.getErrorCode();
                }
                break;
            default:
                super.onReceivedError(view, request, error);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        switch (mode)
        {
            // As in the string overload, mode 0 always returns true; a null request, Uri or string
            // just skips the urlCallback.
            case 0:
                if (request != null)
                {
                    final var url = request.getUrl();
                    if (url != null)
                    {
                        final var urlString = url.toString();
                        if (urlString != null)
                        {
                            ((AdWebView) delegate).urlCallback.invoke(urlString);
                        }
                    }
                }
                return true;
            case 2:
            {
                final var urlString = request.getUrl().toString();
                final var wall = (com.google.android.gms.internal.consent_sdk.zzbx) delegate;
                if (urlString != null && urlString.startsWith("consent://"))
                {
                    wall.b.a(urlString);
                    return true;
                }
                return false;
            }
            case 3:
            {
                // Mirrors the string overload; a null Uri counts like a null url and returns
                // false.
                final var url2 = request.getUrl();
                final var str2 = (url2 == null) ? null : url2.toString();
                final String fine;
                if (str2 != null && !StringsKt.isBlank(str2)) {
                    ((ESTOneIdWebViewActivity) delegate).webView.loadUrl(str2);
                    view.post(new WebViewCleanupRunnable(view, 4));
                    fine = str2;
                } else {
                    fine = null;
                }
                return fine != null;
            }
            case 4:
            {
                final var builder = (AppComponent) delegate;
                final var activity = (Activity) builder.primary;
                Log.d("WebViewBuilder", "shouldOverrideUrlLoading");
                final var url2 = (request != null) ? request.getUrl() : null;
                final var url3 = (url2 != null) ? url2.toString() : null;
                if (url3 != null)
                {
                    text:
                    {
                        final var lc = Locale.getDefault();
                        final var lcText = url3.toLowerCase(lc);
                        final var pattern = Pattern.compile("^http(s)?://.*");
                        if (pattern.matcher(lcText).matches())
                        {
                            break text;
                        }
                        // non-http links are opened by another app
                        try
                        {
                            // parseUri accepts both intent: urls and plain scheme urls, so a tel:
                            // link parses to an intent whose data is that same link. Only the
                            // parsed data string is kept and opened with a fresh ACTION_VIEW
                            // intent, so any component, package or extras in an intent: url are
                            // dropped.
                            final var intent = Intent.parseUri(url3, Intent.URI_INTENT_SCHEME);
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getDataString())));
                            return true;
                        }
                        catch (final ActivityNotFoundException e)
                        {
                            // Both failures show the exception message in a long toast and still
                            // return true, so the WebView never tries to load a non-http url
                            // itself.
                            Log.i("WebViewBuilder", "Not found activity :: " + e.getMessage());
                            android.widget.Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                            return true;
                        }
                        catch (final URISyntaxException e)
                        {
                            android.widget.Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                            return true;
                        }
                    }
                }
                ((RelativeLayout) ((Lazy) ((AppComponent) delegate).tertiary).getValue()).setVisibility(android.view.View.VISIBLE);
                // Http and https links, and requests without a URL, show the loading layout and
                // are left to the default behaviour, which lets the WebView load them.
                return super.shouldOverrideUrlLoading(view, request);
            }
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
