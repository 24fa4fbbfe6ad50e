/*
 * Opens a context list dialog when a favorite is long-pressed. The dialog lists edit, delete,
 * order and property, and its title is the item's display name; the choice is handled here. No dialog opens while the adapter shows drag handles.
 */
package app.archive.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.FavoriteInfo;

import app.dialog.EditFavoriteDialogFragment;
import app.dialog.ListDialogFragment;
import app.dialogs.PropertyDialog;

import com.dorvira.example.data.FileItem;

import java.io.File;

import java.util.ArrayList;

public final class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final SlideMenuFragment fragment;

    public FavoriteLongClickListener(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        SlideMenuFragment fragment = this.fragment;
        FavoriteAdapter adapter = fragment.favoriteAdapter;
        // No context menu while the list is in reorder mode
        if (adapter.showDragHandle) {
            // Returning false leaves the long press unconsumed, so reordering gestures keep
            // working.
            return false;
        }
        FavoriteInfo item = (FavoriteInfo) adapter.getItem(position);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(fragment.getString(R.string.favorite_edit));
        strings.add(fragment.getString(R.string.favorite_delete));
        strings.add(fragment.getString(R.string.favorite_order));
        strings.add(fragment.getString(R.string.favorite_property));
        String title = item.displayName;
        // The choice: 0 edit, 1 delete (after a confirmation), 2 reorder (drag handles), 3 property.
        AdapterView.OnItemClickListener listener = (list, row, which, rowId) -> {
            switch (which) {
                case 0: {
                    EditFavoriteDialogFragment edit = new EditFavoriteDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("name", item.displayName);
                    args.putString("path", item.path);
                    edit.setArguments(args);
                    edit.targetListener = new FavoriteEntry(fragment, item);
                    edit.resultCallback = fragment;
                    edit.show(fragment.getFragmentManager(), "edit_favorite");
                    break;
                }
                case 1:
                    fragment.showDialog(fragment.getString(R.string.favorite_delete), item.displayName,
                            new FavoriteDeleteCallback(fragment, item, 0), 2);
                    break;
                case 2:
                    fragment.favoriteAdapter.showDragHandle = true;
                    fragment.favoriteAdapter.notifyDataSetChanged();
                    break;
                default: {
                    PropertyDialog property = new PropertyDialog();
                    property.files = new ArrayList();
                    property.files.add(new FileItem(new File(item.path)));
                    property.show(fragment.getFragmentManager(), "property_dialog");
                    break;
                }
            }
        };
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        Fragment previous = fragment.getFragmentManager().findFragmentByTag("list_dialog");
        // Any dialog still tagged "list_dialog" is removed in the same transaction, so only one
        // such dialog exists at a time.
        if (previous != null) {
            transaction.remove(previous);
        }
        ListDialogFragment listDialog = new ListDialogFragment(0);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArrayList("list_string_array", strings);
        listDialog.setArguments(bundle);
        listDialog.itemClickListener = listener;
        // The target fragment with request 0 lets the dialog reach SlideMenuFragment.
        listDialog.setTargetFragment(fragment, 0);
        listDialog.show(transaction, "list_dialog");
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
