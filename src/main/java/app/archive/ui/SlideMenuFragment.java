/*
 * Drives the left slide-out menu, which has three parts: a shortcut button that picks a root
 * location (home, system root, internal, external or one of the USB paths), a folder tree backed
 * by an InMemoryTree and a TreeAdapter, and a drag-sortable favorites list stored in SQLite
 * through databaseHolder. onCreate builds the retained tree model, adapter, preferences and
 * database handle, and onCreateView binds them to freshly inflated views and replays the chosen
 * shortcut. Tree clicks and shortcut picks end in openPath, which hands navigation to
 * mainActivity. syncItems and scrollToPath keep the tree in step with the folder being shown. The
 * open or closed state of the favorites list is kept in shared preferences.
 */
package app.archive.ui;

import app.util3.StorageUtils;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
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

import app.db.FavoriteDatabase;
import app.db.FavoriteDbHelper;
import app.dialogs.DialogAction;
import app.dialogs.MessageDialogFragment;
import app.dragsort.DragController;
import app.explorer.home.DialogCallbackAdapter;
import app.explorer.home.ExplorerFragment;
import app.files.ArchiveStore;
import local.LocalFileManager;
import app.listener.ShortcutItemClickListener;
import app.popup.PopupListAdapter;
import app.tree.InMemoryTree;
import app.filelist.FileTreeAdapter;
import util.PathUtils;
import app.widget.MessageToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Serves four listener roles: tree row clicks (onItemClick), clicks on the shortcut and favorites
 * buttons (onClick), shortcut popup dismissal (onDismiss) and path batches forwarded to the
 * explorer (accept).
 */
public class SlideMenuFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, PopupWindow.OnDismissListener, PathsCallback {
    public static final int DEFAULT_INDEX = 0;
    public FavoriteAdapter favoriteAdapter;
    /**
     * Filled from databaseHolder.readFavorites() and never left null after onCreate or reloadFavorites;
     * favoriteAdapter is built over it, so a removal has to update both.
     */
    public ArrayList favorites;
    public Drawable favoriteIcon;
    public RelativeLayout rootLayout;
    public ProgressBar progressBar;
    public Button shortcutButton;
    public ImageView shortcutIcon;
    public TextView shortcutText;
    public TreeViewList treeView;
    public FileTreeAdapter treeAdapter;
    public PopupListAdapter shortcutAdapter;
    public InMemoryTree treeModel;
    public TreeListHorizontalScrollView treeContainer;
    public Button favoriteButton;
    public StateListDrawable shortcutArrowClose;
    public StateListDrawable shortcutArrowOpen;
    public StateListDrawable favoriteArrowClose;
    public StateListDrawable favoriteArrowOpen;
    public int itemLeftPadding;
    /**
     * Number of tree rows that fit in treeContainer, where 0 means not measured yet; onCreateView
     * resets it so scrollToPath measures the new view, and it is cached only once the container
     * has a height.
     */
    public int visibleItemCount;
    /**
     * When false, onCreateView registers rootLayout in the activity's SlidingMenu list; it starts
     * true, so that step runs only after it has been set to false.
     */
    public boolean addedToMenu = true;
    public DragSortListView favoriteList;
    public FileItem selectedItem;
    /**
     * Compared case-insensitively with the home path when the home shortcut is reselected with
     * reopen, so it must be non-null by then.
     */
    public String lastPath;
    public ArchiveStore viewHelper;
    /**
     * The explorer's file manager, set by home.ExplorerFragment; it loads the folders of the tree
     * (loadTaskId, currentPath: the latest load and its folder).
     */
    public LocalFileManager fileManager;
    public String currentPath;
    public long loadTaskId;
    /**
     * Created in onCreate; onClick opens the shortcut popup only after it is non-null.
     */
    public HashMap pathMap;
    /**
     * Index 0 backs shortcut 4, and index k backs shortcut 4 + k.
     */
    public ArrayList usbPaths;
    public ArrayList externalPaths;
    public String externalPath;
    public String internalPath;
    public int defaultIndex;
    public String systemRootPath;
    public String homePath;
    /**
     * Selected shortcut index: -1 for none, 0 home, 1 system root, 2 internal, 3 external, 4 and
     * above USB.
     */
    public int currentShortcut;
    public int savedShortcut;
    public long pendingFileId;
    public int pendingIndex;
    public SharedPreferences preferences;
    public ArrayList recentPaths;
    /**
     * onCreate stores the context in c, the FavoriteDbHelper in a_4 and the writable
     * SQLiteDatabase in b; removeFavorite and onResume read these back.
     */
    public FavoriteDatabase databaseHolder;
    public MainActivity mainActivity;

