/*
 * Animates a point whose x and y come from two separate scalar values. createAnimator combines one
 * fresh animator from each axis, and the value counts as static only when both axes are.
 */
package app.keyframe;

import java.util.List;

import animation.KeyframeAnimator;
import animation.SplitDimensionPathAnimator;

public final class SplitDimensionPathValue implements AnimatableValue {
    public final ScalarAnimatable xAnimatable;
    public final ScalarAnimatable yAnimatable;

    public SplitDimensionPathValue(ScalarAnimatable x, ScalarAnimatable y) {
        this.xAnimatable = x;
        this.yAnimatable = y;
    }

    @Override
    public final KeyframeAnimator createAnimator() {
        return new SplitDimensionPathAnimator(
                this.xAnimatable.createAnimator(),
                this.yAnimatable.createAnimator());
    }

    @Override
    public final List getKeyframes() {
        // Two independent axes have no single keyframe list, so callers must use createAnimator
        // instead; this always throws.
        throw new UnsupportedOperationException(
                "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }
}
