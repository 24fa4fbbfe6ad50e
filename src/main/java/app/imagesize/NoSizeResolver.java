/*
 * Size resolver that never waits: getSize returns UNDEFINED_SIZE straight away and ignores the
 * continuation. Every NoSizeResolver equals every other, and its hash code is that of
 * UNDEFINED_SIZE.
 */
package app.imagesize;

import kotlin.coroutines.Continuation;

public final class NoSizeResolver implements SizeResolver {
    public NoSizeResolver() {
        Size2 undefSize = Size2.UNDEFINED_SIZE;
    }

    @Override
    public final Object getSize(Continuation h) {
        return Size2.UNDEFINED_SIZE;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NoSizeResolver) {
                Size2 undefSize = Size2.UNDEFINED_SIZE;
                if (undefSize.equals(undefSize)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Size2.UNDEFINED_SIZE.hashCode();
    }
}
