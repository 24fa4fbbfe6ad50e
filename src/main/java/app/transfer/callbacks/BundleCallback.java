/*
 * Has a single method, so it can be supplied as a lambda.
 */
package app.transfer.callbacks;

import android.os.Bundle;

/// Callback that takes a bundle as its input parameter.
public interface BundleCallback {
	void onResult(Bundle bundle);
}
