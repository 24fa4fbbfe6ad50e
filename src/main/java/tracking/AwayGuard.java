/*
 * The guard in front of MainActivity's intro ad: no full-screen ad starts while the user is away
 * from the app (the shared presence tracker says AWAY) or while the activity is finishing.
 */
package tracking;

import android.app.Activity;

import app.ads.PresenceState;
import app.ads.PresenceStateHolder;

public final class AwayGuard {

	private AwayGuard() {
	}

	public static boolean isBlocked(Activity activity) {
		synchronized (PresenceStateHolder.lock) {
			if (PresenceStateHolder.state == PresenceState.AWAY) {
				return true;
			}
		}
		return activity.isFinishing();
	}
}
