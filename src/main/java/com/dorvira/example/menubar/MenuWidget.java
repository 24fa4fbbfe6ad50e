/*
 * Builds a bar of menu item views from a list of MenuItem2 models and gives each item that has
 * sub-items its own popup list. addItem registers the models, popups and adapters, and
 * rebuildItemViews turns the current list into child views. onMeasure then sizes every item
 * through one shared LayoutParams object, so setFixedItemCount must be called before the first
 * layout. The lookup and update methods keep the items list, the id-keyed maps and itemViews in
 * step; itemViews uses the same indexes as items. When a popup is dismissed, onDismiss passes the
 * event on to the registered PopupWindowListener.
 */
package com.dorvira.example.menubar;

import menu.LayoutRunnable;
import popupmenu.MenuClickListener;
import popupmenu.MenuItem2;
import menu.MenuItemListener;
import menu.OnEncodingChangedListener;
import menu.PopupWindowListener;

import adapters.MenuItemAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.tortedor.callbacks.StyleableIds;
import app.webview.ListItemClickHandler;

import com.dorvira.tortedor.R;
import com.dorvira.example.view.StaticListView;


import java.util.ArrayList;

public class MenuWidget extends LinearLayout implements PopupWindow.OnDismissListener {
    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Top and left padding are kept as fields; right and bottom are only applied in the
     * constructor.
     */
    public final int paddingLeft;
    public final int paddingTop;

    /**
     * Multiplier on the parent width when items are sized in onMeasure; values below 1 are raised
     * to 1, so 0.8 becomes 1.0.
     */
    public final float scaleFactor;

    /**
     * Read once in the constructor, so it keeps choosing the item layout and the measuring axis
     * even if the orientation changes later.
     */
    public final int orientation;
    public final int dividerSize;
    public final int dividerSpacing;

    /**
     * Alpha given to disabled item views; it is 0.5 when the attribute is absent.
     */
    public final float disabledAlpha;

    /**
     * Top-level items in display order; itemViews holds their views at the same indexes.
     */
    public final ArrayList<MenuItem2> items;

    /**
     * Popups keyed by the id of the top-level item that owns the sub-items.
     */
    public final SparseArray<PopupWindow> popupWindowsById = new SparseArray<>();
    /**
     * Holds sub-items only, keyed by their own id, so findItem can reach items that have no view
     * in the bar.
     */
    public final SparseArray<MenuItem2> itemsById = new SparseArray<>();
    /**
     * Keyed by the parent item id; setItemEnabled uses it to refresh the popup list of a sub-item.
     */
    public final SparseArray<MenuItemAdapter> adaptersById = new SparseArray<>();

    /**
     * Inner background views of each item, filled by rebuildItemViews; click, enable, icon and
     * label updates reach them by the index from indexOfItem.
     */
    public final ArrayList<View> itemViews;
    /**
     * One LayoutParams object shared by every item view, so the sizes onMeasure writes into it
     * apply to all items at once.
     */
    public final LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Number of items the bar's length is split among; onMeasure divides by it, so it must be set
     * to a positive value before the first measure.
     */
    public int fixedItemCount;
    public int measuredItemSize, itemSize, itemCountInView;

    public MenuItemListener menuItemClickListener;
    public PopupWindowListener popupWindowListener;

    // Time of the last popup dismissal, set by onDismiss()
    public long dismissTime;
    /**
     * Set back to unselected whenever a popup is dismissed.
     */
    public View lastSelectedView;
    /**
     * Attached to items that have sub-items; leafClickListener goes to items without them.
     */
    public final MenuClickListener submenuClickListener = new MenuClickListener(this, 0);
    public final MenuClickListener leafClickListener = new MenuClickListener(this, 1);
    public final ListItemClickHandler listItemClickListener = new ListItemClickHandler(this, 1);

