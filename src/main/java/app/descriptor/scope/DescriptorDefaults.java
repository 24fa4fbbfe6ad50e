/*
 * Exposes one shared ScopeCache, created with argument 6, as defaultDescriptors.
 */
package app.descriptor.scope;

public interface DescriptorDefaults {
    public static final ScopeCache defaultDescriptors = new ScopeCache(6);
}
