/*
 * One SuspendLambda class with four bodies picked by variant, each reading its inputs from first,
 * continuation and second. invoke calls create for a copy bound to the new completion, runs
 * invokeSuspend with Unit and returns Unit. Variant 0 turns a Kakao token or error into a result
 * on a waiting continuation, and variant 1 does the same for a Naver error code and description.
 * Variant 2 routes an ad event to a ProxyCallback, and variant 3 writes banner ad HTML into a web
 * view.
 */
package app.login;

import android.content.Context;
import android.os.SystemClock;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.common.model.AuthErrorCause;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.common.model.KakaoSdkError;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode;

import com.google.android.gms.internal.ads.f7_2;
import app.tortedor.ui.ProxyCallback;

import loginerror.LoginCancelledException;

import app.crash.AdWebView;
import app.crash.CoupangBannerAdManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdExpanded;
import ad.data.AdExpired;
import ad.data.AdHidden;
import ad.data.AdEvent;
import ad.data.AdLoadFailed;
import ad.data.AdLoadStart;
import ad.data.AdLoaded;
import ad.data.AdRevenuePaid;
import ad.data.CoupangBannerAd;
import ad.data.UserRewarded;


import util.Logger2;

public final class SocialLoginSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final Object first;
    /**
     * Holds the continuation to resume in variants 0 and 1, an f7_2 in variant 2 and the banner
     * config in variant 3.
     */
    public final Object continuation;
    public final Object second;

    /**
     * Builds variant 1, with errorCode in first, errorDescription in second and resultContinuation
     * in continuation.
     */
    public SocialLoginSuspendLambda(String errorCode, String errorDescription, Continuation resultContinuation, Continuation completion) {
        super(2, completion);
        this.variant = 1;
        this.first = errorCode;
        this.second = errorDescription;
        this.continuation = resultContinuation;
    }

    public SocialLoginSuspendLambda(Object firstValue, Object heldValue, Object secondValue, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.first = firstValue;
        this.continuation = heldValue;
        this.second = secondValue;
    }

    /**
     * Rebuilds the same variant with the same three values; any variant other than 0, 1 or 2 is
     * rebuilt as 3.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        int variant = this.variant;
        Object held = this.continuation;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (variant) {
            case 0:
                return new SocialLoginSuspendLambda((Throwable) firstValue, (Continuation) held, (OAuthToken) secondValue, completion, 0);
            case 1:
                return new SocialLoginSuspendLambda((String) firstValue, (String) secondValue, (Continuation) held, completion);
            case 2:
                return new SocialLoginSuspendLambda((AdEvent) firstValue, (f7_2) held, (ProxyCallback) secondValue, completion, 2);
            default:
                return new SocialLoginSuspendLambda((Context) firstValue, (CoupangBannerAd) held, (String) secondValue, completion, 3);
        }
    }

    /**
     * The result of invokeSuspend is dropped for every variant, so the null that variant 2 returns
     * for unmatched events never reaches the caller.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        int variant = this.variant;
        SocialLoginSuspendLambda lambda = (SocialLoginSuspendLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                lambda.invokeSuspend(unit);
                return unit;
            case 2:
                lambda.invokeSuspend(unit);
                return unit;
            default:
                lambda.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int handled = 1;
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Object held = this.continuation;
        switch (variant) {
            case 0:
                OAuthToken oAuthToken = (OAuthToken) this.second;
                Continuation resultContinuation = (Continuation) held;
                ResultKt.throwOnFailure(result);
                Throwable error = (Throwable) this.first;
                // A user cancel or a denied consent becomes a LoginCancelledException with the SDK
                // message, and every other error becomes the cause of a plain Exception; e.g. a
                // ClientError with reason Cancelled gives LoginCancelledException.
                if (error != null) {
                    if ((!(error instanceof ClientError) || ((ClientError) error).i() != ClientErrorCause.Cancelled) && (!(error instanceof AuthError) || ((AuthError) error).i() != AuthErrorCause.AccessDenied)) {
                        resultContinuation.resumeWith(ResultKt.createFailure(new Exception(error)));
                    } else {
                        resultContinuation.resumeWith(ResultKt.createFailure(new LoginCancelledException(((KakaoSdkError) error).getMessage())));
                    }
                } else if (oAuthToken != null) {
                    // Success resumes with a SocialToken value, not with a failure wrapper. When
                    // both error and token are null, the continuation is never resumed.
                    resultContinuation.resumeWith(new SocialToken(oAuthToken.b(), null, oAuthToken.c()));
                }
                return unit;
            case 1:
                Continuation resultContinuation2 = (Continuation) held;
                String message = (String) this.second;
                ResultKt.throwOnFailure(result);
                // The code is compared with the code of NidOAuthErrorCode.CLIENT_USER_CANCEL, and
                // the description with the exact text Canceled By User; either match counts as a
                // user cancel. Both branches clear the Naver OAuth login callback after resuming
                // the continuation.
                if (((String) this.first).equals(NidOAuthErrorCode.CLIENT_USER_CANCEL.getCode()) || message.equals("Canceled By User")) {
                    resultContinuation2.resumeWith(ResultKt.createFailure(new LoginCancelledException(message)));
                    NaverIdLoginSDK.INSTANCE.setOauthLoginCallback(null);
                } else {
                    resultContinuation2.resumeWith(ResultKt.createFailure(new Exception(message)));
                    NaverIdLoginSDK.INSTANCE.setOauthLoginCallback(null);
                }
                return unit;
            case 2:
                ProxyCallback proxyCallback = (ProxyCallback) this.second;
                f7_2 adController = (f7_2) held;
                ResultKt.throwOnFailure(result);
                AdEvent adHolder = (AdEvent) this.first;
                // Load success and load failure both first cancel the Job held in adController.a.
                // Success then passes the network name to onClicked, and failure passes the error
                // code to onProgress.
                if (adHolder instanceof AdLoaded) {
                    ((Job) adController.a).cancel(null);
                    proxyCallback.onClicked(((AdLoaded) adHolder).metaData.networkName);
                } else if (adHolder instanceof AdLoadFailed) {
                    ((Job) adController.a).cancel(null);
                    proxyCallback.onProgress(((AdLoadFailed) adHolder).error.code);
                } else {
                    // Any AdEvent type outside this list is logged as unmatched, and the body
                    // returns null instead of unit.
                    if (!(adHolder instanceof AdLoadStart) && !(adHolder instanceof AdClicked) && !(adHolder instanceof AdCollapsed) && !(adHolder instanceof AdDisplayFailed) && !(adHolder instanceof AdDisplayed) && !(adHolder instanceof AdExpanded) && !(adHolder instanceof AdExpired) && !(adHolder instanceof AdHidden) && !(adHolder instanceof AdRevenuePaid) && !(adHolder instanceof UserRewarded)) {
                        handled = 0;
                    }
                    // handled stays 1 for the ten listed event types, which take no action and
                    // return unit; e.g. AdDisplayed leaves the Job running.
                    if (handled == 0) {
                        Logger2.noBranchMatched();
                        return null;
                    }
                }
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                LinkedHashMap linkedHashMap = CoupangBannerAdManager.adViews;
                // The web view comes from the manager's getOrCreate for this context and banner
                // config, and the fields used below are read back from adWebView.adConfig, not
                // from held.
                AdWebView adWebView = CoupangBannerAdManager.getOrCreate((Context) this.first, (CoupangBannerAd) held);
                String deviceId = (String) this.second;
                // A new request id for each load. It is written into every AndroidInterface call
                // in the page below. loadFinished is reset before this page is loaded.
                int requestId = adWebView.requestId.incrementAndGet();
                // loadStartTime uses elapsedRealtime, which is monotonic and counts deep sleep, so
                // wall clock changes do not affect it.
                adWebView.loadStartTime = SystemClock.elapsedRealtime();
                adWebView.loadFinished.set(false);
                // Each entry is a key and value fragment for the object passed to the banner
                // constructor. id is unquoted and the other values are quoted, so bannerId 7 and
                // width 320 give "id": 7 and "width": "320". height is fixed at 50 to match the
                // 50px div, and subId and deviceId are added only when non-null.
                ArrayList<String> params = new ArrayList<>();
                CoupangBannerAd coupangBanner = adWebView.adConfig;
                params.add("\"id\": " + coupangBanner.bannerId);
                params.add("\"template\": \"" + coupangBanner.template + "\"");
                params.add("\"trackingCode\": \"" + coupangBanner.trackingCode + "\"");
                params.add("\"width\": \"" + coupangBanner.width + "\"");
                params.add("\"height\": 50");
                params.add("\"tsource\": \"" + coupangBanner.tsource + "\"");
                params.add("\"bordered\": false");
                params.add("\"isApp\": true");
                String subId = coupangBanner.subId;
                if (subId != null) {
                    params.add("\"subId\": \"" + subId + "\"");
                }
                if (deviceId != null) {
                    params.add("\"deviceId\": \"" + deviceId + "\"");
                }
                // Entries are joined with a comma, a newline and tabs. The page reports through
                // AndroidInterface: onSuccess with the request id when the constructor returns,
                // and onFailed with 1002 and the error message when it throws. It also sends
                // onFailed with 1003 if adLoaded is still false after 5000 ms, and with 1001 when
                // the script fails to load.
                StringBuilder builder = new StringBuilder("\n            <div style=\"height: 50px\">\n                <script>\n                    var adLoaded = false;\n                    function onCoupangScriptLoaded() {\n                        try {\n                            new PartnersCoupang.G({\n                                ")
                        .append(String.join(",\n\t\t\t\t\t\t", params))
                        .append("\n                            });\n                            adLoaded = true;\n                            AndroidInterface.onSuccess(")
                        .append(requestId)
                        .append(");\n                        } catch (e) {\n                            AndroidInterface.onFailed(");
                builder.append(requestId).append(", 1002, e.message || 'init error');\n                        }\n                    }\n                    setTimeout(function() {\n                        if (!adLoaded) {\n                            AndroidInterface.onFailed(")
                        .append(requestId).append(", 1003, 'timeout');\n                        }\n                    }, 5000);\n                </script>\n                <script\n                    src=\"https://ads-partners.coupang.com/g.js\"\n                    onload=\"onCoupangScriptLoaded()\"\n                    onerror=\"AndroidInterface.onFailed(");
                // trimIndent strips the common leading whitespace and the blank first and last
                // lines, and the HTML is loaded with a null base URL as text/html in UTF-8.
                adWebView.loadDataWithBaseURL(null, StringsKt.trimIndent(builder.append(requestId).append(", 1001, 'script load failed')\">\n                </script>\n            </div>\n        ").toString()), "text/html", "UTF-8", null);
                // readyCallback runs as soon as the load call returns, not when the page reports
                // onSuccess.
                adWebView.readyCallback.invoke();
                return unit;
        }
    }
}
