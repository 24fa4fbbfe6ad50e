/*
 * Hands a keyframe's current interpolation state to getValue through one reused FrameInfo and
 * returns whatever getValue yields; the base getValue ignores that state and returns the drawable
 * given at construction, or null from the no-argument constructor.
 */
package app.animation;

import com.airbnb.lottie.g0_2;

public class ValueCallback {
    public final g0_2 drawable;
    public final FrameInfo frameInfo = new FrameInfo();

    public ValueCallback() {
        drawable = null;
    }

    public ValueCallback(g0_2 drawable) {
        this.drawable = drawable;
    }

    public final Object getValueInternal(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // The same FrameInfo is overwritten on every call, so getValue must not keep it past its
        // return.
        FrameInfo frameInfo = this.frameInfo;
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return this.getValue(frameInfo);
    }

    public Object getValue(FrameInfo frameInfo) {
        return drawable;
    }
}
