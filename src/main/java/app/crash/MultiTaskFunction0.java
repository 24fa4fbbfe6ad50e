/*
 * Implements Function0 as one dispatcher: the constructor stores a target object and an integer
 * kind, and invoke switches on kind, casts target to the type that branch expects and runs that
 * branch's work. Side-effect branches return Unit; the others return a built or looked-up value.
 * Kind and target must agree, because every branch casts without checking and a mismatch fails
 * with ClassCastException inside invoke. Any Throwable from a branch leaves invoke unchanged,
 * checked ones included.
 */
package app.crash;

import android.app.Activity;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.altoolslogin.ui.weblogin.EstLoginBridgeActivity;

import java.util.concurrent.TimeUnit;

import ad.data.CoupangBannerAd;
import app.explorer.home.AdBannerFragment;
import app.resource.AuthApi;
import app.resource.ResourceHolder;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

public final class MultiTaskFunction0 implements Function0 {
    /**
     * Cast by invoke to the type the selected branch expects, so it must match kind or the cast
     * throws.
     */
    public final Object target;
    /**
     * Chooses the switch branch in invoke; any value not listed there reaches default, which
     * treats target as an AdBannerFragment.
     */
    public final int kind;

    public MultiTaskFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Declares no checked exceptions, yet branches can throw them; the surrounding try sends every
     * Throwable through rethrow so it escapes with its original type.
     */
    @Override
    public final Object invoke() {
        try {
            int currentKind = this.kind;
            Object obj = this.target;
            switch (currentKind) {
                case 0:
                    CoupangBannerAd coupangBannerAd = (CoupangBannerAd) obj;
                    BuildersKt.launch(AdRuntime.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignalEmitter(coupangBannerAd, null, 0));
                    return Unit.INSTANCE;
                case 7:
                    return MelberaLoginManager.createLazyValue((MelberaLoginManager) obj);
                case 12:
                    Activity bridgeActivity = (EstLoginBridgeActivity) obj;
                    // Result code 0 is RESULT_CANCELED, reported before the bridge activity
                    // closes.
                    bridgeActivity.setResult(0);
                    bridgeActivity.finish();
                    return Unit.INSTANCE;
                case 14:
                    ResourceHolder apiConfig = (ResourceHolder) obj;
                    // Both client timeouts are set to 15 seconds.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                            .connectTimeout(15L, TimeUnit.SECONDS)
                            .readTimeout(15L, TimeUnit.SECONDS);
                    // With logging on, bodies are logged and the Authorization header is redacted,
                    // whatever its casing.
                    if (apiConfig.enabled) {
                        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        loggingInterceptor.redactHeader("Authorization");
                        clientBuilder.addInterceptor(loggingInterceptor);
                    }
                    OkHttpClient client = clientBuilder.build();
                    String baseUrl = apiConfig.name;
                    // The base URL gets a trailing "/" when it has none.
                    if (!baseUrl.endsWith("/")) {
                        baseUrl = baseUrl + "/";
                    }
                    // Response bodies go through the kotlinx JSON converter for application/json;
                    // the built Retrofit then yields the API implementation.
                    MediaType mediaType = MediaType.get("application/json");
                    return new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(client)
                            .addConverterFactory(KotlinSerializationConverterFactory.create(Json.Default, mediaType))
                            .build()
                            .create(AuthApi.class);
                case 16:
                    Activity loginWebViewActivity = (com.dorvovia.solsavia.internal.webview.WebViewActivity) obj;
                    // Result code 0 is RESULT_CANCELED, set before finish so the caller sees a
                    // cancel.
                    loginWebViewActivity.setResult(0);
                    loginWebViewActivity.finish();
                    return Unit.INSTANCE;
                // Zero is View.VISIBLE; any kind not listed above lands here and shows the
                // fragment's banner.
                default:
                    ((AdBannerFragment) obj).bannerView.setVisibility(0);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...), and the method
        // never returns.
        throw (T) thrown;
    }
}
