/*
 * Shared marker for a dimension that has no pixel value, printed as "Dimension.Undefined".
 */
package app.imagesize;

import sizing.SizeDimension;

public final class UndefinedDimension extends SizeDimension {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
