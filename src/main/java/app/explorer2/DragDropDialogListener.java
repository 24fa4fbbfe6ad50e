/*
 * Answers the drag-and-drop confirmation dialog for the dropped items and item. The positive
 * button starts transferFiles with true and the neutral button with false. When the checkbox is
 * ticked, the answer is also saved as the drag-and-drop type preference: the first entry value for
 * positive, the second for neutral.
 */
package app.explorer2;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import app.dialog2.CheckDialogCallback;

import java.util.ArrayList;

public final class DragDropDialogListener implements CheckDialogCallback {
    public final ExplorerFragment browser;
    /**
     * Passed unchanged to transferFiles together with item.
     */
    public final ArrayList items;
    public final FileItem item;
    public DragDropDialogListener(ExplorerFragment browser, ArrayList items, FileItem item) {
        this.browser = browser;
        this.items = items;
        this.item = item;
    }

    @Override public final void onCancel() {}

    @Override public final void onPositive(DialogFragment frag, boolean isChecked) {
        frag.dismiss();
        ExplorerFragment f = this.browser;
        if (isChecked) {
            Resources r = f.getActivity().getResources();
            String[] s = r.getStringArray(R.array.dragNdrop_type_entryvalues);
            SharedPreferences pf = f.prefs;
            SharedPreferences.Editor ed = pf.edit();
            Activity act1 = f.getActivity();
            String s2 = act1.getString(R.string.key_drag_drop_type);
            String str = s[0];
            // commit writes synchronously, so the preference is stored before the transfer starts.
            ed.putString(s2, str).commit();
        }
        // Runs whether or not the box is ticked; the last argument is true for both buttons.
        f.transferFiles(true, items, item, true);
    }

    @Override public final void onNegative(DialogFragment frag, boolean isChecked) {
    }

    @Override public final void onNeutral(DialogFragment frag, boolean isChecked) {
        frag.dismiss();
        ExplorerFragment f7 = this.browser;
        if (isChecked) {
            Resources r7 = f7.getActivity().getResources();
            String[] s7 = r7.getStringArray(R.array.dragNdrop_type_entryvalues);
            SharedPreferences pf7 = f7.prefs;
            SharedPreferences.Editor ed7 = pf7.edit();
            Activity act7 = f7.getActivity();
            String s72 = act7.getString(R.string.key_drag_drop_type);
            String str7 = s7[1];
            ed7.putString(s72, str7).commit();
        }
        f7.transferFiles(false, items, item, true);
    }

}
