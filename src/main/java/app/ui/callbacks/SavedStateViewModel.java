/*
 * A ViewModel whose only state is the SavedStateHandle passed to its constructor, exposed through
 * a public final field.
 */
package app.ui.callbacks;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * ViewModel for managing and providing access to SavedStateHandle.
 */
public final class SavedStateViewModel extends ViewModel {
    public final SavedStateHandle savedState;

    public SavedStateViewModel(@NotNull SavedStateHandle savedState) {
        this.savedState = savedState;
    }
}
