/*
 * Immutable pair of width and height dimensions with value equality. The shared UNDEFINED instance
 * is built once in the static initializer, using UndefinedDimension.UNDEFINED for both axes.
 */
package app.size;

import app.base.Dimension;

/**
 * Represents the 2D size of an image.
 *
 * @param width The dimension of the horizontal axis.
 * @param height The dimension of the vertical axis.
 */
public final class Size {
    
    public static final Size UNDEFINED;

    public final Dimension width;
    public final Dimension height;
    
    public Size(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    static { Size size = new Size(UndefinedDimension.UNDEFINED, UndefinedDimension.UNDEFINED); UNDEFINED = size; }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Size)) return false;
        Size other = (Size)o;
        return this.width.equals(other.width) && this.height.equals(other.height);
    }

    /**
     * With pixel dimensions, whose hash is their count, Size(100, 200) hashes to 100 * 31 + 200 =
     * 3300.
     */
    @Override
    public final int hashCode() {
        return (this.width.hashCode() * 31) + this.height.hashCode();
    }

    @Override
    public final String toString() { return "Size(width=" + this.width + ", height=" + this.height + ")"; }

}
