/*
 * Named descriptor that also supplies its source element (kotlin-reflect's SourceElement, whose
 * NO_SOURCE constant DescriptorDefaults copies).
 */
package app.descriptor.scope;

public interface ScopedDescriptor extends NamedDescriptor {
    kotlin.reflect.jvm.internal.impl.descriptors.SourceElement getDefaults();
}
