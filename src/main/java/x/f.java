package x;

import d0.n;

/**
 * Returns a g that processes data with options when invoked.
 */
public interface f {
    g a(Object data, n options);
}
