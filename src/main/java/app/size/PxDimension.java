/*
 * Dimension holding a fixed, positive pixel count; two instances are equal exactly when their
 * counts match, and the count also serves as the hash and the string form.
 */
package app.size;

import app.base.Dimension;
import app.dialog.DialogHelper;

/**
 * A [Dimension] that resolves to the given number of pixels.
 */
public final class PxDimension extends Dimension {

    public final int size;
    
    public PxDimension(int size) {
        super(16);
        this.size = size;
        // A non-positive count is reported through DialogHelper.fail and the constructor then
        // throws, so no instance with size <= 0 is ever returned.
        if (size <= 0) { DialogHelper.fail("px must be > 0."); throw null; }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PxDimension)) return false;
        return this.size == ((PxDimension)o).size;
    }

    @Override
    public final int hashCode() { return this.size; }

    @Override
    public final String toString() { return String.valueOf(size); }
}
