package app.oauth.bridge;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.StartActivity;
import com.navercorp.nid.NidServiceLocator;
import com.navercorp.nid.oauth.domain.usecase.Login;
import com.navercorp.nid.oauth.viewModel.NidOAuthBridgeViewModel;

import app.codec.EnumSerializers;

import java.lang.annotation.Annotation;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import runtime.Unit;

import okhttp3.OkHttpClient;

import valtezo.TimeZoneRegions;
import valtezo.PromotedSlot;

import engine.EngineConfig;

import logging.Loggers;

import function.NoArgAction;

/**
 * A no-argument supplier; kind picks which value invoke returns. Kinds above 11 fall to the
 * default.
 */
public final class DependencyFactory implements NoArgAction {

    public final int kind;

    public DependencyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 and 1 give the same thing, the OAuth repository from the service locator.
            case 0:
            case 1:
                return NidServiceLocator.INSTANCE.provideOAuthRepository();
            case 2:
                return Locale.getDefault();
            case 3: {
                Object obj = TimeZoneRegions.byZoneId;
                TimeZone timeZone = TimeZone.getDefault();
                // Serves only as a null check on the default zone.
                timeZone.getClass();
                // Returns null when the zone id has no entry in the map.
                return (String) ((Map) TimeZoneRegions.byZoneId).get(timeZone.getID());
            }
            case 4:
                return System.currentTimeMillis();
            case 5:
                // Serial names are "home" and "mypage" in PromotedSlot declaration order, with no
                // annotations on either.
                return EnumSerializers.createEnumSerializer("com.dorvira.ad.valtezo.model.PromotedSlot", PromotedSlot.values(), new String[]{"home", "mypage"}, new Annotation[][]{null, null});
            case 6: {
                NidOAuthBridgeViewModel.Companion companion = NidOAuthBridgeViewModel.Companion;
                return new Login(NidServiceLocator.INSTANCE.provideOAuthRepository());
            }
            case 7:
                return new EngineConfig();
            case 8:
                return new OkHttpClient();
            // Kinds 9 and 11 both return null. Kind 11 only reads TorteDorAndroid.instance.
            case 9:
                return null;
            case 10:
                return Loggers.get("io.ktor.client.plugins.SaveBody");
            case 11:
                TorteDorAndroid instance = TorteDorAndroid.instance;
                return null;
            default:
                // Reads StartActivity.initialStep and returns Unit.
                int step = StartActivity.initialStep;
                return Unit.INSTANCE;
        }
    }
}
