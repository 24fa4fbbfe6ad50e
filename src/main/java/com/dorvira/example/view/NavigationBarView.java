/*
 * Path bar that inflates its own layout and shows the current path in a SeparatedItemsView fed by
 * a PathAdapter. That adapter is refreshed through PathPresenter callbacks. It also keeps a map of
 * shortcut id to path (shortCutData) and a popup list of the same shortcuts. Adding or removing a
 * shortcut is mirrored into the MainActivity and its left slide menu fragment. onFinishInflate
 * must run before setPresenter, because setPresenter binds the adapter to itemsView. Navigation
 * goes to pathChangedListener if one is set, and otherwise to the presenter.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import adapter.SeparatedItemsAdapter;
import dispatch.SeparatedItemClickListener;
import app.files.PathPresenter;
import app.explorer.home.ExplorerHomeFragment;
import listeners.ItemClickListener;
import app.popup.PopupListAdapter;
import ui.ShortCutChangedListener;
import app.archive.ui.SlideMenuFragment;
import app.archive.ui.SlideMenuListener;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.lib.baseexplorer.view.ReorderedLinearLayout;
import com.dorvira.lib.baseexplorer.view.SeparatedItemsView;

import java.util.HashMap;
import java.util.Map;

public class NavigationBarView extends ReorderedLinearLayout implements SlideMenuListener, PopupWindow.OnDismissListener
{
    public final Context context;
    public ImageButton shortCutButton;
    public SeparatedItemsView itemsView;
    public PathAdapter shortCutAdapter;
    public PathPresenter presenter;
    public HashMap shortCutData;
    public ShortCutChangedListener shortCutChangedListener;
    public PopupListAdapter popupAdapter;
    public PathSelectListener pathChangedListener;
    public NavigationHost popupListener;

    public NavigationBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.navigationview, this, true);
        // Lets the base layout decide the order in which children are drawn instead of plain index
        // order.
        setChildrenDrawingOrderEnabled(true);
        shortCutData = new HashMap();
    }

    public final void addShortCut(int id, String shortCutPath)
    {
        String title = "";
        int icon = 0;
        // Ids 0 to 4 are fixed shortcut kinds, each with its own label and icon. Any other id in
        // this range check leaves the title empty and icon 0, so the method returns early.
        switch (id)
        {
            case 0: // 압축 풀기 폴더 경로
                title = getResources().getString(R.string.explorer_pathshortcut_alzipfolder);
                icon = R.drawable.ic_home;
                break;
            case 1: // root 경로
                title = getResources().getString(R.string.explorer_pathshortcut_systemroot);
                icon = R.drawable.ic_root;
                break;
            case 2: // Internal 경로
                title = getResources().getString(R.string.explorer_pathshortcut_internal);
                icon = R.drawable.ic_internel;
                break;
            case 3: // External 경로
                title = getResources().getString(R.string.explorer_pathshortcut_externel);
                icon = R.drawable.ic_sub_external;
                break;
            case 4: // usb
                title = getResources().getString(R.string.explorer_pathshortcut_usb);
                icon = R.drawable.ic_usb;
                break;
        }

        // Ids above 4 are extra USB entries whose label gets a number of id minus 3; for example,
        // id 5 gets the USB label followed by "2".
        if (id > 4)
        {
            title = getResources().getString(R.string.explorer_pathshortcut_usb) + String.valueOf(id - 3);
            icon = R.drawable.ic_usb;
        }

        // 중복 처리되지 않도록...
        if (title.isEmpty() || shortCutPath.isEmpty() || icon == 0)
            return;

        // put returns the previous path, so only a new id appends to the popup adapter's three
        // parallel lists. A repeated id just replaces the stored path.
        if (shortCutData.put(id, shortCutPath) == null)
        {
            if (popupAdapter == null)
            {
                // The popup adapter is created lazily, on the first shortcut that is accepted.
                popupAdapter = new PopupListAdapter(context, R.layout.popup_list_item, R.id.tvPopupText, R.id.ivPopupIcon);
            }
            popupAdapter.ids.add(id);
            popupAdapter.icons.add(icon);
            popupAdapter.labels.add(title);
        }

        // The activity is told about every accepted call, including one that only replaced an
        // existing path. The listener must be a MainActivity.
        if (shortCutChangedListener != null)
        {
            ((MainActivity) shortCutChangedListener).updatePathShortcut(shortCutPath, id, true);
        }
    }

    public final void removeShortCut(int id)
    {
        shortCutData.remove(id);
        if (popupAdapter != null)
            popupAdapter.removeAt(id);
        if (shortCutChangedListener != null)
        {
            // The removal is mirrored into the slide menu: its path map and its shortcut list both
            // drop the same id.
            SlideMenuFragment fragment = ((MainActivity) shortCutChangedListener).leftFragment;
            if (fragment != null)
            {
                fragment.pathMap.remove(Integer.valueOf(id));
                if (fragment.shortcutAdapter != null)
                    fragment.shortcutAdapter.removeAt(id);
                int index;
                // Id 3 clears the menu's external path. Ids from 4 up map to position id minus 4
                // in the three USB lists; for example, id 5 removes element 1 from each. Nothing
                // is removed when that position is past the end of usbPaths.
                switch (id)
                {
                    case 3:
                        fragment.externalPath = "";
                        fragment.savedShortcut = 0;
                        break;
                    default:
                        if (id >= 4)
                        {
                            index = id - 4;
                            if (fragment.usbPaths.size() > index)
                            {
                                fragment.usbPaths.remove(index);
                                fragment.externalPaths.remove(index);
                                fragment.recentPaths.remove(index);
                            }
                        }
                }
            }
        }
    }

    @Override
    public final void onChanged()
    {
        // Refreshes the breadcrumb items. The accessibility event type 8 is
        // AccessibilityEvent.TYPE_VIEW_FOCUSED.
        shortCutAdapter.notifyDataSetChanged();
        itemsView.sendAccessibilityEvent(8);
    }

    @Override
    public final void onDismiss()
    {
        ExplorerHomeFragment fragment;
        // Called when the shortcut popup closes. It unselects the button and drops the host's
        // popup reference; the host must be an ExplorerHomeFragment.
        shortCutButton.setSelected(false);
        if (popupListener != null)
        {
            fragment = (ExplorerHomeFragment) popupListener;
            fragment.popupWindow2 = null;
        }
    }

    /**
     * 경로이동시 파라메터 path는 이동할 경로
     */
    public final void navigateToPath(String path, boolean isRootPath)
    {
        // A path listener takes priority over the presenter, and isRootPath is used only when the
        // presenter handles the navigation.
        if (pathChangedListener != null)
        {
            pathChangedListener.onPathSelected(path);
        }
        else
            presenter.navigateTo(path, isRootPath);
    }

    public SeparatedItemsView getSeparatedItemsView()
    {
        return itemsView;
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        // Both the shortcut button and the replacement image open the popup through
        // PathPopupClickListener, with different mode arguments.
        shortCutButton = (ImageButton) findViewById(R.id.ibShortCut);
        shortCutButton.setOnClickListener(new PathPopupClickListener(this, 0));
        itemsView = (SeparatedItemsView) findViewById(R.id.separateditemsview);
        itemsView.setOnItemClickListener(new SeparatedItemClickListener(this, 8));
        itemsView.setAccessibilityDelegate(new NavigationAccessibilityDelegate(this, 0));
        ((ImageView) findViewById(R.id.replacementSelectImg)).setOnClickListener(new PathPopupClickListener(this, 1));
    }

    @Override
    public final void onOpened()
    {
        shortCutAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onClosed()
    {
    }

    /**
     * Overrides View.invalidate to mark the breadcrumb data as invalidated, without calling the
     * superclass redraw.
     */
    @Override
    public final void invalidate()
    {
        shortCutAdapter.notifyDataSetInvalidated();
    }

    public void setAdapter(SeparatedItemsAdapter separatedItemsAdapter)
    {
        itemsView.setAdapter(separatedItemsAdapter);
    }

    public void setOnHistoryClickListener(HistoryClickListener listener)
    {
    }

    public void setOnItemClickListener(ItemClickListener listener)
    {

        // Replaces the SeparatedItemClickListener installed in onFinishInflate.
        itemsView.setOnItemClickListener(listener);


    }

    public void setOnListPopupListener(NavigationHost listener)
    {
        popupListener = listener;
    }

    public void setOnPathChangedListenter(PathSelectListener listener)
    {
        pathChangedListener = listener;
    }

    public void setOnShortCutChanaged(ShortCutChangedListener listener)
    {
        shortCutChangedListener = listener;
    }

    public void setPresenter(PathPresenter pathPresenter)
    {
        presenter = pathPresenter;
        // Each call adds this bar to the new presenter's listeners. The PathAdapter is created and
        // bound only once, so later presenters reuse it.
        presenter.listeners.add(this);
        if (shortCutAdapter == null)
        {
            shortCutAdapter = new PathAdapter(this);
            itemsView.setAdapter(shortCutAdapter);
        }
    }

    public void setShortCutData(Map<Integer, String> shortCutData)
    {
        // Stores a copy, so later changes to the caller's map do not reach the bar. The popup list
        // is not rebuilt from it.
        this.shortCutData = new HashMap(shortCutData);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.navigationview, this, true);
        setChildrenDrawingOrderEnabled(true);
        shortCutData = new HashMap();
    }
}
