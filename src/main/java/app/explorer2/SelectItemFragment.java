/*
 * Lets the user browse storage and pick a file, a folder or an archive, reporting the choice
 * through selectionCallback. onCreate reads the sort and start-folder settings, builds the
 * FileExplorer, adapter and view model, and reattaches dialog listeners after recreation.
 * onCreateView builds the list, the navigation shortcuts and an optional custom background, and
 * onViewCreated starts the FileSelectObserver collectors that feed the adapter. Folders load
 * through fileExplorer.startLoad with an AppComponent, triggered by item clicks, the navigation
 * bar, or volume paths reported to onError and onMessage, which also add or remove shortcuts.
 * pickFileMode and archiveMode decide what a click or the select button returns.
 */
package app.explorer2;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.SelectItemActivity;
import com.dorvira.tortedor.broadcastreceiver.MediaMountListener;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.view.DndListView;
import com.dorvira.example.view.NavigationBarView;
import com.dorvira.example.view.TextCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.ads.AdComponentFactory;
import archive.ArchiveErrors;
import app.callbacks.StatusListener;
import app.dialog2.DialogDismisser;
import app.dialog2.EditDialog;
import app.dialog2.MessageDialogFragment;
import filelist2.FileListViewModel;
import app.explorer3.FileExplorer;
import app.explorer3.NavigationHistory;
import app.imageconfig.ImageRequestHelper;
import app.lifecycle.LifecycleLaunchKt;
import app.filelist.FileListAdapter;
import listitems.FileEntry;
import listitems.ListEntry;
import notice.ToastUtils;
import selection.SelectionCallback;
import app.storage2.StoragePaths;
import app.holder2.AppComponent;
import app.util3.AppUtils;
import app.util3.StorageUtils;

