/*
 * Named descriptor that also supplies a DescriptorDefaults object for its defaults.
 */
package app.descriptor.scope;

public interface ScopedDescriptor extends NamedDescriptor {
    DescriptorDefaults getDefaults();
}
