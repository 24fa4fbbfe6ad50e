/*
 * Returns Placement's serializer, created on first use through Placement.lazySerializer.
 */
package app.promotion;

import kotlinx.serialization.KSerializer;

import lazyinit.LazyValue;

public final class PlacementCompanion {
    public final KSerializer serializer() { return (KSerializer) ((LazyValue) Placement.lazySerializer).getValue(); }
}
