/*
 * Declares a single method a taking a data object and Coil Options and returning a g.
 */
package x;

import coil.request.Options;

public interface f {
    g a(Object data, Options options);
}
