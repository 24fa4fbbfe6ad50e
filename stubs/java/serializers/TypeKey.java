/*
 * Stand-in for kotlinx-serialization's type wrapper (package-private in the library): a KType used
 * as a cache key, equal when the types are equal.
 */
package serializers;

import kotlin.reflect.KType;

public final class TypeKey {
    public final KType type;

    public TypeKey(KType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeKey && this.type.equals(((TypeKey) other).type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }
}
