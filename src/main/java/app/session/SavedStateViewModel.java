/*
 * Holds the x0_2 state given to its constructor in a final field.
 */
package app.session;

import androidx.lifecycle.h1;
import androidx.lifecycle.x0_2;

public final class SavedStateViewModel extends h1 {
	public final x0_2 savedState;

	public SavedStateViewModel(x0_2 state) {
		this.savedState = state;
	}
}
