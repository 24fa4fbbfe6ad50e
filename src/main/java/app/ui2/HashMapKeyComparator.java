/*
 * Orders String keys by the String values they map to in the given map.
 */
package app.ui2;

import java.util.Comparator;
import java.util.HashMap;

public final class HashMapKeyComparator implements Comparator {
    public final HashMap map;

    public HashMapKeyComparator(HashMap map) {
        this.map = map;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String k1 = (String)obj;
        String k2 = (String)obj2;
        String value1 = (String)map.get(k1);
        // A key missing from the map, or mapped to null, throws NullPointerException.
        return value1.compareTo((String)map.get(k2));
    }
}
