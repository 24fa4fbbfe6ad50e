/*
 * The item listener of MenuWidget's sub-item popups (kind 1): a tap closes the popup and hands the
 * enabled menu item that the row stands for to the widget's menu listener.
 */
package app.webview;

import com.dorvira.example.menubar.MenuWidget;
import com.dorvira.example.view.ItemAdapter;
import com.dorvira.example.view.ItemSelectListener;

import popupmenu.MenuItem2;

public final class ListItemClickHandler implements ItemSelectListener {
    public final MenuWidget widget;
    public final int kind;

    public ListItemClickHandler(MenuWidget widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(ItemAdapter adapter, int position) {
        MenuWidget w = this.widget;
        w.dismissPopup();
        // The row's value is the menu item id; disabled or vanished items do nothing.
        MenuItem2 item = w.findItem(adapter.getItemValue(position));
        if (item != null && item.enabled && w.menuItemClickListener != null) {
            w.menuItemClickListener.onMenuItemClick(item);
        }
    }
}
