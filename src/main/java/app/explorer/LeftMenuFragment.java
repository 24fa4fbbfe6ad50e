/*
 * Drives the left sliding menu: a file tree, a path-shortcut dropdown and a drag-sortable
 * favorites list kept in SQLite. onCreate builds the retained tree model and adapter, reads
 * preferences and opens the favorites database. onCreateView wires the views and restores the last
 * shortcut header and the open state of the favorites list. onDestroyView clears the adapter
 * caches and onDestroy closes the database helper. Clicks on tree items and shortcuts reach
 * MainActivity through openPath, and selected paths go to the explorer fragment. syncWithFiles
 * merges a directory's tree children with its sorted on-disk children in two passes.
 */
package app.explorer;

import app.common.ArchiveErrors;
import app.db.FavoriteDbHelper;
import app.dialog2.DialogDismisser;
import app.dialog2.MessageDialogFragment;
import app.explorer3.FileExplorer;
import app.filelist.FileTreeAdapter;
import app.menu.PopupMenuBuilder;
import app.toast.ToastUtils;
import app.tree.InMemoryTree;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import ui.list.DragSortTarget;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.FavoriteInfo;
import com.dorvira.tortedor.treeview.TreeViewList;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.view.StaticListView;
import com.dorvira.example.view.TreeListHorizontalScrollView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

/**
 * Serves as the tree's item-click listener, the click listener for the shortcut and favorite
 * buttons and the dismiss listener for the shortcut dropdown. As PathsCallback it forwards
 * selected paths to the explorer fragment.
 */
public class LeftMenuFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, PopupWindow.OnDismissListener, PathsCallback {
    public FileExplorer navigator;
    public TreeViewList treeView;
    public FileTreeAdapter treeAdapter;
    public TreeListHorizontalScrollView treeContainer;
    public InMemoryTree treeHelper; // memory tree
    public ProgressBar progressBar;
    /**
     * Created in onCreate. The shortcut dropdown opens only while this map is non-null.
     */
    public HashMap expandedStates;

    public Button shortcutButton, favoriteButton;
    public PopupMenuBuilder menuAdapter;// path shortcut dropdown menu
    public TextView shortcutText;
    public ImageView shortcutImage;
    public StateListDrawable shortcutArrowClosed, shortcutArrowOpen;
    public StateListDrawable favoriteArrowClosed, favoriteArrowOpen;
    /**
     * Holds -1 until a shortcut is chosen. 0 is home, 1 root, 2 internal, 3 external and 4 the
     * first USB path; each higher value picks a further USB path.
     */
    public int currentShortcut;
    public int shortcutCount;
    /**
     * When false, onCreateView adds the root layout to the sliding menu's ignored views.
     */
    public boolean attachedToMenu = true;
    public long lastTimestamp;

    public RelativeLayout rootLayout;
    public DragSortListView favoriteList;
    public FavoriteAdapter favoriteAdapter;
    public com.google.crypto.tink.internal.d0_2 favoriteDb;

    public ArrayList favorites; // list favorite from db

    public SharedPreferences prefs;
    public ArrayList sdPaths;
    public ArrayList usbPaths;
    public ArrayList otherPaths;

    public String internalPath;
    public String externalPath;
    public String rootPath;
    /**
     * selectShortcut compares this with the current home path when home is picked again, and
     * reopens home only if they differ.
     */
    public String lastHomePath;
    public String homePath;
    public int storageIndex;


    /**
     * The tree item clicked last. It is set to null when that directory no longer exists on disk.
     */
    public FileItem selectedItem;
    public MainActivity mainActivity;
    public Drawable favoriteIcon;
    public int storedPosition;
    /**
     * The number of tree rows that fit on screen, reused by scrollToItem. 0 means not yet
     * measured; onCreateView resets it because the container size may change.
     */
    public int cachedVisibleCount;
    public int treeIndentPx; // per-level indent px in tree list

    public static final int HOME_INDEX = 0;

