/*
 * Contract whose size returns a Size at once or, as in ViewSizeResolver, a value from its
 * continuation path.
 */
package app.size;

import app.request.SizeContinuation;

/**
 * Resolves the size of an image.
 */
public interface SizeResolver {
    Object size(SizeContinuation continuation);
}
