/*
 * Dimension marking an axis with no fixed value; Size and ViewSizeResolver use the shared
 * UNDEFINED instance rather than building new ones.
 */
package app.size;

import app.base.Dimension;

/**
 * A [Dimension] without a defined value.
 */
public final class UndefinedDimension extends Dimension {

    public static final UndefinedDimension UNDEFINED = new UndefinedDimension(16);
    
    public UndefinedDimension(int size) { super(size); }

    @Override
    public final String toString() { return "Dimension.Undefined"; }
}
