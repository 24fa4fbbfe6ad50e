/*
 * Two placements, HOME and MYPAGE, whose ordinals the switch-map tables translate; the enum's
 * serializer is built lazily by a provider and handed out through Companion.
 */
package app.promotion;

import annotations.SerializableModel;

import lazyinit.CoroutineUtils;
import lazyinit.ThreadSafetyMode;

import solsavia.web.IndexedProvider;

@SerializableModel
public enum Placement {

    HOME,  MYPAGE;

    public static final app.promotion.PlacementCompanion Companion = new PlacementCompanion();
    public static final Object lazySerializer;

    static {
        IndexedProvider provider = new IndexedProvider(14);
        lazySerializer = CoroutineUtils.createLazy(ThreadSafetyMode.PUBLICATION, provider);
    }
}
