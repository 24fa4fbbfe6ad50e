/*
 * The main-thread scheduler of the app's Rx streams: each piece of work is posted to the main
 * looper.
 */
package scheduling;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class MainThread {

	private MainThread() {
	}

	public static final Scheduler scheduler = Schedulers.from(new Handler(Looper.getMainLooper())::post);
}
