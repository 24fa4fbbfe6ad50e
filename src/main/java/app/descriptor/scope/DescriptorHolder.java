/*
 * Member descriptor that also exposes a member scope, source file and actual flag.
 */
package app.descriptor.scope;

public interface DescriptorHolder extends MemberDescriptor {
    ListPopupListener getMemberScope();

    boolean isActual();

    impl.SourceFile getSourceFile();
}
