/*
 * Handles taps on the views of a MenuWidget. With action 0, a tap dismisses any popup already
 * showing. Otherwise, unless it repeats a tap on the same view within 300 ms of menu.dismissTime,
 * it hides the soft keyboard, marks the view selected, shows the tapped item's popup placed by the
 * widget's orientation, and reports it to the optional popup listener. Any other action hands the
 * tapped item to the menu's item click listener, and both paths read the item's position from the
 * view's Integer tag.
 */
package popupmenu;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.menubar.MenuWidget;

import menu.MenuItemListener;
import menu.PopupWindowListener;

import java.util.ArrayList;

public final class MenuClickListener implements View.OnClickListener {

    /**
     * A value of 0 selects the popup path; every other value forwards the tapped item to the item
     * click listener.
     */
    public final int action;

    public final MenuWidget menu;

    public MenuClickListener(MenuWidget menuWidget, int action) {
        this.action = action;
        this.menu = menuWidget;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popup;
        int popupX, popupY, scrollAmount;
        int itemId;

        int action = this.action;
        MenuWidget menu = this.menu;
        switch (action) {
            case 0: {
                TorteDorAndroid app = TorteDorAndroid.instance;
                final int scrollY = menu.getScrollY();
                final ArrayList itemList = menu.items;
                final PopupWindow showing = MenuWidget.getShowingPopupOf(menu);
                // A tap while a popup is open only closes it, so a second tap is needed to open
                // another.
                if (showing != null) {
                    showing.dismiss();
                } else {
                    final long time = SystemClock.elapsedRealtime();
                    // Ignore a repeated tap on the same view within 300 ms
                    if (menu.lastSelectedView != view || time - menu.dismissTime >= 300L) {
                        final InputMethodManager inputManager =
                                ((InputMethodManager) menu.getContext().getSystemService("input_method"));
                        if (inputManager != null) {
                            inputManager.hideSoftInputFromWindow(menu.getWindowToken(), 0);
                        }
                        menu.lastSelectedView = view;
                        view.setSelected(true);
                        menu.lastSelectedView.invalidate();
                        // The tag must be an Integer position in menu.items; the same index picks
                        // the item here and sets the popup offset below.
                        final int itemPosition = (Integer) view.getTag();
                        final MenuItem2 menuItem = (MenuItem2) itemList.get(itemPosition);
                        // Popups are keyed by the item's id, not its position, so each tappable
                        // item needs an entry in popupWindowsById.
                        popup = (PopupWindow) menu.popupWindowsById.get(menuItem.id);

                        if (menu.orientation == 0) {
                            // The last visible item anchors its popup 5 px from the right edge
                            // instead of at its own x offset.
                            if (itemPosition == menu.itemCountInView - 1) {
                                popupX = 5;
                                // Gravity.BOTTOM | Gravity.RIGHT
                                popup.showAtLocation(menu, 85, popupX, menu.getHeight() + 10);
                            } else {
                                // With position 2, itemSize 60 and paddingLeft 8, x is 120 + 8 -
                                // 10 = 118.
                                popupX = (itemPosition * menu.itemSize) + menu.paddingLeft - 10;
                                // Gravity.BOTTOM | Gravity.LEFT
                                popup.showAtLocation(menu, 83, popupX, menu.getHeight() + 10);
                            }
                        } else {
                            // Subtracting scrollY keeps the popup level with the item after
                            // scrolling; position 3, itemSize 50, paddingTop 10, spacing 4 and
                            // scrollY 20 give 144.
                            popupY = itemPosition * menu.itemSize + menu.paddingTop + menu.dividerSpacing - scrollY;
                            final Point size = new Point();
                            ((WindowManager) menu.getContext().getSystemService("window"))
                                    .getDefaultDisplay().getSize(size);
                            // The popup height is estimated as the sub-item count times the row
                            // height dimension.
                            final int itemCount = ((MenuItem2) itemList.get(itemPosition)).subItems.size();
                            final int totalHeight = popupY + itemCount * (int) menu.getResources()
                                    .getDimension(R.dimen.popup_encoding_radio_heigth);
                            // Shift the popup up when it would run past the bottom of the display
                            if (totalHeight > size.y) {
                                // With popupY 700, five 40 px rows and a 800 px display, the shift
                                // is 100.
                                scrollAmount = totalHeight - size.y;
                                popupY -= scrollAmount;
                            }
                            // Gravity.TOP | Gravity.RIGHT
                            popup.showAtLocation(menu, 53, menu.getWidth() + 10, popupY);
                        }

                        // The listener is optional; when it is null, the popup is shown without
                        // notice.
                        final PopupWindowListener popupListener = menu.popupWindowListener;
                        if (popupListener != null) {
                            popupListener.onPopupWindowShown(popup);
                        }
                    }
                }
                return;
            }
            default: {
                TorteDorAndroid app = TorteDorAndroid.instance;
                itemId = (Integer) view.getTag();
                MenuItem2 item2 = (MenuItem2) menu.items.get(itemId);
                MenuItemListener itemListener = menu.menuItemClickListener;
                // With no item click listener set, the tap has no effect.
                if (itemListener != null) {
                    itemListener.onMenuItemClick(item2);
                    return;
                }
                return;
            }
        }
    }
}
