/*
 * Wraps one ConcurrentHashMap, empty at construction, for lookups shared across threads.
 */
package app.codec;

import java.util.concurrent.ConcurrentHashMap;

public final class SerializerCache {
    public final ConcurrentHashMap cache;

    public SerializerCache() {
        super();
        this.cache = new ConcurrentHashMap();
    }
}
