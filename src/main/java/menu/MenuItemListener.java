/*
 * Hears a tap on an item of a MenuWidget bar or of one of its sub-item popups.
 */
package menu;

import popupmenu.MenuItem2;

public interface MenuItemListener {
    void onMenuItemClick(MenuItem2 menuItem);
}
