/*
 * The A/B variant of an ad format: the remote config string under the format's key (its nameRes,
 * e.g. ad_variant_banner); "" before the ad runtime knows the application.
 */
package remote;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.AdFormat;
import kotlin.jvm.functions.Function1;
import sdk.AdsRuntime;

public final class VariantLookup implements Function1 {
    public final int kind;

    public VariantLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object format) {
        Context context = AdsRuntime.context;
        if (context == null) {
            return "";
        }
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.ensureInitialized();
        return config.getString(context.getString(((AdFormat) format).nameRes));
    }
}
