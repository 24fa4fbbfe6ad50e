/*
 * Stand-in for kotlinx-serialization's mutable soft reference (package-private in the library):
 * the cached value of one class, which the garbage collector may clear.
 */
package serializers;

import java.lang.ref.SoftReference;

public final class SoftReferenceHolder {
    public volatile SoftReference reference = new SoftReference(null);
}
