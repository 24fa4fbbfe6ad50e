/*
 * Describes one animation segment between a start and an end value, with optional interpolators
 * and a frame span, and converts that span into 0..1 progress of the whole composition.
 * getStartProgress and getEndProgress compute lazily and cache into startProgress and endProgress,
 * with Float.MIN_VALUE marking a value not yet computed; getEndProgress builds on
 * getStartProgress. Without a composition the keyframe covers the full range 0 to 1. A keyframe
 * with no interpolator at all counts as static.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import model.ValuePair;

public class Keyframe {
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public PointF startValuePoint;
    public PointF endValuePoint;
    /**
     * Float.MIN_VALUE marks these as not yet computed; the progress getters replace it on their
     * first call once a composition is set.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public final LottieComposition composition;
    public final float startFrame;
    public Float endFrame;
    public float startValueFloat = -3.9876458E6F;
    public float endValueFloat = -3.9876458E6F;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public final Object startValue;

    public Object endValue;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        startValuePoint = null;
        endValuePoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Leaves the plain interpolator and endFrame null, so with a composition set getEndProgress
     * yields 1 for this keyframe.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        startValuePoint = null;
        endValuePoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        startValuePoint = null;
        endValuePoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a static keyframe holding the same value at both ends with no composition, so its
     * progress is always 0 to 1 and isStaticKeyframe is true.
     */
    public Keyframe(Object value) {
        startValuePoint = null;
        endValuePoint = null;
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }


    public final float getEndProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 1.0F;
        } else {
            // Using the span from getStartProgress, endFrame 75 adds 50 / 100 to 0.25, giving
            // 0.75; a null endFrame means the keyframe runs to the composition's end, so 1.
            if (this.endProgress == Float.MIN_VALUE) {
                if (this.endFrame == null) {
                    this.endProgress = 1.0F;
                } else {
                    float startProgress = this.getStartProgress();
                    float frameRange = this.endFrame - this.startFrame;
                    // summed in double precision before narrowing to float
                    this.endProgress = (float) (startProgress + (double) frameRange / (composition.endFrame - composition.startFrame));
                }
            }

            return this.endProgress;
        }
    }

    public final float getStartProgress() {
        LottieComposition composition = this.composition;
        if (composition == null) {
            return 0.0F;
        } else {
            if (this.startProgress == Float.MIN_VALUE) {
                // Offset of startFrame within the composition's frame span, so composition frames
                // 0 to 100 with startFrame 25 give 0.25.
                this.startProgress = (this.startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
            }

            return this.startProgress;
        }
    }


    /**
     * True only when all three interpolators are null; any one set interpolator, plain or
     * per-axis, makes the keyframe animated.
     */
    public final boolean isStaticKeyframe() {
        if (interpolator == null && xInterpolator == null && yInterpolator == null){
            return true;
        }else {
            return false;
        }

    }

    @Override
    public final String toString() {
        // Lists the plain interpolator only; xInterpolator and yInterpolator are left out.
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }

    /**
     * Like the single-value constructor but with distinct start and end pairs; still static and
     * composition-free, so progress spans 0 to 1.
     */
    public Keyframe(ValuePair pair1, ValuePair pair2) {
        startValuePoint = null;
        endValuePoint = null;
        composition = null;
        startValue = pair1;
        endValue = pair2;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }
}
