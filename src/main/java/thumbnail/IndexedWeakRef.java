/*
 * Weak reference that is enqueued on the given queue once cleared, and carries an Integer index
 * set separately.
 */
package thumbnail;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class IndexedWeakRef extends WeakReference {

    public Integer index;

    public IndexedWeakRef(Object obj, ReferenceQueue referenceQueue) {
        super(obj, referenceQueue);
    }
}
