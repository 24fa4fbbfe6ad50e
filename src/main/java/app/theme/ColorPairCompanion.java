/*
 * Hands out the shared ColorPairSerializer instance for ColorPair.
 */
package app.theme;

import kotlinx.serialization.KSerializer;

public final class ColorPairCompanion {
    public final KSerializer serializer() {
        return ColorPairSerializer.instance;
    }
}
