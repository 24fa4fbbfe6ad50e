/*
 * Activities registered by their class: get(activity) gives the entry of the activity's class,
 * register(activity) makes it that entry's current instance (held weakly, so a finished screen
 * is not kept alive).
 */
package registry;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class InstanceRegistry {

	private final Map<Class<?>, Entry> entries = new HashMap<>();

	public synchronized Entry get(Activity activity) {
		Entry entry = entries.get(activity.getClass());
		if (entry == null) {
			entry = new Entry();
			entries.put(activity.getClass(), entry);
		}
		return entry;
	}

	public static final class Entry {
		private WeakReference<Activity> current = new WeakReference<>(null);

		public void register(Activity activity) {
			current = new WeakReference<>(activity);
		}

		public Activity current() {
			return current.get();
		}
	}
}
