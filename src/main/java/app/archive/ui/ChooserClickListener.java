/*
 * Closes the hosting activity when clicked. In mode 0, if the fragment was opened for a result, it
 * first returns the paths of the checked file entries. Any other mode finishes without setting a
 * result.
 */
package app.archive.ui;

import android.content.Intent;
import android.view.View;

import entries.FileEntry;

import java.util.List;

public final class ChooserClickListener implements View.OnClickListener {
    public final int mode;
    public final ArchiveExplorerFragment fragment;

    public ChooserClickListener(ArchiveExplorerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ArchiveExplorerFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    // Hand the checked paths back to the caller before closing
                    if (fragment.resultRequested) {
                        // The array is sized from checkedItems while the paths come from
                        // getCheckedItems(), so both must hold the same count; for example, two
                        // checked entries give a two-element array.
                        int size = fragment.adapter.checkedItems.size();
                        List list = fragment.adapter.getSelectedItems();
                        String[] paths = new String[size];
                        for (int i = 0; i < size; i++) {
                            paths[i] = ((FileEntry) list.get(i)).getPath();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("result_items_path", paths);
                        // -1 is Activity.RESULT_OK, and the paths travel under the
                        // "result_items_path" extra.
                        fragment.getActivity().setResult(-1, intent);
                    }
                    // The activity finishes whether or not a result was set.
                    fragment.getActivity().finish();
                    return;
                }
            default:
                fragment.getActivity().finish();
                return;
        }
    }
}
