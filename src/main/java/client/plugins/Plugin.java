package client.plugins;

import attributes.AttributeKey;
import functions.Function1;
import util.PathUtils;

/**
 * Each plugin exposes an attribute key, an install step and a transform over a function.
 */
public abstract interface Plugin {
    public abstract AttributeKey getKey();

    public abstract void install(Object obj, PathUtils pathUtils);

    public abstract Object transform(Function1 function1);
}
