/*
 * Immutable keyframe that pairs a timestamp with a GradientParser, AnimationFlags, a start and end
 * progress, and an interpolation kept as an int ordinal; the constructor only copies its
 * arguments.
 */
package animation.keyframe;

public final class GradientKeyframe {

  public final long timestamp;
  public final GradientParser gradient;
  public final AnimationFlags flags;

  public final double startProgress;
  public final double endProgress;
  public final int interpolation;

  public GradientKeyframe(
      long timestamp,
      GradientParser gradient,
      AnimationFlags flags,
      double startProgress,
      double endProgress,
      int ordinalInterpolation) {
    this.timestamp = timestamp;
    this.gradient = gradient;
    this.flags = flags;
    this.startProgress = startProgress;
    this.endProgress = endProgress;
    this.interpolation = ordinalInterpolation;
  }
}
