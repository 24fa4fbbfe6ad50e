/*
 * Builds, once at class initialization, a fixed array of six dependency-injection modules, each
 * holding exactly one binding for a login or account type. Every binding combines the type token
 * from v_2.a.b with its own BindingFactory, the shared scope tn.a_2.e, a null qualifier and the
 * Singleton kind. The finished array is published through registrations.
 */
package app.ads.rewards;

import app.account.AccountRepository;
import app.di.ConcatUtils;
import app.login.LoginRepository;
import app.login.LoginSessionStore;
import app.login.LoginStateHolder;
import app.login.ProviderDispatcher;
import app.login.TokenHolder;
import yi.v_2;

// Koin modules that bind the login components as root-scoped singletons.
public abstract class ComponentRegistry {
    /**
     * Assigned only after all six slots are filled, so code reading it after class initialization
     * sees every module in place.
     */
    public static final qn.a_2[] registrations;

    static {
        // The array length must match the number of entries filled below; an unfilled slot would
        // stay null.
        qn.a_2[] modules = new qn.a_2[6];
        qn.a_2 module0 = modules[0] = new qn.a_2();
        // The second BindingFactory argument differs for every binding (15, 19, 18, 16, 17, 14),
        // so each entry gets its own instance. The null passed to ln.b_2 takes the place that
        // ModuleRegistry fills with serviceName.
        BindingFactory definition0 = new BindingFactory((byte) 0, 15);
        fj.d_2 type0 = v_2.a.b(TokenHolder.class);
        sn.b_2 scope0 = tn.a_2.e;
        ln.d_2 kind0 = ln.d_2.Singleton;
        ln.b_2 bean0 = new ln.b_2(scope0, type0, null, definition0, kind0);
        module0.a(new on.c_2(bean0));
        qn.a_2 module1 = modules[1] = new qn.a_2();
        BindingFactory definition1 = new BindingFactory((byte) 0, 19);
        fj.d_2 type1 = v_2.a.b(LoginRepository.class);
        sn.b_2 scope1 = tn.a_2.e;
        ln.d_2 kind1 = ln.d_2.Singleton;
        ln.b_2 bean1 = new ln.b_2(scope1, type1, null, definition1, kind1);
        module1.a(new on.c_2(bean1));
        qn.a_2 module2 = modules[2] = new qn.a_2();
        BindingFactory definition2 = new BindingFactory((byte) 0, 18);
        fj.d_2 type2 = v_2.a.b(LoginSessionStore.class);
        sn.b_2 scope2 = tn.a_2.e;
        ln.d_2 kind2 = ln.d_2.Singleton;
        ln.b_2 bean2 = new ln.b_2(scope2, type2, null, definition2, kind2);
        module2.a(new on.c_2(bean2));
        qn.a_2 module3 = modules[3] = new qn.a_2();
        BindingFactory definition3 = new BindingFactory((byte) 0, 16);
        fj.d_2 type3 = v_2.a.b(ProviderDispatcher.class);
        sn.b_2 scope3 = tn.a_2.e;
        ln.d_2 kind3 = ln.d_2.Singleton;
        ln.b_2 bean3 = new ln.b_2(scope3, type3, null, definition3, kind3);
        module3.a(new on.c_2(bean3));
        qn.a_2 module4 = modules[4] = new qn.a_2();
        BindingFactory definition4 = new BindingFactory((byte) 0, 17);
        fj.d_2 type4 = v_2.a.b(AccountRepository.class);
        sn.b_2 scope4 = tn.a_2.e;
        ln.d_2 kind4 = ln.d_2.Singleton;
        ln.b_2 bean4 = new ln.b_2(scope4, type4, null, definition4, kind4);
        module4.a(new on.c_2(bean4));
        qn.a_2 module5 = modules[5] = new qn.a_2();
        BindingFactory definition5 = new BindingFactory((byte) 0, 14);
        fj.d_2 type5 = v_2.a.b(LoginStateHolder.class);
        sn.b_2 scope5 = tn.a_2.e;
        ln.d_2 kind5 = ln.d_2.Singleton;
        // The sixth binding is handed to ConcatUtils.register instead of being wrapped in on.c_2
        // and added through module.a like the other five.
        ConcatUtils.register(new ln.b_2(scope5, type5, null, definition5, kind5), module5);
        registrations = modules;
    }
}
