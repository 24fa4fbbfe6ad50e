/*
 * Forwards a row checkbox change to the adapter that built the row, then marks the row view
 * activated to match. Modes 0 and 1 hand the change to PickerAdapter.setItemChecked. Any other
 * mode edits FileListAdapter2's selected list directly and then notifies that adapter's activity.
 */
package app.filelist;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Must be a PickerAdapter for modes 0 and 1 and a FileListAdapter2 otherwise, or the cast in
     * onCheckedChanged throws.
     */
    public final BaseAdapter owner;
    public final int position;
    public final CheckBox checkBox;
    public final View itemView;

    public ItemCheckListener(BaseAdapter baseAdapter, int position, CheckBox checkBox, View itemView, int mode) {
        this.mode = mode;
        this.owner = baseAdapter;
        this.position = position;
        this.checkBox = checkBox;
        this.itemView = itemView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0:
                PickerAdapter pickerAdapter = (PickerAdapter) this.owner;
                pickerAdapter.setItemChecked(this.position, this.checkBox, isChecked);
                this.itemView.setActivated(isChecked);
                break;
            case 1:
                pickerAdapter = (PickerAdapter) this.owner;
                pickerAdapter.setItemChecked(this.position, this.checkBox, isChecked);
                this.itemView.setActivated(isChecked);
                break;
            default:
                FileListAdapter2 fileListAdapter = (FileListAdapter2) this.owner;
                if (isChecked) {
                    fileListAdapter.selected.add(Integer.valueOf(this.position));
                } else {
                    // Boxing with Integer.valueOf makes this remove the matching value rather than
                    // the element at that index.
                    fileListAdapter.selected.remove(Integer.valueOf(this.position));
                }
                // activity is used here as a checked-change listener, so it receives the same
                // checkbox and state.
                CompoundButton.OnCheckedChangeListener listener = fileListAdapter.activity;
                if (listener != null) {
                    listener.onCheckedChanged(this.checkBox, isChecked);
                }
                this.itemView.setActivated(isChecked);
                break;
        }
    }
}
