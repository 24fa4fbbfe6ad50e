/*
 * Declares the dependency definitions for the network layer and chooses the server base URL for
 * each build flavor. The static block runs once, when the class is initialized. It builds six
 * modules with one singleton definition each, all in root scope tn.a_2.e, and their instances come
 * from BindingFactory kinds 8 to 13.
 */
package app.ads.rewards;

import android.content.Context;

import com.dorvira.tortedor.R;

import ki.o_2;

import wn.m0_2;

import yi.v_2;

import b8.ProductFlavor;

public abstract class NetworkModule {
    /**
     * Built from DefaultProvider kind 0, which yields a new xm.b_2 with c set to 1.
     */
    public static final o_2 baseModule;
    /**
     * The two qualifiers are the only thing that tells apart the two km.v_2 definitions and the
     * two m0_2 definitions.
     */
    public static final sn.b_2 retrofitQualifier;
    public static final sn.b_2 refreshableRetrofitQualifier;
    public static final qn.a_2[] modules;

    static {
        DefaultProvider provider = new DefaultProvider(0);
        baseModule = new o_2(provider);
        retrofitQualifier = new sn.b_2("retrofit");
        refreshableRetrofitQualifier = new sn.b_2("token_refreshable_retrofit");
        qn.a_2[] moduleArray = new qn.a_2[6];
        qn.a_2 module = moduleArray[0] = new qn.a_2();
        // Factory kinds pair with types as follows: 8 for w7.a_2, 9 and 12 for km.v_2, 10 and 13
        // for m0_2, and 11 for s7.f_2.
        BindingFactory factory = new BindingFactory((byte) 0, 8);
        fj.d_2 type = v_2.a.b(w7.a_2.class);
        sn.b_2 rootScope = tn.a_2.e;
        ln.d_2 singleton = ln.d_2.Singleton;
        ln.b_2 definition = new ln.b_2(rootScope, type, null, factory, singleton);
        module.a(new on.c_2(definition));
        qn.a_2 builderModule = moduleArray[1] = new qn.a_2();
        BindingFactory builderFactory = new BindingFactory((byte) 0, 9);
        fj.d_2 builderType = v_2.a.b(km.v_2.class);
        sn.b_2 builderScope = tn.a_2.e;
        ln.b_2 builderDefinition = new ln.b_2(builderScope, builderType, retrofitQualifier, builderFactory, singleton);
        builderModule.a(new on.c_2(builderDefinition));
        qn.a_2 refreshableBuilderModule = moduleArray[2] = new qn.a_2();
        BindingFactory refreshableBuilderFactory = new BindingFactory((byte) 0, 12);
        fj.d_2 refreshableBuilderType = v_2.a.b(km.v_2.class);
        sn.b_2 refreshableBuilderScope = tn.a_2.e;
        ln.b_2 refreshableBuilderDefinition = new ln.b_2(refreshableBuilderScope, refreshableBuilderType, refreshableRetrofitQualifier, refreshableBuilderFactory, singleton);
        refreshableBuilderModule.a(new on.c_2(refreshableBuilderDefinition));
        qn.a_2 clientModule = moduleArray[3] = new qn.a_2();
        BindingFactory clientFactory = new BindingFactory((byte) 0, 10);
        fj.d_2 clientType = v_2.a.b(m0_2.class);
        sn.b_2 clientScope = tn.a_2.e;
        ln.b_2 clientDefinition = new ln.b_2(clientScope, clientType, retrofitQualifier, clientFactory, singleton);
        clientModule.a(new on.c_2(clientDefinition));
        qn.a_2 refreshableClientModule = moduleArray[4] = new qn.a_2();
        BindingFactory refreshableClientFactory = new BindingFactory((byte) 0, 13);
        fj.d_2 refreshableClientType = v_2.a.b(m0_2.class);
        sn.b_2 refreshableClientScope = tn.a_2.e;
        ln.b_2 refreshableClientDefinition = new ln.b_2(refreshableClientScope, refreshableClientType, refreshableRetrofitQualifier, refreshableClientFactory, singleton);
        refreshableClientModule.a(new on.c_2(refreshableClientDefinition));
        qn.a_2 lastModule = moduleArray[5] = new qn.a_2();
        BindingFactory lastFactory = new BindingFactory((byte) 0, 11);
        fj.d_2 lastType = v_2.a.b(s7.f_2.class);
        sn.b_2 lastScope = tn.a_2.e;
        // The last definition is added through f4.a_2.w rather than through module.a with an
        // on.c_2 wrapper.
        f4.a_2.w(new ln.b_2(lastScope, lastType, null, lastFactory, singleton), lastModule);
        modules = moduleArray;
    }

    /**
     * Maps flavor ordinals 0, 1, 2 and 3 to the dev, stage, qa and store base URL resources; any
     * other ordinal calls mf.c_2.n() and returns null if that call returns.
     */
    public static final String getBaseUrl(final Context context, final ProductFlavor productFlavor) {
        final int ordinal = productFlavor.ordinal();
        int resId;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        mf.c_2.n();
                        return null;
                    }
                    resId = R.string.al_store_base_url;
                } else {
                    resId = R.string.al_qa_base_url;
                }
            } else {
                resId = R.string.al_stage_base_url;
            }
        } else {
            resId = R.string.al_dev_base_url;
        }
        final String string = context.getString(resId);
        // getClass() throws if getString produced null, so a string returned on this path is never
        // null.
        string.getClass();
        return string;
    }
}
