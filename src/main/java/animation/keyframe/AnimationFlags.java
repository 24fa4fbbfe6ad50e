/*
 * Immutable holder for three boolean animation switches, autoplay, loop and reverse, fixed at
 * construction.
 */
package animation.keyframe;

public final class AnimationFlags {

  public final boolean autoplay;
  public final boolean loop;
  public final boolean reverse;

  public AnimationFlags(boolean autoplay, boolean loop, boolean reverse) {
    this.autoplay = autoplay;
    this.loop = loop;
    this.reverse = reverse;
  }
}
