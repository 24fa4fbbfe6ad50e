/*
 * Drives the bottom menu bars of a file-explorer list: a default bar, a bar for when entries are
 * checked, and a bar for pasting copied or cut entries. initViews builds all three once and hides
 * the last two. setMenuVisibility, showPasteMenu and exitPasteMode then swap which bar is shown,
 * using the Android visibility values 0 (visible), 4 (invisible) and 8 (gone). Every checkbox
 * change and select-mode change runs updateMenuItems, which enables or disables items from the
 * adapter's current selection. Clicks arrive through onMenuItemClick, which first revalidates the
 * selection for file operations and then calls base-class actions such as delete, rename, paste
 * and sorting.
 */
package app.explorer.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import app.util3.AppUtils;
import app.dialogs.PropertyDialog;
import app.files.ArchiveStore;
import app.ui.filelist.FileListAdapter;
import app.util2.CommonUtils;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.menubar.MenuWidget;

import archive.entries.DirectoryEntry;
import entries.FileEntry;
import entries.ListEntry;

import popupmenu.MenuItem2;
import menu.MenuItemListener;
import menu.PopupWindowListener;

import app.widget.MessageToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import models.ThumbnailSize;

public class ExplorerMenuFragment extends BaseExplorerFragment implements CompoundButton.OnCheckedChangeListener, MenuItemListener, PopupWindowListener {
    /**
     * Menu ids whose click must pass validateSelection before it is acted on. If any checked entry
     * no longer resolves to a file, the click is dropped and the folder is reloaded.
     */
    public static final HashSet<Integer> MENU_IDS_NEEDING_SELECTION = new HashSet<>(Arrays.asList(new Integer[]{
            Integer.valueOf(R.id.menu_delete),
            Integer.valueOf(R.id.menu_copy),
            Integer.valueOf(R.id.menu_cut),
            Integer.valueOf(R.id.menu_property),
            Integer.valueOf(R.id.menu_rename),
            Integer.valueOf(R.id.menu_export)
    }));
    /**
     * Bar shown outside select and paste mode. It holds four top-level items from
     * createDefaultMenuItems.
     */
    public MenuWidget defaultMenu;
    /**
     * Bar shown while entries can be checked. Its item enabled states are kept in step with the
     * selection by updateMenuItems.
     */
    public MenuWidget selectedMenu;
    /**
     * Bar shown while copied or cut entries wait in pasteList. It holds new folder, paste and
     * cancel.
     */
    public MenuWidget pasteMenu;
    /**
     * The popup currently open from one of the bars, or null. It is set and cleared through the
     * PopupWindowListener callbacks so onDestroyView can dismiss it.
     */
    public PopupWindow popupWindow;

    public ExplorerMenuFragment() {
    }

    public ExplorerMenuFragment(int i) {
    }

