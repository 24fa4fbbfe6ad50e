/*
 * Answers the drag-and-drop confirmation dialog. Positive and negative each dismiss it, optionally
 * save the choice in preferences, and then run performDragOperation with the dropped files and the
 * target item.
 */
package app.explorer.home;

import android.app.DialogFragment;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import app.dialogs.CheckDialogListener;

import java.util.ArrayList;

public final class DragDropConfirmCallback implements CheckDialogListener {

  public final ExplorerFragment fragment;
  public final ArrayList files;
  public final FileItem item;

  public DragDropConfirmCallback(ExplorerFragment fragment, ArrayList arrayList, FileItem fileItem) {
    this.fragment = fragment;
    files = arrayList;
    item = fileItem;
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onNegative(DialogFragment dialogFragment, boolean saveState) {
    dialogFragment.dismiss();
    // When saveState is true, the second entry value is saved as the drag-drop preference, so the
    // array needs at least two entries; commit writes synchronously.
    if (saveState) {
      String[] dragNdropTypeEntryValues = fragment.getActivity().getResources().getStringArray(R.array.dragNdrop_type_entryvalues);
      fragment.prefs.edit().putString(fragment.getActivity().getString(R.string.key_drag_drop_type), dragNdropTypeEntryValues[1]).commit();
    }
    // Negative passes false and positive passes true, pairing with entry 1 and entry 0
    // respectively.
    fragment.performDragOperation(false, files, item, true);
  }

  @Override
  public void onNeutral(DialogFragment dialogFragment, boolean z) {
  }

  @Override
  public void onPositive(DialogFragment dialogFragment, boolean saveState) {
    dialogFragment.dismiss();
    if (saveState) {
      String[] dragNdropTypeEntryValues = fragment.getActivity().getResources().getStringArray(R.array.dragNdrop_type_entryvalues);
      fragment.prefs.edit().putString(fragment.getActivity().getString(R.string.key_drag_drop_type), dragNdropTypeEntryValues[0]).commit();
    }
    fragment.performDragOperation(true, files, item, true);
  }
}
