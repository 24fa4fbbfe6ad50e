/*
 * Registers one module with a single UnsupportedSsoTokenAdapter binding of the Factory kind,
 * wrapped in on.a_2 where the Singleton bindings in ComponentRegistry use on.c_2; the result is
 * published through factories.
 */
package app.ads.rewards;

import sso.UnsupportedSsoTokenAdapter;
import yi.v_2;

// Koin module that provides a new adapter instance on every request.
public abstract class FactoryRegistry {
    public static final qn.a_2[] factories;

    static {
        qn.a_2[] modules = new qn.a_2[1];
        qn.a_2 module0 = modules[0] = new qn.a_2();
        BindingFactory definition0 = new BindingFactory((byte) 0, 20);
        fj.d_2 type0 = v_2.a.b(UnsupportedSsoTokenAdapter.class);
        sn.b_2 scope0 = tn.a_2.e;
        ln.d_2 kind0 = ln.d_2.Factory;
        ln.b_2 bean0 = new ln.b_2(scope0, type0, null, definition0, kind0);
        module0.a(new on.a_2(bean0));
        factories = modules;
    }
}
