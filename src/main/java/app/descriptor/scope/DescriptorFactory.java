/*
 * Creates a scoped descriptor from a given types.Wrapper value.
 */
package app.descriptor.scope;

public interface DescriptorFactory {
    ScopedDescriptor createDescriptor(types.Wrapper wrapper);
}
