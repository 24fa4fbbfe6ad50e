/*
 * Holds a module, a scope-building function and a lazily held scope; the constructor wires the
 * scope's LazyValue to a SwitchLambda of kind 0, which applies the stored function to
 * refinement.NoArgs.DEFAULT. The static block records the scopeForOwnerModule property metadata
 * and creates one ScopeCache shared by all instances.
 */
package app.descriptor.scope;

public final class LazyScopeHolder {
    public static final reflect.KProperty[] PROPERTIES;
    public static final ScopeCache COMPANION;
    public final impl.ModuleDescriptor module;
    public final Object scopeComputation;
    public final storage.LazyValue scope;

    static {
        jvm.ReflectionFactory factory = jvm.Reflection.factory;
        reflect.KClass kClass = factory.getKClass(LazyScopeHolder.class);
        PROPERTIES = new reflect.KProperty[]{factory.mutableProperty1(new jvm.PropertyReference1Impl(kClass, "scopeForOwnerModule",
                "getScopeForOwnerModule()Lorg/jetbrains/kotlin/resolve/scopes/MemberScope;"))};
        COMPANION = new ScopeCache(5);
    }

    public LazyScopeHolder(impl.ModuleDescriptor module, storage.StorageManager storageManager, functions.Function1 newScopeComputation) {
        this.module = module;
        this.scopeComputation = newScopeComputation;
        this.scope = new storage.LazyValue(storageManager, new SwitchLambda(this, 0));
    }
}
