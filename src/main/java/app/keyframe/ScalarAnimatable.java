/*
 * ValueStore whose animator is a ScalarKeyframeAnimator over holder; the cast requires holder to
 * be a List or null.
 */
package app.keyframe;

import java.util.List;

import animation.ScalarKeyframeAnimator;
import media.parser.ValueStore;

public final class ScalarAnimatable extends ValueStore {
    public ScalarAnimatable(Object value, int kind) {
        super(value, kind);
    }

    @Override
    public final ScalarKeyframeAnimator createAnimator() {
        return new ScalarKeyframeAnimator((List)holder);
    }
}
