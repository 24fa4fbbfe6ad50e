/*
 * An intent of the picker's list view model (ItemListViewModel): ViewEvent, ChangeViewMode,
 * ReloadEvent, UpdateFileList, UpdatePaidUserState.
 */
package app.fileselect;

public interface ShortCutAdapter {
}
