/*
 * Loads folders through a LocalFileManager and shows them through an ItemListViewModel that feeds
 * one FileListAdapter, which a list view and a grid view share. Clicks, long clicks, drags and the
 * paste bar become navigation, selection, copy, move, delete, rename, share and open actions.
 * Loads go out through requestLoad and return via LoadCallback into onLoadStarted and
 * onLoadCompleted, which refresh the views, status bar and folder panel. Background tasks are
 * registered under an id kept in threadId, so duplicate-name dialogs can find their resolver again
 * after recreation. The instance is retained, and scroll state and status text are saved between
 * views.
 */
package app.explorer.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.runtime.o1;
import androidx.compose.runtime.s1_2;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.broadcastreceiver.LocaleChangedListener;
import com.dorvira.tortedor.broadcastreceiver.MediaMountListener;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.tortedor.data.BackStack;
import com.dorvira.tortedor.provider.FileProvider;
import com.dorvira.tortedor.service.TorteDorService;
import com.dorvira.tortedor.service.FloatingWindow;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.data.FileOpenItem;
import com.dorvira.example.image.ExampleImageViewerActivity;
import com.dorvira.example.view.DndGridView;
import com.dorvira.example.view.DndListView;
import com.dorvira.example.view.DragDropListener;
import com.google.android.gms.internal.ads.jc;
import com.google.android.gms.internal.ads.s7_2;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.filelist.FileListAdapter;
import app.ui.filelist.GridItemHolder;
import app.ui.filelist.ItemViewHolder;
import app.ui.filelist.ListItemHolder;
import app.ui.filelist.NativeAdHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import app.binder.attrs.ServiceBinder;
import callbacks.DecompressChoiceCallback;
import app.transfer.callbacks.BundleCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import deletion.DeleteCallback;
import app.dialogs.CheckDialogFragment;
import app.dialogs.CheckDialogListener;
import app.dialogs.DecompressConfirmDialog;
import com.dorvira.example.view.ViewMarker;
import app.dialogs.EditFileNameDialog;
import app.dialogs.MessageDialogFragment;
import app.dialogs.SimpleDialogListener;
import app.dialogs.ProgressDialogFragment;
import enums.IntEnums;
import feedback.ToastHelper;
import app.files.FileRenameTask;
import format.ArchiveFormats;
import app.tortedor.callbacks.DialogOptionListener;
import app.tortedor.callbacks.IndexedValue;
import entries.FileEntry;
import entries.ListEntry;
import loading.LoadCallback;
import local.LocalFileManager;
import app.files.ArchiveStore;
import media.MediaStoreUris;
import app.storage2.ViewerApp;
import models.AppPaths;
import models.OpenMode;
import models.ScrollLocation;
import models.FileNode;
import models.TransferStats;
import models.ThumbnailSize;
import naming.AltoolsNaming;
import observers.LiveDataObservers;
import open.OpenArchiveEntryRequest;
import options.TransferOptions;
import packages.PackageCompat;
import app.dialogs.PermissionDialog;
import receiver.LocaleChangeCallback;
import receiver.MediaMountCallback;
import app.util2.CommonUtils;
import results.FailureResult;
import kotlin.Pair;
import settings.Preferences;
import app.archive.ui.SlideMenuFragment;
import storage.DecompressTarget;
import storage.DecompressTargets;
import storage.DocumentAccess;
import storage.DocumentVolume;
import storage.DocumentVolumes;
import storage.ImageExtensions;
import app.widget.MessageToast;
import tasks.MoveTask;
import tasks.TransferTask;
import app.util.MiscUtils;
import transfer.TransferCallback;
import app.ui.ListenerAdapter;
import util.PathUtils;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import app.fileselect.ChangeViewMode;
import app.fileselect.ItemListViewModel;

/**
 * Fragment that acts as the click, long-click and drag listener of both item views, as the
 * callback for media-mount and locale broadcasts and for its own dialogs, and as a
 * ViewModelStoreOwner with a store created on first use. Hooks such as resetPendingUi,
 * showSelectMenu, showArchiveMenu, onPasteModeShown and setControlsEnabled are empty here.
 * renameSelected casts this to ExplorerMenuFragment, so it only runs on that subclass.
 */
public class ExplorerFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        View.OnClickListener, MediaMountCallback, DragDropListener, LocaleChangeCallback, ViewModelStoreOwner, ViewMarker {
    public static final int ZERO;
    /**
     * Read from preferences in onCreate and again after the settings screen returns; when false,
     * onItemLongClick enters select mode without the 50 ms vibration.
     */
    public boolean useVibrator;
    public long lastTime;
    public long previousTime;
    public View pasteContainer;
    /**
     * Id of the latest load, delete, transfer or rename task from the file manager, or -1 when a
     * load was refused for lack of storage permission. It is saved in the instance state. It is
     * also the key under which showDuplicateDialog registers a duplicate-name resolver and under
     * which restoreDialogs looks it up again.
     */
    public long threadId;
    public ExecutorService executor;
    /**
     * Items waiting for the paste button; isCopyMode decides whether the paste copies or moves
     * them, and cancelPaste empties the list.
     */
    public ArrayList pasteList;
    public boolean isCopyMode;
    public SharedPreferences prefs;
    /**
     * When true, a missing storage permission is not requested again from the error, load, resume
     * and new-folder paths.
     */
    public boolean skipPermissionRequest;
    /**
     * Makes onResume ask for the notification permission at most once per fragment instance.
     */
    public boolean notificationPermissionAsked;
    /**
     * Off-screen ImageViews built in startDragging, one per dragged entry; every drag callback
     * compares the event view against them so events on the dragged items themselves are ignored.
     */
    public ArrayList dragViews;
    public CharSequence savedStatusText;
    /**
     * When set before onCreate, its folder panel is handed this fragment's file manager.
     */
    public MainActivity hostActivity;
    /**
     * Host whose folder panel onLoadCompleted points at each newly loaded folder.
     */
    public MainActivity explorerListener;
    public MainActivity explorerActivity;
    public MainActivity activityTarget;
    public MediaMountListener mediaMountListener;
    public LocaleChangedListener localeChangedListener;
    public boolean isSearchMode;
    /**
     * Set by onScale while switching between list and grid; item clicks, long clicks and drag
     * starts are ignored while it is true.
     */
    public boolean isScaling;
    /**
     * Resource arrays passed to suggestFolderName for new-folder names; loaded in onCreate and
     * reloaded by initViews when the system language differs from currentLanguage.
     */
    public String[] birdFolderNames;
    public String[] suggestStopFolderNames;
    public ImageView backgroundImage;
    public String[] birdFakeFolderNames;
    public boolean useCustomBackground;
    public String[] stopFolderNames;
    public DndListView listView;
    public String newFolderLastName;
    public DndGridView gridView;
    public String newFolderPrefix;
    public FrameLayout stickyBannerHolder;
    /** The native ad of the list's slot, as StateConsumer last put it into stickyBannerHolder. */
    public View adView;
    public int adIdentity;
    public boolean adShown;
    public boolean adShowLogged;
    /**
     * Language code seen at the last initViews, used to detect a language change across view
     * recreation.
     */
    public String currentLanguage;
    /**
     * Stack of path, first visible position, offset and view mode entries, pushed when entering a
     * folder. onItemClick reads the top entry to restore the parent's scroll when going up. It is
     * saved in and restored from the instance state.
     */
    public BackStack backStack;
    /**
     * Embedded instances skip the select and archive menus on long click and always start at the
     * top in resetViews.
     */
    public boolean isEmbedded;
    /**
     * Owns the current folder, loading, sorting and background tasks. It must be assigned before
     * onCreate runs, because onCreate sets showHidden on it without a null check.
     */
    public LocalFileManager fileManager;
    /**
     * While this dialog is showing, onResume skips navigation and permission requests.
     */
    public AlertDialog alertDialog;
    public FileListAdapter adapter;
    public ItemListViewModel viewModel;
    /** Set by ScrollListener while the list moves; StateConsumer holds back refreshes meanwhile. */
    public boolean scrolling;
    public ViewModelStore viewModelStore;
    public View emptyContainer;
    public TextView emptyText;
    /**
     * Job started by openArchiveEntry; the next call and onDestroyView cancel it.
     */
    public Job openJob;
    public ImageView emptyImage;
    public View extraView;
    public TextView statusBar;
    public TextView pasteDesc;
    public Button cancelButton;
    public Button pasteButton;
    public ThumbnailSize viewMode;
    /**
     * Mirrors adapter.selectionMode; setSelectMode keeps the two in step and clears the selection
     * whenever it changes.
     */
    public boolean selectMode;
    /**
     * Background saved from the item under the pointer by prepareDragView, or from the first child
     * when a drag starts; resetDragView and handleDropOnView put it back.
     */
    public Drawable savedBackground;
    /**
     * Folder opened when the file manager has no current folder. It comes from the saved state,
     * the home path or the last path, and onCreate never leaves it empty.
     */
    public String startPath;
    /** The path the screen shows; MainActivity and the home and archive screens set and read it. */
    public String currentPath = "";
    /**
     * Adapter position of the hovered folder that accepts a drop, or -1 when the hovered item
     * cannot take one; handleDropOnView does nothing at -1.
     */
    public int dropTargetPosition;
    public String homePath;
    public boolean sortAscending;
    /**
     * Passed together with sortAscending to fileManager.sort by applySort and onLoadCompleted, and
     * stored through IntEnums.
     */
    public int sortType;
    public boolean showHiddenFiles;
    public ProgressBar progressBar;
    public Vibrator vibrator;
    public final jc contextHelper = new jc(Objects.requireNonNull(TorteDorAndroid.instance));
    public int selectedIndex = -1;
    public boolean isPasteMode = false;
    /**
     * First visible position and pixel offset that onDestroyView captures for a retained instance;
     * resetViews uses them once and then sets both back to 0.
     */
    public int savedPosition = 0;
    public int savedOffset = 0;
    public boolean isInitialized = false;
    public boolean isRestored = false;
    public boolean isDetached = false;
    /**
     * Handed into the job that openArchiveEntry launches.
     */
    public final s7_2 fileOpenHelper = new s7_2(TorteDorAndroid.instance, 5);
    /**
     * Makes handleResume act only once per instance; after the first call it returns at once.
     */
    public final AtomicBoolean resumeHandled = new AtomicBoolean(false);
    /**
     * When set, the next handleResume does no navigation but still counts as handled.
     */
    public boolean skipNextResume = false;
    /**
     * Kept as a field so restoreDialogs can give a recreated new-folder dialog the same listener.
     */
    public final InputDialogCallback newFolderListener = new InputDialogCallback(this, 0);
    /**
     * Listener of every progress dialog; restoreDialogs reattaches it after recreation.
     */
    public final IndexedValue progressListener = new IndexedValue(this, 1);
    /**
     * Shared by every copy and move task that transferItems creates.
     */
    public final TransferCallback transferCallback = new TransferCallback(this);
    // left, top, right, bottom padding of the view under a drag
    public final int[] savedPadding = new int[4];

    static {
        ZERO = 0;
    }

    /**
     * Shows a type-3 message dialog under the tag that restoreDialogs looks for, replacing any
     * dialog already under that tag. The target fragment is set so the dialog can reach this
     * fragment after recreation.
     */
    public static void showErrorDialogAfterEdit(ExplorerFragment fragment, String title, String message,
            DialogResultCallback listener) {
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        Fragment previous = fragment.getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        Fragment dialog = MessageDialogFragment.newInstance(title, message, listener, 3, 0, 0);
        dialog.setTargetFragment(fragment, 0);
        // commitAllowingStateLoss lets the dialog be added even after the state was saved.
        // executePendingTransactions attaches it right away, so a following lookup by tag finds
        // it.
        transaction.add(dialog, "error_dialog_after_edit_dialog").commitAllowingStateLoss();
        fragment.getFragmentManager().executePendingTransactions();
    }

