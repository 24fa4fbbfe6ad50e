/*
 * Starts Kakao login either through the KakaoTalk app or with a Kakao account, and holds the API
 * clients and token store as a lazily created singleton. Both login paths make a fresh device hash
 * on each call, wrap the caller's callback in a ScaleGestureListener along with that hash, and go
 * through the shared LoginParamsBuilder. App login builds a Bundle of optional parameters plus a
 * PKCE challenge, then starts an activity whose result comes back through a result receiver.
 * Failures in that path are reported to the same listener with a null result.
 */
package app.login5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.kakao.sdk.auth.SingleResultReceiver;
import com.kakao.sdk.auth.SingleResultReceiver$Companion$create$1;
import com.kakao.sdk.common.model.ApplicationInfo;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.user.UserApi;
import com.safedk.android.utils.Logger;

import java.security.MessageDigest;
import java.util.List;

import api.ApiConfig;
import app.timestamp.FileChecks;
import app.util3.AppUtils;
import auth.LoginParamsBuilder;
import auth.TokenStore;
import collections.CollectionUtils;
import functions.BiFunction;
import intents.ArchiveErrors;
import logging.KakaoLogHolder;
import net.brimeza.Matchers;
import retrofit2.Retrofit;
import runtime.LazyValue;

public final class LoginManager {
    public static final LazyValue instance;
    public final UserApi legacyUserApi;
    public final TokenStore tokenManager;
    public final UserApi userApi;

    static {
        LoginManagerInit initializer = LoginManagerInit.INSTANCE;
        // Reached through SdkUtils.getInstance, which calls getValue on this holder.
        instance = new LazyValue(initializer);
    }

    public LoginManager() {
        LazyValue lazyValue = ApiConfig.lazyConfig;
        // Each getClass call throws NullPointerException if Retrofit returned null, before the
        // cast runs.
        Object create = ((Retrofit) Matchers.matcherOne.getValue()).create(UserApi.class);
        create.getClass();
        UserApi userApi = (UserApi) create;
        Object create2 = ((Retrofit) Matchers.matcherThree.getValue()).create(UserApi.class);
        create2.getClass();
        UserApi userApi2 = (UserApi) create2;
        this.tokenManager = (TokenStore) TokenStore.instance.getValue();
        this.userApi = userApi;
        this.legacyUserApi = userApi2;
    }

    public static void loginWithKakaoAccount(Context context, List list, String str, String str2, List list2, List list3, BiFunction biFunction) {
        context.getClass();
        LazyValue lazyValue = LoginParamsBuilder.instance;
        String deviceHash = AppUtils.getDeviceHash();
        LoginParamsBuilder.build((LoginParamsBuilder) LoginParamsBuilder.instance.getValue(), context, list, null, str2, null, list2, list3, str, deviceHash, new ScaleGestureListener(biFunction, deviceHash, 0), 532);
    }

    public static void loginQuick(LoginManager loginManager, Context context, BiFunction biFunction) {
        loginManager.getClass();
        // Quick login is account login with every optional value set to null.
        loginWithKakaoAccount(context, null, null, null, null, null, biFunction);
    }

    public static void loginWithKakaoTalk(LoginManager loginManager, Context context, String str, List list, List list2, BiFunction biFunction, int i) {
        // Bits 4, 8 and 16 of i reset str, list and list2 to null; for example 28 (4 + 8 + 16)
        // clears all three, while 2 keeps them all.
        if ((i & 4) != 0) {
            str = null;
        }
        if ((i & 8) != 0) {
            list = null;
        }
        if ((i & 16) != 0) {
            list2 = null;
        }
        loginManager.getClass();
        context.getClass();
        LazyValue lazyValue = LoginParamsBuilder.instance;
        String deviceHash = AppUtils.getDeviceHash();
        LoginParamsBuilder loginParamsBuilder = (LoginParamsBuilder) LoginParamsBuilder.instance.getValue();
        ScaleGestureListener scaleGestureListener = new ScaleGestureListener(biFunction, deviceHash, 1);
        ApplicationInfo applicationInfo = loginParamsBuilder.appInfo;
        // Without the app installed, the listener gets a NotSupported ClientError and no activity
        // starts.
        if (!loginParamsBuilder.isKakaoTalkInstalled(context)) {
            scaleGestureListener.invoke(null, new ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed"));
            return;
        }
        try {
            String d = applicationInfo.d();
            String a = applicationInfo.a();
            String hash = loginParamsBuilder.hashProvider.getHash();
            Bundle bundle = new Bundle();
            if (list != null) {
                // Each list is joined into one comma-separated string.
                bundle.putString("channel_public_id", CollectionUtils.join((Iterable) list, ",", null, null, null, 62));
            }
            if (list2 != null) {
                bundle.putString("service_terms", CollectionUtils.join((Iterable) list2, ",", null, null, null, 62));
            }
            String value = loginParamsBuilder.approvalType.getValue();
            // approval_type is only sent when the builder supplies a value.
            if (value != null) {
                bundle.putString("approval_type", value);
            }
            byte[] bytes = deviceHash.getBytes(kg.a_2.a);
            bytes.getClass();
            // The SHA-256 digest of the device hash is Base64-encoded with flags 11 = URL_SAFE (8)
            // | NO_WRAP (2) | NO_PADDING (1), the base64url form that PKCE's S256 method expects,
            // so the device hash acts as the code verifier.
            String encodeToString = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(bytes), 11);
            encodeToString.getClass();
            bundle.putString("code_challenge", encodeToString);
            bundle.putString("code_challenge_method", "S256");
            if (str != null) {
                bundle.putString("nonce", str);
            }
            int i2 = SingleResultReceiver.c;
            SingleResultReceiver$Companion$create$1 resultReceiver = new SingleResultReceiver$Companion$create$1();
            resultReceiver.b = scaleGestureListener;
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, ArchiveErrors.buildTalkLoginIntent(context, d, a, hash, bundle, resultReceiver));
        } catch (Throwable th) {
            LazyValue lazyValue2 = KakaoLogHolder.instance;
            FileChecks.logError(th);
            scaleGestureListener.invoke(null, th);
        }
    }

    /**
     * Logs the call, then starts the activity; a null intent is skipped without error.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
