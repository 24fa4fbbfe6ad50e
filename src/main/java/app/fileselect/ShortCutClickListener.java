/*
 * A one-shot event that the picker's list view model sends to its screen (ClearSelectionAction,
 * ScrollToTopAction, ScrollToLocationAfterUpdate).
 */
package app.fileselect;

public interface ShortCutClickListener {
}
