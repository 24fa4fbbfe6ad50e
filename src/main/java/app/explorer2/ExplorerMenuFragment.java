/*
 * Adds a three-state bottom menu to ExplorerFragment: a default menu for browsing, a selection
 * menu for acting on checked files, and a paste menu shown while items wait to be copied or moved.
 * setMenuVisibility, showPasteMenu and hidePasteMenu switch which menu is shown, and
 * updateMenuItems enables or disables selection items from the adapter's current selection.
 * onItemSelected turns menu ids into calls on the inherited explorer operations, such as
 * setSelectMode, transferFiles and the copyOrCut helper here. The fragment also keeps the
 * currently open popup so onDestroyView can dismiss it.
 */
package app.explorer2;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import app.dialog2.FilePropertyDialog;
import app.explorer3.FileExplorer;
import app.filelist.FileListAdapter;
import app.storage2.ViewMode;
import app.util3.AppUtils;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.menubar.MenuWidget;
import com.safedk.android.utils.Logger;
import listitem.FileEntry;
import listitem.ListEntry;
import listitem.LockedListItem;
import nf.q_2;
import nf.y_2;
import popupmenu.ItemSelectListener;
import popupmenu.MenuItem2;
import popupmenu.PopupListener;

import java.util.ArrayList;
import java.util.List;

