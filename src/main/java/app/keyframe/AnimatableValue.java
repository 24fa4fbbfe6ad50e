/*
 * Keyframed value that builds an animator, lists keyframes and reports staticness.
 */
package app.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface AnimatableValue {
    BaseKeyframeAnimation createAnimator();

    List getKeyframes();

    boolean isStatic();
}
