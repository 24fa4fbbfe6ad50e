/*
 * Size resolver that always returns Size.UNDEFINED immediately, leaving both axes without a fixed
 * value.
 */
package app.size;

import app.request.SizeContinuation;

/**
 * Resolves every request to the undefined size.
 */
public final class OriginalSizeResolver implements SizeResolver {
    
    @Override
    public final Object size(SizeContinuation continuation) { return Size.UNDEFINED; }

    @Override
    public final boolean equals(Object o) {
        // Every OriginalSizeResolver equals every other one, and they all share the hash of
        // Size.UNDEFINED.
        if (o == this) return true;
        if (!(o instanceof OriginalSizeResolver)) return false;
        return Size.UNDEFINED.equals(Size.UNDEFINED);
    }

    @Override
    public final int hashCode() { return Size.UNDEFINED.hashCode(); }
}
