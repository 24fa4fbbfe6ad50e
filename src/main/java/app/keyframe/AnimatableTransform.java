/*
 * Holds the animatable parts of a transform as a content factory that produces no drawable
 * content. The parts are anchor, position, scale, skew, skew angle, opacity, start/end opacity,
 * start/end rotation, and a path value. The constructor stores each reference as given, with no
 * checks, and nothing here changes the parts afterwards.
 */
package app.keyframe;

import com.airbnb.lottie.i;
import com.airbnb.lottie.v_2;

import content.ContentElement;
import content.TransformContext;
import layer.RenderLayer;
import model.ContentFactory;

public final class AnimatableTransform implements ContentFactory {
    public boolean dirty = false;
    public final TransformContext context;
    /**
     * Typed as the interface, so any AnimatableValue fits here, SplitDimensionPathValue among
     * them.
     */
    public final AnimatableValue pathValue;
    /**
     * Anchor and scale are keyframe lists whose animator family depends on their KeyframeFactory
     * kind; the other parts are scalar values.
     */
    public final KeyframeFactory anchor;
    public final ScalarAnimatable position;
    public final KeyframeFactory scale;
    public final ScalarAnimatable skew;
    public final ScalarAnimatable skewAngle;
    public final ScalarAnimatable opacity;
    public final ScalarAnimatable startOpacity;
    public final ScalarAnimatable endOpacity;
    public final ScalarAnimatable startRotation;
    public final ScalarAnimatable endRotation;

    public AnimatableTransform(
            TransformContext context,
            AnimatableValue pathValue,
            KeyframeFactory anchor,
            ScalarAnimatable position,
            KeyframeFactory scale,
            ScalarAnimatable skew,
            ScalarAnimatable skewAngle,
            ScalarAnimatable opacity,
            ScalarAnimatable startOpacity,
            ScalarAnimatable endOpacity,
            ScalarAnimatable startRotation,
            ScalarAnimatable endRotation) {
        this.context = context;
        this.pathValue = pathValue;
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.startRotation = startRotation;
        this.endRotation = endRotation;
    }

    /**
     * Every part, context included, is null here, so code reading a transform built this way must
     * allow for null parts.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    // A transform produces no drawable content of its own.
    @Override
    public final ContentElement createContent(v_2 drawable, i keyPath, RenderLayer layer) {
        return null;
    }

}
