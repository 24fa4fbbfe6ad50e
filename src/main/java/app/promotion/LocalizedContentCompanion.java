/*
 * Returns the single shared ValteZoLocalizedContentSerializer for ValteZoLocalizedContent
 * values.
 */
package app.promotion;

import kotlinx.serialization.KSerializer;

public final class LocalizedContentCompanion {
    public final KSerializer serializer() { return ValteZoLocalizedContentSerializer.INSTANCE; }
}
