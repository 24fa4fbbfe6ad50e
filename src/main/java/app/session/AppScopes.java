/*
 * Builds one static scope, once at class load, from a SupervisorJob on the main dispatcher.
 */
package app.session;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class AppScopes {
	public static final CoroutineScope scope;

	static {
		scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
	}
}
