/*
 * Holds one module with a root-scope singleton for AnalyticsTracker, created in the static
 * initializer and published as analyticsModule. The BindingFactory case it uses also asks the
 * scope for a Clock before building.
 */
package app.ads.rewards;

import definition.BeanDefinition;
import definition.Kind;
import helper.DefinitionHelper;
import jvm.Reflection;
import mapper.AnalyticsTracker;
import module.Module;
import qualifier.Qualifier;
import reflect.KClass;
import registry.ScopeRegistry;

public abstract class AnalyticsBindings {
    public static final Module analyticsModule;

    static {
        Module mod = new Module();
        KClass b = Reflection.factory.getOrCreateKotlinClass(AnalyticsTracker.class);
        Qualifier qualifier = ScopeRegistry.rootScopeQualifier;
        Kind scope = Kind.Singleton;
        // BindingFactory index 7 creates the tracker
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, b, null,
            new BindingFactory((byte) 0, 7), scope);
        // Registration goes through DefinitionHelper.registerSingle rather than a separate
        // SingleInstanceFactory.
        DefinitionHelper.registerSingle(beanDefinition, mod);
        analyticsModule = mod;
    }
}
