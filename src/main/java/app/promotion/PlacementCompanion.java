/*
 * Returns Placement's serializer, created on first use through Placement.lazySerializer.
 */
package app.promotion;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;
import valtezo.Placement;

public final class PlacementCompanion {
    public final KSerializer serializer() { return (KSerializer) ((Lazy) Placement.lazySerializer).getValue(); }
}