    public MenuWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs);
        this.context = context;

        // Attributes are read by index into StyleableIds.viewAttrs, and the array is recycled only
        // after every value has been read.
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.viewAttrs, defStyle, 0);
        paddingTop = a.getDimensionPixelOffset(3, 0);
        final int paddingBottom = a.getDimensionPixelOffset(5, 0);
        paddingLeft = a.getDimensionPixelOffset(2, 0);
        final int paddingRight = a.getDimensionPixelOffset(4, 0);
        float scale = a.getFloat(12, 1.0f);
        scaleFactor = (scale < 1.0f ? 1.0f : scale);
        orientation = this.getOrientation();
        dividerSize = a.getDimensionPixelOffset(7, 0);
        dividerSpacing = a.getDimensionPixelOffset(11, 0);
        disabledAlpha = a.getFloat(9, 0.5f);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        items = new ArrayList<>();
        itemViews = new ArrayList<>();

        this.setBackgroundDrawable(a.getDrawable(1));
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        a.recycle();

        itemLayoutParams = this.generateDefaultLayoutParams();
        fixedItemCount = 0;
    }

    public static PopupWindow getShowingPopupOf(MenuWidget widget) {

        return widget.getShowingPopup();
    }

    /**
     * Returns the first showing popup in key order, or null when none is showing.
     */
    private PopupWindow getShowingPopup() {
        for (int i = 0; i < popupWindowsById.size(); i++) {
            PopupWindow tmp = popupWindowsById.get(popupWindowsById.keyAt(i));
            if (tmp.isShowing()) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * A null item is ignored, and an item already in the list is skipped, so adding
     * the same item twice creates no second popup.
     */
    public final void addItem(final MenuItem2 item) {
        if (item == null) {
            return;
        }

        final ArrayList<MenuItem2> subItems = item.subItems;
        if (!items.contains(item)) {
            items.add(item);

            // Only items with sub-items get a popup, an adapter and id entries for their children.
            if (!subItems.isEmpty()) {
                final View popupView = inflater.inflate(R.layout.popup_container, null, false);
                PopupWindow popupWindow = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
                popupWindow.setOnDismissListener(this);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(true);

                final int itemId = item.id;

                // Registered so that findItem and setItemEnabled can reach sub-items by id.
                for (MenuItem2 menuItem : subItems) {
                    itemsById.put(menuItem.id, menuItem);
                }

                final MenuItemAdapter adapter = new MenuItemAdapter();
                new ArrayList<>();
                adapter.context = context;
                adapter.layoutRes = R.layout.popup_list_item;
                adapter.textViewId = R.id.tvPopupText;
                adapter.iconViewId = R.id.ivPopupIcon;
                // The adapter holds the item's own sub-item list, so a change to a sub-item's
                // enabled flag shows up once the list view refreshes.
                adapter.items = subItems;
                final StaticListView popupListView = (StaticListView) popupWindow.getContentView().findViewById(R.id.popup_list);
                popupListView.setAdapter(adapter);
                popupListView.setOnItemClickListener(listItemClickListener);
                popupListView.setFocusableInTouchMode(true);

                popupWindow.getContentView().setOnKeyListener(new OnEncodingChangedListener(this, 0));

                // Both maps use the parent's id, which setItemEnabled later reaches through a
                // sub-item's parentId.
                adaptersById.put(itemId, adapter);
                popupWindowsById.put(itemId, popupWindow);
            }
        }
    }

    /**
     * Keeps removing the first item until the list is empty, dropping its sub-item ids and its
     * popup, then rebuilds the now empty view list. A null entry stops the loop and returns before
     * the rebuild.
     */
    public final void clearItems() {
        while (!items.isEmpty()) {
            MenuItem2 item = items.get(0);
            if (item == null) {
                    return;
            }
            final ArrayList<MenuItem2> subItems = item.subItems;
            if (items.contains(item)) {
                if (!subItems.isEmpty()) {
                    for (int i = 0; i < subItems.size(); i++) {
                        final MenuItem2 subitem = subItems.get(i);
                        itemsById.delete(subitem.id);
                    }
                    popupWindowsById.delete(item.id);
                }
                items.remove(item);
            }
        }

        rebuildItemViews();
    }

    /**
     * Returns true when a showing popup was dismissed and false when none was showing.
     */
    public final boolean dismissPopup() {
        final PopupWindow popup = getShowingPopup();
        if (popup != null) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Searches the top-level items first, then the sub-items; returns null when the id is in
     * neither.
     */
    public final MenuItem2 findItem(int id) {
        for (MenuItem2 mi : items) {
            if (mi.id == id)
                return mi;
        }
        return itemsById.get(id);
    }

    /**
     * The loop does not stop at a match, so with duplicate ids the last index wins: ids 7, 3, 7
     * give 2 for id 7. Sub-item ids give -1.
     */
    public final int indexOfItem(int id) {
        int ret = -1;
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i).id) == id)
                ret = i;
        }
        return ret;
    }

    /**
     * Any showing popup is closed first, then the item's view is clicked as a user tap would click
     * it; sub-item ids and items whose views are not built do nothing.
     */
    public final void performItemClick(int id) {
        PopupWindow _pw = getShowingPopup();
        if (_pw != null) {
            _pw.dismiss();
        }
        int idx = indexOfItem(id);
        if (idx != -1 && itemViews.size() > idx) {
            itemViews.get(idx).performClick();
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public final void rebuildItemViews() {
        // Drops all children without requesting a layout; onLayout itself calls this method.
        this.removeAllViewsInLayout();

        itemViews.clear();

        for (int i = 0; i < items.size(); i++) {
            final MenuItem2 item = items.get(i);

            final View superview;

            // Horizontal bars use the portrait item layout and vertical bars use the landscape
            // one.
            if (this.orientation == LinearLayout.HORIZONTAL) {
                superview = inflater.inflate(R.layout.menu_item_port, this, false);
            } else {
                superview = inflater.inflate(R.layout.menu_item_land, this, false);
            }

            final View itemView =  superview.findViewById(R.id.mb__item_bgr);
            final TextView label =  (TextView) superview.findViewById(R.id.mb__item_label);
            label.setText(item.name);

            final ImageView icon =  (ImageView) superview.findViewById(R.id.mb__item_icon);

            // StateListDrawable uses the first state that matches, so the wild-card default is
            // added last; added earlier, it would hide the pressed icon.
            if (item.pressedIconRes != 0) {
                StateListDrawable selector = new StateListDrawable();
                selector.addState(new int[]{android.R.attr.state_pressed} , getResources().getDrawable(item.pressedIconRes));
                selector.addState(new int[]{android.R.attr.state_focused} , getResources().getDrawable(item.pressedIconRes));
                selector.addState(new int[]{android.R.attr.state_selected} , getResources().getDrawable(item.pressedIconRes));
                selector.addState(StateSet.WILD_CARD, getResources().getDrawable(item.iconRes));
                icon.setImageDrawable(selector);
            } else {
                icon.setImageResource(item.iconRes);
            }

            // The tag is the item's index in items.
            itemView.setTag(i);

            if (!item.subItems.isEmpty()) {
                itemView.setOnClickListener(submenuClickListener);
            } else {
                itemView.setOnClickListener(leafClickListener);
            }

            // Only the inner view is tracked and sized; the inflated parent is what gets added to
            // the bar.
            itemView.setLayoutParams(itemLayoutParams);
            itemViews.add(itemView);

            // Views are new on every rebuild, so the disabled look is applied again here from the
            // model.
            if (!item.enabled) {
                itemView.setAlpha(disabledAlpha);
                itemView.setEnabled(false);
            }

            this.addView(superview);
        }

        invalidate();
    }

    /**
     * Acts only on the item whose id is R.id.menu_select_all. It updates that item's view if
     * built, then the model, so a later rebuild keeps the icons. The model is written only when
     * iconRes or pressedIconRes differs.
     */
    public final void updateItemIcon(int iconRes, int pressedIconRes) {
        int idx = indexOfItem(R.id.menu_select_all);
        if (idx != -1 && itemViews.size() > idx) {
            View selector = itemViews.get(idx);
            ImageView icon =  (ImageView) selector.findViewById(R.id.mb__item_icon);
            if (pressedIconRes != 0) {
                StateListDrawable selector2 = new StateListDrawable();
                selector2.addState(new int[]{android.R.attr.state_pressed} , getResources().getDrawable(pressedIconRes));
                selector2.addState(new int[]{android.R.attr.state_focused} , getResources().getDrawable(pressedIconRes));
                selector2.addState(new int[]{android.R.attr.state_selected} , getResources().getDrawable(pressedIconRes));
                selector2.addState(StateSet.WILD_CARD, getResources().getDrawable(iconRes));
                icon.setImageDrawable(selector2);
            } else {
                icon.setImageResource(iconRes);
            }
        }
        MenuItem2 item = findItem(R.id.menu_select_all);
        if (item != null && (item.iconRes != iconRes || item.pressedIconRes != pressedIconRes)) {
            item.iconRes = iconRes;
            item.pressedIconRes = pressedIconRes;
        }
    }

    /**
     * Same pattern as updateItemIcon, applied to the label of the R.id.menu_select_all item.
     */
    public final void updateItemLabel(final String label) {
        int idx = indexOfItem(R.id.menu_select_all);
        if (idx != -1 && itemViews.size() > idx) {
            View selector = itemViews.get(idx);
            final TextView labelView = (TextView) selector.findViewById(R.id.mb__item_label);
            labelView.setText(label);
        }
        final MenuItem2 item = findItem(R.id.menu_select_all);
        if (item != null && item.name.compareTo(label) != 0) {
            item.name = label;
        }
    }

    /**
     * A top-level item's view changes at once. A sub-item, recognised by a nonzero parentId, has
     * its popup list refreshed through the parent's adapter so the new enabled state is drawn.
     */
    public final void setItemEnabled(int id, boolean enabled) {
        int idx = indexOfItem(id);
        if (idx != -1 && itemViews.size() > idx) {
            itemViews.get(idx).setAlpha(enabled ? 1.0f : disabledAlpha);
            itemViews.get(idx).setEnabled(enabled);
        }

        final MenuItem2 item = findItem(id);
        if (item != null) {
            item.enabled = enabled;
            if (item.parentId != 0) {
                final StaticListView popupListView = adaptersById.get(item.parentId).listView;
                if (popupListView != null) {
                    popupListView.populateItems();
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
        // Records the dismissal time on the elapsed-realtime clock, which wall-clock changes do
        // not affect.
        dismissTime = SystemClock.elapsedRealtime();
        if (lastSelectedView != null) {
            lastSelectedView.setSelected(false);
        }
        if (popupWindowListener != null) {
            popupWindowListener.onPopupWindowDismissed();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.requestLayout();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // sizes changes, reset view child bounds
            this.rebuildItemViews();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec), parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // extent along the menu's orientation, shared among the fixed item count
        int mainAxisSize;
        if (this.orientation == LinearLayout.HORIZONTAL) {
            mainAxisSize = parentWidth;
            // Each item takes its share of the scaled parent width, where the popups place it: 1080
            // with 4 items at scale 1.0 gives 270.
            measuredItemSize = (int) (this.scaleFactor * parentWidth / this.fixedItemCount);
            itemLayoutParams.width = measuredItemSize;
            itemLayoutParams.height = LayoutParams.MATCH_PARENT;
        } else {
            // The item height is the smaller of the per-item height share and the scaled width.
            // Height 1000 with 5 items gives 200; a width of 120 at scale 1 gives 120, while a
            // width of 300 keeps 200.
            int maxLvComponentHeight = parentHeight / this.fixedItemCount;
            if ((maxLvComponentHeight) < (this.scaleFactor * parentWidth)) {
                measuredItemSize = parentHeight / this.fixedItemCount;
            } else {
                measuredItemSize = (int) (parentWidth * this.scaleFactor);
            }
            itemLayoutParams.width = LayoutParams.MATCH_PARENT;
            itemLayoutParams.height = measuredItemSize;
            mainAxisSize = parentHeight;
        }
        this.itemCountInView = fixedItemCount;
        // Integer share of the main axis: 1080 split among 5 items gives 216.
        this.itemSize = mainAxisSize / itemCountInView;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that it runs on the UI thread after the size change has been handled.
        this.post(new LayoutRunnable(this, 0));
    }

    public void setFixedItemCount(int itemCount) {
        this.fixedItemCount = itemCount;
    }

    public void setOnMenuItemClickListener(MenuItemListener l) {
        this.menuItemClickListener = l;
    }

    public void setOnPopupWindowListener(PopupWindowListener l) {
        this.popupWindowListener = l;
    }
}
