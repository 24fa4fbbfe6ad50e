package app.keyframe;

import java.util.List;

import animation.KeyframeAnimator;

public interface AnimatableValue {
    /**
     * Implementations may throw from getKeyframes, so check isStatic first.
     */
    KeyframeAnimator createAnimator();

    List getKeyframes();

    boolean isStatic();
}
