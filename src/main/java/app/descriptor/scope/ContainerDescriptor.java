/*
 * Named descriptor that can report the StaticListAdapter holding it as container.
 */
package app.descriptor.scope;

public interface ContainerDescriptor extends NamedDescriptor {
    StaticListAdapter getContainer();
}