public class SelectItemFragment extends Fragment
        implements AdapterView.OnItemClickListener, View.OnClickListener,
        TextCallback, StatusListener, ViewModelStoreOwner {
    public static final int EMPTY_INDEX = 0;
    /**
     * Built once per fragment from the application instance; FileSelectObserver uses it to turn
     * the sticky native ad into a view.
     */
    public final AdComponentFactory adFactory =
            new AdComponentFactory(Objects.requireNonNull(TorteDorAndroid.instance));
    public SharedPreferences preferences;
    /**
     * pickFileMode, archiveMode and showSymlinks are read in onCreate, so they take effect only
     * when set before it runs; all of them start false.
     */
    public boolean sortAscending, ignoreSymlinks, showSymlinks, selectOnly, pickFileMode, folderSelectMode, archiveMode;
    /**
     * Identity hash of the ad last rendered into nativeAdView. FileSelectObserver rebuilds the
     * view whenever the current ad's hash differs, so the initial -1 stands for no ad rendered
     * yet.
     */
    public int lastBackgroundHash = -1;
    public NavigationHistory navigationHistory;
    public NavigationBarView navigationBar;
    public ImageView backgroundImage;
    public View emptyContainer;
    public TextView emptyFolderText;
    public ImageView emptyImage;
    public DndListView listView;
    public FrameLayout bannerHolder;
    public String archiveDialogTitle, archiveDialogMessageFormat, newFolderLastName, newFolderPrefix;
    public String[] birdFolderNames, suggestStopFolderNames, birdFakeFolderNames, stopFolderNames;
    public MediaMountListener mediaMountListener;
    public MaxNativeAdView nativeAdView;
    public int sortType;
    /**
     * When true, FileSelectObserver ignores the view model's RefreshRequested events instead of
     * reloading.
     */
    public boolean refreshSuppressed = false;
    /**
     * One-shot guards, so each native ad show event is logged at most once per fragment instance.
     */
    public boolean observedFileFlag = false, nativeAdLogged = false;
    /**
     * Kept as a single instance so onCreate can reattach it to a new-folder dialog that survived
     * recreation.
     */
    public final EditDialogListener newFolderListener = new EditDialogListener(this, 1);
    public FileExplorer fileExplorer;
    public ProgressBar progressBar;
    /**
     * Created lazily in getViewModelStore, then cleared and dropped in onDestroy.
     */
    public ViewModelStore viewModelStore;
    public FileListAdapter adapter;
    public FileListViewModel viewModel;
    /**
     * Start folder used when fileExplorer has no current path; onCreate fills it only while unset,
     * so a retained value is kept.
     */
    public FileItem rootItem;
    public SelectionCallback selectionCallback;
    public ArrayList itemList;

    /**
     * Handles a volume path reported as appearing: adds its navigation shortcut, refreshes its
     * node in the explorer tree, and reloads it if it is the folder on screen. Null or empty paths
     * are ignored.
     */
    @Override
    public final void onError(String errorPath) {
        StorageUtils.initialize(getActivity());
        if (errorPath != null && !errorPath.isEmpty()) {
            String extSdCard = StorageUtils.getExternalSdCardPath();
            ArrayList<String> usbList = StorageUtils.getUsbVolumePaths();
            // Shortcut slot 3 holds the external SD card. Otherwise every current USB volume is
            // added from slot 4 upward in list order, so two volumes land in slots 4 and 5.
            if (extSdCard.equalsIgnoreCase(errorPath)) {
                this.navigationBar.addShortCut(3, errorPath);
            } else if (usbList.size() > 0) {
                int i2;
                if (usbList.size() == 1) {
                    this.navigationBar.addShortCut(4, (String) usbList.get(0));
                } else {
                    i2 = 0;
                    for (String shortCutPath : usbList) {
                        this.navigationBar.addShortCut((i2 + 4), shortCutPath);
                        i2++;
                    }
                }
            }
            // Only an existing tree node is refreshed; a path the explorer cannot find is skipped.
            FileItem item = this.fileExplorer.findItem(errorPath, false);
            if (item != null) {
                FileExplorer.refreshTree(item);
            }
            // A reload happens only when no load is running and the path matches the folder
            // currently shown, compared without case. Otherwise only the tree refresh above
            // applies.
            if (!this.fileExplorer.hasActiveTask()) {
                if (errorPath.compareToIgnoreCase(this.fileExplorer.currentPath()) == 0) {
                    openFolder(errorPath, "");
                }
            }
        }
    }

    /**
     * Called by the navigation bar, which registers this fragment as its path listener. Unlike
     * openFolder, it starts the load without marking the path dirty first.
     */
    @Override
    public final void accept(String folderPath) {
        this.fileExplorer.startLoad(folderPath, new AppComponent(this, folderPath, "", 29));
    }

    /**
     * Pops this fragment, saves the folder currently shown (not necessarily path) as the start
     * folder for the next pick-file session, then hands path to the callback. commit is
     * synchronous, so the value is stored before the callback runs. With no callback, only the pop
     * happens.
     */
    public final void finishSelection(String path) {
        getFragmentManager().popBackStack();
        if (this.selectionCallback != null) {
            if (!pickFileMode) {
                if (selectOnly) {
                    HashMap volumes = StorageUtils.volumes;
                }
            }
            this.preferences.edit().putString(getString(R.string.key_select_file_selected_path), this.fileExplorer.currentPath()).commit();
            SelectionCallback selectionCallback=this.selectionCallback;
            selectionCallback.finishWithSelection(path);

        }
    }

    /**
     * Unlike accept and folder clicks, marks path dirty in fileExplorer before loading it; this is
     * used to reload after errors and volume changes. queuedPath is passed on to the AppComponent
     * unchanged.
     */
    public final void openFolder(String path, String queuedPath) {
        this.fileExplorer.markPathDirty(path);
        this.fileExplorer.startLoad(path, new AppComponent(this, path, queuedPath, 29));
    }

    /**
     * Keeps at most one dialog under the base_dialog tag by removing any earlier one in the same
     * transaction. commitAllowingStateLoss allows showing after state has been saved, and
     * executePendingTransactions attaches the dialog before the method returns. flag is passed
     * straight to MessageDialogFragment.
     */
    public final void showDialog(String title, String message, DialogDismisser listener, int flag) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("base_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        Fragment messageDialogFragment = MessageDialogFragment.newInstance(
                title,
                message,
                listener, flag, 0, 0);
        messageDialogFragment.setTargetFragment(this, 0);
        ft.add(messageDialogFragment, "base_dialog").commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    /**
     * An empty message becomes the generic unknown-error text. The attached DialogActionListener
     * uses flag 1, so the dialog's negative button reopens path and hides the progress bar.
     */
    public final void showError(String message, String path) {
        if (message.isEmpty()) {
            message = getActivity().getString(R.string.dialog_unknown_error_message);
        }
        showDialog(getActivity().getString(R.string.dialog_error_title), message, new DialogActionListener(this, path, 1), 3);
    }

    /**
     * Counterpart of onError for a volume path going away: its shortcut is removed, its tree node
     * refreshed, and the folder reloaded when it is the one on screen.
     */
    @Override
    public final void onMessage(String message) {
        String extSdCard = StorageUtils.getExternalSdCardPath();
        ArrayList<String> usbList = StorageUtils.getUsbVolumePaths();
        StorageUtils.initialize(getActivity());
        if (message != null) {
            if (!message.isEmpty()) {
                int index;
                if (extSdCard.equalsIgnoreCase(message)) {
                    this.navigationBar.removeShortCut(3);
                } else if (usbList.contains(message)) {
                    // USB shortcuts sit at 4 plus the list position, so the second path in usbList
                    // removes slot 5.
                    index = usbList.indexOf(message);
                    this.navigationBar.removeShortCut(index + 4);
                }
                FileItem item = this.fileExplorer.findItem(message, false);
                if (item != null) {
                    FileExplorer.refreshTree(item);
                }
                if (!this.fileExplorer.hasActiveTask()) {
                    if (message.compareToIgnoreCase(this.fileExplorer.currentPath()) == 0) {
                        openFolder(message, "");
                    }
                }
            }
        }
    }

    /**
     * Makes this fragment its own view model owner. The store is created on first request, used by
     * ViewModelProvider(this) in onCreate, and replaced by a fresh one if requested after
     * onDestroy cleared it.
     */
    @Override
    public final ViewModelStore getViewModelStore() {
        if (this.viewModelStore == null) {
            this.viewModelStore = new ViewModelStore();
        }
        return this.viewModelStore;
    }


    @Override
    public final void onClick(View v) {
        int viewID = v.getId();
        // Cancel pops the fragment and asks the callback's target to finish. The cast means the
        // target must be a SelectItemActivity, or a ClassCastException is thrown.
        if (viewID == R.id.btn_cancel) {
            getFragmentManager().popBackStack();
            SelectionCallback selectionCallback=this.selectionCallback;
            if (selectionCallback!=null){
                ((SelectItemActivity)selectionCallback.target).finishWithPaths();
            }
        } else if (viewID == R.id.btn_select) {
            // Select returns the current folder's path, turning a null or empty path into an empty
            // string.
            finishSelection(TextUtils.isEmpty(this.fileExplorer.currentRoot().path) ? "" : this.fileExplorer.currentRoot().path);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so fields such as rootItem and fileExplorer keep
        // their values when the activity is recreated.
        setRetainInstance(true);
        this.viewModel = (FileListViewModel) new ViewModelProvider(this).get(FileListViewModel.class);
        if (savedInstanceState != null) {
            // A new-folder dialog restored by the framework has lost its listener, so the retained
            // newFolderListener is attached again, together with a fresh NewFolderErrorCallback
            // for its error message when one is present.
            EditDialog dialog = (EditDialog) getFragmentManager().findFragmentByTag("newfolder_dialog");
            if (dialog != null) {
                dialog.listener = this.newFolderListener;
                MessageDialogFragment messageDialogFragment = (MessageDialogFragment) getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
                if (messageDialogFragment != null) {
                    messageDialogFragment.listener = new NewFolderErrorCallback(dialog);
                }
            }
            MessageDialogFragment dialog2 = (MessageDialogFragment) getFragmentManager().findFragmentByTag("base_dialog");
            if (dialog2 != null) {
                dialog2.listener = null;
                dialog2.dismiss();
            }
            MessageDialogFragment messageDialogFragment2 = (MessageDialogFragment) getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
            if (messageDialogFragment2 != null) {
                messageDialogFragment2.listener = null;
                messageDialogFragment2.dismiss();
            }
        }
        this.preferences = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), 0);
        // Stored indexes below 4 select an entry from a lookup array, and 4 or more falls back to
        // sort type 1; the default of 0 takes the first entry.
        int i2 = this.preferences.getInt(getActivity().getString(R.string.key_sort_type), 0);
        if (i2 < 4) {
            this.sortType = com.airbnb.lottie.u_2.c(5)[i2];
        } else {
            this.sortType = 1;
        }
        this.sortAscending = this.preferences.getBoolean(getActivity().getString(R.string.key_sort_ascending), true);
        // Derived from showSymlinks and handed to fileExplorer right after it is created.
        this.ignoreSymlinks = !this.showSymlinks;
        this.itemList = new ArrayList();
        this.fileExplorer = new FileExplorer();
        this.fileExplorer.ignoreSymlinks = this.ignoreSymlinks;
        // Sort mode is set only outside pick-file mode: 3 when picking archives, 2 otherwise.
        // Pick-file mode keeps fileExplorer's default.
        if (!this.pickFileMode) {
            if (this.archiveMode) {
                this.fileExplorer.sortMode = 3;
            } else {
                this.fileExplorer.sortMode = 2;
            }
        }
        this.adapter = new FileListAdapter(getActivity());
        // Runs only while rootItem is unset, so a retained fragment keeps its start folder.
        // Pick-file mode resumes from the folder saved by finishSelection, and an empty result, as
        // in every other mode, falls back to the SD card storage path.
        if (this.rootItem == null) {
            String rootPath = "";
            if (this.pickFileMode) {
                rootPath = this.preferences.getString(getString(R.string.key_select_file_selected_path), StorageUtils.getSdCardStoragePath());
            }
            if (rootPath.isEmpty()) {
                rootPath = StorageUtils.getSdCardStoragePath();
            }
            this.rootItem = new FileItem(new File(rootPath));
        }
        this.birdFolderNames = getResources().getStringArray(R.array.bird_foldername);
        this.suggestStopFolderNames = getResources().getStringArray(R.array.suggest_stop_foldername);
        this.birdFakeFolderNames = getResources().getStringArray(R.array.bird_fake_foldername);
        this.stopFolderNames = getResources().getStringArray(R.array.stop_foldername);
        this.newFolderLastName = getString(R.string.newfolder_last_name);
        this.newFolderPrefix = getString(R.string.newfolder_prefix);
        if (!ArchiveErrors.isReady(getActivity())) {
            ArchiveErrors.prepare(getActivity(), 1);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_select_item, container, false);
            this.navigationBar = (NavigationBarView) rootView.findViewById(R.id.navigationBarView);
            this.navigationHistory = new NavigationHistory();
            this.navigationBar.setPresenter(this.navigationHistory);
            this.navigationBar.setOnPathChangedListenter(this);
            // Created for each new view with this fragment; onDestroyView unregisters it from the
            // activity and clears its fragment reference.
            this.mediaMountListener = new MediaMountListener(getActivity(), this);
            this.backgroundImage = (ImageView) rootView.findViewById(R.id.backgroup);
        this.emptyContainer = rootView.findViewById(R.id.emptyContainer);
        this.emptyFolderText = rootView.findViewById(R.id.tvEmptyFolder);
        this.emptyImage = rootView.findViewById(R.id.tvEmptyImage);
        this.listView = (DndListView) rootView.findViewById(R.id.dndListView);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.progressBar.setVisibility(View.GONE);
        this.bannerHolder = rootView.findViewById(R.id.sticky_native_banner_holder);
        ((Button) rootView.findViewById(R.id.btn_cancel)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.btn_select)).setOnClickListener(this);

        // The custom background is loaded only when the list background setting equals the
        // user-image value.
        if (this.preferences.getString(getString(R.string.key_list_background),getString(R.string.default_value_setting_background))
                .compareTo(getString(R.string.setting_background_user_value)) == 0) {
            boolean backgroundExists = StorageUtils.fileExists(StoragePaths.getBackgroundDir());
            if (backgroundExists) {
                // The old bitmap is recycled and its drawable unhooked before a new one is
                // decoded, so its memory is released first.
                if (this.backgroundImage != null) {
                    Drawable drawable = this.backgroundImage.getDrawable();
                    if (drawable != null) {
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                        drawable.setCallback(null);
                    }
                }
                // Error is caught rather than Exception, so an OutOfMemoryError from a large image
                // clears the background and shows a toast instead of ending the app.
                try {
                    Bitmap bm = BitmapFactory.decodeFile(StoragePaths.getBackgroundDir());
                    this.backgroundImage.setImageBitmap(bm);
                } catch (Error e) {
                    this.backgroundImage.setImageBitmap(null);
                    ToastUtils.make(getActivity(), getString(R.string.error_msg_set_background), -1).show();
                }
            } else {
                this.backgroundImage.setImageBitmap(null);
            }
        }

        int v = R.id.btn_select;
        View v1 = rootView.findViewById(v);
        // In pick-file mode a file click itself finishes the selection, so the select button is
        // hidden.
        if (pickFileMode) {
            v1.setVisibility(View.GONE);
        }
        ImageRequestHelper imageRequestHelper = ImageRequestHelper.getInstance();
        listView.setOnScrollListener(new ScrollListener(this, imageRequestHelper, 1));

        // After recreation, the retained explorer's current folder is shown again. A null or empty
        // current path falls back to rootItem, whose directory flag tells the bar whether it is a
        // folder.
        String currentPagePath = this.fileExplorer.currentPath();

        boolean isFolder = false;

        if (currentPagePath != null) {
            if (!currentPagePath.isEmpty()) {
                FileItem item = this.fileExplorer.currentRoot();
                if (item != null) {
                    isFolder = item.isDirectory();
                }
            } else {
                FileItem item2 = this.rootItem;
                currentPagePath = item2.path;
                isFolder = item2.isDirectory();
            }
        } else {
            FileItem item2 = this.rootItem;
            currentPagePath = item2.path;
            isFolder = item2.isDirectory();
        }
        this.navigationBar.navigateTo(currentPagePath, isFolder);
        String sdcardPath = StorageUtils.getSdCardStoragePath();
        sdcardPath = this.preferences.getString(getActivity().getString(R.string.key_home_path), sdcardPath);
        // Shortcut slots: 0 is the home path from settings, defaulting to SD card storage; 1 is
        // the file system root; 2 is SD card storage; 3 is the external SD card when it exists; 4
        // upward are USB volumes.
        this.navigationBar.addShortCut(0, sdcardPath);
        this.navigationBar.addShortCut(1, "/");
        this.navigationBar.addShortCut(2, StorageUtils.getSdCardStoragePath());

        String extshortcut = StorageUtils.getExtSdCardPath();
        if (!extshortcut.isEmpty() && new File(extshortcut).exists()) {
            this.navigationBar.addShortCut(3, extshortcut);
        }
        StorageUtils.initialize(getActivity());
        ArrayList<String> usbList = StorageUtils.getUsbVolumePaths();
        if (usbList.size() > 0) {
            if (usbList.size() == 1) {
                this.navigationBar.addShortCut(4, (String) usbList.get(0));
            } else {
                int i2 = 0;
                for (String shortCutPath : usbList) {
                    this.navigationBar.addShortCut(i2 + 4, shortCutPath);
                    i2++;
                }
            }
        }
        return rootView;
    }

    /**
     * Clearing the store calls onCleared on FileListViewModel, and the adapter's cached native ad
     * views are dropped as well.
     */
    @Override
    public final void onDestroy() {
        if (this.viewModelStore != null) {
            this.viewModelStore.clear();
            this.viewModelStore = null;
        }
        this.adapter.nativeAdViews.clear();
        super.onDestroy();
    }

    /**
     * Runs on every view teardown of the retained fragment: the mount receiver is unregistered and
     * the background bitmap recycled, while the fragment's other state stays for the next view.
     */
    @Override
    public final void onDestroyView() {
        if (this.mediaMountListener != null) {
            getActivity().unregisterReceiver(this.mediaMountListener);
            this.mediaMountListener.fragment = null;
        }
        if (!(this.backgroundImage == null)) {
            Drawable drawable = this.backgroundImage.getDrawable();
            if (!(drawable == null)) {
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (!(bitmap == null)) {
                        bitmap.recycle();
                    }
                }
                drawable.setCallback(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        // Only FileEntry rows respond; any other entry type is ignored.
        ListEntry entry = (ListEntry) parent.getAdapter().getItem(position);
        if (entry instanceof FileEntry) {
            // The entry's index is resolved against the children of the folder node currently
            // shown.
            int index = ((FileEntry) entry).getIndex();
            FileItem clickedItem = this.fileExplorer.currentRoot().getChild(index);
            // Folders load in place in every mode. A file finishes at once in pick-file mode, goes
            // through a confirmation prompt in archive mode, and is ignored otherwise.
            if (clickedItem.isDirectory()) {

                FileExplorer fileExplorer = this.fileExplorer;
                String path = clickedItem.path;
                fileExplorer.startLoad(path, new AppComponent(this, path, "", 29));

                return;
            } else if (pickFileMode) {
                finishSelection(clickedItem.path);
                return;
            } else if (archiveMode) {
                String archivePath = clickedItem.path;
                // The back stack is kept while the confirmation dialog is shown. That dialog's
                // negative button (flag 0) finishes with archivePath.
                if (this.selectionCallback == null) {
                    getFragmentManager().popBackStack();
                }
                SelectionCallback selectionCallback=this.selectionCallback;
                if (selectionCallback!=null){
                    if (!pickFileMode) {
                        if (selectOnly) {
                            HashMap volumes = StorageUtils.volumes;
                        }
                    }
                   if (archiveMode) {
                        // The prompt names the archive by its base name, split on the platform
                        // path separator and inserted into the message format with String.format.
                        String archiveName = AppUtils.getBaseName(true, archivePath, File.separatorChar);
                        showDialog(this.archiveDialogTitle, String.format(this.archiveDialogMessageFormat, new Object[]{archiveName}), new DialogActionListener(this, archivePath, 0), 2);
                    } else {
                        getFragmentManager().popBackStack();
                        selectionCallback.finishWithSelection(archivePath);
                    }
                }

                return;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.H(view, new com.google.android.exoplayer2.o_2(true,3));
        }

        // Both flows are collected against the activity's lifecycle rather than the fragment's,
        // and only when the activity is a LifecycleOwner. Without one, the list and sticky banner
        // never receive view model updates.
        if (getActivity() instanceof LifecycleOwner) {
            LifecycleLaunchKt.launchCollect(
                    viewModel.uiState,
                    (LifecycleOwner) getActivity(),
                    new FileSelectObserver(SelectItemFragment.this, 0)
            );
            LifecycleLaunchKt.launchCollect(
                    viewModel.events,
                    (LifecycleOwner) getActivity(),
                    new FileSelectObserver(SelectItemFragment.this, 1)
            );
        }
    }
}
