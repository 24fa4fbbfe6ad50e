/*
 * Mutable holder for one keyframe evaluation's frames, values and progress figures, refilled by
 * ValueCallback.getValueInternal.
 */
package app.animation;

public final class FrameInfo {
    public float endFrame;
    public float startFrame;
    public float interpolatedKeyframeProgress;
    public float linearKeyframeProgress;
    public Object endValue;
    public float overallProgress;
    public Object startValue;
}
