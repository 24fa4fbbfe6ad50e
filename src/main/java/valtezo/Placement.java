/*
 * Two placements, HOME and MYPAGE, whose ordinals the switch-map tables translate; the enum's
 * serializer is built lazily by a provider and handed out through Companion.
 */
package valtezo;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.oauth.bridge.DependencyFactory;
import app.promotion.PlacementCompanion;

public enum Placement {

    HOME,  MYPAGE;

    public static final app.promotion.PlacementCompanion Companion = new PlacementCompanion();
    public static final Object lazySerializer;

    static {
        DependencyFactory provider = new DependencyFactory(5);
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
    }
}
