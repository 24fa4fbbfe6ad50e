/*
 * Stand-in for kotlinx-serialization's per-class soft-reference cache (ClassValue of soft
 * references), which the library keeps package-private. Each class gets its own holder.
 */
package serializers;

public final class ClassReferenceMap extends ClassValue<SoftReferenceHolder> {
    @Override
    protected SoftReferenceHolder computeValue(Class<?> type) {
        return new SoftReferenceHolder();
    }
}
