package app.gallery;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A WeakReference that also remembers a position.
 */
public final class WeakPositionReference extends WeakReference {
	/**
	 * Not set by the constructor, so it stays null until assigned.
	 */
	public Integer position;

	public WeakPositionReference(Object referent, ReferenceQueue queue) {
		super(referent, queue);
	}
}