public class ExplorerMenuFragment extends ExplorerFragment implements
        CompoundButton.OnCheckedChangeListener, ItemSelectListener,
        PopupListener {
    /**
     * The three menus are looked up and filled in bindViews. setMenuVisibility and showPasteMenu
     * keep just one of them visible at a time.
     */
    public MenuWidget defaultMenu, selectedMenu, pasteMenu;
    /**
     * Set by onPopupShown and cleared by onPopupDismissed, so it is non-null only while a menu
     * popup is open.
     */
    public PopupWindow popupWindow;

    public ExplorerMenuFragment() {}

    public ExplorerMenuFragment(int i) {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindViews leaves the paste menu invisible, so a fragment that is still in paste mode
        // must show it again once the activity exists.
        if (pasteMode) showPasteMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 레이아웃 인플레이션.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_explorer_with_menu, container, false);
        // The menus are bound before the root is returned, so they exist before onActivityCreated
        // may call showPasteMenu.
        bindViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the popup listeners stops the menus from calling back into this fragment after
        // its view is gone. Dismissing any open popup keeps it from outliving the view.
        defaultMenu.setOnPopupWindowListener(null);
        selectedMenu.setOnPopupWindowListener(null);
        pasteMenu.setOnPopupWindowListener(null);
        if (popupWindow != null) popupWindow.dismiss();
    }

    @Override
    public void bindViews(ViewGroup root) {
        super.bindViews(root);

        // Hands this fragment to the file adapter through its adManager field.
        fileAdapter.adManager = this;
        defaultMenu = (MenuWidget) root.findViewById(R.id.menudefault);
        defaultMenu.setOnMenuItemClickListener(this);
        defaultMenu.setOnPopupWindowListener(this);
        defaultMenu.setFixedItemCount(4);
        // Items are added only to an empty widget, so binding a widget that already holds items
        // does not add them a second time.
        if(defaultMenu.getItemCount() == 0){
            MenuItem2 defaultItems[] = createDefaultMenuItems();
            for(MenuItem2 item : defaultItems){
                defaultMenu.addMenuItem(item);
            }
        }
        selectedMenu = (MenuWidget) root.findViewById(R.id.menuSelected);
        selectedMenu.setOnMenuItemClickListener(this);
        selectedMenu.setOnPopupWindowListener(this);
        selectedMenu.setFixedItemCount(4);
        if(selectedMenu.getItemCount() == 0){
            MenuItem2 defaultItems[] = createSelectedMenuItems();
            for(MenuItem2 item : defaultItems){
                selectedMenu.addMenuItem(item);
            }
        }
        // INVISIBLE rather than GONE, so setSelectMode does not treat this menu as one that needs
        // setMenuVisibility.
        selectedMenu.setVisibility(View.INVISIBLE);
        pasteMenu = (MenuWidget) root.findViewById(R.id.menuPaste);
        pasteMenu.setOnMenuItemClickListener(this);
        pasteMenu.setOnPopupWindowListener(this);
        pasteMenu.setFixedItemCount(3);
        if(pasteMenu.getItemCount() == 0){
            // Three paste items, matching the fixed count of 3 set just above.
            MenuItem2 pasteMenuItems[] = new MenuItem2[] { new MenuItem2(R.id.menu_newfolder, R.drawable.ic_menu_newfolder, R.drawable.ic_menu_newfolder_selected, getString(R.string.menu_addfolder)),
                    new MenuItem2(R.id.menu_paste, R.drawable.ic_menu_paste, R.drawable.ic_menu_paste_selected, getString(R.string.menu_paste)),
                    new MenuItem2(R.id.menu_cancel, R.drawable.ic_menu_cancel, R.drawable.ic_menu_cancel_selected, getString(R.string.menu_cancel)) };
            for(MenuItem2 item : pasteMenuItems){
                pasteMenu.addMenuItem(item);
            }
        }
        pasteMenu.setVisibility(View.INVISIBLE);
        // Runs last because it reads selectedMenu and the adapter, which must both be set up by
        // now.
        updateMenuItems();
    }

    public final MenuItem2[] createDefaultMenuItems(){
        // Four top items, matching setFixedItemCount(4). The view item carries detail and icon
        // children, which onItemSelected handles as menu_view_detail and menu_view_icon. Each
        // label uses getActivity(), so the fragment must be attached.
        MenuItem2[] items = new MenuItem2[4];

        items[0] = new MenuItem2(R.id.menu_newfolder, R.drawable.ic_menu_newfolder,
                R.drawable.ic_menu_newfolder_selected, getActivity().getString(R.string.menu_addfolder));

        items[1] = new MenuItem2(R.id.menu_select, R.drawable.ic_menu_select,
                R.drawable.ic_menu_select_selected, getActivity().getString(R.string.menu_select));
        items[2] = new MenuItem2(R.id.menu_refresh, R.drawable.ic_menu_refresh,
                R.drawable.ic_menu_refresh_selected, getActivity().getString(R.string.menu_refresh));

        MenuItem2 viewItem = new MenuItem2(R.id.menu_view, R.drawable.ic_menu_view,
                R.drawable.ic_menu_view_selected, getActivity().getString(R.string.menu_view));
        viewItem.addChild(R.id.menu_view_detail, R.drawable.ic_menu_detail,
                getActivity().getString(R.string.menu_view_detail));
        viewItem.addChild(R.id.menu_view_icon, R.drawable.ic_menu_sub_icon,
                getActivity().getString(R.string.menu_view_icon));

        items[3] = viewItem;
        return items;
    }

    /**
     * 선택모드 메뉴 초기화
     * */
    public final MenuItem2[] createSelectedMenuItems(){
        // Order is select all, deselect, an archive submenu with extract and compress, and a file
        // submenu with six actions. The menu_archive and menu_file ids are the ones
        // onFileLongPressed and onSelectionStarted select.
        MenuItem2[] items = new MenuItem2[4];
        items[0] = new MenuItem2(R.id.menu_select_all, R.drawable.ic_menu_select_all,
                R.drawable.ic_menu_select_all_selected, getString(R.string.menu_select_all));
        items[1] = new MenuItem2(R.id.menu_deselect, R.drawable.ic_menu_cancel,
                R.drawable.ic_menu_cancel_selected, getString(R.string.menu_deselect));

        // submenu
        MenuItem2 tortedorItem = new MenuItem2(R.id.menu_archive, R.drawable.ic_menu_tortedor,
                R.drawable.ic_menu_tortedor_selected, getActivity().getString(R.string.menu_archive));
        tortedorItem.addChild(R.id.menu_decompress, R.drawable.ic_menu_sub_extract, getString(R.string.explorer_extract));
        tortedorItem.addChild(R.id.menu_compress, R.drawable.ic_menu_sub_compress, getString(R.string.explorer_compress));
        items[2] = tortedorItem;

        MenuItem2 fileItem = new MenuItem2(R.id.menu_file, R.drawable.ic_menu_file,
                R.drawable.ic_menu_file_selected, getActivity().getString(R.string.menu_file));
        fileItem.addChild(R.id.menu_delete, R.drawable.ic_menu_sub_delete, getString(R.string.menu_delete));
        fileItem.addChild(R.id.menu_copy, R.drawable.ic_menu_sub_copy, getString(R.string.menu_copy));
        fileItem.addChild(R.id.menu_cut, R.drawable.ic_menu_sub_move, getString(R.string.menu_move));
        fileItem.addChild(R.id.menu_property, R.drawable.ic_menu_sub_property, getString(R.string.menu_property));
        fileItem.addChild(R.id.menu_rename, R.drawable.ic_menu_sub_rename, getString(R.string.menu_rename));
        fileItem.addChild(R.id.menu_export, R.drawable.ic_menu_sub_export, getString(R.string.menu_export));
        items[3] = fileItem;
        return items;
    }

    /** 항목 복사, 잘라내기 */
    public void copyOrCut(boolean copyMode) {
        // Replaces any earlier pending list with the FileItems behind the selected entries, looked
        // up by id in the current root. For example, selected entries with ids 3 and 7 put
        // children 3 and 7 of the current root into pendingItems. The selection is read before
        // setSelectMode(false) leaves selection mode.
        pasteMode = true;
        this.copyMode = copyMode;
        pendingItems.clear();
        List<FileEntry> entries = fileAdapter.getSelectedFiles();
        for (FileEntry entry : entries) {
            int oid = entry.getId();
            FileItem item = fileSystem.currentRoot().getChild(oid);
            pendingItems.add(item);
        }
        pasteContainer.setVisibility(View.VISIBLE);
        setSelectMode(false);
        // The new-folder item's state is set before the paste menu is shown. showPasteMenu, called
        // last, sets pasteContainer to GONE after the VISIBLE set above.
        onPasteModeChanged();
        showPasteMenu();
    }

    /** 붙여넣기 메뉴 */
    public final void showPasteMenu(){
        // Uses GONE for the other menus, unlike setMenuVisibility's INVISIBLE. setSelectMode tests
        // for that GONE state to know it must call setMenuVisibility to bring the matching menu
        // back.
        defaultMenu.setVisibility(View.GONE);
        selectedMenu.setVisibility(View.GONE);
        pasteMenu.setVisibility(View.VISIBLE);
        statusBarText.setText(getString(R.string.paste_menu_desc));
        pasteContainer.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(MenuItem2 menuItem) {
        // Each case maps one menu id to an action. Ids not listed fall through the switch and do
        // nothing.
        final int menuId = menuItem.itemId;
        switch (menuId) {
            case R.id.menu_sort_name: {
                // Only the sort key changes; the current sortAscending direction is passed through
                // unchanged.
                saveSortOrder(1, sortAscending);
            }
            break;
            case R.id.menu_sort_time: {
                saveSortOrder(2, sortAscending);
            }
            break;
            case R.id.menu_view_detail: {
                setViewMode(ViewMode.DETAIL);
            }
            break;
            case R.id.menu_view_icon: {
                AppUtils.logAnalyticsEvent("large_icons_click", y_2.a);
                setViewMode(ViewMode.BIGICON);
            }
            break;
            case R.id.menu_select: {
                setSelectMode(true);
            }
            break;
            case R.id.menu_refresh: {
                onStorageChanged();
            }
            break;
            case R.id.menu_exit: {
                // Pending file-system tasks are cancelled before the activity finishes.
                fileSystem.cancelAllTasks();
                getActivity().finish();
            }
            break;
            case R.id.menu_setting: {
                // safeStartActivityForResult returns without starting anything if createIntent
                // gives null.
                safeStartActivityForResult(this, createIntent(), 0);
            }
            break;
            case R.id.menu_export: {
                shareSelectedFiles();
            }
            break;
            case R.id.menu_cut: {
                copyOrCut(false);
            }
            break;
            case R.id.menu_copy: {
                copyOrCut(true);
            }
            break;
            case R.id.menu_paste: {
                // Pasting with nothing pending is a no-op. copyMode, recorded by copyOrCut,
                // decides copy versus move into the current root.
                if(!pendingItems.isEmpty())
                    transferFiles(copyMode, pendingItems, fileSystem.currentRoot(), false);
            }
            break;
            case R.id.menu_deselect: {
                setSelectMode(false);
            }
            break;
            case R.id.menu_newfolder: {
                createNewFolder();
            }
            break;
            case R.id.menu_rename: {
                renameSelected();
            }
            break;
            case R.id.menu_delete: {
                confirmDelete();
            }
            break;
            case R.id.menu_cancel: {
                super.cancelPasteMode();
            }
            break;
            case R.id.menu_select_all: {
                FileListAdapter fileAdapter = this.fileAdapter;
                // Acts as a toggle: a full selection is cleared, and otherwise every unlocked file
                // entry is selected.
                if (fileAdapter.allFilesSelected()) {
                    fileAdapter.clearSelection();
                } else {
                    ArrayList<FileEntry> fileEntries = new ArrayList<>();
                    for (Object listItem : (Iterable) fileAdapter.items) {
                        if (listItem instanceof FileEntry) {
                            fileEntries.add((FileEntry) listItem);
                        }
                    }
                    // The index counts positions among FileEntry items only, and locked entries
                    // still use up an index. For example, items [header, A, locked B, C] select A
                    // at 0 and C at 2.
                    int i = 0;
                    for (FileEntry entry : fileEntries) {
                        int index = i++;
                        // 잠금 파일은 선택불가
                        if(!(entry instanceof LockedListItem && ((LockedListItem)entry).locked)){
                            fileAdapter.selectedItems.put(entry, index);
                        }
                    }
                    // Redraws the list so the new checks appear. updateMenuItems then flips the
                    // select-all label between select and deselect.
                    fileAdapter.notifyDataSetChanged();
                }
                updateMenuItems();
            }
            break;
            case R.id.menu_property: {
                List<FileEntry> selectedEntries = fileAdapter.getSelectedFiles();
                if (!selectedEntries.isEmpty()) {
                    ArrayList<FileItem> items = new ArrayList<>(selectedEntries.size());
                    // Write permission is refused as soon as one item is an inherited FileInfo
                    // outside the favorite root. For example, two plain files plus one such
                    // inherited item give write_auth false.
                    boolean authorized = true;
                    for (FileEntry entry : selectedEntries) {
                        final int oid = entry.getId();
                        final FileItem item = fileSystem.currentRoot().getChild(oid);
                        items.add(item);
                        if (authorized && item instanceof FileInfo && ((FileInfo) item).isInherited()
                                && !((FileInfo) item).inFavoriteRoot) authorized = false;
                    }

                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // Any existing dialog with the property_dialog tag is looked up so it can be
                    // removed before a new one is shown under the same tag.
                    Fragment prevDialog = getFragmentManager().findFragmentByTag("property_dialog");
                    if (prevDialog != null) ft.remove(prevDialog);
                    // The include_hidden argument carries the value of fileSystem.ignoreSymlinks.
                    final boolean includeHiddens = fileSystem.ignoreSymlinks;
                    FilePropertyDialog dialog = new FilePropertyDialog(0);
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("files", items);
                    args.putBoolean("include_hidden", includeHiddens);
                    args.putBoolean("write_auth", authorized);
                    dialog.setArguments(args);
                    // The dialog reports back to this fragment with request code 0.
                    dialog.setTargetFragment(this, 0);
                    dialog.show(getFragmentManager(), "property_dialog");
                }
            }
            break;
        }
    }

    @Override
    public final void onPopupShown(PopupWindow menuWindow) {
        this.popupWindow = menuWindow;
    }

    @Override
    public final void onPopupDismissed() {
        popupWindow = null;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Any checkbox change can alter the selection, so the enabled state of the menu items is
        // recomputed.
        updateMenuItems();
    }

    @Override
    public final void onFileLongPressed() {
        // A long press moves the selection menu to its archive item.
        selectedMenu.selectItem(R.id.menu_archive);
    }

    @Override
    public final void onSelectionStarted() {
        // Entering selection moves the selection menu to its file item.
        selectedMenu.selectItem(R.id.menu_file);
    }

    @Override
    public void onPasteModeChanged() {
        // Skipped while the fragment is detached.
        if (getActivity() == null) return;

        MenuWidget pasteMenu = this.pasteMenu;
        // New folder is enabled outside search mode. It is then disabled again when the current
        // root is a link or is inherited; for example, pasting while viewing a link folder leaves
        // only paste and cancel usable.
        if (searchMode) {
            pasteMenu.setItemEnabled(R.id.menu_newfolder, false);
        } else {
            pasteMenu.setItemEnabled(R.id.menu_newfolder, true);
        }
        FileExplorer fileSystem = this.fileSystem;
        if(fileSystem != null){
            final FileItem currentRoot = fileSystem.currentRoot();
            if(currentRoot != null && (currentRoot.isLink() || currentRoot.isInherited()))
                pasteMenu.setItemEnabled(R.id.menu_newfolder, false);
        }
    }

    @Override
    public void hidePasteMenu(){
        // The paste menu is hidden before the parent class leaves paste mode.
        pasteMenu.setVisibility(View.GONE);
        super.hidePasteMenu();
    }

    public void updateMenuItems() {
        // Skipped while detached, since the labels below come from getActivity().
        if (getActivity() == null) return;

        FileListAdapter fileAdapter = this.fileAdapter;
        // 상단 메뉴 한번에 변경 처리
        MenuWidget selectedMenu = this.selectedMenu;

        final ListEntry first = (ListEntry) q_2.s1(fileAdapter.items);
        // 첫 항목이 자물쇠 파일/폴더인 경우 전체 선택 비활성화...
        if(first != null && first instanceof LockedListItem && ((LockedListItem) first).locked){
            selectedMenu.setItemIcon(R.drawable.ic_menu_select_all, R.drawable.ic_menu_select_all_selected);
            selectedMenu.setItemText(getActivity().getString(R.string.menu_select_all));
            selectedMenu.setItemEnabled(R.id.menu_select_all, false);
        } else {
            selectedMenu.setItemEnabled(R.id.menu_select_all, true);
            // When everything is already selected, the item shows the deselect-all icon and label,
            // because pressing it clears the selection.
            if (fileAdapter.allFilesSelected()) {
                selectedMenu.setItemIcon(R.drawable.ic_menu_deselect_all, R.drawable.ic_menu_deselect_all_selected);
                selectedMenu.setItemText(getString(R.string.menu_deselect_all));
            } else {
                selectedMenu.setItemIcon(R.drawable.ic_menu_select_all, R.drawable.ic_menu_select_all_selected);
                selectedMenu.setItemText(getString(R.string.menu_select_all));
            }
        }

        // Every selection action is enabled first and then narrowed by the selection count. No
        // selection turns all eight off, and two or more turn off only rename; for example, three
        // selected files leave every item but rename enabled.
        selectedMenu.setItemEnabled(R.id.menu_delete, true);
        selectedMenu.setItemEnabled(R.id.menu_rename, true);
        selectedMenu.setItemEnabled(R.id.menu_copy, true);
        selectedMenu.setItemEnabled(R.id.menu_cut, true);
        selectedMenu.setItemEnabled(R.id.menu_property, true);
        selectedMenu.setItemEnabled(R.id.menu_export, true);
        selectedMenu.setItemEnabled(R.id.menu_compress, true);
        selectedMenu.setItemEnabled(R.id.menu_decompress, true);

        final List<FileEntry> files = fileAdapter.getSelectedFiles();
        // 삭제, 복사, 잘라내기는 최소 한개 이상. 이름변경은 딱 1개
        if (files.isEmpty()) {
            selectedMenu.setItemEnabled(R.id.menu_delete, false);
            selectedMenu.setItemEnabled(R.id.menu_rename, false);
            selectedMenu.setItemEnabled(R.id.menu_copy, false);
            selectedMenu.setItemEnabled(R.id.menu_cut, false);
            selectedMenu.setItemEnabled(R.id.menu_property, false);
            selectedMenu.setItemEnabled(R.id.menu_export, false);
            selectedMenu.setItemEnabled(R.id.menu_compress, false);
            selectedMenu.setItemEnabled(R.id.menu_decompress, false);
        } else if (files.size() != 1) {
            selectedMenu.setItemEnabled(R.id.menu_rename, false);
        }

        // 선택 항목 중 하나라도 조건에 맞지 않으면 압축풀기 비활성화
        if (files.size()>0) {
            for(FileEntry entry : files){
                int oid = entry.getId();
                FileItem item = fileSystem.currentRoot().getChild(oid);
                if(!item.isLink() && !item.isInherited()){
                    selectedMenu.setItemEnabled(R.id.menu_decompress, false);
                    break;
                }
            }
        }
    }

    @Override
    public boolean setSelectMode(boolean selectMode) {
        // The visibility switch is forced only when the target menu is GONE, which is the state
        // showPasteMenu or hidePasteMenu leave behind.
        if(selectMode && selectedMenu.getVisibility() == View.GONE
                || !selectMode && defaultMenu.getVisibility() == View.GONE)
            setMenuVisibility(selectMode);
        boolean changed = super.setSelectMode(selectMode);
        // The menu items are refreshed only when the parent reports that the mode actually
        // changed.
        if(changed) updateMenuItems();
        return changed;
    }

    @Override
    public final void setMenuVisibility(boolean selectMode) {
        // Uses INVISIBLE rather than GONE, so the hidden menus keep their layout space.
        if (selectMode) {
            defaultMenu.setVisibility(View.INVISIBLE);
            selectedMenu.setVisibility(View.VISIBLE);
            pasteMenu.setVisibility(View.INVISIBLE);
        } else {
            defaultMenu.setVisibility(View.VISIBLE);
            selectedMenu.setVisibility(View.INVISIBLE);
            pasteMenu.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onSearchToggled(boolean searchMode) {
        Log.d("menu", "setEnableMenuItems - " + searchMode);
        // Only the menu of the current mode is touched, and the paste menu is left as it is. Each
        // item's enabled flag is set to searchMode itself, so true enables every item and false
        // disables every item.
        if (selectMode) {
            MenuWidget menu = selectedMenu;
            for (int i = 0; i < menu.getItemCount(); i++) {

                MenuItem2 item = (MenuItem2) menu.menuItems.get(i);
                // Null entries in menuItems are skipped.
                if (item != null)
                    menu.setItemEnabled(item.itemId, searchMode);
            }

        } else {
            MenuWidget menu = defaultMenu;
            for (int i = 0; i < menu.getItemCount(); i++) {

                MenuItem2 item = (MenuItem2) menu.menuItems.get(i);
                if (item != null)
                    menu.setItemEnabled(item.itemId, searchMode);
            }
        }
    }

    /**
     * Logs the call and then starts the activity for a result. A null intent returns before any
     * start, so callers can pass an intent that may be null.
     */
    public static void safeStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
