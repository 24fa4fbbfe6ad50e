/*
 * Holds the SavedStateHandle given to its constructor in a final field.
 */
package app.session;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SavedStateViewModel extends ViewModel {
	public final SavedStateHandle savedState;

	public SavedStateViewModel(SavedStateHandle state) {
		this.savedState = state;
	}
}
