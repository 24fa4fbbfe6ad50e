/*
 * The failure of an exhaustive `when` that met a value it does not list (what Kotlin throws as
 * NoWhenBranchMatchedException), for the Java code that has such a switch.
 */
package assertions;

import kotlin.NoWhenBranchMatchedException;

public final class AppAssertions {

	private AppAssertions() {
	}

	public static void noWhenBranchMatched() {
		throw new NoWhenBranchMatchedException();
	}
}