    /**
     * Frees the bitmap of a BitmapDrawable, detaches the drawable's callback and clears the image,
     * so the view never tries to draw a recycled bitmap. A null view or drawable is ignored, and
     * other drawable types are only detached.
     */
    public static void recycleImage(ImageView view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    bitmap.toString();
                    TorteDorAndroid app = TorteDorAndroid.instance;
                    bitmap.recycle();
                }
            }
            drawable.setCallback(null);
        }
        view.setImageBitmap(null);
    }

    /**
     * Reloads the file manager's current folder when it has one, as for a retained instance
     * rebuilding its view, and otherwise opens startPath.
     */
    public void navigateToCurrentPath() {
        String path = fileManager.getCurrentPath();
        if (path == null || path.isEmpty()) {
            path = startPath;
        }
        requestLoad(path, new LoadCallback(this, path));
    }

    public void resetPendingUi() {}

    /**
     * Returns an empty string rather than null when no file manager is set.
     */
    public final String getCurrentPath() {
        LocalFileManager manager = this.fileManager;
        if (manager == null) {
            return "";
        }
        return manager.getCurrentPath();
    }

    /**
     * Formats the empty-search message and colors the first occurrence of the query with the
     * status count color. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the span edges
     * does not take the color.
     */
    public final void showSearchEmptyMessage(String query) {
        String message = String.format(getResources().getString(R.string.search_result_empty_msg), query);
        int start = message.indexOf(query);
        int end = query.length() + start;
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.add_mode_status_count)),
                start, end, 33);
        emptyText.setText(builder);
    }

    /**
     * Starts an asynchronous load. Position and offset tell LoadCallback where to scroll once the
     * folder arrives, and a non-empty query turns the load into a search. The selection is
     * cleared, and select mode is left unless paste mode is on, because the selected items belong
     * to the folder being replaced.
     */
    public void loadPath(int position, String path, int offset, String query) {
        if (selectMode) {
            this.adapter.clearSelection();
        }
        if (!isPasteMode) {
            setSelectMode(false);
        }
        if (!query.isEmpty()) {
            // The search callback takes no scroll target, so search results always open at the
            // top.
            threadId = requestLoad(path, new LoadCallback(this, path, query));
            return;
        }
        threadId = requestLoad(path, new LoadCallback(this, path, position, offset));
    }

    /**
     * With nothing selected, shows the folder and file counts of the current folder, or one result
     * count in search mode; in paste mode the text is left alone. Any selection switches to
     * showSelectionStatus.
     */
    public final void updateStatusBar(int selectedFolders, int selectedFiles) {
        if (selectedFolders == 0 && selectedFiles == 0) {
            if (!isPasteMode) {
                FileItem folder = fileManager.getCurrentFolder();
                if (!isSearchMode) {
                    // A partially loaded folder keeps the previous text.
                    if (folder != null && !folder.isPartial) {
                        boolean hasParent = folder.hasParentEntry;
                        int folderCount = folder.childCount;
                        // The parent entry counts in folderCount but is not shown as a folder.
                        // Example: folderCount 4 with a parent entry and getChildCount(true) of 10
                        // gives 3 folders and 10 - 3 = 7 files.
                        if (hasParent) {
                            folderCount--;
                        }
                        int childCount = folder.getChildCount(true);
                        boolean hasParentEntry = folder.hasParentEntry;
                        int folders = folder.childCount;
                        int realFolders = hasParentEntry ? folders - 1 : folders;
                        Object[] fileArgs = new Object[1];
                        int fileCount = childCount - realFolders;
                        Object[] folderArgs = new Object[1];
                        // Counts use US grouping, so 1234 shows as 1,234 on any device locale,
                        // while the raw number still picks the plural form.
                        Locale locale = Locale.US;
                        folderArgs[0] = NumberFormat.getNumberInstance(locale).format(folderCount);
                        String files = NumberFormat.getNumberInstance(locale).format(fileCount);
                        Resources resources = getResources();
                        fileArgs[0] = files;
                        String text = String.join("", resources.getQuantityString(R.plurals.status_bar_desc_folder,
                                folderCount, folderArgs), " ",
                                getResources().getQuantityString(R.plurals.status_bar_desc_file, fileCount, fileArgs));
                        statusBar.setText(text);
                        return;
                    }
                } else if (folder != null) {
                    // Search mode counts children with getChildCount(false) and shows a single
                    // total.
                    Object[] args = new Object[1];
                    int resultCount = folder.getChildCount(false);
                    args[0] = NumberFormat.getNumberInstance(Locale.US).format(resultCount);
                    String quantityString = getResources()
                            .getQuantityString(R.plurals.search_result_desc, resultCount, args);
                    statusBar.setText(quantityString);
                }
            }
            return;
        }
        showSelectionStatus(selectedFolders, selectedFiles);
    }

    /**
     * Reloads path. With keepPosition it keeps the current scroll: the first visible position plus
     * the top of the first child, which is negative when that row is partly scrolled off.
     * Otherwise it reloads at position 0, offset 0.
     */
    public final void reloadPath(String path, boolean keepPosition) {
        int offset = 0;
        int position;
        if (keepPosition) {
            int firstVisiblePosition;
            if (viewMode == ThumbnailSize.BIGICON) {
                firstVisiblePosition = gridView.getFirstVisiblePosition();
                if (gridView.getChildCount() != 0) {
                    offset = gridView.getChildAt(0).getTop();
                }
            } else {
                firstVisiblePosition = listView.getFirstVisiblePosition();
                if (listView.getChildCount() != 0) {
                    offset = listView.getChildAt(0).getTop();
                }
            }
            position = firstVisiblePosition;
        } else {
            position = 0;
        }
        loadPath(position, path, offset, "");
    }

    /**
     * Builds the selected-folders and selected-files text and colors both numbers.
     */
    public final void showSelectionStatus(int folders, int files) {
        Object[] fileArgs = new Object[1];
        Object[] folderArgs = new Object[1];
        Locale locale = Locale.US;
        String folderText = NumberFormat.getNumberInstance(locale).format(folders);
        folderArgs[0] = folderText;
        String fileText = NumberFormat.getNumberInstance(locale).format(files);
        Resources resources = getResources();
        fileArgs[0] = fileText;
        String text = String.join("", resources.getQuantityString(R.plurals.explorer_msg_file_selected_folder,
                folders, folderArgs), " ",
                getResources().getQuantityString(R.plurals.explorer_msg_file_selected_file, files, fileArgs));
        int folderStart = text.indexOf(folderText);
        int folderEnd = folderText.length() + folderStart;
        // The file number is searched only after the folder number, so equal counts such as 2 and
        // 2 color the second occurrence instead of coloring the first one twice.
        int fileStart = text.indexOf(fileText, folderEnd);
        int fileEnd = fileText.length() + fileStart;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.add_mode_status_count)),
                folderStart, folderEnd, 33);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.add_mode_status_count)),
                fileStart, fileEnd, 33);
        statusBar.setText(builder);
    }

    /**
     * Reloads the current folder from the top without calling setPath first, unlike reload.
     */
    public void refreshCurrentPath() {
        FileItem folder = fileManager.getCurrentFolder();
        String start = this.startPath;
        loadPath(0, folder != null ? folder.path : start, 0, "");
    }

    /**
     * Passes 0 for both button resources to MessageDialogFragment.newInstance.
     */
    public final void showMessageDialog(String title, String message, SimpleDialogListener listener, int type) {
        showButtonDialog(title, message, listener, type, 0, 0);
    }

    public Class getImageViewerClass() {
        return ExampleImageViewerActivity.class;
    }

    /**
     * All message dialogs share the tag base_dialog, so a new one replaces any that is open.
     * restoreDialogs dismisses it after recreation because its listener cannot be rebuilt.
     */
    public final void showButtonDialog(String title, String message, SimpleDialogListener listener, int type,
            int positiveRes, int negativeRes) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previous = getFragmentManager().findFragmentByTag("base_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        Fragment dialog = MessageDialogFragment.newInstance(title, message, listener, type, positiveRes, negativeRes);
        dialog.setTargetFragment(this, 0);
        transaction.add(dialog, "base_dialog").commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    public int getLayoutId() {
        return R.layout.fragment_explorer;
    }

    /**
     * Shows a dialog with an optional check box under the tag check_dialog. extra is forwarded to
     * CheckDialogFragment, as with the suggested new name from showDuplicateDialog.
     */
    public final void showCheckDialog(String title, String message, CheckDialogListener listener, int positiveRes,
            int negativeRes, int checkRes, boolean showCheck, boolean cancelable, String extra) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previous = getFragmentManager().findFragmentByTag("check_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress_dialog");
        Activity activity = getActivity();
        // When a progress dialog is open, the host activity is marked as having a check dialog
        // pending on top of it.
        if (progressDialog != null && activity instanceof MainActivity) {
            ((MainActivity) activity).checkDialogPending = true;
        }
        Fragment dialog = CheckDialogFragment.newInstance(title, message, 0, listener, positiveRes, negativeRes, checkRes,
                showCheck, cancelable, extra, true);
        dialog.setTargetFragment(this, 0);
        transaction.add(dialog, "check_dialog").commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Returns null here; subclasses may supply an intent.
     */
    public Intent getResultIntent() {
        return null;
    }

    /**
     * An empty title or message is replaced by the generic error strings. The path goes to
     * DialogCallbackAdapter together with this fragment.
     */
    public final void showErrorDialog(String title, String message, String path) {
        showMessageDialog(title.isEmpty() ? getString(R.string.dialog_error_title) : title,
                message.isEmpty() ? getString(R.string.dialog_unknown_error_message) : message,
                new DialogCallbackAdapter(this, path, 0), 3);
    }

    /**
     * The list scroll is applied at once. The grid waits for its next pre-draw pass through
     * PreDrawSelector, so the position is set after it has laid out. Other modes are ignored.
     */
    public final void restoreScrollPosition(int position, int offset) {
        ThumbnailSize mode = viewMode;
        if (mode == ThumbnailSize.DETAIL) {
            listView.setSelectionFromTop(position, offset);
            return;
        }
        if (mode == ThumbnailSize.BIGICON) {
            gridView.getViewTreeObserver().addOnPreDrawListener(new PreDrawSelector(this, position));
        }
    }

    /**
     * Collects the images to page through. An archive entry below the top level (depth not 0) is
     * shown alone. Otherwise every child of the current folder whose lowercase extension is in
     * ImageExtensions.ALL and that is not a nested entry is included. Pending file manager work is
     * cancelled, and the viewer starts with request code 1, which onActivityResult routes to
     * onImageViewerResult.
     */
    public final void openImageViewer(FileItem item, String password) {
        FileItem folder = fileManager.getCurrentFolder();
        ArrayList images = new ArrayList<>();
        boolean isInfo = item instanceof FileInfo;
        if (isInfo && ((FileInfo) item).depth != 0) {
            images.add(item);
        } else {
            int count = folder.getChildCount(false);
            for (int index = 0; index < count; index++) {
                FileItem child = folder.getChild(index);
                String extension = child.getExtension();
                if (ImageExtensions.ALL.contains(extension.toLowerCase(Locale.ENGLISH))
                        && (!(child instanceof FileInfo) || ((FileInfo) child).depth == 0)) {
                    images.add(child);
                }
            }
        }
        if (images.size() > 0) {
            fileManager.cancelAll();
            // keep at most 1000 images centred on the selected one
            if (images.size() > 1000) {
                // Examples with 1500 images: selected index 100 gives start -400 and end 600,
                // shifted to 0..1000; selected index 1400 gives 900..1900, shifted to 500..1500.
                // The first loop trims from end onward, the second from the front.
                int selected = images.indexOf(item);
                int start = selected - 500;
                int end = selected + 500;
                if (start < 0) {
                    end -= start;
                    start = 0;
                } else if (end > images.size()) {
                    start -= end - images.size();
                    end = images.size();
                }
                int size = images.size();
                for (int index = end; index < size; index++) {
                    images.remove(end);
                }
                for (int index = 0; index < start; index++) {
                    images.remove(0);
                }
            }
            Intent intent = new Intent(getActivity(), getImageViewerClass());
            intent.putExtra("image_folder_name", folder.path);
            intent.putParcelableArrayListExtra("image_file_infos", images);
            // Index within the trimmed list, so the viewer opens on the clicked image.
            intent.putExtra("selected_position", images.indexOf(item));
            // For archive entries the viewer also gets a copy of the containing archive's FileInfo
            // and the password, when the file manager finds that archive.
            if (isInfo) {
                String archivePath = ((FileInfo) item).parentPath;
                FileInfo archive = (FileInfo) fileManager.findItem(archivePath, false);
                if (archive != null) {
                    intent.putExtra("archive_info", new FileInfo(archive, false));
                    intent.putExtra("archive_password", password);
                }
            }
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Copies the hidden-files preference into the fragment and the file manager. Returns true only
     * when the value changed, so callers reload only then.
     */
    public boolean updateHiddenFileSetting() {
        boolean show = prefs.getBoolean(getActivity().getString(R.string.key_hidden_file), false);
        if (showHiddenFiles != show) {
            showHiddenFiles = show;
            fileManager.showHidden = show;
            return true;
        }
        return false;
    }

    /**
     * Shows the document-permission request dialog. Exceptions while committing the transaction
     * are swallowed.
     */
    public final void showRequestPermissionDialog() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previous = getFragmentManager().findFragmentByTag("request_permission_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        PermissionDialog dialog = new PermissionDialog();
        // its texts: the overlay that guides the folder picker (its other button opens the picker)
        dialog.titleResId = R.string.permission_system_overlay_title;
        dialog.messageResId = R.string.permission_system_overlay_message;
        dialog.listener = this;
        dialog.setTargetFragment(this, 0);
        try {
            transaction.add(dialog, "request_permission_dialog").commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
        } catch (Exception e) {}
    }

    /**
     * Returns false when the mode is unchanged. Otherwise it clears and hides both views through
     * resetViews and saves the ordinal with a synchronous commit.
     */
    public final boolean setViewMode(ThumbnailSize mode) {
        if (viewMode == mode) {
            return false;
        }
        viewMode = mode;
        resetViews();
        prefs.edit().putInt(getActivity().getString(R.string.key_view_mode), viewMode.ordinal()).commit();
        return true;
    }

    public final void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the paste bar, refreshes the empty view and status, and leaves select mode.
     * pasteList is kept here; cancelPaste clears it.
     */
    public void exitPasteMode() {
        isPasteMode = false;
        pasteContainer.setVisibility(View.GONE);
        updateEmptyView();
        setSelectMode(false);
    }

    /**
     * Returns the dialog so callers can update it; progressListener is the same listener
     * restoreDialogs reattaches.
     */
    public final ProgressDialogFragment showProgressDialog(String title, String message) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previous = getFragmentManager().findFragmentByTag("progress_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(title, message, progressListener);
        dialog.setTargetFragment(this, 0);
        transaction.add(dialog, "progress_dialog").commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        return dialog;
    }

    /**
     * Asks for confirmation showing the selection count, and DialogClickAction does the
     * deletion. An empty selection does nothing.
     */
    public void confirmDelete() {
        List selected = adapter.getSelectedItems();
        if (selected.isEmpty()) {
            return;
        }
        String title = getActivity().getString(R.string.dialog_delete_confirm_title);
        Object[] args = {NumberFormat.getNumberInstance(Locale.US).format(selected.size())};
        showMessageDialog(title, String.format(getString(R.string.dialog_delete_confirm_message), args),
                new DialogClickAction(this, 0), 2);
    }

    /**
     * Does nothing when type and order are unchanged. Before re-sorting, the keys of the selected
     * entries are stored in the adapter as sortedKeys, using search keys while a search text is
     * set. The folder is then sorted and resubmitted to the view model, and both settings are
     * saved.
     */
    public final void setSortOrder(int type, boolean ascending) {
        if (sortType == type && sortAscending == ascending) {
            return;
        }
        sortType = type;
        sortAscending = ascending;
        ArrayList keys = new ArrayList<>();
        for (FileEntry entry : (List<FileEntry>) this.adapter.getSelectedItems()) {
            if (this.adapter.filterText.length() > 0) {
                keys.add(entry.getSearchKey());
                continue;
            }
            keys.add(entry.getKey());
        }
        FileListAdapter adapter = this.adapter;
        adapter.excludedPaths = kotlin.collections.CollectionsKt.toSet(keys);
        fileManager.sort(sortType, sortAscending);
        viewModel.submit(fileManager.getCurrentFolder(), null);
        prefs.edit().putInt(getActivity().getString(R.string.key_sort_type), IntEnums.ordinal(sortType)).commit();
        prefs.edit().putBoolean(getActivity().getString(R.string.key_sort_ascending), sortAscending).commit();
    }

    /**
     * Handles a drop onto an item view. A drop onto one of the dragged items returns false and
     * restores nothing. Otherwise the saved background and padding go back first. The selected
     * items are then gathered from the current folder and handed to handleDrop with the folder at
     * dropTargetPosition. Returns true only when the drop is passed on.
     */
    public final boolean handleDropOnView(View view) {
        if (view != null) {
            for (View dragView : (ArrayList<View>) dragViews) {
                if (FileListAdapter.isSameItem(dragView, view)) {
                    return false;
                }
            }
            view.setBackgroundDrawable(savedBackground);
            int[] padding = this.savedPadding;
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
            if (dropTargetPosition == -1) {
                return false;
            }
            List selected = this.adapter.getSelectedItems();
            ArrayList items = new ArrayList<>(selected.size());
            for (FileEntry entry : (List<FileEntry>) selected) {
                int index = entry.getIndex();
                items.add(fileManager.getCurrentFolder().getChild(index));
            }
            FileListAdapter adapter = this.adapter;
            Object target = kotlin.collections.CollectionsKt.getOrNull(adapter.items, dropTargetPosition);
            if (target instanceof FileEntry) {
                int index = ((FileEntry) target).getIndex();
                handleDrop(items, fileManager.getCurrentFolder().getChild(index));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Starts a system drag for the current selection, with positions sorted. It stops if a drag is
     * already running on the view, or if a list row has no icon view. Each selected file entry
     * gets an off-screen ImageView with the row's tag and icon, laid out at the first visible
     * child's icon size, with dimmed entries at half alpha.
     */
    public void startDragging(View view) {
        if (!isScaling) {
            List positions = kotlin.collections.CollectionsKt.sorted((Iterable) this.adapter.checkedItems.values());
            if (!positions.isEmpty()) {
                positions.size();
                TorteDorAndroid app = TorteDorAndroid.instance;
                ThumbnailSize mode = viewMode;
                Bitmap bitmap = null;
                View firstChild;
                int width;
                int height;
                if (mode == ThumbnailSize.DETAIL) {
                    DndListView list = this.listView;
                    if (list.multiTouch) {
                        return;
                    }
                    firstChild = list.getChildAt(0);
                    View icon = (ImageView) firstChild.findViewById(R.id.ivListIcon);
                    if (icon == null) {
                        return;
                    }
                    width = icon.getWidth();
                    height = icon.getHeight();
                } else if (mode == ThumbnailSize.BIGICON) {
                    DndGridView grid = gridView;
                    if (grid.multiTouch) {
                        return;
                    }
                    firstChild = grid.getChildAt(0);
                    View icon = (ImageView) firstChild.findViewById(R.id.ivGridIcon);
                    width = icon.getWidth();
                    height = icon.getHeight();
                } else {
                    firstChild = null;
                    height = 0;
                    width = 0;
                }
                // Only the first drag saves this background; prepareDragView later overwrites it for
                // each hovered item.
                if (savedBackground == null) {
                    savedBackground = firstChild.getBackground();
                }
                dragViews.clear();
                for (Integer position : (List<Integer>) positions) {
                    int index = position;
                    FileListAdapter adapter = this.adapter;
                    ListEntry item = (ListEntry) adapter.items.get(index);
                    ImageView dragView;
                    if (item instanceof FileEntry) {
                        Context context = adapter.activity;
                        dragView = new ImageView(context);
                        dragView.setTag(adapter.createItemView(adapter.getViewType(item), index).getTag());
                        FileEntry entry = (FileEntry) item;
                        adapter.loadThumbnail(dragView, entry, true);
                        if (entry.isDimmed()) {
                            dragView.setAlpha(0.5F);
                        } else {
                            dragView.setAlpha(1.0F);
                        }
                    } else {
                        dragView = null;
                    }
                    if (dragView == null) {
                        continue;
                    }
                    dragView.setDrawingCacheEnabled(true);
                    dragViews.add(dragView);
                    dragView.layout(0, 0, width, height);
                }
                positions.size();
                TorteDorAndroid appAgain = TorteDorAndroid.instance;
                Context activity = getActivity();
                ArrayList views = dragViews;
                View first = (View) views.get(0);
                DragShadow shadow = new DragShadow(first);
                // The shadow bitmap is static and reused across drags, so the previous one is
                // recycled before a new one is drawn.
                Bitmap previous = DragShadow.bitmap;
                if (previous != null) {
                    previous.recycle();
                    DragShadow.bitmap = null;
                    DragShadow.canvas = null;
                }
                int bgSize = (int) activity.getResources().getDimension(R.dimen.drag_image_bg_size);
                int thumbOffset = (int) activity.getResources().getDimension(R.dimen.drag_image_thumb_offset);
                int numberPadding = (int) activity.getResources().getDimension(R.dimen.drag_image_number_padding);
                int fontSize = (int) activity.getResources()
                        .getDimension(R.dimen.drag_image_number_font_size);
                int index = 0;
                int badgeWidth = 0;
                int badgeHeight = 0;
                // draws up to four stacked thumbnails plus a count badge into the shared shadow bitmap
                while (index < views.size()) {
                    View dragView = (ImageView) views.get(index);
                    if (dragView != null) {
                        dragView.setDrawingCacheEnabled(true);
                        bitmap = dragView.getDrawingCache();
                    }
                    if (bitmap != null) {
                        // The canvas is sized from the first usable thumbnail. Example: a 48x48
                        // thumbnail, bgSize 4, thumbOffset 6, a 20x16 badge and 3 items give a
                        // height of 48 + 8 + 8 + 18 = 82 and a width of 48 + 8 + 10 + 18 = 84.
                        if (DragShadow.bitmap == null) {
                            String countText = String.valueOf(views.size());
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setColor(-1);
                            paint.setTextSize(fontSize);
                            paint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 0));
                            Rect bounds = new Rect();
                            paint.getTextBounds(countText, 0, countText.length(), bounds);
                            int textWidth = bounds.width();
                            int doublePadding = numberPadding * 2;
                            badgeWidth = textWidth + doublePadding;
                            badgeHeight = bounds.height() + doublePadding;
                            int stackCount;
                            // More than five items count as a stack of four; five or fewer use the
                            // item count.
                            if (views.size() > 5) {
                                stackCount = 4;
                            } else {
                                stackCount = views.size();
                            }
                            int bitmapHeight = bitmap.getHeight();
                            int doubleBgSize = bgSize * 2;
                            int halfBadgeHeight = badgeHeight / 2;
                            int stackOffset = thumbOffset * stackCount;
                            int totalHeight = bitmapHeight + doubleBgSize + halfBadgeHeight + stackOffset;
                            int baseWidth = bitmap.getWidth() + doubleBgSize;
                            int halfBadgeWidth = badgeWidth / 2;
                            int totalWidth = baseWidth + halfBadgeWidth + stackOffset;
                            DragShadow.bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
                            Bitmap shadowBitmap = DragShadow.bitmap;
                            DragShadow.canvas = new Canvas(shadowBitmap);
                            NinePatchDrawable background = (NinePatchDrawable) activity.getResources()
                                    .getDrawable(R.drawable.bg_drag_thumbnail);
                            if (background != null) {
                                background.setBounds(halfBadgeWidth, halfBadgeHeight, totalWidth, totalHeight);
                                background.draw(DragShadow.canvas);
                            }
                            // The count badge is drawn in the top-left corner only when the stack
                            // has more than one item.
                            if (stackCount != 1) {
                                NinePatchDrawable badge = (NinePatchDrawable) activity.getResources()
                                        .getDrawable(R.drawable.bg_drag_numberl);
                                if (badge != null) {
                                    badge.setBounds(0, 0, badgeWidth, badgeHeight);
                                    badge.draw(DragShadow.canvas);
                                }
                                DragShadow.canvas.drawText(countText, numberPadding, bounds.height() + numberPadding, paint);
                            }
                        }
                        float alpha = dragView.getAlpha();
                        Paint alphaPaint;
                        if (alpha != 1.0F) {
                            alphaPaint = new Paint();
                            alphaPaint.setAlpha((int) (alpha * 255.0F));
                        } else {
                            alphaPaint = null;
                        }
                        Canvas canvas = DragShadow.canvas;
                        // Each thumbnail shifts right and down by thumbOffset per index, starting
                        // at half the badge size plus bgSize, so it stays clear of the badge.
                        int left = badgeWidth / 2 + bgSize;
                        int shift = index * thumbOffset;
                        canvas.drawBitmap(bitmap, left + shift, badgeHeight / 2 + bgSize + shift, alphaPaint);
                        if (index == 3) {
                            break;
                        }
                    }
                    index++;
                    bitmap = null;
                }
                // The positions are stored in the adapter only when the system accepts the drag;
                // restoreDragView resets them to an empty list.
                if (view.startDrag(null, shadow, null, 0)) {
                    FileListAdapter adapter = this.adapter;
                    adapter.hiddenPositions = positions;
                }
                return;
            }
        }
    }

    /**
     * Makes a dragged item visible again, undoing onDragStarted, and clears the adapter's dragged
     * positions.
     */
    public final void restoreDragView(View view) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        for (View dragView : (ArrayList<View>) dragViews) {
            if (FileListAdapter.isSameItem(dragView, view)) {
                view.setVisibility(View.VISIBLE);
                break;
            }
        }
        FileListAdapter adapter = this.adapter;
        List empty = Collections.EMPTY_LIST;
        adapter.hiddenPositions = empty;
    }

    /**
     * Regular files go straight to launchFile. Files inside an archive are extracted to the
     * default target when the decompress-to-open preference is on. Otherwise a decompress dialog
     * asks where to put them, and DecompressChoiceCallback takes the answer.
     */
    public final void openFile(FileOpenItem item) {
        if (item instanceof FileOpenItem.RegularFile) {
            FileOpenItem.RegularFile file = (FileOpenItem.RegularFile) item;
            launchFile(file.path, file.openType);
            return;
        }
        if (Preferences.get()
                .getBoolean(TorteDorAndroid.instance.getString(R.string.key_decompress_to_open_file_enabled),
                false)) {
            openArchiveEntry((FileOpenItem.FileInArchive) item, DecompressTargets.DEFAULT);
            return;
        }
        DecompressChoiceCallback callback = new DecompressChoiceCallback(10, this, item);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previous = getFragmentManager().findFragmentByTag("decompress_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        DecompressConfirmDialog dialog = new DecompressConfirmDialog(0);
        dialog.listener = callback;
        dialog.setTargetFragment(this, 0);
        transaction.add(dialog, "decompress_dialog").commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Resets dropTargetPosition first so a stale target never survives. The hovered view's
     * background and padding are saved before any highlight, so resetDragView and handleDropOnView restore
     * its exact look. Only folders that canDropOn accepts get the highlight color and become the
     * target.
     */
    public final void prepareDragView(View view) {
        dropTargetPosition = -1;
        for (View dragView : (ArrayList<View>) dragViews) {
            if (FileListAdapter.isSameItem(dragView, view)) {
                return;
            }
        }
        int position = FileListAdapter.getPosition(view);
        ListEntry item = (ListEntry) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
        if (item instanceof FileEntry) {
            int index = ((FileEntry) item).getIndex();
            FileItem target = fileManager.getCurrentFolder().getChild(index);
            savedBackground = view.getBackground();
            int paddingLeft = view.getPaddingLeft();
            int[] padding = this.savedPadding;
            padding[0] = paddingLeft;
            padding[1] = view.getPaddingTop();
            padding[2] = view.getPaddingRight();
            padding[3] = view.getPaddingBottom();
            if (canDropOn(target)) {
                dropTargetPosition = position;
                view.setBackgroundColor(getResources().getColor(R.color.bg_can_drag_drop));
            }
        }
    }

    /**
     * Restores the look saved by prepareDragView; events on the dragged items themselves are
     * ignored.
     */
    public final void resetDragView(View view) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        for (View dragView : (ArrayList<View>) dragViews) {
            if (FileListAdapter.isSameItem(dragView, view)) {
                return;
            }
        }
        view.setBackgroundDrawable(savedBackground);
        int[] padding = this.savedPadding;
        view.setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    /**
     * Shares the selected files as content URIs. A single directory in the selection cancels the
     * whole share.
     */
    public void shareSelected() {
        List selected = this.adapter.getSelectedItems();
        if (!selected.isEmpty()) {
            ArrayList uris = new ArrayList<>();
            String mimeType = "";
            for (FileEntry entry : (List<FileEntry>) selected) {
                int index = entry.getIndex();
                FileItem item = fileManager.getCurrentFolder().getChild(index);
                if (item.isDirectory()) {
                    return;
                }
                Uri uri = FileProvider.getUriForPath(item.path);
                String url = FileProvider.buildUriFromPath(item.path).toString().toLowerCase(Locale.ENGLISH);
                String mimeTypeFromExtension = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                if (mimeTypeFromExtension != null) {
                    if (mimeType.isEmpty()) {
                        mimeType = mimeTypeFromExtension;
                    } else if (mimeType.compareTo(mimeTypeFromExtension) != 0) {
                        mimeType = "*/*";
                    }
                } else {
                    mimeType = "*/*";
                }
                uris.add(uri);
            }
            Intent intent = new Intent();
            // One file uses SEND with a single stream; several use SEND_MULTIPLE with a list.
            if (uris.size() == 1) {
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", (Parcelable) uris.get(0));
            } else {
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            }
            intent.setType(mimeType);
            // All URIs also go into ClipData, so FLAG_GRANT_READ_URI_PERMISSION covers every
            // shared file and not only the first.
            ClipData data = new ClipData(null, new String[]{mimeType}, new ClipData.Item((Uri) uris.get(0)));
            for (int index = 1; index < uris.size(); index++) {
                data.addItem(new ClipData.Item((Uri) uris.get(index)));
            }
            intent.setClipData(data);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.export_title)));
            return;
        }
    }

    /**
     * Hides progress and leaves select mode when asked; path and silent are not used here.
     */
    public void onTaskCancelled(String path, boolean exitSelectMode, boolean silent) {
        setProgressVisible(false);
        if (exitSelectMode) {
            setSelectMode(false);
        }
    }

    /**
     * Maps the error code to a string resource and reports it like any other task error.
     */
    public void onTaskFailed(String path, int errorCode, boolean exitSelectMode, boolean silent) {
        onTaskError(getString(MiscUtils.getErrorMessageRes(errorCode)), path, exitSelectMode, silent);
    }

    /**
     * Climbs from the failed path's parent to the first folder that still exists, stopping at '/',
     * and hands that folder to the error dialog's listener. The dialog needs storage permission.
     * Without it, permission is requested unless skipPermissionRequest is set.
     */
    public void onTaskError(String message, String path, boolean exitSelectMode, boolean silent) {
        String existing;
        for (existing = PathUtils.getParent(path, File.separatorChar); !existing.equals("/") && !StorageUtils.exists(existing); existing = PathUtils.getParent(existing,
                File.separatorChar)) {}
        setProgressVisible(false);
        if (PathUtils.hasStoragePermission(getActivity())) {
            showErrorDialog(getString(R.string.dialog_error_title), message, existing);
        } else if (!skipPermissionRequest) {
            PathUtils.requestStoragePermission(getActivity(), 1);
        }
        if (exitSelectMode) {
            setSelectMode(false);
        }
    }

    /**
     * Runs when a load finishes and does nothing once the fragment is detached. It rebuilds the
     * views, sorts the folder, clears the selection and submits the folder with its scroll target
     * to the view model. It then updates the folder panel and the status bar.
     */
    public void onLoadCompleted(FileItem folder, boolean exitSelectMode, boolean silent, ScrollLocation target) {
        if (isAdded()) {
            if (!PathUtils.hasStoragePermission(getActivity()) && !skipPermissionRequest) {
                PathUtils.requestStoragePermission(getActivity(), 1);
            }
            setProgressVisible(false);
            setControlsEnabled(true);
            int folderCount;
            int fileCount;
            if (folder != null) {
                int childCount = folder.getChildCount(true);
                View emptyContainer = this.emptyContainer;
                if (childCount > 0) {
                    emptyContainer.setVisibility(View.GONE);
                    ThumbnailSize mode = viewMode;
                    // Old child views are dropped so rows of the previous folder are not reused
                    // with stale content.
                    if (mode == ThumbnailSize.BIGICON) {
                        gridView.removeAllViewsInLayout();
                        gridView.invalidate();
                    } else if (mode == ThumbnailSize.DETAIL) {
                        listView.removeAllViewsInLayout();
                        listView.invalidate();
                    }
                    fileManager.sort(sortType, sortAscending);
                    this.adapter.clearSelection();
                    viewModel.submit(fileManager.getCurrentFolder(), target);
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.explorer_msg_folder_empty);
                    emptyImage.setImageResource(R.drawable.ic_empty_folder);
                    ThumbnailSize mode = viewMode;
                    if (mode == ThumbnailSize.BIGICON) {
                        gridView.removeAllViewsInLayout();
                        gridView.invalidate();
                    } else if (mode == ThumbnailSize.DETAIL) {
                        listView.removeAllViewsInLayout();
                        listView.invalidate();
                    }
                    this.adapter.clearSelection();
                    viewModel.submit(fileManager.getCurrentFolder(), target);
                }
                boolean hasParent = folder.hasParentEntry;
                folderCount = folder.childCount;
                // Same count arithmetic as updateStatusBar: the parent entry is taken off the
                // folder count.
                if (hasParent) {
                    folderCount--;
                }
                int total = folder.getChildCount(true);
                boolean hasParentEntry = folder.hasParentEntry;
                int folders = folder.childCount;
                fileCount = total - (hasParentEntry ? folders - 1 : folders);
            } else {
                fileCount = 0;
                folderCount = 0;
            }
            MainActivity activity = explorerListener;
            if (activity != null && folder != null) {
                String path = folder.path;
                SlideMenuFragment panel = activity.leftFragment;
                // A folder-tree load still running in the panel is cancelled before one for this
                // path starts, so only the latest path fills the panel.
                if (panel != null) {
                    panel.currentPath = path;
                    long loadTaskId = panel.loadTaskId;
                    if (loadTaskId != 0L) {
                        panel.fileManager.cancel(loadTaskId);
                    }
                    LocalFileManager manager = panel.fileManager;
                    String current = panel.currentPath;
                    panel.loadTaskId = manager.loadFolders(current, new ListenerAdapter(panel, current));
                }
            }
            resetPendingUi();
            // Paste mode shows the paste hint instead of counts.
            if (!isPasteMode) {
                Object[] fileArgs = new Object[1];
                Object[] folderArgs = new Object[1];
                Locale locale = Locale.US;
                folderArgs[0] = NumberFormat.getNumberInstance(locale).format(folderCount);
                String files = NumberFormat.getNumberInstance(locale).format(fileCount);
                Resources resources = getResources();
                fileArgs[0] = files;
                String text = String.join("", resources.getQuantityString(R.plurals.status_bar_desc_folder,
                        folderCount, folderArgs), " ",
                        getResources().getQuantityString(R.plurals.status_bar_desc_file, fileCount, fileArgs));
                statusBar.setText(text);
            } else {
                onPasteModeShown();
                statusBar.setText(getString(R.string.paste_menu_desc));
            }
            progressBar.setVisibility(View.GONE);
            if (exitSelectMode) {
                setSelectMode(false);
            }
        }
    }

    /**
     * Chooses what to show on the first resume. If the default storage path starts with the
     * current path, for example a current /storage and a default /storage/emulated/0, it goes to
     * the default path. Any other current folder is reloaded, and with no current folder startPath
     * opens.
     */
    public final void handleResume() {
        AtomicBoolean handled = this.resumeHandled;
        if (handled.get()) {
            return;
        }
        if (skipNextResume) {
            skipNextResume = false;
            handled.set(true);
            return;
        }
        String current = getCurrentPath();
        String defaultPath = StorageUtils.getDefaultPath();
        if (current != null && !current.isEmpty()) {
            if (defaultPath.startsWith(current)) {
                navigateWithQuery(defaultPath, "");
            } else {
                reloadCurrentFolder();
            }
        } else {
            navigateWithQuery(startPath, "");
        }
        handled.set(true);
    }

    /**
     * Handles the image viewer's result. Files the viewer marked for deletion are matched to the
     * current folder by path and deleted together; unmatched paths are skipped. With no current
     * folder, a toast says the deletion was not done. Without such files the folder is just
     * resubmitted. A non-empty expiredpath extra then becomes the file manager's path.
     */
    public void onImageViewerResult(Intent intent, int resultCode) {
        if (intent != null && intent.getExtras() != null) {
            String[] reservedPaths = intent.getExtras().getStringArray("result_reserve_delete_files");
            if (reservedPaths != null && reservedPaths.length != 0) {
                if (this.fileManager.getCurrentFolder() == null) {
                    TorteDorAndroid app = TorteDorAndroid.instance;
                    if (getActivity() != null) {
                        MessageToast.makeText(getActivity(), R.string.toast_reserved_delete_not_done, 0).show();
                    }
                } else {
                    ArrayList items = new ArrayList<>();
                    for (String path : reservedPaths) {
                        int index = this.fileManager.indexOf(path, false);
                        if (index != -1) {
                            items.add(this.fileManager.getCurrentFolder().getChild(index));
                        }
                    }
                    LocalFileManager manager = this.fileManager;
                    String currentPath = manager != null && manager.getCurrentPath() != null ? this.fileManager.getCurrentPath() : "";
                    // The callback gets the current path, or an empty string when the manager has
                    // none.
                    threadId = this.fileManager.delete(items, new DeleteCallback(this, items, currentPath));
                }
            } else if (this.adapter != null) {
                viewModel.submit(this.fileManager.getCurrentFolder(), null);
            }
            String expiredPath = intent.getExtras().getString("expiredpath");
            if (!expiredPath.isEmpty()) {
                this.fileManager.setPath(expiredPath);
                return;
            }
        } else if (this.adapter != null) {
            viewModel.submit(this.fileManager.getCurrentFolder(), null);
        }
    }

    /**
     * A restricted document-access path without a granted permission leads to the permission
     * dialog first. With storage permission, a name suggested from the resource name lists is
     * offered. Otherwise storage permission is requested with code 2 unless skipPermissionRequest
     * is set.
     */
    public final void showNewFolderDialog() {
        String path = fileManager.getCurrentPath();
        HashMap volumes = StorageUtils.volumes;
        if (app.files2.FileUtils.isRestrictedPath(path) && !(app.files2.FileResolver.resolve(path) != null)) {
            showRequestPermissionDialog();
            return;
        }
        if (PathUtils.hasStoragePermission(getActivity())) {
            String suggestedName = fileManager.suggestFolderName(birdFolderNames, suggestStopFolderNames,
                    birdFakeFolderNames, stopFolderNames, newFolderLastName, newFolderPrefix);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment previous = getFragmentManager().findFragmentByTag("newfolder_dialog");
            if (previous != null) {
                transaction.remove(previous);
            }
            Fragment dialog = EditFileNameDialog.newInstance(getActivity().getString(R.string.dialog_newfolder_title),
                    getActivity().getString(R.string.dialog_newfolder_message), newFolderListener, suggestedName, 1, true);
            dialog.setTargetFragment(this, 0);
            transaction.add(dialog, "newfolder_dialog").commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            return;
        }
        if (skipPermissionRequest) {
            return;
        }
        PathUtils.requestStoragePermission(getActivity(), 2);
    }

    public void cancelPaste() {
        exitPasteMode();
        pasteList.clear();
    }

    /**
     * Refreshes the storage volumes and document access and invalidates the cached item for the
     * mounted path. It reloads when the current folder is that path or its parent. Search results
     * are never reloaded here.
     */
    @Override
    public void onMediaMounted(String path) {
        StorageUtils.refreshVolumes(getActivity());
        DocumentAccess.reload();
        if (path != null && !path.isEmpty()) {
            FileItem item = fileManager.findItem(path, false);
            if (item != null) {
                ArchiveStore.refreshItem(item);
            }
            if (!fileManager.isSearchResult()) {
                String current = fileManager.getCurrentPath();
                String parent = PathUtils.getParent(path, File.separatorChar);
                if (path.equalsIgnoreCase(current) || parent.equalsIgnoreCase(current)) {
                    reloadCurrentFolder();
                }
            }
        }
    }

    /**
     * Cancels whatever LoadCallback.getInstance returns and shows progress.
     */
    public void onLoadStarted(String path, boolean keepPosition) {
        LoadCallback.getInstance().cancel();
        setProgressVisible(true);
    }

    /**
     * Empty hook; onTaskCompleted reloads the folder instead.
     */
    public void onTaskStarted() {}

    /**
     * Asks how to resolve a name conflict during a transfer. Folders get merge and
     * apply-to-all-folders labels, while files pass 0 for both. The apply-to-all box shows unless
     * the transfer has exactly one item, and the suggested new name uses the number of the free
     * name that the task offers in info.suffix.
     */
    public void showDuplicateDialog(TransferStats progress, FileNode info, BundleCallback resolver) {
        String title = getActivity().getString(R.string.dialog_duplicate_title);
        FileItem item = info.targetFile;
        String path = item.path;
        boolean isDirectory = item.isDirectory();
        String message;
        int positiveRes;
        int applyAllRes;
        if (isDirectory) {
            message = String.format(getActivity().getString(R.string.dialog_folder_duplicate_message), path);
            positiveRes = R.string.dialog_folder_merge;
            applyAllRes = R.string.all_folder_apply;
        } else {
            message = String.format(getActivity().getString(R.string.dialog_duplicate_message), path);
            positiveRes = 0;
            applyAllRes = 0;
        }
        boolean showApplyAll = progress.count != 1L;
        Object[] args = new Object[1];
        int duplicateIndex = StorageUtils.parseCopyNumber(info.suffix);
        String template = getResources().getString(R.string.dialog_duplicate_new_name);
        args[0] = duplicateIndex;
        String newName = String.format(template, args);
        // Registering the resolver under threadId lets restoreDialogs reconnect a recreated check
        // dialog to it.
        fileManager.setDuplicateResolver(threadId, resolver);
        showCheckDialog(title, message, new DialogOptionListener(resolver, 1), positiveRes, 0, applyAllRes,
                showApplyAll, true, newName);
    }

    public void onTaskCompleted() {
        reloadCurrentFolder();
    }

    /**
     * After the storage at path is mounted again: when the current folder lies on it, lists it
     * again, or the nearest folder above it that still exists.
     */
    public final void checkCurrentDirDeleted(String path) {
        String current = fileManager.getCurrentPath();
        if (current == null || fileManager.isSearchResult()
                || !(current.equalsIgnoreCase(path) || current.startsWith(PathUtils.appendSeparator(path, File.separatorChar)))) {
            return;
        }
        String existing = current;
        while (!existing.equals("/") && !StorageUtils.exists(existing)) {
            existing = PathUtils.getParent(existing, File.separatorChar);
        }
        if (existing.equals(current)) {
            reloadCurrentFolder();
        } else {
            loadPath(0, existing, 0, "");
        }
    }

    /**
     * Refreshes volumes and document access and invalidates the removed item. It reloads when the
     * current folder is the path or its parent, and does nothing for search results.
     */
    @Override
    public void onMediaUnmounted(String path) {
        StorageUtils.refreshVolumes(getActivity());
        DocumentAccess.reload();
        if (path != null && !path.isEmpty()) {
            FileItem item = fileManager.findItem(path, false);
            if (item != null) {
                ArchiveStore.refreshItem(item);
            }
            if (!fileManager.isSearchResult()) {
                String current = fileManager.getCurrentPath();
                char separatorChar = File.separatorChar;
                String parent = PathUtils.getParent(path, separatorChar);
                String withSeparator = PathUtils.appendSeparator(path, separatorChar);
                if (!path.equalsIgnoreCase(current) && !parent.equalsIgnoreCase(current)) {
                    // the current folder lies on the removed storage: climb to the nearest existing folder
                    if (current.indexOf(withSeparator) == 0) {
                        // withSeparator ends in the separator, so a removed /storage/usb1 does not
                        // match a current folder under /storage/usb10. The climb stops at '/' or
                        // at an empty parent.
                        String existing = PathUtils.getParent(current, separatorChar);
                        while (!existing.equals("/") && !StorageUtils.exists(existing)) {
                            existing = PathUtils.getParent(existing, File.separatorChar);
                            if (existing.isEmpty()) {
                                break;
                            }
                        }
                        navigateTo(existing, false);
                        return;
                    }
                } else {
                    reloadCurrentFolder();
                }
            }
        }
    }

    /**
     * Renames only when exactly one item is selected; a restricted path without permission gets
     * the permission dialog. The edit dialog receives type 2 for folders or 3 for files, plus
     * whether the item is on neither an external SD card nor USB storage.
     */
    public void renameSelected() {
        List selected = this.adapter.getSelectedItems();
        if (selected.size() != 1) {
            return;
        }
        int index = ((FileEntry) selected.get(0)).getIndex();
        FileItem item = fileManager.getCurrentFolder().getChild(index);
        if (!item.isLink() && !item.isInherited()) {
            HashMap volumes = StorageUtils.volumes;
        }
        if (app.files2.FileUtils.isRestrictedPath(item.path) && !(app.files2.FileResolver.resolve(item.path) != null)) {
            showRequestPermissionDialog();
            return;
        }
        String name = item.getName();
        String parent = PathUtils.getParent(item.path, File.separatorChar);
        boolean isDirectory = item.isDirectory();
        int type = isDirectory ? 2 : 3;
        boolean onInternalStorage = !StorageUtils.isExternalSdCard(item.path) && !StorageUtils.isUsbStorage(item.path);
        RenameDialogCallback listener = new RenameDialogCallback((ExplorerMenuFragment) this, isDirectory, name, parent);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previous = getFragmentManager().findFragmentByTag("rename_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        Fragment dialog = EditFileNameDialog.newInstance(getActivity().getString(R.string.dialog_rename_title),
                getActivity().getString(R.string.dialog_rename_message), listener, name, IntEnums.ordinal(type),
                onInternalStorage);
        dialog.setTargetFragment(this, 0);
        transaction.add(dialog, "rename_dialog").commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * Clears cached storage names and resubmits the folder, so names and texts are rebuilt for the
     * new locale.
     */
    @Override
    public void onLocaleChanged() {
        app.files2.FileUtils.resetSdCardCache();
        viewModel.submit(fileManager.getCurrentFolder(), null);
        updateEmptyView();
    }

    /**
     * Stores the current path synchronously; onCreate reads it back when the start type is not the
     * default.
     */
    public void saveLastPath() {
        String path = fileManager.getCurrentPath();
        String key = getActivity().getString(R.string.key_last_path);
        prefs.edit().putString(key, path).commit();
    }

    /**
     * A pinch changes the view mode: positive factors switch to the grid, negative ones to the
     * list. Zero or a busy file manager does nothing. isScaling stays set so clicks and drags are
     * ignored during the gesture, and the view being left is told it is scaling.
     */
    public final void onScale(float factor) {
        if (!fileManager.isBusy() && factor != 0.0F) {
            TorteDorAndroid app = TorteDorAndroid.instance;
            isScaling = true;
            if (factor > 0.0F) {
                if (setViewMode(ThumbnailSize.BIGICON)) {
                    listView.setScaling(true);
                    return;
                }
            } else if (setViewMode(ThumbnailSize.DETAIL)) {
                gridView.setScaling(true);
            }
        }
    }

    /**
     * Creates the store on first use. onDestroy clears and drops it, so a later call gets a new
     * one.
     */
    @Override
    public final ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    /**
     * Applies settings after the settings screen returns. The background is reloaded whenever a
     * custom one is chosen or the choice changed, and the folder is reloaded if the hidden-files
     * setting changed. The vibration setting is read again.
     */
    public void onSettingsResult(Intent intent, int resultCode) {
        boolean custom;
        if (prefs.getString(getString(R.string.key_list_background),
                getString(R.string.default_value_setting_background))
                .compareTo(getString(R.string.default_value_setting_background)) == 0) {
            custom = false;
        } else {
            custom = true;
        }
        if (custom || custom != useCustomBackground) {
            useCustomBackground = custom;
            updateBackground();
        }
        if (updateHiddenFileSetting()) {
            reloadCurrentFolder();
        }
        useVibrator = prefs.getBoolean(getString(R.string.key_select_mode_use_vibrator), true);
    }

    /**
     * Empty hooks here; subclasses may override them.
     */
    public void showArchiveMenu() {}

    /**
     * Only real folders accept drops; the parent link does not.
     */
    public boolean canDropOn(FileItem item) {
        return item.isDirectory() && !item.isParentEntry();
    }

    public void onPasteModeShown() {}

    public void showSelectMenu() {}

    /**
     * Returns whether the mode changed. Each change clears the selection and shows or hides the
     * fragment's menu.
     */
    public boolean setSelectMode(boolean enabled) {
        if (this.selectMode == enabled) {
            return false;
        }
        this.selectMode = enabled;
        setMenuVisibility(enabled);
        adapter.clearSelection();
        adapter.selectionMode = this.selectMode;
        return true;
    }

    /**
     * Hides the original view of a dragged item while its shadow is shown; restoreDragView makes it
     * visible again.
     */
    public final void onDragStarted(View view) {
        Log.d("drag", "onStarted");
        for (View dragView : (ArrayList<View>) dragViews) {
            if (FileListAdapter.isSameItem(dragView, view)) {
                view.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Removes the items a copy or move cannot bring to destinationPath, shows a toast for each
     * kind of removal, and returns whether anything is left. It changes the list it is given.
     */
    public final boolean filterTransferItems(String destinationPath, ArrayList items, boolean copy) {
        String destination = StorageUtils.normalize(destinationPath);
        boolean removed;
        if (!copy) {
            // a move into the folder the items already are in does nothing
            int index = 0;
            removed = false;
            while (index < items.size()) {
                // Example: moving /sd/a/x.txt into /sd/a removes it, since its parent equals the
                // destination.
                if (StorageUtils.normalize(PathUtils.getParent(((FileItem) items.get(index)).path, File.separatorChar)).equals(StorageUtils.normalize(destination))) {
                    items.remove(index);
                    removed = true;
                    continue;
                }
                index++;
            }
            if (removed) {
                if (items.isEmpty()) {
                    if (copy) {
                        MessageToast.makeText(getActivity(), R.string.error_copy_same_dest, -1).show();
                        return false;
                    }
                    MessageToast.makeText(getActivity(), R.string.error_move_same_dest, -1).show();
                    return false;
                }
                if (copy) {
                    MessageToast.makeText(getActivity(), R.string.noti_copy_same_dest, -1).show();
                } else {
                    MessageToast.makeText(getActivity(), R.string.noti_move_same_dest, -1).show();
                }
                // Reset so the second pass reports only its own removals.
                removed = false;
            }
        } else {
            removed = false;
        }
        // a folder cannot be copied or moved into itself or one of its children
        String destinationWithSeparator = PathUtils.appendSeparator(destination, File.separatorChar);
        int index = 0;
        while (index < items.size()) {
            FileItem item = (FileItem) items.get(index);
            // Plain files are always kept. A folder or archive is removed when the destination
            // plus separator starts with its own path plus separator. Moving /sd/a into /sd/a/b
            // gives /sd/a/b/, which starts with /sd/a/, and /sd/a itself matches too, while /sd/ab
            // is untouched.
            if (!item.isDirectory() && !item.isLink() || destinationWithSeparator.indexOf(PathUtils.appendSeparator(StorageUtils.normalize(item.path), File.separatorChar)) != 0) {
                index++;
                continue;
            }
            items.remove(index);
            removed = true;
        }
        if (removed) {
            if (items.isEmpty()) {
                if (copy) {
                    MessageToast.makeText(getActivity(), R.string.error_copy_child_dest, -1).show();
                    return false;
                }
                MessageToast.makeText(getActivity(), R.string.error_move_child_dest, -1).show();
                return false;
            }
            if (copy) {
                MessageToast.makeText(getActivity(), R.string.noti_copy_child_dest, -1).show();
            } else {
                MessageToast.makeText(getActivity(), R.string.noti_move_child_dest, -1).show();
            }
        }
        return !items.isEmpty();
    }

    /**
     * Opens an existing file, choosing between its companion app and a chooser. The media scanner
     * is told about the file first, and errors there are ignored. AltoolsApp.fromPath failing
     * means the file type has no companion app.
     */
    public final void openFileWithOptions(String path, String entryPath) {
        if (StorageUtils.exists(path)) {
            String archivePath = null;
            try {
                MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, null);
            } catch (Exception e) {}
            ViewerApp melberaApp;
            try {
                melberaApp = ViewerApp.fromPath(path);
            } catch (Exception e) {
                melberaApp = null;
            }
            boolean supported = melberaApp != null;
            // When entryPath lies inside an archive, archivePath becomes the archive part with its
            // trailing slash. Only the first 16 entries of ArchiveFormats.EXTENSIONS are tried,
            // and the search runs on a lowercase copy while the substring keeps the original case.
            // For example, /sd/A.zip/doc/x.pdf gives /sd/A.zip/.
            if (entryPath != null) {
                String lowerEntryPath = entryPath.toLowerCase(Locale.ROOT);
                String[] extensions = ArchiveFormats.EXTENSIONS;
                int index = 0;
                String extension;
                while (true) {
                    if (index >= 16) {
                        extension = null;
                        break;
                    }
                    extension = extensions[index];
                    if (kotlin.text.StringsKt.contains(lowerEntryPath, "." + extension + "/", false)) {
                        break;
                    }
                    index++;
                }
                if (extension != null) {
                    int found = lowerEntryPath.indexOf("." + extension + "/");
                    if (found != -1) {
                        archivePath = entryPath.substring(0, extension.length() + found + 2);
                    }
                }
            }
            // Ordinal 0 reads the always-open-PDF preference and ordinal 1 the always-open-audio
            // preference; any other constant throws.
            if (supported) {
                int ordinal = melberaApp.ordinal();
                boolean alwaysOpenWithMelbera;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new IncompatibleClassChangeError();
                    }
                    alwaysOpenWithMelbera = Preferences.get()
                            .getBoolean(TorteDorAndroid.instance.getString(R.string.key_always_open_audio_with_alsong_enabled),
                            false);
                } else {
                    alwaysOpenWithMelbera = Preferences.get()
                            .getBoolean(TorteDorAndroid.instance.getString(R.string.key_always_open_pdf_with_alpdf_enabled),
                            false);
                }
                // With the preference on, the file opens in the companion app directly. Otherwise,
                // on a FragmentActivity host, a recommend event is logged and a bottom sheet with
                // the path, archive path and app type is shown, with this fragment as its
                // listener.
                if (alwaysOpenWithMelbera) {
                    OpenMode action = OpenMode.OPEN_WITH_MELBERA;
                    openFile(archivePath == null ? new FileOpenItem.RegularFile(path, action) : new FileOpenItem.FileInArchive(path, action, archivePath));
                } else {
                    Activity activity = getActivity();
                    if (activity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        Pair[] params = new Pair[2];
                        String fileFormat = app.files2.FileUtils.getFileFormat(path);
                        params[0] = new Pair("file_format", fileFormat);
                        String melberaName = AltoolsNaming.nameOf(melberaApp);
                        params[1] = new Pair("melbera_name", melberaName);
                        AppUtils.logAnalyticsEvent("recommend_dialog_view", kotlin.collections.MapsKt.mapOf(params));
                        FileOptionsDialogFragment sheet = new FileOptionsDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("file_path", path);
                        bundle.putString("file_archive_path", archivePath);
                        bundle.putSerializable("open_with_melbera_file_type", melberaApp);
                        sheet.setArguments(bundle);
                        sheet.setStyle(0, R.style.TortedorBottomSheetStyle);
                        sheet.actionHandler = (BaseExplorerFragment) this;
                        sheet.show(fragmentActivity.getSupportFragmentManager(), "tag_file_open_options_bottom_sheet");
                    }
                }
            } else {
                // Types without a companion app go to the system chooser.
                OpenMode action = OpenMode.SHOW_CHOOSER;
                openFile(archivePath == null ? new FileOpenItem.RegularFile(path, action) : new FileOpenItem.FileInArchive(path, action, archivePath));
            }
        }
    }

    /**
     * Shows the permission dialog only when path is the external SD card root, is restricted and
     * has no document permission yet.
     */
    public final void checkDocumentPermission(String path) {
        if (app.files2.FileUtils.isRestrictedPath(path)) {
            File root = StorageUtils.getExternalSdRoot();
            if (root != null && StorageUtils.normalize(root.getAbsolutePath()).equals(StorageUtils.normalize(path)) && !(app.files2.FileResolver.resolve(path) != null)) {
                showRequestPermissionDialog();
            }
        }
    }

    /**
     * Action ordinal 0 opens the file through the system chooser and ordinal 1 through its
     * companion app; any other action does nothing.
     */
    public final void launchFile(String path, OpenMode action) {
        int ordinal = action.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                ViewerApp melberaApp;
                try {
                    melberaApp = ViewerApp.fromPath(path);
                } catch (Exception e) {
                    // A path type the companion flow cannot handle only shows a toast.
                    ToastHelper.show("\uc571\uc73c\ub85c \uc5f4\uae30\ub97c \uc9c0\uc6d0\ud558\uc9c0 \uc54a\ub294 path \ud0c0\uc785\uc785\ub2c8\ub2e4.");
                    return;
                }
                int shortIdRes = melberaApp.trackingIdRes;
                int packageNameRes = melberaApp.packageNameRes;
                String packageName = getString(packageNameRes);
                Context context = getContext();
                PackageManager packageManager = context.getPackageManager();
                // The installed version name is null when the package lookup fails, which makes
                // isUpToDate false.
                Object versionName;
                try {
                    versionName = (Build.VERSION.SDK_INT >= 33 ? packageManager.getPackageInfo(packageName, PackageCompat.defaultFlags())
                            : packageManager.getPackageInfo(packageName, 0)).versionName;
                } catch (Throwable e) {
                    versionName = new FailureResult(e);
                }
                String installedVersion = (String) (versionName instanceof FailureResult ? null : versionName);
                String minVersion = melberaApp.version;
                // true when the installed version is at least the minimum version, compared part by part
                boolean isUpToDate;
                versionCheck: {
                    if (installedVersion != null) {
                        // Versions are split on dots and each part parsed, with a non-numeric part
                        // counted as 0. Installed 5.2.1 against a minimum of 5.10 compares 5 = 5,
                        // then 2 < 10, so the result is false. 6.0 against 5.9 is true at the
                        // first part, and equal versions run out of parts and are true.
                        Iterable installedParts = kotlin.text.StringsKt.split(installedVersion, new String[]{"."}, false, 0);
                        ArrayList installedNumbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(installedParts, 10));
                        for (String part : (Iterable<String>) installedParts) {
                            Integer number = kotlin.text.StringsKt.toIntOrNull(part);
                            installedNumbers.add(Integer.valueOf(number != null ? number.intValue() : 0));
                        }
                        Iterable requiredParts = kotlin.text.StringsKt.split(minVersion, new String[]{"."}, false, 0);
                        ArrayList requiredNumbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(requiredParts, 10));
                        for (String part : (Iterable<String>) requiredParts) {
                            Integer number = kotlin.text.StringsKt.toIntOrNull(part);
                            requiredNumbers.add(Integer.valueOf(number != null ? number.intValue() : 0));
                        }
                        // Missing parts count as 0, so 5.1 equals 5.1.0.
                        int max = Math.max(installedNumbers.size(), requiredNumbers.size());
                        int index = 0;
                        while (true) {
                            if (index < max) {
                                Integer installed = (Integer) kotlin.collections.CollectionsKt.getOrNull(installedNumbers, index);
                                int installedValue;
                                if (installed != null) {
                                    installedValue = installed;
                                } else {
                                    installedValue = 0;
                                }
                                Integer required = (Integer) kotlin.collections.CollectionsKt.getOrNull(requiredNumbers, index);
                                int requiredValue;
                                if (required != null) {
                                    requiredValue = required;
                                } else {
                                    requiredValue = 0;
                                }
                                if (installedValue == requiredValue) {
                                    index++;
                                    continue;
                                }
                                if (installedValue <= requiredValue) {
                                    break;
                                }
                            }
                            isUpToDate = true;
                            break versionCheck;
                        }
                    }
                    isUpToDate = false;
                }
                Context checkContext = getContext();
                String checkPackageName = getString(packageNameRes);
                // installed becomes true only when this package lookup succeeds.
                boolean installed = false;
                try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageCompat.getPackageInfo(checkContext.getPackageManager(), checkPackageName, PackageCompat.defaultFlags());
                    } else {
                        checkContext.getPackageManager().getPackageInfo(checkPackageName, 0);
                    }
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {}
                // An installed but older companion app sends the user to its store page, with the
                // intent limited to the store package so no other handler takes the market URI.
                if (installed && !isUpToDate) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=".concat(packageName)));
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent, Bundle.EMPTY);
                } else {
                    boolean openDirectly = installed && isUpToDate;
                    Context networkContext = getContext();
                    Object systemService = networkContext.getSystemService("connectivity");
                    ConnectivityManager manager = (ConnectivityManager) systemService;
                    NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
                    Uri uri;
                    // The tracking link, with the app's short id as a path segment, is used on
                    // Wi-Fi or cellular or when the app is missing or outdated. Only with neither
                    // network and an up-to-date app is the store link with a short_id query
                    // parameter used.
                    if (networkCapabilities != null
                            && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                            || !openDirectly) {
                        uri = Uri.parse(getString(R.string.airbridge_base_tracking_link))
                                .buildUpon().appendPath(getString(shortIdRes)).build();
                    } else {
                        uri = Uri.parse(getString(melberaApp.airbridgeLinkRes)).buildUpon().appendQueryParameter("short_id", getString(shortIdRes))
                                .build();
                    }
                    Context resolverContext = getContext();
                    Intent intent;
                    if (resolverContext != null) {
                        ContentResolver contentResolver = resolverContext.getContentResolver();
                        Uri contentUri;
                        if (contentResolver != null && !kotlin.text.StringsKt.isBlank(path)) {
                            // API 29 and above look the file up by relative path and display name;
                            // older versions match the _data column against the full path.
                            if (Build.VERSION.SDK_INT >= 29) {
                                String mimeType = app.files2.FileUtils.getMimeType(path);
                                File file = new File(path);
                                String[] roots = new String[3];
                                roots[0] = "/storage/sdcard0/";
                                roots[1] = "/storage/sdcard/";
                                String externalPath = Environment.getExternalStorageDirectory().getPath();
                                String relativePath = "/";
                                // Example: with an external storage directory of
                                // /storage/emulated/0 and path /storage/emulated/0/Download/a.pdf,
                                // the rest is Download/a.pdf and the relative path is Download/. A
                                // file directly under a root keeps '/', and a path under none of
                                // the roots gets no lookup.
                                roots[2] = externalPath + "/";
                                Iterator iterator = kotlin.collections.CollectionsKt.listOf(roots).iterator();
                                Object root;
                                do {
                                    if (!iterator.hasNext()) {
                                        root = null;
                                        break;
                                    }
                                    root = iterator.next();
                                } while (!kotlin.text.StringsKt.startsWith(path, (String) root, true));
                                String matchedRoot = (String) root;
                                if (matchedRoot == null) {
                                    relativePath = null;
                                } else {
                                    String rest = kotlin.text.StringsKt.removePrefix(path, matchedRoot);
                                    int slash = rest.lastIndexOf('/');
                                    if (slash >= 0) {
                                        relativePath = rest.substring(0, slash);
                                        if (!kotlin.text.StringsKt.endsWith(relativePath, "/", false)) {
                                            relativePath = relativePath.concat("/");
                                        }
                                    }
                                }
                                if (relativePath != null) {
                                    // The collection is picked from the file's MIME type, and only
                                    // the row id is read.
                                    Uri collection = MediaStoreUris.forMimeType(mimeType);
                                    String[] projection = {"_id"};
                                    String[] selectionArgs = new String[2];
                                    selectionArgs[0] = relativePath;
                                    selectionArgs[1] = file.getName();
                                    Cursor cursor = contentResolver.query(collection, projection,
                                            "relative_path=? AND _display_name=?", selectionArgs, null);
                                    if (cursor != null) {
                                        try {
                                            if (!cursor.moveToFirst()) {
                                                contentUri = null;
                                            } else {
                                                contentUri = ContentUris.withAppendedId(collection,
                                                        cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                                            }
                                        } catch (Throwable e) {
                                            // On any error the cursor is closed and the error
                                            // rethrown; otherwise it is closed after reading.
                                            try {
                                                throw e;
                                            } finally {
                                                kotlin.io.CloseableKt.closeFinally(cursor, e);
                                            }
                                        }
                                        cursor.close();
                                    } else {
                                        contentUri = null;
                                    }
                                } else {
                                    contentUri = null;
                                }
                            } else {
                                Uri collection = MediaStoreUris.forMimeType(app.files2.FileUtils.getMimeType(path));
                                Cursor cursor = contentResolver.query(collection, new String[]{"_id"}, "_data=?",
                                        new String[]{path}, null);
                                if (cursor != null) {
                                    try {
                                        if (!cursor.moveToFirst()) {
                                            contentUri = null;
                                        } else {
                                            contentUri = ContentUris.withAppendedId(collection,
                                                    cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                                        }
                                    } catch (Throwable e) {
                                        try {
                                            throw e;
                                        } finally {
                                            kotlin.io.CloseableKt.closeFinally(cursor, e);
                                        }
                                    }
                                    cursor.close();
                                } else {
                                    contentUri = null;
                                }
                            }
                        } else {
                            contentUri = null;
                        }
                        // The file is added to the link as a content_uri query parameter. If no
                        // MediaStore row matched, an unknown-error toast is shown instead of
                        // opening the link.
                        if (contentUri != null) {
                            Uri linkUri = uri.buildUpon().appendQueryParameter("content_uri", contentUri.toString()).build();
                            intent = new Intent("android.intent.action.VIEW", linkUri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.addCategory("android.intent.category.DEFAULT");
                        } else {
                            intent = null;
                        }
                    } else {
                        intent = null;
                    }
                    if (intent != null) {
                        startActivity(intent, Bundle.EMPTY);
                    } else {
                        Toast.makeText(getContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            String mimeType = app.files2.FileUtils.getMimeType(path);
            // The file goes out as a content URI with a read grant, so the viewer can open it
            // without its own file access.
            Uri uri = FileProvider.getUriForPath(path);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, mimeType);
            ArrayList otherApps = new ArrayList<>();
            PackageManager packageManager = getActivity().getPackageManager();
            ResolveInfo info = packageManager.resolveActivity(intent, 0);
            ActivityInfo activityInfo;
            String packageName;
            // never offer only this app as the viewer
            if (info != null && (activityInfo = info.activityInfo) != null
                    && (packageName = activityInfo.packageName) != null
                    && packageName.equalsIgnoreCase("com.dorvira.tortedor")) {
                intent.setDataAndType(uri, "*/*");
            } else {
                for (ResolveInfo candidate : packageManager.queryIntentActivities(intent, 0)) {
                    String candidatePackage = candidate.activityInfo.packageName;
                    if (candidatePackage != null && !candidatePackage.equalsIgnoreCase("com.dorvira.tortedor")) {
                        otherApps.add(candidate.activityInfo.packageName);
                    }
                }
            }
            if (otherApps.isEmpty()) {
                intent.setDataAndType(uri, "*/*");
            }
            // A failure to start the chooser is ignored.
            try {
                startActivity(Intent.createChooser(intent, getString(R.string.open_using)));
            } catch (Exception e) {
                e.toString();
                TorteDorAndroid app = TorteDorAndroid.instance;
            }
        }
    }

    /**
     * Without storage permission nothing loads and -1 is returned, which loadPath stores in
     * threadId; otherwise the file manager's task id is returned.
     */
    public final long requestLoad(String path, LoadCallback callback) {
        if (!PathUtils.hasStoragePermission(getContext())) {
            return -1L;
        }
        return fileManager.load(path, callback);
    }

    /**
     * Records the folder about to be entered with the current view's scroll position and mode, so
     * going back up from it can restore where the parent was scrolled.
     */
    public final void pushBackStack(String path) {
        ThumbnailSize mode = viewMode;
        int offset = 0;
        int firstVisiblePosition;
        if (mode == ThumbnailSize.BIGICON) {
            firstVisiblePosition = gridView.getFirstVisiblePosition();
            if (gridView.getChildCount() != 0) {
                offset = gridView.getChildAt(0).getTop();
            }
        } else {
            firstVisiblePosition = listView.getFirstVisiblePosition();
            if (listView.getChildCount() != 0) {
                offset = listView.getChildAt(0).getTop();
            }
        }
        backStack.pushInfo(path, firstVisiblePosition, offset, viewMode);
    }

    /**
     * Syncs the views and the adapter's select mode with the fragment's fields, which a retained
     * instance keeps from its previous view.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        resetViews();
        setMenuVisibility(adapter.selectionMode = selectMode);
    }

    /**
     * Request codes: 0 for settings, 1 for the image viewer, 10 for the document tree picker, and
     * 11 to start the picker again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 0) {
            onSettingsResult(intent, resultCode);
            return;
        }
        if (requestCode == 1) {
            onImageViewerResult(intent, resultCode);
            return;
        }
        if (requestCode == 10) {
            // A result of -1 is RESULT_OK; anything else, or a missing intent, counts as a failed
            // grant.
            if (-1 == resultCode && intent != null) {
                Log.d("ExplorerFragment", String.format("Open Directory result Uri : %s", intent.getData()));
                Uri data = intent.getData();
                if (data == null) {
                    MessageToast.makeText(getActivity(), R.string.toast_permission_fail, -1).show();
                    return;
                }
                ArrayList knownVolumes = DocumentVolumes.volumes;
                // The volume id is the text between the last slash and the first colon of the tree
                // URI path, so /tree/1234-ABCD:Music gives 1234-ABCD.
                String path = data.getPath();
                boolean empty = TextUtils.isEmpty(path);
                String volumeId = "";
                if (!empty) {
                    int colon = path.indexOf(':');
                    if (colon > 0) {
                        String prefix = path.substring(0, colon);
                        if (!TextUtils.isEmpty(prefix)) {
                            int lastSlash = prefix.lastIndexOf('/');
                            if (lastSlash > 0) {
                                volumeId = prefix.substring(lastSlash + 1);
                            }
                        }
                    }
                }
                // only a removable volume (not the primary storage) is accepted
                if (!TextUtils.isEmpty(volumeId) && !"primary".equalsIgnoreCase(volumeId)) {
                    ArrayList volumes = DocumentVolumes.volumes;
                    if (volumes.isEmpty()) {
                        DocumentVolumes.load(TorteDorAndroid.instance);
                    }
                    for (DocumentVolume volume : (ArrayList<DocumentVolume>) volumes) {
                        if (!TextUtils.isEmpty(volume.uuid) && !"primary".equalsIgnoreCase(volume.uuid)) {
                            break;
                        }
                    }
                    MessageToast.makeText(getActivity(), R.string.toast_permission_success, -1).show();
                    // The grant is persisted with read and write access so it survives restarts;
                    // the volume list is then reloaded and the persisted permissions are applied
                    // to it.
                    Uri treeUri = intent.getData();
                    ContentResolver contentResolver = getActivity().getContentResolver();
                    contentResolver.takePersistableUriPermission(treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    List<UriPermission> persistedUriPermissions = contentResolver.getPersistedUriPermissions();
                    if (persistedUriPermissions != null) {
                        persistedUriPermissions.toString();
                        TorteDorAndroid app = TorteDorAndroid.instance;
                    }
                    Activity activity = getActivity();
                    DocumentVolumes.volumes.clear();
                    DocumentVolumes.load(activity);
                    DocumentVolumes.applyPermissions(contentResolver);
                    return;
                }
                MessageToast.makeText(getActivity(), R.string.toast_permission_fail, -1).show();
                return;
            }
            MessageToast.makeText(getActivity(), R.string.toast_permission_fail, -1).show();
            return;
        }
        if (requestCode == 11) {
            requestStorageAccess();
        }
    }

    /**
     * Paste copies or moves pasteList into the current folder according to isCopyMode, and
     * does nothing when the clipboard is empty. Cancel leaves paste mode and empties the
     * clipboard.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_cancel) {
            if (id != R.id.btn_paste || pasteList.isEmpty()) {
                return;
            }
            performDragOperation(isCopyMode, pasteList, fileManager.getCurrentFolder(), false);
            return;
        }
        cancelPaste();
    }

    /**
     * Sets up the state that outlives views: view model, executor, vibrator, preferences, back
     * stack, start path, sort and display settings, the shared adapter and the new-folder name
     * lists.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A retained instance keeps fields such as the file manager and selection across
        // configuration changes, while onDestroyView and onCreateView rebuild only the views.
        setRetainInstance(true);
        // The default key of ViewModelProvider makes repeated lookups in this fragment's store
        // return the same view model.
        viewModel = new ViewModelProvider(this).get(ItemListViewModel.class);
        {
            executor = Executors.newSingleThreadExecutor();
            this.vibrator = (Vibrator) getActivity().getSystemService("vibrator");
            prefs = getActivity().getSharedPreferences(getString(R.string.shared_preference_name), 0);
            backStack = new BackStack();
            // Saved state wins over preferences: the saved path, mode and back stack are restored,
            // and open dialogs are reattached or dismissed.
            if (bundle != null) {
                TorteDorAndroid app = TorteDorAndroid.instance;
                restoreState(bundle);
                restoreDialogs(bundle);
            } else {
                TorteDorAndroid app = TorteDorAndroid.instance;
                selectMode = false;
                String startType = prefs.getString(getString(R.string.key_start_type),
                        getString(R.string.default_value_start_type));
                this.homePath = prefs.getString(getString(R.string.key_home_path), StorageUtils.getDefaultPath());
                String path;
                // With the default start type the home path is used. If it no longer exists and
                // storage permission is held, the nearest existing ancestor becomes the new saved
                // home path. Other start types reopen the last path.
                if (startType.compareTo(getString(R.string.default_value_start_type)) == 0) {
                    if (!StorageUtils.exists(this.homePath)) {
                        String existing = PathUtils.getParent(this.homePath, File.separatorChar);
                        while (!existing.equals("/") && !StorageUtils.exists(existing)) {
                            existing = PathUtils.getParent(existing, File.separatorChar);
                            if (existing.isEmpty()) {
                                break;
                            }
                        }
                        if (PathUtils.hasStoragePermission(getActivity())) {
                            this.homePath = existing;
                            prefs.edit().putString(getString(R.string.key_home_path), existing).commit();
                        }
                    }
                    path = this.homePath;
                } else {
                    path = prefs.getString(getActivity().getString(R.string.key_last_path), StorageUtils.getDefaultPath());
                }
                if (!path.isEmpty()) {
                    startPath = path;
                } else {
                    startPath = StorageUtils.getDefaultPath();
                }
                selectMode = false;
                int modeIndex = prefs.getInt(getActivity().getString(R.string.key_view_mode), 0);
                // Only ordinals 0 and 1 are taken from preferences; other stored values leave
                // viewMode as it is.
                if (modeIndex < 2) {
                    viewMode = ThumbnailSize.values()[modeIndex];
                }
            }
            AnimationUtils.loadInterpolator(getActivity().getApplicationContext(),
                    android.R.interpolator.anticipate_overshoot);
            dragViews = new ArrayList<>();
            pasteList = new ArrayList<>();
            isCopyMode = false;
            int sortIndex = prefs.getInt(getString(R.string.key_sort_type), 0);
            // Stored sort indices 0 to 3 are mapped through IntEnums.values(5); anything else
            // falls back to 1.
            if (sortIndex < 4) {
                sortType = IntEnums.values(5)[sortIndex];
            } else {
                sortType = 1;
            }
            sortAscending = prefs.getBoolean(getString(R.string.key_sort_ascending), true);
            showHiddenFiles = prefs.getBoolean(getString(R.string.key_hidden_file), false);
            useVibrator = prefs.getBoolean(getString(R.string.key_select_mode_use_vibrator), true);
            String background = prefs.getString(getString(R.string.key_list_background),
                    getString(R.string.default_value_setting_background));
            useCustomBackground = true;
            if (background.compareTo(getString(R.string.default_value_setting_background)) == 0) {
                useCustomBackground = false;
            }
            // A custom background is used only when the setting is not the default and the image
            // file still exists.
            boolean isDefault = background.equals(getString(R.string.default_value_setting_background));
            useCustomBackground = !isDefault;
            if (!isDefault && !StorageUtils.exists(AppPaths.getBackgroundDir())) {
                useCustomBackground = false;
            }
            // Lets the host's folder panel load folders through this fragment's file manager.
            MainActivity activity = hostActivity;
            if (activity != null) {
                LocalFileManager manager = this.fileManager;
                SlideMenuFragment panel = activity.leftFragment;
                if (panel != null) {
                    panel.fileManager = manager;
                }
            }
            this.fileManager.showHidden = showHiddenFiles;
            this.adapter = new FileListAdapter(getActivity());
            birdFolderNames = getResources().getStringArray(R.array.bird_foldername);
            suggestStopFolderNames = getResources().getStringArray(R.array.suggest_stop_foldername);
            birdFakeFolderNames = getResources().getStringArray(R.array.bird_fake_foldername);
            stopFolderNames = getResources().getStringArray(R.array.stop_foldername);
            newFolderLastName = getString(R.string.newfolder_last_name);
            newFolderPrefix = getString(R.string.newfolder_prefix);
        }
    }

    /**
     * Inflates the layout, binds the views, then starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(getLayoutId(), container, false);
        initViews(layout);
        navigateToCurrentPath();
        return layout;
    }

    /**
     * Cancels file manager tasks, clears the view model store, shuts the executor down, saves the
     * last path and clears the adapter's icon cache.
     */
    @Override
    public void onDestroy() {
        LocalFileManager manager = this.fileManager;
        if (manager != null) {
            manager.cancelAll();
        }
        ViewModelStore store = this.viewModelStore;
        if (store != null) {
            store.clear();
            this.viewModelStore = null;
        }
        ExecutorService service = executor;
        if (service != null && !service.isShutdown()) {
            executor.shutdown();
        }
        saveLastPath();
        adapter.iconCache.clear();
        super.onDestroy();
    }

    /**
     * Unregisters both receivers and drops their callbacks so they no longer reach this fragment.
     * A retained instance saves the status text and scroll position for the next view. The
     * background bitmap is recycled, and any running archive-open job is cancelled.
     */
    @Override
    public void onDestroyView() {
        MediaMountListener mountListener = mediaMountListener;
        if (mountListener != null) {
            getActivity().unregisterReceiver(mountListener);
            mountListener.callback = null;
        }
        LocaleChangedListener localeListener = localeChangedListener;
        if (localeListener != null) {
            getActivity().unregisterReceiver(localeListener);
            localeListener.callback = null;
        }
        if (getRetainInstance()) {
            savedStatusText = statusBar.getText();
            ThumbnailSize mode = viewMode;
            int offset = 0;
            if (mode == ThumbnailSize.BIGICON) {
                savedPosition = gridView.getFirstVisiblePosition();
                savedOffset = gridView.getChildCount() != 0 ? gridView.getChildAt(0).getTop() : offset;
            } else {
                savedPosition = listView.getFirstVisiblePosition();
                savedOffset = listView.getChildCount() != 0 ? listView.getChildAt(0).getTop() : offset;
            }
        }
        recycleImage(backgroundImage);
        Job job = this.openJob;
        if (job != null) {
            job.cancel(new CancellationException());
        }
        super.onDestroyView();
    }

    /**
     * Ignored during scaling and for rows that are not file entries. In select mode a parent link
     * still navigates, and any other item only toggles its check.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ListEntry item = (ListEntry) parent.getAdapter().getItem(position);
        boolean isEntry = item instanceof FileEntry;
        if (!isScaling && isEntry) {
            FileItem file = CommonUtils.resolveFileItem((FileEntry) item, fileManager.getCurrentFolder());
            if (file != null) {
                if (this.adapter.selectionMode) {
                    if (file.isParentEntry()) {
                        String current = fileManager.getCurrentPath();
                        String target = file.path;
                        BackStack.BackStackInfo info = backStack.peekInfo();
                        // The top back stack entry was pushed when the current folder was entered.
                        // If it matches this folder and the current mode, going up restores the
                        // parent's saved scroll; otherwise the parent opens at the top.
                        if (info != null && info.path.compareTo(current) == 0 && info.viewMode == viewMode.ordinal()) {
                            requestLoad(target, new LoadCallback(this, target, info.position, info.offset));
                            return;
                        }
                        requestLoad(target, new LoadCallback(this, target));
                        return;
                    }
                    FileListAdapter.toggleCheckBox(view);
                    return;
                }
                String extension = file.getExtension();
                Locale locale = Locale.ENGLISH;
                String lowerExtension = extension.toLowerCase(locale);
                if (file.isParentEntry()) {
                    String current = fileManager.getCurrentPath();
                    String target = file.path;
                    BackStack.BackStackInfo info = backStack.peekInfo();
                    if (info != null && info.path.compareTo(current) == 0 && info.viewMode == viewMode.ordinal()) {
                        requestLoad(target, new LoadCallback(this, target, info.position, info.offset));
                        return;
                    }
                    requestLoad(target, new LoadCallback(this, target));
                    return;
                }
                if (file.isDirectory()) {
                    // The current scroll is pushed before loading, so going back up can return to
                    // it.
                    pushBackStack(file.path);
                    String target = file.path;
                    requestLoad(target, new LoadCallback(this, target));
                    return;
                }
                // Images open in the image viewer and other files through openFileWithOptions;
                // both log the lowercase extension first.
                if (ImageExtensions.ALL.contains(lowerExtension.toLowerCase(locale))) {
                    Map params = Collections.singletonMap("file_format", lowerExtension);
                    AppUtils.logAnalyticsEvent("file_open_click", params);
                    openImageViewer(file, "");
                    return;
                }
                Map params = Collections.singletonMap("file_format", lowerExtension);
                AppUtils.logAnalyticsEvent("file_open_click", params);
                openFileWithOptions(file.path, null);
            }
        }
    }

    /**
     * Ignored during scaling, in paste mode, and for parent links and non-file rows. In select
     * mode it makes sure the item is checked and starts a drag. Otherwise it vibrates if enabled,
     * enters select mode and toggles the clicked entry in the adapter's selection, telling the
     * adapter's check listener. It then shows the archive menu for an unextracted archive or the
     * select menu, unless embedded.
     */
    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        ListEntry item = (ListEntry) kotlin.collections.CollectionsKt.getOrNull(this.adapter.items, position);
        boolean isEntry = item instanceof FileEntry;
        if (!isScaling && isEntry) {
            FileItem file = CommonUtils.resolveFileItem((FileEntry) item, fileManager.getCurrentFolder());
            if (file != null && !file.isParentEntry() && !isPasteMode) {
                boolean inSelectMode = this.selectMode;
                ItemViewHolder holder = null;
                if (inSelectMode) {
                    Object tag = view.getTag();
                    if (tag instanceof ItemViewHolder) {
                        holder = (ItemViewHolder) tag;
                    }
                    if (holder != null) {
                        CompoundButton checkBox;
                        if (holder instanceof ListItemHolder) {
                            checkBox = ((ListItemHolder) holder).checkBox;
                        } else {
                            if (!(holder instanceof GridItemHolder)) {
                                // An ad row starts a drag without touching a check box; any other
                                // holder type is treated as impossible.
                                if (holder instanceof NativeAdHolder) {
                                    startDragging(view);
                                    return true;
                                }
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            checkBox = ((GridItemHolder) holder).checkBox;
                        }
                        if (!checkBox.isChecked()) {
                            checkBox.toggle();
                        }
                    }
                    startDragging(view);
                    return true;
                }
                if (useVibrator) {
                    this.vibrator.vibrate(50L);
                }
                if (setSelectMode(true)) {
                    FileListAdapter adapter = this.adapter;
                    Map selection = adapter.checkedItems;
                    ListEntry clicked = (ListEntry) kotlin.collections.CollectionsKt.getOrNull(adapter.items, position);
                    if (clicked instanceof FileEntry) {
                        if (selection.containsKey(clicked)) {
                            selection.remove(clicked);
                            CompoundButton.OnCheckedChangeListener listener = adapter.onCheckedChangeListener;
                            if (listener != null) {
                                listener.onCheckedChanged(null, false);
                            }
                        } else {
                            // The adapter position is stored as the value; startDragging later
                            // sorts these values.
                            selection.put(clicked, position);
                            CompoundButton.OnCheckedChangeListener listener = adapter.onCheckedChangeListener;
                            if (listener != null) {
                                listener.onCheckedChanged(null, true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (!isEmbedded) {
                        if (file.isLink() && file instanceof FileInfo && !((FileInfo) file).isDocument) {
                            showArchiveMenu();
                            return true;
                        }
                        showSelectMenu();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Skipped while alertDialog is showing. With storage permission, the first resume picks the
     * folder to show; without it, permission is requested unless that is turned off.
     */
    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = alertDialog;
        if (dialog == null || !dialog.isShowing()) {
            if (PathUtils.hasStoragePermission(getActivity())) {
                handleResume();
            } else if (!skipPermissionRequest) {
                PathUtils.requestStoragePermission(getActivity(), 1);
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 33 and above the notification permission is requested with code 3, once per
            // instance and only after storage permission is held; 0 is PERMISSION_GRANTED.
            if (sdkInt >= 33 && !notificationPermissionAsked && !skipPermissionRequest && PathUtils.hasStoragePermission(getActivity())) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
                    Activity activity = getActivity();
                    if (sdkInt >= 33) {
                        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 3);
                    }
                }
                notificationPermissionAsked = true;
            }
        }
    }

    /**
     * Saves the keys that restoreState reads back: current path, select mode, task id, view mode
     * ordinal and the back stack as a parcelable array.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        TorteDorAndroid app = TorteDorAndroid.instance;
        bundle.putString("currentPath", fileManager.getCurrentPath());
        bundle.putBoolean("selectMode", selectMode);
        bundle.putLong("threadid", threadId);
        bundle.putInt("viewmode", viewMode.ordinal());
        BackStack.BackStackInfo[] infos = new BackStack.BackStackInfo[((Stack) backStack.stack).size()];
        bundle.putParcelableArray("backStack",
                (BackStack.BackStackInfo[]) ((Stack) backStack.stack).toArray(new BackStack.BackStackInfo[0]));
    }

    /**
     * After recreation an open bottom sheet still points at the old fragment, so its listener is
     * set to this instance. Both view-model LiveData streams are observed with the activity as
     * lifecycle owner.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            androidx.fragment.app.Fragment sheet = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("tag_file_open_options_bottom_sheet");
            if (sheet instanceof FileOptionsDialogFragment) {
                ((FileOptionsDialogFragment) sheet).actionHandler = (BaseExplorerFragment) this;
            }
        }
        if (getActivity() instanceof LifecycleOwner) {
            LiveDataObservers.observe(viewModel.state, (LifecycleOwner) getActivity(), new StateConsumer(this, 0));
            LiveDataObservers.observe(viewModel.events, (LifecycleOwner) getActivity(), new StateConsumer(this, 1));
        }
    }

    /**
     * Extracts an archive entry to target and opens it. It needs a LifecycleOwner host and
     * otherwise does nothing. Any earlier job is cancelled and the progress bar shown, and the new
     * job goes into openJob so the next call or onDestroyView can cancel it.
     */
    public final void openArchiveEntry(FileOpenItem.FileInArchive archive, DecompressTarget target) {
        Activity activity = getActivity();
        if (activity instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) activity;
            Job job = this.openJob;
            if (job != null) {
                job.cancel(new CancellationException());
            }
            progressBar.setVisibility(View.VISIBLE);
            OpenArchiveEntryRequest request = new OpenArchiveEntryRequest(archive, target);
            o1 onResult = new o1(6, this, archive);
            s7_2 helper = this.fileOpenHelper;
            this.openJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new s1_2(helper, request, onResult, null));
        }
    }

    /**
     * Clears and hides both views, then hands the mode and scroll position to the view model. The
     * position saved by onDestroyView is used once and only outside search and embedded mode; both
     * saved values then go back to 0.
     */
    public final void resetViews() {
        gridView.removeAllViewsInLayout();
        gridView.invalidate();
        gridView.setVisibility(View.GONE);
        this.listView.removeAllViewsInLayout();
        this.listView.invalidate();
        this.listView.setVisibility(View.GONE);
        int position;
        int offset;
        if (!isSearchMode && !isEmbedded) {
            position = savedPosition;
            offset = savedOffset;
        } else {
            position = 0;
            offset = 0;
        }
        savedPosition = 0;
        savedOffset = 0;
        ItemListViewModel model = viewModel;
        ThumbnailSize mode = viewMode;
        model.handle(new ChangeViewMode(mode, position, offset), model.uiState.getValue());
    }

    /**
     * Reloads the current folder, or startPath when none is loaded, from the top. setPath runs
     * first so the file manager's path matches the load.
     */
    public final void reloadCurrentFolder() {
        FileItem folder = fileManager.getCurrentFolder();
        String path = this.startPath;
        if (folder != null) {
            path = folder.path;
        }
        fileManager.setPath(path);
        loadPath(0, path, 0, "");
    }

    /**
     * Binds views and listeners to a new layout. Volumes and document access are refreshed, and a
     * language change since the last call reloads the storage cache and the folder-name arrays.
     */
    public void initViews(ViewGroup root) {
        StorageUtils.refreshVolumes(getActivity());
        DocumentAccess.reload();
        if (currentLanguage != null) {
            String language = Locale.getDefault().getLanguage();
            if (!currentLanguage.equals(language)) {
                app.files2.FileUtils.resetSdCardCache();
                birdFolderNames = getResources().getStringArray(R.array.bird_foldername);
                suggestStopFolderNames = getResources().getStringArray(R.array.suggest_stop_foldername);
                birdFakeFolderNames = getResources().getStringArray(R.array.bird_fake_foldername);
                stopFolderNames = getResources().getStringArray(R.array.stop_foldername);
                currentLanguage = language;
            }
        } else {
            currentLanguage = Locale.getDefault().getLanguage();
        }
        Activity activity = getActivity();
        // onDestroyView unregisters this receiver and the locale receiver.
        mediaMountListener = new MediaMountListener(activity, this);
        Context context = getActivity();
        LocaleChangedListener listener = new LocaleChangedListener();
        listener.callback = this;
        // The locale receiver listens for a custom action and is registered as exported.
        context.registerReceiver(listener, new IntentFilter("com.dorvira.tortedor.LOCALE_CHANGED"), Context.RECEIVER_EXPORTED);
        localeChangedListener = listener;
        backgroundImage = (ImageView) root.findViewById(R.id.backgroup);
        this.listView = (DndListView) root.findViewById(R.id.dndListView);
        gridView = (DndGridView) root.findViewById(R.id.dndGridView);
        stickyBannerHolder = (FrameLayout) root.findViewById(R.id.sticky_native_banner_holder);
        AbsListView list = this.listView;
        ImageLoader listBanner = ImageLoader.getInstance();
        list.setOnScrollListener(new ScrollListener(this, listBanner, 0));
        AbsListView grid = gridView;
        ImageLoader gridBanner = ImageLoader.getInstance();
        grid.setOnScrollListener(new PauseOnScrollListener(gridBanner, false, true));
        updateBackground();
        emptyContainer = root.findViewById(R.id.emptyContainer);
        emptyText = (TextView) root.findViewById(R.id.tvEmptyFolder);
        emptyImage = (ImageView) root.findViewById(R.id.tvEmptyImage);
        statusBar = (TextView) root.findViewById(R.id.tv_statusbar);
        emptyContainer.setVisibility(View.GONE);
        // List and grid share one adapter, the same click listeners and this fragment as drag
        // listener.
        this.listView.setAdapter(adapter);
        this.listView.dragListener = this;
        gridView.setAdapter(adapter);
        gridView.dragListener = this;
        this.listView.setOnItemClickListener(this);
        gridView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        gridView.setOnItemLongClickListener(this);
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        pasteContainer = root.findViewById(R.id.menuPasteContainer);
        pasteContainer.setVisibility(View.GONE);
        pasteDesc = (TextView) pasteContainer.findViewById(R.id.tv_pasteDesc);
        cancelButton = (Button) pasteContainer.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        pasteButton = (Button) pasteContainer.findViewById(R.id.btn_paste);
        pasteButton.setOnClickListener(this);
        // Status text saved by onDestroyView is shown once and then cleared.
        CharSequence text = savedStatusText;
        if (text != null) {
            statusBar.setText(text);
            savedStatusText = null;
        }
    }

    /**
     * Sets the path and loads it from the top; a non-empty query makes it a search.
     */
    public final void navigateWithQuery(String path, String query) {
        fileManager.setPath(path);
        loadPath(0, path, 0, query);
    }

    /**
     * Sets the path and reloads it, keeping the current scroll when keepPosition is set.
     */
    public final void navigateTo(String path, boolean keepPosition) {
        fileManager.setPath(path);
        reloadPath(path, keepPosition);
    }

    /**
     * Deletes the selected items without asking and keeps the task id in threadId; an empty
     * selection does nothing.
     */
    public void deleteSelected() {
        List selected = adapter.getSelectedItems();
        ArrayList items = new ArrayList<>(selected.size());
        for (FileEntry entry : (List<FileEntry>) selected) {
            int index = entry.getIndex();
            items.add(this.fileManager.getCurrentFolder().getChild(index));
        }
        if (items.isEmpty()) {
            return;
        }
        LocalFileManager manager = this.fileManager;
        String currentPath = manager != null && manager.getCurrentPath() != null ? this.fileManager.getCurrentPath() : "";
        threadId = this.fileManager.delete(items, new DeleteCallback(this, items, currentPath));
    }

    /**
     * Refreshes the empty placeholder and the status text. It does nothing with no folder or in
     * paste mode.
     */
    public final void updateEmptyView() {
        FileItem folder = fileManager.getCurrentFolder();
        if (folder != null && !isPasteMode) {
            if (!isSearchMode) {
                int count = folder.getChildCount(true);
                View emptyContainer = this.emptyContainer;
                if (count == 0) {
                    emptyContainer.setVisibility(View.VISIBLE);
                    emptyText.setText(R.string.explorer_msg_folder_empty);
                    emptyImage.setImageResource(R.drawable.ic_empty_folder);
                    // An empty folder shows zero counts directly.
                    String text = String.join("", getResources()
                            .getQuantityString(R.plurals.status_bar_desc_folder, 0, "0"), " ",
                            getResources().getQuantityString(R.plurals.status_bar_desc_file, 0, "0"));
                    statusBar.setText(text);
                    return;
                }
                emptyContainer.setVisibility(View.GONE);
                // The selection size minus the selected folders gives the number of selected
                // files.
                int selected = this.adapter.checkedItems.size();
                int selectedFolders = this.adapter.countChecked();
                updateStatusBar(selectedFolders, selected - selectedFolders);
                return;
            }
            // In search mode an empty result shows the message with the query highlighted.
            if (folder.getChildCount(false) == 0) {
                this.emptyContainer.setVisibility(View.VISIBLE);
                showSearchEmptyMessage(this.adapter.filterText);
                emptyImage.setImageResource(R.drawable.ic_empty_search);
                return;
            }
            int selected = this.adapter.checkedItems.size();
            int selectedFolders = this.adapter.countChecked();
            updateStatusBar(selectedFolders, selected - selectedFolders);
        }
    }

    /**
     * Deletes one item; the delete callback gets the item's parent folder as its path.
     */
    public final void deleteItem(FileItem item) {
        ArrayList items = new ArrayList<>(1);
        items.add(item);
        String parent = PathUtils.getParent(item.path, File.separatorChar);
        threadId = fileManager.delete(items, new DeleteCallback(this, items, parent));
    }

    /**
     * Starts the FloatingWindow service with the SHOW action and opens the document tree picker;
     * the result comes back as request code 10.
     */
    public final void requestStorageAccess() {
        Context activity = getActivity();
        int state = FloatingWindow.STATE_NONE;
        activity.startService(new Intent(activity, FloatingWindow.class).setAction("SHOW"));
        startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 10);
    }

    /**
     * Compares the drag-and-drop preference with the resource entry values. The first value
     * copies, the second moves, and the third asks with copy and move buttons and a remember box.
     * Any other value does nothing.
     */
    public void handleDrop(ArrayList items, FileItem target) {
        String dropType = prefs.getString(getActivity().getString(R.string.key_drag_drop_type),
                getActivity().getString(R.string.default_value_dragNdrop_type));
        String[] dropTypes = getActivity().getResources()
                .getStringArray(R.array.dragNdrop_type_entryvalues);
        if (dropType.equals(dropTypes[0])) {
            performDragOperation(true, items, target, true);
            return;
        }
        if (dropType.equals(dropTypes[1])) {
            performDragOperation(false, items, target, true);
            return;
        }
        if (dropType.equals(dropTypes[2])) {
            showCheckDialog(getActivity().getString(R.string.dialog_drag_drop_question_title),
                    getActivity().getString(R.string.dialog_drag_drop_question_message),
                    new DragDropConfirmCallback(this, items, target), R.string.menu_copy,
                    R.string.menu_move, R.string.dialog_export_remember, true,
                    false, "");
        }
    }

    /**
     * Reconnects dialogs that survived recreation. Plain message dialogs are dismissed because
     * their listeners are gone. New-folder and rename dialogs get fresh listeners, and so does an
     * error dialog shown after them. A check dialog is tied to the resolver under threadId, or
     * dismissed with a null resolver when none is registered. A progress dialog gets
     * progressListener and is dismissed.
     */
    public void restoreDialogs(Bundle bundle) {
        MessageDialogFragment baseDialog = (MessageDialogFragment) getFragmentManager().findFragmentByTag("base_dialog");
        if (baseDialog != null) {
            baseDialog.listener = null;
            baseDialog.dismiss();
        }
        MessageDialogFragment editErrorDialog = (MessageDialogFragment) getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
        if (editErrorDialog != null && getFragmentManager().findFragmentByTag("newfolder_dialog") == null
                && getFragmentManager().findFragmentByTag("rename_dialog") == null) {
            editErrorDialog.listener = null;
            editErrorDialog.dismiss();
        }
        MessageDialogFragment extensionDialog = (MessageDialogFragment) getFragmentManager().findFragmentByTag("notify_change_ext_dialog");
        if (extensionDialog != null) {
            extensionDialog.listener = null;
            extensionDialog.dismiss();
        }
        EditFileNameDialog newFolderDialog = (EditFileNameDialog) getFragmentManager().findFragmentByTag("newfolder_dialog");
        if (newFolderDialog != null) {
            newFolderDialog.listener = newFolderListener;
            MessageDialogFragment errorDialog = (MessageDialogFragment) getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
            if (errorDialog != null) {
                errorDialog.listener = new DialogResultCallback(this, newFolderDialog, 1);
            }
        }
        EditFileNameDialog renameDialog = (EditFileNameDialog) getFragmentManager().findFragmentByTag("rename_dialog");
        if (renameDialog != null) {
            renameDialog.listener = new RenameDialogCallback(this, bundle);
            MessageDialogFragment errorDialog = (MessageDialogFragment) getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
            if (errorDialog != null) {
                errorDialog.listener = new DialogResultCallback(this, renameDialog, 3);
            }
        }
        MessageDialogFragment changeExtensionDialog = (MessageDialogFragment) getFragmentManager().findFragmentByTag("notify_change_ext_dialog");
        if (changeExtensionDialog != null) {
            changeExtensionDialog.listener = new ChangeExtensionListener(this, bundle);
        }
        CheckDialogFragment checkDialog = (CheckDialogFragment) getFragmentManager().findFragmentByTag("check_dialog");
        if (checkDialog != null) {
            BundleCallback resolver = fileManager.getDuplicateResolver(threadId);
            if (resolver != null) {
                checkDialog.listener = new DialogOptionListener(resolver, 1);
            } else {
                checkDialog.listener = new DialogOptionListener(null, 1);
                checkDialog.dismiss();
            }
        }
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress_dialog");
        if (progressDialog != null) {
            progressDialog.listener = progressListener;
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the new folder path from the current path, adding a separator only when needed, and
     * asks the file manager to create it.
     */
    public void createFolder(String name) {
        String path = PathUtils.appendSeparator(fileManager.getCurrentPath(), File.separatorChar) + name;
        com.google.android.gms.common.api.internal.n_2 callback = new com.google.android.gms.common.api.internal.n_2(this, path,
                2);
        fileManager.makeDirectory(path, callback);
    }

    /**
     * Climbs the saved path to the nearest folder that still exists; if none is left, the default
     * path is used.
     */
    public void restoreState(Bundle bundle) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        String path = bundle.getString("currentPath", "");
        HashMap volumes = StorageUtils.volumes;
        if (!path.isEmpty()) {
            for (; !path.isEmpty() && !new File(path).exists(); path = PathUtils.getParent(path, File.separatorChar)) {}
        }
        if (!path.isEmpty()) {
            startPath = path;
        } else {
            startPath = StorageUtils.getDefaultPath();
        }
        selectMode = bundle.getBoolean("selectMode");
        threadId = bundle.getLong("threadid");
        int modeIndex = bundle.getInt("viewmode");
        // Only ordinals 0 and 1 are restored; other values leave viewMode as it is.
        if (modeIndex < 2) {
            viewMode = ThumbnailSize.values()[modeIndex];
        }
        Parcelable[] parcelableArray = bundle.getParcelableArray("backStack");
        if (parcelableArray != null) {
            // Entries are pushed in array order, which is the Stack's bottom-to-top order, so the
            // saved top entry ends on top again.
            for (Parcelable parcelable : parcelableArray) {
                BackStack delegate = backStack;
                BackStack.BackStackInfo info = (BackStack.BackStackInfo) parcelable;
                if (info != null) {
                    delegate.pushInfo(info.path, info.position, info.offset, ThumbnailSize.values()[info.viewMode]);
                }
            }
        }
    }

    /**
     * Copies or moves list into target. The list is copied first so filtering never changes the
     * caller's list, such as pasteList. If filtering leaves nothing, no task starts. The
     * started task's id, or -1, goes into threadId.
     */
    public void performDragOperation(boolean copy, List list, FileItem target, boolean fromDragDrop) {
        ArrayList items = new ArrayList<>(list);
        if (list.size() != 0 && filterTransferItems(target.path, items, copy)) {
            HashMap volumes = StorageUtils.volumes;
            String targetPath = target.path;
            char separatorChar = File.separatorChar;
            String destination = PathUtils.removeTrailingSeparator(targetPath, separatorChar);
            long taskId = -1L;
            // Copies always go through createTransferTask with its boolean false and are
            // registered as type 7.
            if (copy) {
                TransferListener listener = new TransferListener(this, R.string.menu_copy, R.string.toast_cancel_copy,
                        fromDragDrop);
                LocalFileManager manager = this.fileManager;
                TransferCallback callback = this.transferCallback;
                long id = manager.taskIdCounter.getAndIncrement();
                TransferTask task = TorteDorAndroid.application.createTransferTask(id, manager, items, destination, listener, callback, false, manager.options);
                if (task != null) {
                    manager.registerTask(id, task, 7);
                    taskId = id;
                }
                threadId = taskId;
                return;
            }
            TransferListener listener = new TransferListener(this, R.string.menu_move, R.string.toast_cancel_move, fromDragDrop);
            LocalFileManager manager = this.fileManager;
            TransferCallback callback = this.transferCallback;
            if (items.isEmpty()) {
                taskId = 0L;
            } else {
                long id = manager.taskIdCounter.getAndIncrement();
                // All items are taken to share the first item's parent. Storage keys are
                // externalSdCard, the USB storage id or sdCard, so two paths on the same USB id
                // compare equal.
                String sourceDir = PathUtils.getParent(((FileItem) items.get(0)).path, separatorChar);
                // a move within one storage is done as a rename by the service, otherwise as copy and delete
                if ((StorageUtils.isExternalSdCard(sourceDir) ? "externalSdCard" : StorageUtils.isUsbStorage(sourceDir) ? StorageUtils.getStorageId(sourceDir) : "sdCard")
                        .equals(!StorageUtils.isExternalSdCard(destination) ? StorageUtils.isUsbStorage(destination) ? StorageUtils.getStorageId(destination) : "sdCard" : "externalSdCard")
                        && !app.files2.FileUtils.isRestrictedPath(sourceDir) && !app.files2.FileUtils.isRestrictedPath(destination)) {
                    TorteDorAndroid app = TorteDorAndroid.application;
                    TransferOptions options = manager.options;
                    ServiceBinder binder = app.serviceHolder;
                    MoveTask task;
                    // If the service is not bound yet, binding starts and no task is made, so
                    // threadId becomes -1.
                    if (binder == null) {
                        app.connectService();
                        task = null;
                    } else {
                        Object[] args = new Object[1];
                        TorteDorService service = binder.service;
                        // The service goes to the foreground, the task's counters start at zero,
                        // and the task runs on a new worker thread that the service keeps as its
                        // current task.
                        service.startForegroundNotification();
                        String template = service.getString(R.string.dialog_operation_title_template);
                        args[0] = service.getString(R.string.menu_move);
                        String title = String.format(template, args);
                        String text = service.getString(R.string.explorer_move);
                        task = new MoveTask(id, manager, listener, callback);
                        task.progress = new TransferStats();
                        task.destination = destination;
                        task.doneCount = 0;
                        task.totalCount = 0;
                        task.cancelled = false;
                        task.fileIndex = 0;
                        task.fileCount = 0;
                        task.overwriteAll = false;
                        task.currentName = "";
                        task.currentPath = "";
                        task.failedItems = new ArrayList<>();
                        task.options = options;
                        task.sources = (FileItem[]) items.toArray(new FileItem[0]);
                        NotificationManager notificationManager = service.notificationManager;
                        PendingIntent pendingIntent = service.contentIntent;
                        service.getPackageName();
                        task.initNotification(notificationManager, service, pendingIntent, title, text, R.drawable.ic_notify_move_small);
                        task.conflictTitle = task.dialogTitle = service.getString(R.string.dialog_duplicate_title);
                        task.conflictMessage = "";
                        task.conflictDetail = "";
                        task.service = service;
                        service.currentTask = task;
                        service.workerThread = new Thread(task);
                        service.workerThread.start();
                    }
                    if (task != null) {
                        manager.registerTask(id, task, 6);
                        taskId = id;
                    }
                } else {
                    // Cross-storage or restricted moves use createTransferTask with true; both
                    // move paths register as type 6.
                    TransferTask task = TorteDorAndroid.application.createTransferTask(id, manager, items, destination, listener, callback, true, manager.options);
                    if (task != null) {
                        manager.registerTask(id, task, 6);
                        taskId = id;
                    }
                }
            }
            threadId = taskId;
        }
    }

    /**
     * Shows the custom background image when it is enabled and otherwise clears it.
     */
    public final void updateBackground() {
        if (this.useCustomBackground && !StorageUtils.exists(AppPaths.getBackgroundDir())) {
            this.useCustomBackground = false;
        }
        boolean useCustom = this.useCustomBackground;
        ImageView background = this.backgroundImage;
        if (useCustom) {
            recycleImage(background);
            try {
                // Decoding errors such as running out of memory are caught as Error, leaving no
                // background and showing a toast.
                Bitmap bitmap = BitmapFactory.decodeFile(AppPaths.getBackgroundDir());
                if (bitmap == null) {
                    this.backgroundImage.setImageBitmap(null);
                    MessageToast.makeText(getActivity(), getString(R.string.error_msg_set_background), -1).show();
                    return;
                }
                this.backgroundImage.setImageBitmap(bitmap);
                int hashCode = bitmap.hashCode();
                int shownHashCode = ((BitmapDrawable) this.backgroundImage.getDrawable()).getBitmap().hashCode();
                Log.d("ExplorerFragment", "create image." + ((BitmapDrawable) this.backgroundImage.getDrawable()).getBitmap());
                // The decoded bitmap is recycled only when the view ended up showing a different
                // bitmap.
                if (hashCode != shownHashCode) {
                    bitmap.recycle();
                }
                return;
            } catch (Error e) {
                this.backgroundImage.setImageBitmap(null);
                MessageToast.makeText(getActivity(), getString(R.string.error_msg_set_background), -1).show();
                return;
            }
        }
        background.setImageBitmap(null);
    }

    /**
     * Only event 1 is handled, by showing the duplicate dialog.
     */
    public void onTransferEvent(int event, TransferStats progress, FileNode info, BundleCallback resolver) {
        if (event != 1) {
            return;
        }
        showDuplicateDialog(progress, info, resolver);
    }

    public void setControlsEnabled(boolean enabled) {}

    /**
     * Runs a FileRenameTask with the old and new full paths built from directory, registered as type
     * 4; the callback receives the old path.
     */
    public void renameItem(String directory, String oldName, String newName) {
        String[] paths = new String[2];
        char separatorChar = File.separatorChar;
        String oldPath = paths[0] = PathUtils.appendSeparator(directory, separatorChar) + oldName;
        paths[1] = PathUtils.appendSeparator(directory, separatorChar) + newName;
        com.google.android.gms.common.api.internal.n_2 callback = new com.google.android.gms.common.api.internal.n_2(this, oldPath,
                1);
        LocalFileManager manager = this.fileManager;
        long id = manager.taskIdCounter.getAndIncrement();
        FileRenameTask task = new FileRenameTask(manager, id, manager, callback);
        task.execute(paths);
        manager.registerTask(id, task, 4);
    }

    /**
     * Enables or disables only the view of the current mode.
     */
    public final void setListEnabled(boolean enabled) {
        ThumbnailSize mode = viewMode;
        if (mode == ThumbnailSize.BIGICON) {
            gridView.setEnabled(enabled);
            return;
        }
        if (mode == ThumbnailSize.DETAIL) {
            listView.setEnabled(enabled);
        }
    }
}
