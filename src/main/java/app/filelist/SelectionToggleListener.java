/*
 * Mirrors a row checkbox into a FileListAdapter, and the row view is always marked activated to
 * match. When the item at position is a FileEntry, its selection is stored in checkedItems and
 * forwarded to the adapter's onCheckedChangeListener.
 */
package app.filelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Map;

import entries.FileEntry;
import entries.ListEntry;

import app.ui.filelist.FileListAdapter;

public final class SelectionToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final View view;
    public final FileListAdapter owner;
    public final int position;
    public final CheckBox checkBox;

    public SelectionToggleListener(View view, FileListAdapter owner, int position, CheckBox checkBox) {
        this.view = view;
        this.owner = owner;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.setActivated(isChecked);
        // getOrNull yields null for a position outside items, which fails the FileEntry check and
        // skips the rest.
        ListEntry entry = (ListEntry) kotlin.collections.CollectionsKt.getOrNull(this.owner.items, this.position);

        if (entry instanceof FileEntry) {
            Map selectedItems = this.owner.checkedItems;
            if (isChecked) {
                // Keyed by entry with its position as the value, so unchecking can remove by entry
                // alone.
                selectedItems.put(entry, this.position);
            } else {
                selectedItems.remove(entry);
            }

            CompoundButton.OnCheckedChangeListener listener = this.owner.onCheckedChangeListener;
            if (listener != null) {
                listener.onCheckedChanged(this.checkBox, isChecked);
            }
        }
    }
}
