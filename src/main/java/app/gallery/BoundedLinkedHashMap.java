package app.gallery;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Custom LinkedHashMap that removes the eldest entry when it exceeds its size
 * limit.
 * 
 */
public final class BoundedLinkedHashMap extends LinkedHashMap {
	private static final int MAX_KEEP = 512;

	public BoundedLinkedHashMap(int initialCapacity, float loadFactor,
			boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
	}

	@Override
	public final boolean removeEldestEntry(Map.Entry eldest) {
		// Called after each insert. Once the size passes 512 the eldest entry is dropped; with
		// accessOrder true, the eldest is the least recently accessed.
		return size() > MAX_KEEP;
	}
}
