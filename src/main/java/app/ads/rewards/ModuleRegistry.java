/*
 * Builds seven single-binding modules for the network and identity-service layer. The first three
 * entries use the Singleton kind wrapped in on.c_2: m0_2, qualified by serviceName, then
 * ServiceProvider and LoginApiClient. The last four use the Factory kind wrapped in on.a_2:
 * SsoTokenAdapter, IdServiceClient, IdLoginRequest and IdTokenRequest. All seven share the scope
 * tn.a_2.e, and the array is published through bindings.
 */
package app.ads.rewards;

import app.idservice.IdLoginRequest;
import app.idservice.IdServiceClient;
import app.idservice.IdTokenRequest;
import app.login.LoginApiClient;
import app.network.ServiceProvider;
import sso.SsoTokenAdapter;

import wn.m0_2;

import yi.v_2;

public abstract class ModuleRegistry {
    /**
     * Qualifier passed only to the m0_2 binding, so a lookup of m0_2 has to supply this same name.
     * The other six bindings pass null in that position.
     */
    public static final sn.b_2 serviceName = new sn.b_2("estoneid_retrofit");
    public static final qn.a_2[] bindings;

    static {
        // The length of 7 must match the number of slots filled below.
        qn.a_2[] modules = new qn.a_2[7];
        qn.a_2 module0 = modules[0] = new qn.a_2();
        BindingFactory definition0 = new BindingFactory((byte) 0, 27);
        fj.d_2 type0 = v_2.a.b(m0_2.class);
        sn.b_2 scope0 = tn.a_2.e;
        ln.d_2 kind0 = ln.d_2.Singleton;
        // The only binding in these registries that passes a non-null qualifier.
        ln.b_2 bean0 = new ln.b_2(scope0, type0, serviceName, definition0, kind0);
        module0.a(new on.c_2(bean0));
        qn.a_2 module1 = modules[1] = new qn.a_2();
        BindingFactory definition1 = new BindingFactory((byte) 0, 21);
        fj.d_2 type1 = v_2.a.b(ServiceProvider.class);
        sn.b_2 scope1 = tn.a_2.e;
        ln.d_2 kind1 = ln.d_2.Singleton;
        ln.b_2 bean1 = new ln.b_2(scope1, type1, null, definition1, kind1);
        module1.a(new on.c_2(bean1));
        qn.a_2 module2 = modules[2] = new qn.a_2();
        BindingFactory definition2 = new BindingFactory((byte) 0, 25);
        fj.d_2 type2 = v_2.a.b(LoginApiClient.class);
        sn.b_2 scope2 = tn.a_2.e;
        ln.d_2 kind2 = ln.d_2.Singleton;
        ln.b_2 bean2 = new ln.b_2(scope2, type2, null, definition2, kind2);
        module2.a(new on.c_2(bean2));
        qn.a_2 module3 = modules[3] = new qn.a_2();
        BindingFactory definition3 = new BindingFactory((byte) 0, 22);
        fj.d_2 type3 = v_2.a.b(SsoTokenAdapter.class);
        sn.b_2 scope3 = tn.a_2.e;
        // From this entry on, the kind switches to Factory and the wrapper to on.a_2, the same
        // pairing FactoryRegistry uses for UnsupportedSsoTokenAdapter.
        ln.d_2 kind3 = ln.d_2.Factory;
        ln.b_2 bean3 = new ln.b_2(scope3, type3, null, definition3, kind3);
        module3.a(new on.a_2(bean3));
        qn.a_2 module4 = modules[4] = new qn.a_2();
        BindingFactory definition4 = new BindingFactory((byte) 0, 23);
        fj.d_2 type4 = v_2.a.b(IdServiceClient.class);
        sn.b_2 scope4 = tn.a_2.e;
        ln.d_2 kind4 = ln.d_2.Factory;
        ln.b_2 bean4 = new ln.b_2(scope4, type4, null, definition4, kind4);
        module4.a(new on.a_2(bean4));
        qn.a_2 module5 = modules[5] = new qn.a_2();
        BindingFactory definition5 = new BindingFactory((byte) 0, 26);
        fj.d_2 type5 = v_2.a.b(IdLoginRequest.class);
        sn.b_2 scope5 = tn.a_2.e;
        ln.d_2 kind5 = ln.d_2.Factory;
        ln.b_2 bean5 = new ln.b_2(scope5, type5, null, definition5, kind5);
        module5.a(new on.a_2(bean5));
        qn.a_2 module6 = modules[6] = new qn.a_2();
        BindingFactory definition6 = new BindingFactory((byte) 0, 24);
        fj.d_2 type6 = v_2.a.b(IdTokenRequest.class);
        sn.b_2 scope6 = tn.a_2.e;
        ln.d_2 kind6 = ln.d_2.Factory;
        ln.b_2 bean6 = new ln.b_2(scope6, type6, null, definition6, kind6);
        module6.a(new on.a_2(bean6));
        // Published last, after every slot holds its module.
        bindings = modules;
    }
}
