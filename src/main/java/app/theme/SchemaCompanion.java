/*
 * Returns the shared SchemaSerializer instance used for Schema.
 */
package app.theme;

import kotlinx.serialization.KSerializer;

public final class SchemaCompanion {
    public final KSerializer serializer() {
        return SchemaSerializer.instance;
    }
}