    /**
     * Reads the FileItem from the clicked row's tag. A directory is checked on disk first: if it
     * is missing, a confirm dialog replaces navigation. Any other item is expanded or collapsed in
     * the adapter before its path is opened.
     */
    public final void handleItemClick(View view) {
        selectedItem = (FileItem) view.getTag();

        if (selectedItem.isDirectory()) {
            if (!StorageUtils.exists2(selectedItem.path)) {
                selectedItem = null;
                // show dialog notifying that path not found
                final FileItem item = (FileItem) view.getTag();
                showConfirmDialog(getString(R.string.dialog_dir_not_exist_title), getString(R.string.dialog_dir_not_exist_message), new MissingDirectoryListener(this, item, 1), 2);
                return;
            }
            ((SlidingActivity) getActivity()).p.b.b(true);
        } else treeAdapter.toggleItem(view.getTag());

        // Links and inherited items open without replacing the current directory; only a plain
        // item passes true.
        boolean replaceWithDir = !selectedItem.isLink() && !selectedItem.isInherited();

        openPath(selectedItem.path, replaceWithDir);
    }

    /**
     * Static so callers holding only the fragment can remove an entry. The row is deleted by id,
     * and every later step runs only when at least one row was deleted.
     */
    public static void removeFavorite(LeftMenuFragment fragment, final FavoriteInfo info) {
        com.google.crypto.tink.internal.d0_2 favoriteDb = fragment.favoriteDb;
        boolean success = ((SQLiteDatabase) favoriteDb.b).delete("favoraite_table", "_id=" + String.valueOf(info.id), null) > 0;
        if (success) {
            ToastUtils.makeText(fragment.getActivity(), String.format(fragment.getString(R.string.toast_favorite_remove_success_templete), info.title), -1).show();
            // The entry is removed from both the fragment's list and the adapter, then the view is
            // refreshed.
            fragment.favorites.remove(info);
            fragment.favoriteAdapter.remove(info);
            fragment.favoriteAdapter.notifyDataSetChanged();
            // Collapses the list once the last favorite is gone, so an empty list is not left
            // open.
            if (fragment.favorites.isEmpty()) fragment.collapseFavorites();
            Activity activity = fragment.getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                ExplorerFragment fm = mainActivity.explorerFragment2;
                // Refreshes the favorite icon for the path the explorer shows, or for an empty
                // path when no explorer fragment exists.
                mainActivity.updateFavoriteIcon(fm != null ? fm.getCurrentPath() : "");
            }
        }
    }

    /**
     * Does nothing while mainActivity is null, so clicks made before it is set are dropped.
     */
    public final void openPath(String s, boolean replaceWithDir) {
        if (mainActivity != null) mainActivity.navigateToPath(1, s, replaceWithDir);
    }

    @Override
    public final void onSelected(String[] paths) {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ExplorerFragment fragment = ((MainActivity) activity).explorerFragment2;
            if (fragment != null) fragment.onSelected(paths);
        }
    }


    /**
     * Also turns off dragging in the adapter and saves the closed state, which onCreateView reads
     * back when the view is rebuilt.
     */
    public final void collapseFavorites() {
        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(favoriteIcon, null, favoriteArrowOpen, null);
        favoriteList.setVisibility(View.GONE);
        favoriteAdapter.dragEnabled = false;
        favoriteAdapter.notifyDataSetChanged();
        prefs.edit().putBoolean(getString(R.string.key_favorite_opened), false).apply();
    }

    /**
     * Saves the open state for the next onCreateView. Drag mode is not changed here.
     */
    public final void showFavorites() {
        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(favoriteIcon, null, favoriteArrowClosed, null);
        favoriteList.setVisibility(View.VISIBLE);
        prefs.edit().putBoolean(getString(R.string.key_favorite_opened), true).apply();
    }

    /**
     * The adapter is cleared before the list is replaced, so addAll does not duplicate entries. A
     * null result becomes an empty list, and the adapter is skipped if onCreate has not created it
     * yet.
     */
    public final void reloadFavorites() {
        if (!(favorites == null || favorites.isEmpty())) favoriteAdapter.clear();
        favorites = this.favoriteDb.c();
        if (favorites == null) favorites = new ArrayList();

        if (favoriteAdapter != null) favoriteAdapter.addAll(favorites);
    }

    /**
     * Returns true when a different favorite, with a different id, already has the title, ignoring
     * case. With a single favorite {id 3, "Music"}, the call (3, "music") returns false because
     * that is the entry itself, while (5, "MUSIC") returns true.
     */
    public final boolean hasDuplicateFavorite(long id, String title) {
        if (favorites == null || favorites.isEmpty()) return false;
        ListIterator iter = favorites.listIterator();
        while (iter.hasNext()) {
            FavoriteInfo item = (FavoriteInfo) iter.next();
            if (item.title.equalsIgnoreCase(title) && id != item.id) return true;
        }
        return false;
    }

    /**
     * Updates the shortcut header for shIndex, and when b is true also opens the resolved path.
     * Calls made while the fragment is not added are ignored.
     */
    public final void selectShortcut(int shIndex, boolean b) {
        if (!isAdded()) {
            return;
        }
        // Picking home again rereads the home path from preferences. It navigates only if that
        // path changed since lastHomePath and b is true.
        if (currentShortcut == shIndex && currentShortcut == 0) {
            homePath = prefs.getString(getString(R.string.key_home_path), StorageUtils.getSdCardStoragePath());
            if (b && !lastHomePath.equalsIgnoreCase(homePath))
                openPath(homePath, true);
            return;
        }

        if (shIndex == 0) {
            homePath = prefs.getString(getString(R.string.key_home_path), StorageUtils.getSdCardStoragePath());
            if (!StorageUtils.exists2(homePath)) {
                // walk up until an existing folder is found
                String newPath = AppUtils.getParentPath(homePath, File.separatorChar);
                // The climb stops at "/" or when getParentPath returns an empty string. For
                // example, if home is /storage/emulated/0/A/B and only .../A exists, home becomes
                // .../A. commit writes it synchronously, and the activity's shortcut is updated to
                // match.
                while (!newPath.equals("/") && !StorageUtils.exists2(newPath)) {
                    newPath = AppUtils.getParentPath(newPath, File.separatorChar);
                    if (newPath.isEmpty()) break;
                }
                homePath = newPath;
                prefs.edit().putString(getString(R.string.key_home_path), newPath).commit();
                Activity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).updatePathShortcut(shIndex, newPath, false);
                }
            }
        }
        // Set before the switch because the USB branch below reads currentShortcut.
        currentShortcut = shIndex;
        String pathName = "";
        switch (shIndex) {
            case 0:
                shortcutImage.setImageResource(R.drawable.ic_slide_title_home);
                shortcutText.setText(R.string.explorer_pathshortcut_alzipfolder);
                pathName = homePath;
                break;
            case 1:
                shortcutImage.setImageResource(R.drawable.ic_slide_title_root);
                shortcutText.setText(R.string.explorer_pathshortcut_systemroot);
                pathName = rootPath;
                break;
            case 2:
                shortcutImage.setImageResource(R.drawable.ic_slide_title_sd);
                shortcutText.setText(R.string.explorer_pathshortcut_internal);
                pathName = internalPath;
                break;
            case 3:
                shortcutImage.setImageResource(R.drawable.ic_slide_title_external);
                shortcutText.setText(R.string.explorer_pathshortcut_externel);
                pathName = externalPath;
                break;
            case 4:
                shortcutImage.setImageResource(R.drawable.ic_slide_title_usb);
                shortcutText.setText(R.string.explorer_pathshortcut_usb);
                // Shortcut 4 stays empty when no USB path is known.
                if (0 < usbPaths.size()) {
                    pathName = (String) usbPaths.get(0);
                }
                break;
            default:
                pathName = "";
                break;
        }
        // An index above 4 maps to usbPaths[index - 4] with the label "USB" + (index - 3). Index 5
        // shows "USB2" and uses usbPaths[1]. If the list is shorter, the path stays empty.
        if (currentShortcut > 4) {
            int usbIndexInLis = currentShortcut - 4;
            shortcutImage.setImageResource(R.drawable.ic_slide_title_usb);
            shortcutText.setText(getString(R.string.explorer_pathshortcut_usb) + String.valueOf(currentShortcut - 3));
            if (usbPaths.size() > usbIndexInLis) {
                pathName = (String) usbPaths.get(usbIndexInLis);
            }
        }
        // Navigates only when asked and when a path was resolved. An empty path means the shortcut
        // has no storage behind it.
        if (b) {
            if (!pathName.isEmpty()) {
                openPath(pathName, true);
                return;
            }
            return;
        }

    }

    /**
     * Finds the tree row for path, checks it and scrolls to it after 300 ms unless it is already
     * on screen.
     */
    public final void scrollToItem(final String path) {
        int visibleRows = cachedVisibleCount;
        // not cached yet, compute how many rows fit
        if (visibleRows == 0) {
            // measure with unspecified size, auto-height would return 0
            treeView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The measured height plus the divider is used as the height of one row.
            int itemHeight = treeView.getMeasuredHeight() + treeView.getDividerHeight();
            int containerHeight = treeContainer.getHeight();
            // Before the container is laid out, the screen height gives an estimate that is not
            // cached. With a 1920 px screen and 60 px rows, (1920 - 120) / 60 - 2 = 28 rows.
            if (containerHeight == 0) {
                Point point = new Point();
                Display display = getActivity().getWindowManager().getDefaultDisplay();
                display.getSize(point);
                int screenHeight = point.y;
                visibleRows = (screenHeight - itemHeight * 2) / itemHeight - 2;
            } else {
                // For example, a 1200 px container with 60 px rows gives 20 rows, which are cached
                // for later calls.
                visibleRows = containerHeight / itemHeight;
                cachedVisibleCount = visibleRows;
            }
        }
        try {
            FileItem file = new FileItem(path, 0, 0, true, false);
            int found = treeHelper.getPosition(file);

            int firstVisibleIndex = treeView.getFirstVisiblePosition();
            // -1 when the item is already visible, else scroll to it
            int scrollToRow = (firstVisibleIndex < found) && ((visibleRows + firstVisibleIndex) >= found) ? -1 : found;
            treeView.postDelayed(new ScrollToPositionRunnable(this, scrollToRow, found), 300);
            treeView.setItemChecked(found, true);
        } catch (Exception e) {
        }
    }

    // show message dialog
    public final void showConfirmDialog(final String title, final String message, final DialogDismisser dialogListener, final int type) {
        // Any dialog already tagged "base_dialog" is removed in the same transaction, so only one
        // is shown. Making this fragment the target lets the dialog report back to it.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("base_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        MessageDialogFragment f = MessageDialogFragment.newInstance(title, message, dialogListener, 2, 0, 0);
        f.setTargetFragment(this, 0);
        f.show(ft, "base_dialog");
    }

    public final void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Assumes both lists use one order: grouped by flags, then by name ignoring case, then by
     * exact name. This lets one forward index step through the disk children while the tree
     * children are walked.
     */
    public final void syncWithFiles(FileItem parent) {
        // copy of the node with the current children on sdcard
        FileItem parentAtTreeNode = new FileItem(parent.path, 0, 0, true, false);
        parentAtTreeNode.loadSortedChildren(parent);
        int i = 0;
        // The number of entries now on disk under parent, which bounds both index walks.
        int realChildrenCount = parentAtTreeNode.getChildCount(false);
        int j = 0;


        /* phase 1: remove items are in tree but not on sdcard */
        List<FileItem> treeNode = (List<FileItem>) treeHelper.getChildren(parentAtTreeNode);
        // j is not reset between tree children, so the disk list is scanned forward only once. For
        // example, with tree [a, b] and disk [b], the disk entry b sorts after a, so a is removed,
        // and b then matches at j = 0.
        for (FileItem childInTree : treeNode) {
            boolean exists = false;
            for (; j < realChildrenCount; j++) {
                FileItem child = parentAtTreeNode.getChild(j); // file on sdcard

                // different flags: skip non-link items, a link ends the search
                if (child.flags != childInTree.flags) {
                    if (!child.isLink()) {
                        continue;
                    }
                    break;
                }
                // same flags
                else {
                    int compare = 0;
                    // cycle for next child on sdcard
                    if ((compare = child.getName().compareToIgnoreCase(childInTree.getName())) < 0)
                        continue;
                        // passed the place where it should be, item is removed
                    else if (compare > 0) {
                        break;
                    }
                    // equal ignoring case, compare exactly
                    else if ((compare = child.getName().compareTo(childInTree.getName())) < 0)
                        continue;
                    else if (compare > 0) {
                        break;
                    } else {
                        // found on sdcard, keep it
                        exists = true;
                        break;
                    }
                }
            }
            // item is deleted so remove from tree
            if (!exists) treeHelper.remove(childInTree);
        }

        /* phase 2: add new items */
        treeNode = (List<FileItem>) treeHelper.getChildren(parentAtTreeNode);
        // i also carries over between tree children. With tree [a, c] and disk [a, b, c]: a
        // matches and i becomes 1; b sorts before c and is inserted before it; c then matches and
        // i becomes 3.
        for (FileItem childInTree : treeNode) {
            for (; i < realChildrenCount; i++) {
                FileItem child = parentAtTreeNode.getChild(i);
                // different flags
                if (child.flags != childInTree.flags) {
                    if (!child.isLink()) {
                        treeHelper.insertBefore(parentAtTreeNode, child, childInTree);
                    } else {
                        TorteDorAndroid app = TorteDorAndroid.instance;
                    }
                    continue;
                }
                // same flags
                else {
                    int compare = child.getName().compareToIgnoreCase(childInTree.getName());
                    // child sorts before the tree item
                    if (compare < 0) {
                        treeHelper.insertBefore(parentAtTreeNode, child, childInTree);
                        continue;
                    }
                    // child sorts after, insert next -> cycle to find next childInTree
                    else if (compare > 0) {
                        // i is advanced before the insert, and the loop breaks to move on to the
                        // next tree child.
                        i++;
                        treeHelper.insertAfter(parentAtTreeNode, child, childInTree);
                        break;
                    }
                    // equal ignore case
                    else {
                        if ((compare = child.getName().compareTo(childInTree.getName())) < 0) {
                            treeHelper.insertBefore(parentAtTreeNode, child, childInTree);
                            continue;
                        } else if (compare > 0) {
                            i++;
                            treeHelper.insertAfter(parentAtTreeNode, child, childInTree);
                            break;
                        } else {
                            // same item, nothing changes
                            i++;
                            break;
                        }
                    }
                }
            }
        }

        // append remaining new items into tree
        for (; i < realChildrenCount; i++) {
            FileItem newFile = parentAtTreeNode.getChild(i);
            treeHelper.insertAfter(parentAtTreeNode, newFile, null);
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        handleItemClick(view);
    }

    @Override
    public final void onClick(View v) {
        // The favorite button toggles the list only when favorites exist; otherwise it shows a
        // toast.
        switch (v.getId()) {
            case R.ViewIds.favorite:
                if (!(favorites == null || favorites.isEmpty())) {
                    if (favoriteList.getVisibility() == View.VISIBLE) collapseFavorites();
                    else showFavorites();
                } else {
                    ToastUtils.makeTextFromResource(getActivity(), R.string.toast_favorite_empty, -1).show();
                }
                break;
            case com.bytedance.R.id_2.shortcut:
                if (expandedStates != null) {

                    // Estimates the dropdown height as entry count × favorite row height. With 5
                    // entries of 48 px that is 240; if only 200 px remain below the favorites
                    // list, the list collapses first.
                    float favoriteListHeight = menuAdapter.getEntryCount() * getResources().getDimension(R.dimen.favorite_item_height);
                    // hide favorite when it also show
                    if (rootLayout.getHeight() - favoriteList.getBottom() < favoriteListHeight)
                        collapseFavorites();
                    /* change arrow */
                    shortcutButton.setCompoundDrawablesWithIntrinsicBounds(null, null, shortcutArrowClosed, null);

                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    int layoutId = R.layout.slide_dropdown_container;
                    View contentView = inflater.inflate(layoutId, null, false);
                    // The popup takes focus, and its background drawable lets outside touches
                    // dismiss it. onDismiss then restores the button arrow.
                    PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources()));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setOnDismissListener(this);
                    popupWindow.setWidth(shortcutButton.getWidth());
                    popupWindow.setAnimationStyle(-1);
                    StaticListView listView = (StaticListView) popupWindow.getContentView().findViewById(R.ViewIds.popup_list);
                    // set select
                    listView.setSelectedIndex(menuAdapter.shortcutIds.indexOf(currentShortcut));
                    listView.setAdapter(menuAdapter);
                    listView.setOnItemClickListener(new com.google.crypto.tink.internal.e0_2(16, this, popupWindow));
                    popupWindow.showAsDropDown(shortcutButton, 0, 0);
                }
                break;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // fill the favorite table with defaults if not done yet
        if (ArchiveErrors.isStorageReady(getActivity())) {
            Context context = (Context) favoriteDb.c;
            if (!context.getSharedPreferences(context.getString(R.string.shared_preference_name), 0)
                    .getBoolean(context.getString(R.string.key_set_favorite), false)) {
                FavoriteDbHelper helper = (FavoriteDbHelper) favoriteDb.a;
                helper.addDefaultFavorites((SQLiteDatabase) favoriteDb.b);
                reloadFavorites();
            }
        }
    }

    public LeftMenuFragment() {
        new com.google.android.material.datepicker.t_2(this, 11);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, the tree model and adapter below persist through recreation.
        // The null checks keep existing ones if onCreate runs again.
        setRetainInstance(true);// keep the instance across configuration changes

        if (treeHelper == null) treeHelper = new InMemoryTree();

        if (treeAdapter == null) {
            Context applicationContext = getActivity().getApplicationContext();
            FileTreeAdapter adapter = new FileTreeAdapter(applicationContext, treeHelper);
            adapter.primaryCache = new HashMap<>();
            adapter.secondaryCache = new HashMap<>();
            adapter.cachedKeys = new HashSet<>();
            // The content offset is left padding + item padding + icon width, each cut to an int
            // on its own. For example, 8.5 + 4 + 24 gives 36.
            adapter.contentOffset = (int) applicationContext.getResources().getDimension(R.dimen.tree_list_container_left_padding)
                    + (int) applicationContext.getResources().getDimension(R.dimen.tree_list_item_padding)
                    + (int) applicationContext.getResources().getDimension(R.dimen.tree_list_icon_width);
            treeAdapter = adapter;
        }

        prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), Context.MODE_PRIVATE);

        // Shortcut and storage state is reset here. currentShortcut = -1 keeps onCreateView from
        // restoring a header until one is chosen.
        expandedStates = new HashMap();
        currentShortcut = -1;
        externalPath = "";
        internalPath = "";
        storageIndex = HOME_INDEX;
        rootPath = "";
        homePath = "";
        sdPaths = new ArrayList();
        usbPaths = new ArrayList();
        otherPaths = new ArrayList();


        Activity activity = getActivity();
        // The favorites database is opened in writable mode right away, so the list is loaded
        // synchronously here. The helper is closed in onDestroy.
        com.google.crypto.tink.internal.d0_2 db = new com.google.crypto.tink.internal.d0_2();
        db.d = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        db.e = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        db.f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        db.c = activity;
        favoriteDb = db;
        Context context = (Context) db.c;
        SQLiteOpenHelper helper = new FavoriteDbHelper(db, context);
        db.a = helper;
        db.b = helper.getWritableDatabase();
        favorites = favoriteDb.c();
        if (favorites == null) favorites = new ArrayList();

        // The adapter is built over the favorites list loaded above.
        favoriteAdapter = new FavoriteAdapter(getActivity(), R.layout.slide_dropdown_list_item, R.ViewIds.tvText, favorites);
        // The per-level tree indent is the container's left padding plus the item image's left
        // padding.
        treeIndentPx = (int) getResources().getDimension(R.dimen.tree_list_container_left_padding)
                + (int) getResources().getDimension(R.dimen.treeview_list_item_image_left_padding);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs each time the view is rebuilt while the instance is retained, so every view
        // reference below is looked up again.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_left, container, false);
        rootLayout = (RelativeLayout) rootView;

        cachedVisibleCount = 0;// reset cached row count

        treeView = (TreeViewList) rootView.findViewById(R.ViewIds.mainTreeView);
        favoriteButton = (Button) rootLayout.findViewById(R.ViewIds.favorite);
        shortcutButton = (Button) rootLayout.findViewById(com.bytedance.R.id_2.shortcut);

        shortcutImage = (ImageView) rootLayout.findViewById(R.ViewIds.shortcut_img);
        shortcutText = (TextView) rootLayout.findViewById(R.ViewIds.shortcut_button_text);

        // currentShortcut is cleared first, so selectShortcut does not take its "same home again"
        // path. It is called with false, so only the header is restored and no navigation happens.
        if (currentShortcut != -1) {
            int previousShortcut = currentShortcut;
            currentShortcut = -1;
            selectShortcut(previousShortcut, false);
        }


        treeContainer = (TreeListHorizontalScrollView) rootLayout.findViewById(R.ViewIds.treeViewContainer);
        treeContainer.setTreeAdater(treeAdapter);
        shortcutButton.getViewTreeObserver().addOnPreDrawListener(new PreDrawScrollListener(this));

        treeView.setAdapter(treeAdapter);
        treeView.setCollapsible(true);
        treeView.setOnItemClickListener(this);
        shortcutButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        progressBar = (ProgressBar) rootLayout.findViewById(R.ViewIds.progress_bar);
        progressBar.setVisibility(View.GONE);

        shortcutArrowClosed = new StateListDrawable();
        shortcutArrowClosed.addState(new int[]{}, getResources().getDrawable(R.drawable.ic_slide_title_arrow_close));

        shortcutArrowOpen = new StateListDrawable();
        shortcutArrowOpen.addState(new int[]{}, getResources().getDrawable(R.drawable.ic_slide_title_arrow_open));

        //favorite
        favoriteIcon = getResources().getDrawable(R.drawable.ic_slide_favorite);
        favoriteArrowClosed = new StateListDrawable();
        favoriteArrowClosed.addState(new int[]{}, getResources().getDrawable(R.drawable.ic_slide_title_arrow_close));

        favoriteArrowOpen = new StateListDrawable();
        favoriteArrowOpen.addState(new int[]{}, getResources().getDrawable(R.drawable.ic_slide_title_arrow_open));

        shortcutButton.setCompoundDrawablesWithIntrinsicBounds(null, null, shortcutArrowOpen, null);
        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(favoriteIcon, null, favoriteArrowOpen, null);

        // Only when the tree already has rows is the explorer's current path (or "") scrolled into
        // view.
        if (treeAdapter.getCount() > 0) {
            Activity activity = getActivity();
            if (activity instanceof MainActivity) {
                ExplorerFragment fm = ((MainActivity) activity).explorerFragment2;
                scrollToItem(fm != null ? fm.getCurrentPath() : "");
            }
        }


        if (attachedToMenu == false) {
            Activity activity = getActivity();
            if (activity instanceof MainActivity) {
                SlidingMenu menu = ((MainActivity) activity).p.b;
                // let the sliding menu ignore touches on this layout
                ArrayList ignoredViews = menu.a.v;
                // The contains check stops the layout from being added again each time the view is
                // rebuilt.
                if (!ignoredViews.contains(rootLayout)) {
                    ignoredViews.add(rootLayout);
                }
            }
        }

        // favorite list on left menu (DragSortListView)
        favoriteList = (DragSortListView) rootLayout.findViewById(R.ViewIds.favorite_list);

        // Dragging starts off in the adapter; collapseFavorites turns it off again.
        favoriteAdapter.dragEnabled = false;
        // set gesture for dragsortlistview
        DragSortTarget listViewFloatViewController = new DragSortTarget(favoriteList, 0, 0, 1, 0, 0);
        listViewFloatViewController.dragHandleId = R.ViewIds.drag_handle;
        // Entries can only be reordered by their drag handle; removal by gesture is off. One
        // controller serves as both the float-view manager and the touch listener.
        listViewFloatViewController.removeEnabled = false;
        listViewFloatViewController.sortEnabled = true;
        listViewFloatViewController.dragInitMode = 0;
        // set controller for favoriteList
        favoriteList.setFloatViewManager(listViewFloatViewController);
        favoriteList.setOnTouchListener(listViewFloatViewController);
        // set adapter for favoriteList
        favoriteList.setAdapter(favoriteAdapter);
        favoriteList.setDragEnabled(true);
        // set callback finish drag and drop
        favoriteList.setDropListener(new HostCallback(this));
        // set callback for long click on favorite
        favoriteList.setOnItemLongClickListener(new FavoriteLongClickListener(this));

        favoriteList.setOnItemClickListener(new com.google.android.material.textfield.r_2(this, 2));

        // default collapse favorite list
        boolean opened = prefs.getBoolean(getString(R.string.key_favorite_opened), false);
        // Only the open state needs action, because collapsed is the default.
        if (opened) showFavorites();
        // return view of fragment
        return rootLayout;
    }

    @Override
    public final void onDismiss() {
        // Restores the arrow after the dropdown closes, whether by a selection or an outside
        // touch.
        shortcutButton.setCompoundDrawablesWithIntrinsicBounds(null, null, shortcutArrowOpen, null);
    }

    @Override
    public final void onDestroyView() {
        // Only the adapter's caches are cleared. The adapter itself stays on the retained instance
        // for the next onCreateView.
        FileTreeAdapter treeAdapter = this.treeAdapter;
        if (treeAdapter != null) {
            treeAdapter.secondaryCache.clear();
            treeAdapter.primaryCache.clear();
            treeAdapter.cachedKeys.clear();
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // The favorite database opened in onCreate is released when the fragment is destroyed.
        if (favoriteDb != null && favoriteDb.a != null) ((SQLiteOpenHelper) favoriteDb.a).close();
        super.onDestroy();
    }

}