    @Override
    public void initViews(ViewGroup view) {
        super.initViews(view);
        // Routes every checkbox toggle in the list to onCheckedChanged, so the menu states follow
        // the selection.
        adapter.onCheckedChangeListener = this;

        defaultMenu = view.findViewById(R.id.menudefault);
        defaultMenu.setOnMenuItemClickListener(this);
        defaultMenu.setOnPopupWindowListener(this);
        // The fixed count of 4 matches the four top-level items that createDefaultMenuItems
        // returns.
        defaultMenu.setFixedItemCount(4);
        // Items are added only when the bar is still empty. A second initViews call on the same
        // views therefore does not add a duplicate set.
        if (defaultMenu.getItemCount() == 0) {
            for (MenuItem2 item : createDefaultMenuItems()) {
                defaultMenu.addItem(item);
            }
        }

        selectedMenu = view.findViewById(R.id.menuSelected);
        selectedMenu.setOnMenuItemClickListener(this);
        selectedMenu.setOnPopupWindowListener(this);
        selectedMenu.setFixedItemCount(4);
        if (selectedMenu.getItemCount() == 0) {
            for (MenuItem2 item : createSelectedMenuItems()) {
                selectedMenu.addItem(item);
            }
        }
        // The selected bar starts invisible (4) rather than gone, so it keeps its layout space
        // until select mode is entered.
        selectedMenu.setVisibility(4);

        pasteMenu = view.findViewById(R.id.menuPaste);
        pasteMenu.setOnMenuItemClickListener(this);
        pasteMenu.setOnPopupWindowListener(this);
        // Three items: new folder, paste and cancel, all top level.
        pasteMenu.setFixedItemCount(3);
        if (pasteMenu.getItemCount() == 0) {
            for (MenuItem2 item : new MenuItem2[]{new MenuItem2(R.id.menu_newfolder, R.drawable.ic_menu_newfolder, R.drawable.ic_menu_newfolder_selected, getString(R.string.menu_addfolder)), new MenuItem2(R.id.menu_paste, R.drawable.ic_menu_paste, R.drawable.ic_menu_paste_selected, getString(R.string.menu_paste)), new MenuItem2(R.id.menu_cancel, R.drawable.ic_menu_cancel, R.drawable.ic_menu_cancel_selected, getString(R.string.menu_cancel))}) {
                pasteMenu.addItem(item);
            }
        }
        pasteMenu.setVisibility(4);
        // Sets the initial enabled states of the selected bar before anything is checked. With no
        // selection, every file operation starts disabled.
        updateMenuItems();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.fragment_explorer_with_menu, viewGroup, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // isPasteMode is kept by the base class. When the fragment is recreated while a paste is
        // pending, the paste bar is restored instead of the default one.
        if (isPasteMode) {
            showPasteMenu();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared before dismissing, so dismissing the popup does not call back into
        // this fragment after its view is gone.
        defaultMenu.setOnPopupWindowListener(null);
        selectedMenu.setOnPopupWindowListener(null);
        pasteMenu.setOnPopupWindowListener(null);
        PopupWindow window = popupWindow;
        // Dismisses a popup still open from a bar so it does not outlive the view it was anchored
        // to.
        if (window != null) {
            window.dismiss();
        }
    }

    @Override
    public final void setMenuVisibility(boolean selectMode) {
        // Select mode shows only the selected bar. Otherwise only the default bar is shown. In
        // both cases the paste bar is made invisible.
        if (selectMode) {
            defaultMenu.setVisibility(4);
            selectedMenu.setVisibility(0);
            pasteMenu.setVisibility(4);
            return;
        }
        defaultMenu.setVisibility(0);
        selectedMenu.setVisibility(4);
        pasteMenu.setVisibility(4);
    }

    // Remembers the selected files for a later paste and switches to the paste menu.
    public void setClipboardMode(boolean isCopyMode) {
        isPasteMode = true;
        this.isCopyMode = isCopyMode;
        // Entries are resolved to FileItems through their list position now, so the paste still
        // works after the list reloads or the selection is cleared.
        pasteList.clear();
        for (FileEntry entry : adapter.getSelectedItems()) {
            pasteList.add(fileManager.getCurrentItem().getChild(entry.getIndex()));
        }
        pasteContainer.setVisibility(0);
        // Leaving select mode shows the default bar. showPasteMenu then immediately replaces it
        // with the paste bar.
        setSelectMode(false);
        onPasteModeShown();
        showPasteMenu();
    }

    public final void showPasteMenu() {
        // The other two bars are set gone (8), not invisible. setSelectMode checks for that value
        // to know it must restore the bars.
        defaultMenu.setVisibility(8);
        selectedMenu.setVisibility(8);
        pasteMenu.setVisibility(0);
        statusBar.setText(getString(R.string.paste_menu_desc));
        pasteContainer.setVisibility(8);
    }

    @Override
    public final void setControlsEnabled(boolean isLoading) {
        Log.d("menu", "setEnableMenuItems - " + isLoading);
        int i = 0;
        if (selectMode) {
            while (i < selectedMenu.getItemCount()) {
                MenuItem2 item = (MenuItem2) selectedMenu.items.get(i);
                if (item != null) {
                    selectedMenu.setItemEnabled(item.id, isLoading);
                }
                i++;
            }
            return;
        }
        while (i < defaultMenu.getItemCount()) {
            MenuItem2 item = (MenuItem2) defaultMenu.items.get(i);
            if (item != null) {
                defaultMenu.setItemEnabled(item.id, isLoading);
            }
            i++;
        }
    }

    @Override
    public boolean setSelectMode(boolean isSelectMode) {
        // Bars hidden with gone by showPasteMenu are shown again here, but only when the target
        // bar is gone. Bars that are merely invisible are left for the base class to handle.
        if ((isSelectMode && selectedMenu.getVisibility() == 8) || (!isSelectMode && defaultMenu.getVisibility() == 8)) {
            setMenuVisibility(isSelectMode);
        }
        // Menu states are recalculated only when the base class reports that the mode actually
        // changed.
        boolean changed = super.setSelectMode(isSelectMode);
        if (changed) {
            updateMenuItems();
        }
        return changed;
    }

    /**
     * Recalculates the selected bar. It does nothing while the fragment is detached, because it
     * needs getActivity for strings. First the select-all item is relabeled. Then all eight file
     * and archive items are enabled, and are switched off again by selection count and file kind.
     */
    public void updateMenuItems() {
        ListEntry firstEntry;
        if (getActivity() != null) {
            FileListAdapter listAdapter = adapter;
            // When the list's only entry is a parent-folder entry, select-all is
            // shown with its plain icon and label and is disabled.
            if ((firstEntry = (ListEntry) kotlin.collections.CollectionsKt.singleOrNull(listAdapter.items)) != null && (firstEntry instanceof DirectoryEntry) && ((DirectoryEntry) firstEntry).isUpperFolder) {
                selectedMenu.updateItemIcon(R.drawable.ic_menu_select_all, R.drawable.ic_menu_select_all_selected);
                selectedMenu.updateItemLabel(getActivity().getString(R.string.menu_select_all));
                selectedMenu.setItemEnabled(R.id.menu_select_all, false);
            } else {
                selectedMenu.setItemEnabled(R.id.menu_select_all, true);
                // Select-all acts as a toggle. When every entry is already checked, it shows
                // deselect-all instead.
                if (listAdapter.areAllChecked()) {
                    selectedMenu.updateItemIcon(R.drawable.ic_menu_deselect_all, R.drawable.ic_menu_deselect_all_selected);
                    selectedMenu.updateItemLabel(getString(R.string.menu_deselect_all));
                } else {
                    selectedMenu.updateItemIcon(R.drawable.ic_menu_select_all, R.drawable.ic_menu_select_all_selected);
                    selectedMenu.updateItemLabel(getString(R.string.menu_select_all));
                }
            }
            selectedMenu.setItemEnabled(R.id.menu_delete, true);
            selectedMenu.setItemEnabled(R.id.menu_rename, true);
            selectedMenu.setItemEnabled(R.id.menu_copy, true);
            selectedMenu.setItemEnabled(R.id.menu_cut, true);
            selectedMenu.setItemEnabled(R.id.menu_property, true);
            selectedMenu.setItemEnabled(R.id.menu_export, true);
            selectedMenu.setItemEnabled(R.id.menu_compress, true);
            selectedMenu.setItemEnabled(R.id.menu_decompress, true);
            List<FileEntry> selectedItems = listAdapter.getSelectedItems();
            // Example: no entries checked disables all eight items. Three checked leaves
            // everything enabled except rename, which needs exactly one.
            if (selectedItems.isEmpty()) {
                selectedMenu.setItemEnabled(R.id.menu_delete, false);
                selectedMenu.setItemEnabled(R.id.menu_rename, false);
                selectedMenu.setItemEnabled(R.id.menu_copy, false);
                selectedMenu.setItemEnabled(R.id.menu_cut, false);
                selectedMenu.setItemEnabled(R.id.menu_property, false);
                selectedMenu.setItemEnabled(R.id.menu_export, false);
                selectedMenu.setItemEnabled(R.id.menu_compress, false);
                selectedMenu.setItemEnabled(R.id.menu_decompress, false);
            } else if (selectedItems.size() != 1) {
                selectedMenu.setItemEnabled(R.id.menu_rename, false);
            }
            if (selectedItems.size() > 0) {
                // Extract stays enabled only if every checked entry resolves to an item that is a
                // link or inherited. The first entry that fails disables it and ends the method.
                // An entry that cannot be resolved counts as a failure.
                for (FileEntry entry : selectedItems) {
                    FileItem resolveFileItem = CommonUtils.resolveFileItem(entry, fileManager.getCurrentItem());
                    if (resolveFileItem == null || (!resolveFileItem.isLink() && !resolveFileItem.isInherited())) {
                        selectedMenu.setItemEnabled(R.id.menu_decompress, false);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onPasteModeShown() {
        if (getActivity() != null) {
            if (isSearchMode) {
                pasteMenu.setItemEnabled(R.id.menu_newfolder, false);
            } else {
                pasteMenu.setItemEnabled(R.id.menu_newfolder, true);
            }
            ArchiveStore manager = fileManager;
            if (manager != null) {
                FileItem fileItem = manager.getCurrentItem();
                if (fileItem != null && (fileItem.isLink() || fileItem.isInherited())) {
                    pasteMenu.setItemEnabled(R.id.menu_newfolder, false);
                }
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        updateMenuItems();
    }

    @Override
    public void onMenuItemClick(MenuItem2 menuItem) {
        int menuId = menuItem.id;
        // If validateSelection fails, it has already cleared the selection and started a reload,
        // so the click is simply ignored.
        if (MENU_IDS_NEEDING_SELECTION.contains(Integer.valueOf(menuId)) && !validateSelection()) {
            return;
        }
        int index = 0;
        switch (menuId) {
            case R.id.menu_cancel:
                super.cancelPaste();
                return;
            case R.id.menu_copy:
                setClipboardMode(true);
                return;
            case R.id.menu_cut:
                setClipboardMode(false);
                return;
            case R.id.menu_delete:
                confirmDelete();
                return;
            case R.id.menu_deselect:
                setSelectMode(false);
                return;
            case R.id.menu_exit:
                // Exit closes the file manager before finishing the activity.
                fileManager.close();
                getActivity().finish();
                return;
            case R.id.menu_export:
                shareSelected();
                return;
            case R.id.menu_newfolder:
                showNewFolderDialog();
                return;
            case R.id.menu_paste:
                // Paste with an empty list does nothing. Otherwise it moves or copies the
                // remembered items into the current folder, depending on isCopyMode.
                if (!pasteList.isEmpty()) {
                    performDragOperation(isCopyMode, pasteList, this.fileManager.getCurrentItem(), false);
                    return;
                }
                return;
            case R.id.menu_property:
                List<FileEntry> selected = adapter.getSelectedItems();
                if (!selected.isEmpty()) {
                    ArrayList files = new ArrayList(selected.size());
                    // Write permission starts granted. It is turned off when any selected FileInfo
                    // is inherited but is not itself an archive. Items of other types never affect
                    // it.
                    boolean writeAuth = true;
                    for (FileEntry next : selected) {
                        FileItem fileItem = this.fileManager.getCurrentItem().getChild(next.getIndex());
                        files.add(fileItem);
                        if (writeAuth && (fileItem instanceof FileInfo)) {
                            FileInfo fileInfo = (FileInfo) fileItem;
                            if (fileInfo.isInherited() && !fileInfo.isArchive) {
                                writeAuth = false;
                            }
                        }
                    }
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment fragment = getFragmentManager().findFragmentByTag("property_dialog");
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                    // The dialog receives the items plus the hidden-file setting and the write
                    // flag as arguments. This fragment is its target for results.
                    boolean includeHidden = fileManager.showHidden;
                    PropertyDialog propertyFragment = new PropertyDialog(0);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("files", files);
                    bundle.putBoolean("include_hidden", includeHidden);
                    bundle.putBoolean("write_auth", writeAuth);
                    propertyFragment.setArguments(bundle);
                    propertyFragment.setTargetFragment(this, 0);
                    propertyFragment.show(getFragmentManager(), "property_dialog");
                    return;
                }
                return;
            case R.id.menu_refresh:
                refreshCurrentPath();
                return;
            case R.id.menu_rename:
                renameSelected();
                return;
            case R.id.menu_select:
                setSelectMode(true);
                return;
            case R.id.menu_select_all:
                FileListAdapter listAdapter = adapter;
                // Select-all toggles: if everything is already checked, the selection is cleared
                // instead.
                if (listAdapter.areAllChecked()) {
                    listAdapter.clearSelection();
                } else {
                    List<ListEntry> list = listAdapter.items;
                    ArrayList fileEntries = new ArrayList();
                    for (ListEntry listEntry : list) {
                        if (listEntry instanceof FileEntry) {
                            fileEntries.add(listEntry);
                        }
                    }
                    // Each FileEntry is stored in checkedItems with its position among the
                    // collected entries. A parent-folder entry still uses up an index. For
                    // example, [parent, a, b] puts a at 1 and b at 2.
                    Iterator iterator = fileEntries.iterator();
                    while (iterator.hasNext()) {
                        Object entry = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Parent-folder entries are never checked.
                        if (!(((FileEntry) entry) instanceof DirectoryEntry) || !((DirectoryEntry) entry).isUpperFolder) {
                            listAdapter.checkedItems.put((FileEntry) entry, Integer.valueOf(index));
                        }
                        index = nextIndex;
                    }
                    // checkedItems is written directly, so the adapter is told to redraw. The menu
                    // is then recalculated for the new selection.
                    listAdapter.notifyDataSetChanged();
                }
                updateMenuItems();
                return;
            case R.id.menu_setting:
                startActivityForResult(getResultIntent(), 0);
                return;
            case R.id.menu_sort_name:
                // Name and time sorting keep the current sortAscending direction and change only
                // the sort key.
                setSortOrder(1, sortAscending);
                return;
            case R.id.menu_sort_time:
                setSortOrder(2, sortAscending);
                return;
            case R.id.menu_view_detail:
                setViewMode(ThumbnailSize.DETAIL);
                return;
            case R.id.menu_view_icon:
                AppUtils.logAnalyticsEvent("large_icons_click", kotlin.collections.MapsKt.emptyMap());
                setViewMode(ThumbnailSize.BIGICON);
                return;
            default:
                return;
        }
    }

    @Override
    public final void showSelectMenu() {
        selectedMenu.performItemClick(R.id.menu_file);
    }

    @Override
    public final void showArchiveMenu() {
        selectedMenu.performItemClick(R.id.menu_archive);
    }

    @Override
    public final void onPopupWindowShown(PopupWindow window) {
        popupWindow = window;
    }

    @Override
    public final void onPopupWindowDismissed() {
        popupWindow = null;
    }

    @Override
    public void exitPasteMode() {
        // The paste bar is hidden first. The base class then leaves paste mode.
        pasteMenu.setVisibility(8);
        super.exitPasteMode();
    }

    // Drops the selection and reloads the folder when a selected entry no longer resolves to a file.
    public final boolean validateSelection() {
        FileListAdapter listAdapter = adapter;
        FileItem fileItem = fileManager.getCurrentItem();
        Iterator<FileEntry> it = listAdapter.getSelectedItems().iterator();
        while (it.hasNext()) {
            if (CommonUtils.resolveFileItem(it.next(), fileItem) == null) {
                listAdapter.clearSelection();
                updateMenuItems();
                // The reload is skipped when there is no current item. The selection is still
                // cleared and false is returned.
                if (fileItem != null) {
                    reloadCurrentFolder();
                }
                // When detached, no toast can be shown, but the result is still false.
                if (getActivity() == null) {
                    return false;
                }
                MessageToast.makeText(getActivity(), R.string.toast_selection_list_changed, -1).show();
                return false;
            }
        }
        return true;
    }

    public final MenuItem2[] createDefaultMenuItems() {
        // The view item holds the detail and icon view modes as sub-items. It is the last of the
        // four top-level default items.
        MenuItem2 viewMenu = new MenuItem2(R.id.menu_view, R.drawable.ic_menu_view, R.drawable.ic_menu_view_selected, getActivity().getString(R.string.menu_view));
        viewMenu.addSubItem(R.id.menu_view_detail, R.drawable.ic_menu_detail, getActivity().getString(R.string.menu_view_detail));
        viewMenu.addSubItem(R.id.menu_view_icon, R.drawable.ic_menu_sub_icon, getActivity().getString(R.string.menu_view_icon));
        return new MenuItem2[]{new MenuItem2(R.id.menu_newfolder, R.drawable.ic_menu_newfolder, R.drawable.ic_menu_newfolder_selected, getActivity().getString(R.string.menu_addfolder)), new MenuItem2(R.id.menu_select, R.drawable.ic_menu_select, R.drawable.ic_menu_select_selected, getActivity().getString(R.string.menu_select)), new MenuItem2(R.id.menu_refresh, R.drawable.ic_menu_refresh, R.drawable.ic_menu_refresh_selected, getActivity().getString(R.string.menu_refresh)), viewMenu};
    }

    public final MenuItem2[] createSelectedMenuItems() {
        // Archive groups extract and compress. File groups the six file operations, which
        // updateMenuItems enables by selection. Select-all and deselect come first in the bar.
        MenuItem2 archiveMenu = new MenuItem2(R.id.menu_archive, R.drawable.ic_menu_tortedor, R.drawable.ic_menu_tortedor_selected, getActivity().getString(R.string.menu_archive));
        archiveMenu.addSubItem(R.id.menu_decompress, R.drawable.ic_menu_sub_extract, getString(R.string.explorer_extract));
        archiveMenu.addSubItem(R.id.menu_compress, R.drawable.ic_menu_sub_compress, getString(R.string.explorer_compress));
        MenuItem2 fileMenu = new MenuItem2(R.id.menu_file, R.drawable.ic_menu_file, R.drawable.ic_menu_file_selected, getActivity().getString(R.string.menu_file));
        fileMenu.addSubItem(R.id.menu_delete, R.drawable.ic_menu_sub_delete, getString(R.string.menu_delete));
        fileMenu.addSubItem(R.id.menu_copy, R.drawable.ic_menu_sub_copy, getString(R.string.menu_copy));
        fileMenu.addSubItem(R.id.menu_cut, R.drawable.ic_menu_sub_move, getString(R.string.menu_move));
        fileMenu.addSubItem(R.id.menu_property, R.drawable.ic_menu_sub_property, getString(R.string.menu_property));
        fileMenu.addSubItem(R.id.menu_rename, R.drawable.ic_menu_sub_rename, getString(R.string.menu_rename));
        fileMenu.addSubItem(R.id.menu_export, R.drawable.ic_menu_sub_export, getString(R.string.menu_export));
        return new MenuItem2[]{new MenuItem2(R.id.menu_select_all, R.drawable.ic_menu_select_all, R.drawable.ic_menu_select_all_selected, getString(R.string.menu_select_all)), new MenuItem2(R.id.menu_deselect, R.drawable.ic_menu_cancel, R.drawable.ic_menu_cancel_selected, getString(R.string.menu_deselect)), archiveMenu, fileMenu};
    }
}
