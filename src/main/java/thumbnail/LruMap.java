/*
 * LinkedHashMap that removes its eldest entry once it holds more than 512 entries, keeping at most
 * 512. With accessOrder true, the eldest entry is the least recently accessed.
 */
package thumbnail;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 512;
    }

    public LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
