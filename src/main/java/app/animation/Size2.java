/*
 * Mutable width-by-height pair of floats; the no-argument constructor gives 1x1, and toString
 * prints it as widthxheight.
 */
package app.animation;

public final class Size2 {
    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Size2(){
        this(1.0f, 1.0f);
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }

    public float width;
    public float height;
}
