/*
 * Supplies a value on demand, chosen by the kind code set at construction. Each call to invoke
 * builds or looks up its value again: an OAuth repository or use case, the default locale, the
 * time zone's region, the current time, an enum serializer, an HTTP engine config or client, or a
 * Ktor logger. Some kinds only read a static field and return null or Unit.
 */
package app.oauth.bridge;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.StartActivity;
import com.navercorp.nid.NidServiceLocator;
import com.navercorp.nid.oauth.domain.usecase.Login;
import com.navercorp.nid.oauth.viewModel.NidOAuthBridgeViewModel;

import kotlinx.serialization.internal.EnumsKt;

import java.lang.annotation.Annotation;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;

import okhttp3.OkHttpClient;

import valtezo.Placement;

import io.ktor.client.engine.HttpClientEngineConfig;

import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import kotlin.jvm.functions.Function0;

public final class DependencyFactory implements Function0<Object> {

    public final int kind;

    public DependencyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 both return the service locator's OAuth repository.
                return NidServiceLocator.INSTANCE.provideOAuthRepository();
            case 2:
                return Locale.getDefault();
            case 3: {
                TimeZone timeZone = TimeZone.getDefault();
                // getClass() throws NullPointerException if no default zone comes back, before the
                // ICU lookup runs.
                timeZone.getClass();
                // The zone's country code from ICU's zone table; null when the zone has none ("001")
                // or is not a system zone (a custom "GMT+09:00").
                try {
                    String region = android.icu.util.TimeZone.getRegion(timeZone.getID());
                    return "001".equals(region) ? null : region;
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
            case 4:
                // The time is boxed to a Long because invoke returns Object.
                return System.currentTimeMillis();
            case 5:
                // The Placement.values() entries are paired with the serial names by position, so
                // the first constant serializes as "home" and the second as "mypage".
                return EnumsKt.createMarkedEnumSerializer("com.dorvira.ad.valtezo.model.PromotedSlot", Placement.values(), new String[]{"home", "mypage"}, new Annotation[][]{null, null});
            case 6: {
                NidOAuthBridgeViewModel.Companion companion = NidOAuthBridgeViewModel.Companion;
                // A new Login is built on each call, around the repository the locator returns.
                return new Login(NidServiceLocator.INSTANCE.provideOAuthRepository());
            }
            case 7:
                return new HttpClientEngineConfig();
            case 8:
                return new OkHttpClient();
            // Kinds 9 and 11 both return null. Kind 11 only reads TorteDorAndroid.instance.
            case 9:
                return null;
            case 10:
                return KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.SaveBody");
            case 11:
                TorteDorAndroid instance = TorteDorAndroid.instance;
                return null;
            default:
                // Any kind above 11 or below 0 reads StartActivity.initialStep and returns Unit.
                int step = StartActivity.initialStep;
                return Unit.INSTANCE;
        }
    }
}
