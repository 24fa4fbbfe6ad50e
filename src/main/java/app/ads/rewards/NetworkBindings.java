/*
 * Registers root-scope singletons for the JSON mapper, the API error parser and local storage,
 * built by BindingFactory cases 6, 4 and 5. A static initializer creates them and exposes the
 * three modules in networkModules.
 */
package app.ads.rewards;

import definition.BeanDefinition;
import definition.Kind;
import helper.DefinitionHelper;
import instance.SingleInstanceFactory;
import json.JsonMapper;
import jvm.Reflection;
import module.Module;
import app.api.ApiErrorParser;
import qualifier.Qualifier;
import reflect.KClass;
import registry.ScopeRegistry;
import storage.LocalStorage;

public abstract class NetworkBindings {
    public static final Module[] networkModules;

    static {
        Module mod0 = new Module();
        Qualifier qualifier0 = ScopeRegistry.rootScopeQualifier;
        BindingFactory factory0 = new BindingFactory((byte) 0, 6);
        KClass b0 = Reflection.factory.getOrCreateKotlinClass(JsonMapper.class);
        Kind scope0 = Kind.Singleton;
        BeanDefinition beanDef0 = new BeanDefinition(qualifier0, b0, null, factory0, scope0);
        SingleInstanceFactory single0 = new SingleInstanceFactory(beanDef0);
        mod0.register(single0);

        Module mod1 = new Module();
        Qualifier qualifier1 = ScopeRegistry.rootScopeQualifier;
        // Case 4 asks the scope for a JsonMapper, which mod0 supplies, so the parser depends on
        // that module's definition.
        BindingFactory factory1 = new BindingFactory((byte) 0, 4);
        KClass b1 = Reflection.factory.getOrCreateKotlinClass(ApiErrorParser.class);
        Kind scope1 = Kind.Singleton;
        BeanDefinition beanDef1 = new BeanDefinition(qualifier1, b1, null, factory1, scope1);
        SingleInstanceFactory single1 = new SingleInstanceFactory(beanDef1);
        mod1.register(single1);

        Module mod2 = new Module();
        Qualifier qualifier2 = ScopeRegistry.rootScopeQualifier;
        // Case 5 needs an Android Context from the scope, and no module here binds one.
        BindingFactory factory2 = new BindingFactory((byte) 0, 5);
        KClass b2 = Reflection.factory.getOrCreateKotlinClass(LocalStorage.class);
        Kind scope2 = Kind.Singleton;
        BeanDefinition beanDef2 = new BeanDefinition(qualifier2, b2, null, factory2, scope2);
        // Like the last core definition, this one is registered through
        // DefinitionHelper.registerSingle.
        DefinitionHelper.registerSingle(beanDef2, mod2);

        networkModules = new Module[] {mod0, mod1, mod2};
    }
}