    public SlideMenuFragment() {
    }

    /**
     * Deletes the favorite's row by matching _id against info.timestamp. Only when at least one
     * row was deleted does it update the UI: it shows a toast with the name, removes the entry
     * from both the list and the adapter, collapses the list once it is empty, and refreshes the
     * activity's favorite icon for the explorer's current path (an empty path when there is no
     * explorer). A zero-row delete changes nothing on screen.
     */
    public static void removeFavorite(SlideMenuFragment fragment, FavoriteInfo info) {
        FavoriteDatabase helper = fragment.databaseHolder;
        long rowId = info.timestamp;
        int affectedRows = ((SQLiteDatabase) helper.database).delete("favoraite_table", "_id=" + String.valueOf(rowId), null);

        if (affectedRows > 0) {
            MessageToast.makeText(
                    fragment.getActivity(),
                    String.format(fragment.getString(R.string.toast_favorite_remove_success_templete), info.displayName),
                    -1
            ).show();

            fragment.favorites.remove(info);
            fragment.favoriteAdapter.remove(info);
            fragment.favoriteAdapter.notifyDataSetChanged();

            if (fragment.favorites.isEmpty()) {
                fragment.hideFavorites();
            }

            Activity activity = fragment.getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                ExplorerFragment currentExplorer = mainActivity.explorerFragment;
                String currentPath = currentExplorer != null ? currentExplorer.getCurrentPath() : "";
                mainActivity.updateFavoriteIcon(currentPath);
            }
        }
    }

    /** Stores a favorite's new name and path (the edit dialog's answer) unless the name is taken. */
    public final void editFavorite(FavoriteInfo info, String name, String path) {
        if (name.isEmpty() || hasDuplicateFavorite(info.timestamp, name)) {
            return;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("display_name", name);
        values.put("path", path);
        values.put("type", FavoriteInfo.getFolderType(path));
        ((SQLiteDatabase) databaseHolder.database).update("favoraite_table", values, "_id = ?", new String[]{String.valueOf(info.timestamp)});
        reloadFavorites();
    }

    /**
     * Collapses the favorites list and shows the open arrow so the button invites reopening. Drag
     * handles are turned off, and false is stored under key_favorite_opened, which onCreateView
     * reads to restore the state.
     */
    public final void hideFavorites() {
        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
                favoriteIcon,
                null,
                favoriteArrowOpen,
                null
        );

        favoriteList.setVisibility(View.GONE);
        favoriteAdapter.showDragHandle = false;
        favoriteAdapter.notifyDataSetChanged();

        preferences.edit()
                .putBoolean(getString(R.string.key_favorite_opened), false)
                .apply();
    }

    /**
     * Case-insensitive name check that skips the entry whose timestamp equals currentId, so
     * renaming an item to another casing of its own name is allowed. Example: with Docs(5) and
     * Music(7), (5, "docs") gives false and (7, "DOCS") gives true. A null or empty list gives
     * false.
     */
    public final boolean hasDuplicateFavorite(long currentId, String newName) {
        if (favorites == null || favorites.isEmpty()) {
            return false;
        }

        for (FavoriteInfo fav : (ArrayList<FavoriteInfo>) favorites) {
            if (fav.displayName.equalsIgnoreCase(newName) && currentId != fav.timestamp) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a tree row tap using the FileItem kept in the row's tag. Items with a virtual name
     * are checked first: if the path is missing, the selection is cleared and a not-exist dialog
     * is shown instead of navigating. Other items are marked selected in the adapter. Link and
     * inherited items are opened without adding a history entry.
     */
    public final void onFileItemClick(View view) {
        selectedItem = (FileItem) view.getTag();
        FileItem fileItem;
        if (selectedItem.isVirtualName()) {
            if (!StorageUtils.exists(selectedItem.path)) {
                selectedItem = null;
                FileItem tagItem = (FileItem) view.getTag();
                showDialog(getString(R.string.dialog_dir_not_exist_title), getString(R.string.dialog_dir_not_exist_message), new DialogCallbackAdapter(this, tagItem, 2), 2);
                return;
            } else {
                ((SlidingActivity) getActivity()).getSlidingMenu().showContent(true);
            }
        } else {
            treeAdapter.toggleItem(view.getTag());
        }
        fileItem = selectedItem;
        openPath(fileItem.path, selectedItem.isLink() || selectedItem.isInherited() ? false : true);
    }

    /**
     * Passes mode 1 to mainActivity and does nothing while mainActivity is null.
     */
    public final void openPath(String path, boolean addToHistory) {
        if (mainActivity != null) {
            mainActivity.openPath(path, 1, addToHistory);
        }
    }

    /**
     * Expands the list with the close arrow and stores true; unlike hideFavorites, it leaves
     * showDragHandle as it is.
     */
    public final void showFavorites() {
        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
                favoriteIcon,
                null,
                favoriteArrowClose,
                null
        );

        favoriteList.setVisibility(View.VISIBLE);

        preferences.edit()
                .putBoolean(getString(R.string.key_favorite_opened), true)
                .apply();
    }

    /**
     * Replaces favorites with a fresh read from databaseHolder.readFavorites(). The adapter is cleared only
     * when the previous list had entries, a null read becomes an empty list, and the new entries
     * are added only when an adapter exists.
     */
    public final void reloadFavorites() {
        if (favorites != null && !favorites.isEmpty()) {
            favoriteAdapter.clear();
        }

        favorites = databaseHolder.readFavorites();

        if (favorites == null) {
            favorites = new ArrayList();
        }

        if (favoriteAdapter != null) {
            favoriteAdapter.addAll(favorites);
        }
    }

    @Override
    public final void accept(String[] paths) {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ArchiveExplorerFragment explorerFragment = ((MainActivity) activity).explorerFragment;
            if (explorerFragment != null) {
                explorerFragment.accept(paths);
            }
        }
    }

    /**
     * Points the shortcut button at index and, when reopen is true, navigates to that shortcut's
     * path. Reselecting home while home is current only re-reads the home preference, and reopens
     * it if lastPath differs. Any other call redraws the icon and label and updates
     * currentShortcut first. It returns early while detached, because getString needs an attached
     * fragment.
     */
    public final void selectShortcut(int index, boolean reopen) {
        String path;

        if (!isAdded()) return;

        if (currentShortcut == index && currentShortcut == 0) {
            String defaultHomePath = StorageUtils.getDefaultPath();
            homePath = preferences.getString(getString(R.string.key_home_path), defaultHomePath);
            if (reopen && !lastPath.equalsIgnoreCase(homePath)) {
                openPath(homePath, true);
            }
        } else {
            if (index == 0) {
                homePath = preferences.getString(
                        getString(R.string.key_home_path),
                        StorageUtils.getDefaultPath()
                );

                // Example: for a stored home /a/b/c where only /a exists, the walk tries /a/b and
                // then /a, and stops there. The loop also stops at "/" or when getParent returns
                // an empty string. The result is committed synchronously and reported to the
                // activity.
                if (!StorageUtils.exists(homePath)) {
                    String parent = PathUtils.getParent(homePath, File.separatorChar);
                    while (true) {
                        if (parent.equals("/") || StorageUtils.exists(parent)) {
                            break;
                        }
                        parent = PathUtils.getParent(parent, File.separatorChar);
                        if (parent.isEmpty()) {
                            break;
                        }
                    }
                    homePath = parent;

                    preferences.edit()
                            .putString(getString(R.string.key_home_path), parent)
                            .commit();

                    Activity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).updatePathShortcut(parent, index, false);
                    }
                }
                // Check if preferred home path exists, otherwise fall back to parent
            }

            // Set before the switch because the USB label below reads it.
            currentShortcut = index;
            path = "";

            switch (index) {
                case 0:
                    shortcutIcon.setImageResource(R.drawable.ic_slide_title_home);
                    shortcutText.setText(R.string.explorer_pathshortcut_alzipfolder);
                    path = homePath;
                    break;
                case 1:
                    shortcutIcon.setImageResource(R.drawable.ic_slide_title_root);
                    shortcutText.setText(R.string.explorer_pathshortcut_systemroot);
                    path = systemRootPath;
                    break;
                case 2:
                    shortcutIcon.setImageResource(R.drawable.ic_slide_title_sd);
                    shortcutText.setText(R.string.explorer_pathshortcut_internal);
                    path = internalPath;
                    break;
                case 3:
                    shortcutIcon.setImageResource(R.drawable.ic_slide_title_external);
                    shortcutText.setText(R.string.explorer_pathshortcut_externel);
                    path = externalPath;
                    break;
                case 4:
                    shortcutIcon.setImageResource(R.drawable.ic_slide_title_usb);
                    shortcutText.setText(R.string.explorer_pathshortcut_usb);
                    // With no USB paths known, path stays empty and the reopen below is skipped.
                    if (usbPaths.size() > 0) {
                        path = (String) usbPaths.get(0);
                    }
                    break;
                default:
                    break;
            }

            // Indexes above 4 are further USB paths. Example: index 5 gives k = 1, the label USB
            // plus "2", and usbPaths.get(1). A k past the end of the list leaves path empty.
            if (currentShortcut > 4) {
                int k = currentShortcut - 4;
                shortcutIcon.setImageResource(R.drawable.ic_slide_title_usb);
                shortcutText.setText(getString(R.string.explorer_pathshortcut_usb) + String.valueOf(currentShortcut - 3));
                if (usbPaths.size() > k) {
                    path = (String) usbPaths.get(k);
                }
            }

            if (reopen && !path.isEmpty()) {
                openPath(path, true);
            }
        }
    }

    /**
     * Brings the row for path into view and marks it checked. The row count comes from
     * visibleItemCount or is measured: row height is the tree view's unconstrained measured height
     * plus its divider, and the count is the container height divided by that, e.g. 800 / 50 = 16.
     */
    public final void scrollToPath(String path) {
        int count = visibleItemCount;
        if (count == 0) {
            treeView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            int rowHeight = treeView.getMeasuredHeight() + treeView.getDividerHeight();
            int height = treeContainer.getHeight();
            if (height == 0) {
                // Estimate from the screen size without caching the result
                Point size = new Point();
                getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                // Before layout the count is estimated from the screen size and not cached.
                // Example: screen height 1920 and row height 60 give (1920 - 120) / 60 - 2 = 28.
                count = ((size.y - (rowHeight * 2)) / rowHeight) - 2;
            } else {
                count = height / rowHeight;
                visibleItemCount = count;
            }
        }
        try {
            int position = treeModel.getPosition(new FileItem(0L, 0L, path, true, false));
            int firstVisiblePosition = treeView.getFirstVisiblePosition();
            // A position already in the visible window passes -1 so no scroll is requested.
            // Example: with first visible 10 and 16 rows, position 20 gives -1 and position 30
            // gives 30. The first visible position itself is not treated as visible.
            int scrollPosition = firstVisiblePosition < position && count + firstVisiblePosition >= position ? -1 : position;
            // The scroll runs 300 ms later on the tree view's queue, while the checked state is
            // set immediately.
            treeView.postDelayed(new ScrollToItemRunnable(this, scrollPosition, position), 300);
            treeView.setItemChecked(position, true);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a message dialog tagged base_dialog, removing any earlier one in the same transaction
     * so at most one is shown. The dialog's target is this fragment, so its result comes back
     * here.
     */
    public final void showDialog(String title, String message, DialogAction action, int type) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("base_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(title, message, action, 2, 0, 0);
        dialog.setTargetFragment(this, 0);
        dialog.show(ft, "base_dialog");
    }

    public final void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Brings the tree children of sourceItem's folder in line with its current filtered children.
     * Both sides are expected in the same order: by flags group, then case-insensitive name, then
     * exact name. The first pass removes tree children that have no exact match. The second
     * inserts new children around the remaining ones, and the tail loop appends whatever is left.
     */
    public final void syncItems(FileItem sourceItem) {
        FileItem fileItem = new FileItem(0, 0, sourceItem.path, true, false);
        fileItem.copyFilteredChildren(sourceItem);

        int count = fileItem.getChildCount(false);
        Iterator<FileItem> iterator = ((List<FileItem>) treeModel.getChildren(fileItem)).iterator();
        int i = 0;
        FileItem listItem2;
        FileItem listItem;

        // Remove tree entries that have no match among the sorted children
        while (iterator.hasNext()) {
            listItem = iterator.next();

            // Advances i past new children that sort lower. An exact match (same flags and name)
            // keeps the tree child without advancing i. A larger name, a link in another flags
            // group, or running out of children removes the tree child.
            while (true) {
                if (i < count) {
                    FileItem treeItem = fileItem.getChild(i);
                    if (treeItem.flags == listItem.flags) {
                        int cmp = treeItem.getName().compareToIgnoreCase(listItem.getName());
                        if (cmp < 0) {
                            i++;
                            continue;
                        }
                        if (cmp == 0) {
                            int exact = treeItem.getName().compareTo(listItem.getName());
                            if (exact < 0) {
                                i++;
                                continue;
                            }
                            if (exact == 0) {
                                break;
                            }
                        }
                    } else if (!treeItem.isLink()) {
                        i++;
                        continue;
                    }
                }
                treeModel.remove(listItem);
                break;
            }
        }

        // Merge the remaining sorted children into the tree
        iterator = ((List<FileItem>) treeModel.getChildren(fileItem)).iterator();
        i = 0;

        // Example: new children a, b, c and tree child b. The first pass keeps b. In the second, a
        // sorts lower, so it is inserted with b as the reference; b then matches and i becomes 2.
        // The tail loop appends c with a null reference.
        while (iterator.hasNext()) {
            listItem = iterator.next();

            while (i < count) {
                listItem2 = fileItem.getChild(i);

                // A child from another flags group is inserted relative to the tree child, unless
                // it is a link; links are not inserted in this pass, and only the tail loop can
                // append them.
                if (listItem2.flags != listItem.flags) {
                    if (listItem2.isLink()) {
                        // Do nothing for links
                        TorteDorAndroid value = TorteDorAndroid.instance;
                    } else {
                        treeModel.addBefore(fileItem, listItem2, listItem);
                    }
                } else {
                    int cmp = listItem2.getName().compareToIgnoreCase(listItem.getName());
                    if (cmp < 0) {
                        treeModel.addBefore(fileItem, listItem2, listItem);
                    } else {
                        // A larger new child is added relative to the tree child and ends that
                        // tree child's walk; an exact match only advances i.
                        if (cmp > 0) {
                            treeModel.addAfter(fileItem, listItem2, listItem);
                            i++;
                            break;
                        }
                        if (cmp == 0) {
                            cmp = listItem2.getName().compareTo(listItem.getName());
                            if (cmp >= 0) {
                                if (cmp > 0) {
                                    treeModel.addAfter(fileItem, listItem2, listItem);
                                    i++;
                                    break;
                                }
                                i++;
                                break;
                            } else {
                                treeModel.addBefore(fileItem, listItem2, listItem);
                            }
                        }
                    }
                }

                i++;
            }
        }

        // Children after the last tree child are appended with no reference item.
        for (; i < count; i++) {
            listItem2 = fileItem.getChild(i);
            treeModel.addAfter(fileItem, listItem2, null);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // The favorites button toggles the list, or shows a toast when there are no favorites.
        if (id == R.id.favorite) {
            if (favorites != null && !favorites.isEmpty()) {
                if (favoriteList.getVisibility() == View.VISIBLE) {
                    hideFavorites();
                } else {
                    showFavorites();
                }
            } else {
                MessageToast.makeText(getActivity(), R.string.toast_favorite_empty, -1).show();
            }

        } else if (id == R.id.shortcut && pathMap != null) {
            float dimension = getResources().getDimension(R.dimen.favorite_item_height);
            float adapterHeight = shortcutAdapter.itemCount() * dimension;

            // Collapses favorites when the space below the list is less than the popup height.
            // Example: 5 items at 48 px need 240 px; with a root height of 1000 and a list bottom
            // at 800, only 200 px remain, so favorites close.
            if (rootLayout.getHeight() - favoriteList.getBottom() < adapterHeight) {
                hideFavorites();
            }

            // Shows the close arrow while the popup is open; onDismiss puts the open arrow back.
            shortcutButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    shortcutArrowClose,
                    null
            );
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PopupWindow popupWindow = new PopupWindow(
                    inflater.inflate(R.layout.slide_dropdown_container, null, false),
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    true
            );
            // The empty BitmapDrawable background together with setOutsideTouchable lets a touch
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources()));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(this);
            popupWindow.setWidth(shortcutButton.getWidth());
            popupWindow.setAnimationStyle(-1);
            StaticListView list = (StaticListView) popupWindow.getContentView().findViewById(R.id.popup_list);
            // indexOf receives currentShortcut boxed as an Integer, so it finds where that
            // shortcut index sits among the adapter items, or -1 if it is absent.
            list.setSelectedIndex(shortcutAdapter.ids.indexOf(currentShortcut));
            list.setAdapter(shortcutAdapter);
            list.setOnItemClickListener(new ShortcutItemClickListener(this, popupWindow));
            popupWindow.showAsDropDown(shortcutButton, 0, 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);

        if (treeModel == null) {
            treeModel = new InMemoryTree();
        }

        if (treeAdapter == null) {
            Context applicationContext = getActivity().getApplicationContext();
            FileTreeAdapter adapter = new FileTreeAdapter(applicationContext, treeModel);
            adapter.viewStates = new HashMap<>();
            adapter.viewStateByView = new HashMap<>();
            adapter.pendingViews = new HashSet<>();

            // The indent width is the sum of container padding, item padding and icon width.
            adapter.indentWidth = (int) applicationContext.getResources().getDimension(R.dimen.tree_list_container_left_padding);
            adapter.indentWidth += (int) applicationContext.getResources().getDimension(R.dimen.tree_list_item_padding);
            adapter.indentWidth += (int) applicationContext.getResources().getDimension(R.dimen.tree_list_icon_width);

            treeAdapter = adapter;
        }

        preferences = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), 0);
        pathMap = new HashMap();
        // -1 means no shortcut has been chosen yet, so onCreateView has none to replay.
        currentShortcut = -1;
        externalPath = "";
        internalPath = "";
        defaultIndex = 0;
        systemRootPath = "";
        homePath = "";
        recentPaths = new ArrayList();
        usbPaths = new ArrayList();
        externalPaths = new ArrayList();

        Activity activity = getActivity();
        // The context is stored before FavoriteDbHelper is built from helper.context, and the writable
        // database is opened before favorites are read below.
        databaseHolder = new FavoriteDatabase();
        databaseHolder.dcimFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        databaseHolder.downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        databaseHolder.musicFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        databaseHolder.context = activity;

        FavoriteDatabase helper = databaseHolder;
        SQLiteOpenHelper dbHelper = new FavoriteDbHelper(helper, (Context) helper.context);
        helper.dbHelper = dbHelper;
        helper.database = dbHelper.getWritableDatabase();

        favorites = databaseHolder.readFavorites();
        if (favorites == null) {
            favorites = new ArrayList();
        }

        Activity activity2 = getActivity();
        ArrayList arrayList = favorites;
        // The adapter is built over the same favorites list object that removeFavorite later
        // edits.
        favoriteAdapter = new FavoriteAdapter(activity2, R.layout.slide_dropdown_list_item, R.id.tvText, arrayList);
        itemLeftPadding = ((int) getResources().getDimension(R.dimen.tree_list_container_left_padding))
                + ((int) getResources().getDimension(R.dimen.treeview_list_item_image_left_padding));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_left, container, false);
        visibleItemCount = 0;
        treeView = (TreeViewList) rootLayout.findViewById(R.id.mainTreeView);
        favoriteButton = (Button) rootLayout.findViewById(R.id.favorite);
        shortcutButton = (Button) rootLayout.findViewById(R.id.shortcut);
        shortcutIcon = (ImageView) rootLayout.findViewById(R.id.shortcut_img);
        shortcutText = (TextView) rootLayout.findViewById(R.id.shortcut_button_text);

        // Replays an earlier shortcut choice without navigating. currentShortcut is set to -1
        // first so that even home (0) takes the branch that redraws the icon and label.
        int sc = currentShortcut;
        if (sc != -1) {
            currentShortcut = -1;
            selectShortcut(sc, false);
        }

        treeContainer = (TreeListHorizontalScrollView) rootLayout.findViewById(R.id.treeViewContainer);
        treeContainer.setTreeAdater(treeAdapter);

        // Skips the shortcut button's first draw once, then removes itself.
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                shortcutButton.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        };
        shortcutButton.getViewTreeObserver().addOnPreDrawListener(listener);

        treeView.setAdapter(treeAdapter);
        treeView.setCollapsible(true);
        treeView.setOnItemClickListener(this);
        shortcutButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        progressBar = (ProgressBar) rootLayout.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        // Each arrow is wrapped in a StateListDrawable with a single empty state set, which
        // matches every state.
        shortcutArrowClose = new StateListDrawable();
        shortcutArrowClose.addState(new int[0], getResources().getDrawable(R.drawable.ic_slide_title_arrow_close));

        shortcutArrowOpen = new StateListDrawable();
        shortcutArrowOpen.addState(new int[0], getResources().getDrawable(R.drawable.ic_slide_title_arrow_open));

        favoriteIcon = getResources().getDrawable(R.drawable.ic_slide_favorite);

        favoriteArrowClose = new StateListDrawable();
        favoriteArrowClose.addState(new int[0], getResources().getDrawable(R.drawable.ic_slide_title_arrow_close));

        favoriteArrowOpen = new StateListDrawable();
        favoriteArrowOpen.addState(new int[0], getResources().getDrawable(R.drawable.ic_slide_title_arrow_open));

        shortcutButton.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                shortcutArrowOpen,
                null);

        favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
                favoriteIcon,
                null,
                favoriteArrowOpen,
                null
        );

        // When the tree already has rows, scrolls it to the explorer's current path.
        if (treeAdapter.getCount() > 0) {
            Activity activity = getActivity();
            if (activity instanceof MainActivity) {
                ExplorerFragment currentExplorer = ((MainActivity) activity).explorerFragment;
                String currentPath = currentExplorer != null ? currentExplorer.getCurrentPath() : "";
                scrollToPath(currentPath);
            }
        }

        // Adds rootLayout to the sliding menu's list only while addedToMenu is false; the contains
        // check prevents duplicates when the view is created again.
        if (!addedToMenu) {
            Activity activity = getActivity();
            if (activity instanceof MainActivity) {
                SlidingMenu slidingMenu = ((MainActivity) activity).getSlidingMenu();
                RelativeLayout target = rootLayout;
                slidingMenu.addIgnoredView(target);
            }
        }

        favoriteList = (DragSortListView) rootLayout.findViewById(R.id.favorite_list);
        favoriteAdapter.showDragHandle = false;

        // Drags start from the drag_handle view and sorting is enabled. Drops go to FragmentRef
        // and long clicks to FavoriteLongClickListener.
        DragController floatViewManager = new DragController(favoriteList, 0, 0, 1, 0, 0);
        floatViewManager.dragHandle = R.id.drag_handle;
        floatViewManager.dragInitMode = false;
        floatViewManager.sortEnabled = true;
        floatViewManager.dragDeltaX = 0;

        favoriteList.setFloatViewManager(floatViewManager);
        favoriteList.setOnTouchListener(floatViewManager);
        favoriteList.setAdapter(favoriteAdapter);
        favoriteList.setDragEnabled(true);
        DragSortListView.DropListener dropListener = new FragmentRef(this);
        favoriteList.setDropListener(dropListener);

        FavoriteLongClickListener longClickListener = new FavoriteLongClickListener(this);
        favoriteList.setOnItemLongClickListener(longClickListener);

        // A tap on a favorite opens its folder.
        AdapterView.OnItemClickListener itemClickListener = (list, row, position, rowId) ->
                openPath(((FavoriteInfo) favoriteAdapter.getItem(position)).path, true);
        favoriteList.setOnItemClickListener(itemClickListener);

        // Restores the open state saved by showFavorites and hideFavorites; the list starts closed
        // by default.
        boolean isOpen = preferences.getBoolean(getString(R.string.key_favorite_opened), false);
        if (isOpen) {
            showFavorites();
        }

        return rootLayout;
    }

    @Override
    public final void onDestroyView() {
        FileTreeAdapter adapter = treeAdapter;
        if (adapter != null) {
            adapter.viewStateByView.clear();
            adapter.viewStates.clear();
            adapter.pendingViews.clear();
        }

        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        if (databaseHolder != null && databaseHolder.dbHelper != null) {
            ((SQLiteOpenHelper) databaseHolder.dbHelper).close();
        }
        super.onDestroy();
    }

    @Override
    public final void onDismiss() {
        shortcutButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                shortcutArrowOpen,
                null
        );
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        onFileItemClick(view);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Activity activity = getActivity();
        boolean isReady = PathUtils.hasStoragePermission(activity);

        if (isReady) {
            Context context = (Context) databaseHolder.context;
            SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.shared_preference_name), 0);
            if (!prefs.getBoolean(context.getString(R.string.key_set_favorite), false)) {
                FavoriteDatabase helper = databaseHolder;
                FavoriteDbHelper dbHelper = (FavoriteDbHelper) helper.dbHelper;
                SQLiteDatabase db = (SQLiteDatabase) helper.database;
                int version = FavoriteDbHelper.dbVersion;
                dbHelper.createTables(db);
                reloadFavorites();
            }
        }
    }
}
