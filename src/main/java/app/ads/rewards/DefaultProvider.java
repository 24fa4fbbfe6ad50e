/*
 * Supplies values on demand through a no-argument Function0, with kind choosing the value.
 * Depending on kind it returns a new xm.b_2, throws an error, returns a shared static value or an
 * object from a static factory, or builds a serial descriptor for kotlin.Unit. Kind is fixed at
 * construction, so every invoke call repeats the same branch, and branches that construct objects
 * hand out a new one each time.
 */
package app.ads.rewards;

import androidx.compose.runtime.s_2;
import androidx.fragment.app.h0_2;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.StartActivity;
import com.dorvira.splunk.api.Splunk;
import com.navercorp.nid.NidOAuth;
import com.navercorp.nid.core.data.datastore.NidDataMigrationManager;
import com.navercorp.nid.core.data.datastore.NidOAuthLocalDataSource;
import com.navercorp.nid.oauth.NidOAuthLogin;
import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity;
import com.navercorp.nid.oauth.activity.NidOAuthIntent;
import com.navercorp.nid.oauth.activity.NidOAuthQuery;
import com.navercorp.nid.oauth.viewModel.NidOAuthBridgeViewModel;

import fm.r0_2;

import gm.q_2;
import gm.u_2;

import ki.Unit;

import km.v_2;

import kotlinx.serialization.descriptors.SerialDescriptor;

import xi.Function0;

public final class DefaultProvider implements Function0 {
    /**
     * Chooses the branch of invoke; values above 28 or below 0 fall to the default and return
     * gm.e_2.b.
     */
    public final int kind;

    /**
     * The argument is ignored; this form always selects the kotlin.Unit descriptor branch.
     */
    public DefaultProvider(
            final r0_2 r0_2) {
        this.kind = 22;
    }

    @Override
    public final Object invoke() {
        final int h = this.kind;
        dm.e_2 descriptor = null;
        switch (h) {
            case 0:
                {
                    xm.b_2 b_2 = new xm.b_2();
                    // The new instance is returned with c set to 1; NetworkModule uses kind 0 for
                    // its base module.
                    b_2.c = 1;
                    return b_2;
                }
            case 1:
                {
                    // Kind 1 never returns normally: it reports the message and throws.
                    s_2.d("Unexpected call to default provider");
                    throw new h0_2(5);
                }
            case 2:
                return a4.a_2.b;
            case 3:
                return new v_2();
            case 4:
                return Splunk.a();
            case 5:
                return NidOAuth.f();
            case 6:
                return NidOAuth.g();
            case 7:
                return NidOAuth.h();
            case 8:
                return NidOAuth.e();
            case 9:
                return NidOAuth.k();
            case 10:
                return NidOAuth.b();
            case 11:
                return NidOAuth.l();
            case 12:
                return NidOAuth.d();
            case 13:
                return NidDataMigrationManager.a();
            case 14:
                return NidDataMigrationManager.b();
            case 15:
                return NidOAuthLocalDataSource.b();
            case 16:
                return NidOAuthLocalDataSource.a();
            case 17:
                return NidOAuthLogin.a();
            case 18:
                return NidOAuthBridgeActivity.l();
            case 19:
                return NidOAuthIntent.Builder.a();
            case 20:
                return NidOAuthQuery.Builder.c();
            case 21:
                return NidOAuthBridgeViewModel.a();
            case 22:
                {
                    final dm.j_2 kindOfStructure = dm.j_2.f;
                    final SerialDescriptor[] descriptors = new SerialDescriptor[0];
                    // The name must not be blank and the kind must not be dm.j_2.c; on either
                    // failure ve.h_2.p receives the message and descriptor stays null.
                    if (!nl.k_2.u0("kotlin.Unit")) {
                        if (!kindOfStructure.equals(dm.j_2.c)) {
                            final dm.a_2 builder = new dm.a_2("kotlin.Unit");
                            builder.b = li.v_2.a;
                            // A new descriptor is built on every call, with builder.b set to
                            // li.v_2.a and an empty descriptor array, while the element count is
                            // taken from builder.c.
                            descriptor = new dm.e_2("kotlin.Unit", kindOfStructure, builder.c.size(), li.l.P0(descriptors), builder);
                        } else {
                            ve.h_2.p("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                        }
                    } else {
                        ve.h_2.p("Blank serial names are prohibited");
                    }
                    return descriptor;
                }
            case 23:
                {
                    // The values read in kinds 23 and 24 are discarded; these kinds return null
                    // and Unit.
                    TorteDorAndroid instance = TorteDorAndroid.d;
                    return null;
                }
            case 24:
                {
                    int startValue = StartActivity.l;
                    return Unit.INSTANCE;
                }
            case 25:
                return gm.v_2.b;
            case 26:
                return gm.s_2.b;
            case 27:
                return q_2.b;
            case 28:
                return u_2.b;
            default:
                return gm.e_2.b;
        }
    }

    public DefaultProvider(int i) {
        this.kind = i;
    }
}
