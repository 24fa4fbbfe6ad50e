/*
 * Stand-in for kotlinx-serialization's cache entry (package-private in the library): wraps a
 * serializer, so that a cached null serializer is told apart from a cleared reference.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerEntry {
    public final KSerializer serializer;

    public SerializerEntry(KSerializer serializer) {
        this.serializer = serializer;
    }
}
