/*
 * Width and height pair of SizeDimension values. UNDEFINED_SIZE has both sides set to
 * UndefinedDimension.UNDEFINED. Two sizes are equal when both components are equal under their own
 * equals.
 */
package app.imagesize;

import sizing.SizeDimension;

public final class Size2 {
    public static final Size2 UNDEFINED_SIZE = new Size2(UndefinedDimension.UNDEFINED, UndefinedDimension.UNDEFINED);
    public final SizeDimension width;
    public final SizeDimension height;

    public Size2(SizeDimension width, SizeDimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Size2) {
                Size2 size = (Size2) other;
                if (width.equals(size.width) && height.equals(size.height)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the width hash plus the height hash. For example, widths and heights
        // hashing to 100 and 50 give 3150.
        return height.hashCode() + (width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Size(width=" + width + ", height=" + height + ')';
    }
}
