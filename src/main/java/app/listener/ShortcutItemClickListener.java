/*
 * The side menu's shortcut popup: a tap on a row opens the shortcut that row stands for in
 * SlideMenuFragment and closes the popup.
 */
package app.listener;

import android.widget.PopupWindow;

import app.archive.ui.SlideMenuFragment;

import com.dorvira.example.view.ItemAdapter;
import com.dorvira.example.view.ItemSelectListener;

public final class ShortcutItemClickListener implements ItemSelectListener {
    public final SlideMenuFragment fragment;
    public final PopupWindow popupWindow;

    public ShortcutItemClickListener(SlideMenuFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemSelected(ItemAdapter adapter, int position) {
        // Rows follow the adapter's shortcut ids, the same order the popup selects the current
        // shortcut by.
        fragment.selectShortcut(fragment.shortcutAdapter.ids.get(position), true);
        popupWindow.dismiss();
    }
}
