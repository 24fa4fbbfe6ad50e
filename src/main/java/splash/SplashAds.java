/*
 * The splash ad's record of the start screens it may show on: the start decision registers its
 * activity here (under the activity's class) before it goes on, whichever way it goes.
 */
package splash;

import registry.InstanceRegistry;

public final class SplashAds {

	private SplashAds() {
	}

	public static final InstanceRegistry registry = new InstanceRegistry();
}
