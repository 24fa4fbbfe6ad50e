/*
 * Declares four root-scope singleton definitions, one per module, for the account, session,
 * refresh and token API interfaces, each built by a BindingFactory case. The static block runs
 * once when the class is initialized and publishes the modules in coreModules. Each KClass must
 * match the type its chosen case returns.
 */
package app.ads.rewards;

import api.AccountApi;
import api.RefreshApi;
import api.SessionApi;
import api.TokenApi;
import definition.BeanDefinition;
import definition.Kind;
import helper.DefinitionHelper;
import instance.SingleInstanceFactory;
import jvm.Reflection;
import module.Module;
import qualifier.Qualifier;
import reflect.KClass;
import registry.ScopeRegistry;

public abstract class CoreBindings {
    public static final Module[] coreModules;

    static {
        Module mod0 = new Module();
        KClass b0 = Reflection.factory.getOrCreateKotlinClass(AccountApi.class);
        Qualifier qualifier0 = ScopeRegistry.rootScopeQualifier;
        Kind scope0 = Kind.Singleton;
        // AccountApi uses case 1 and SessionApi case 0, so the case numbers don't follow the
        // module order; check BindingFactory before changing either.
        BeanDefinition beanDef0 = new BeanDefinition(qualifier0, b0, null,
            new BindingFactory((byte) 0, 1), scope0);
        SingleInstanceFactory single0 = new SingleInstanceFactory(beanDef0);
        mod0.register(single0);

        Module mod1 = new Module();
        KClass b1 = Reflection.factory.getOrCreateKotlinClass(SessionApi.class);
        Qualifier qualifier1 = ScopeRegistry.rootScopeQualifier;
        Kind scope1 = Kind.Singleton;
        BeanDefinition beanDef1 = new BeanDefinition(qualifier1, b1, null,
            new BindingFactory((byte) 0, 0), scope1);
        SingleInstanceFactory single1 = new SingleInstanceFactory(beanDef1);
        mod1.register(single1);

        Module mod2 = new Module();
        KClass b2 = Reflection.factory.getOrCreateKotlinClass(RefreshApi.class);
        Qualifier qualifier2 = ScopeRegistry.rootScopeQualifier;
        Kind scope2 = Kind.Singleton;
        BeanDefinition beanDef2 = new BeanDefinition(qualifier2, b2, null,
            new BindingFactory((byte) 0, 2), scope2);
        SingleInstanceFactory single2 = new SingleInstanceFactory(beanDef2);
        mod2.register(single2);

        Module mod3 = new Module();
        KClass b3 = Reflection.factory.getOrCreateKotlinClass(TokenApi.class);
        Qualifier qualifier3 = ScopeRegistry.rootScopeQualifier;
        Kind scope3 = Kind.Singleton;
        BeanDefinition beanDef3 = new BeanDefinition(qualifier3, b3, null,
            new BindingFactory((byte) 0, 3), scope3);
        // This last definition goes through DefinitionHelper.registerSingle instead of an explicit
        // SingleInstanceFactory and register call.
        DefinitionHelper.registerSingle(beanDef3, mod3);

        coreModules = new Module[] {mod0, mod1, mod2, mod3};
    }
}
