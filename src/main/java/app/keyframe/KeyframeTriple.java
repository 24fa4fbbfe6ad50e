/*
 * Groups three keyframe factories, one each for x, y and z, with an int dimension, all stored as
 * given.
 */
package app.keyframe;

public final class KeyframeTriple {
    public final KeyframeFactory xKeyframes;
    public final KeyframeFactory yKeyframes;
    public final KeyframeFactory zKeyframes;
    public final int dimension;

    public KeyframeTriple(KeyframeFactory x, KeyframeFactory y, KeyframeFactory z, int d) {
        this.xKeyframes = x;
        this.yKeyframes = y;
        this.zKeyframes = z;
        this.dimension = d;
    }
}
