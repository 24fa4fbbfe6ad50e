/*
 * Shows a browsable file list from which a file or folder is chosen and handed to a picker host.
 * onCreate gets the ItemListViewModel from the fragment's own store, restores dialog listeners,
 * reads sort and hidden-file settings and builds the ArchiveStore and adapter. onCreateView wires
 * the navigation bar, list, buttons and storage shortcuts, and onViewCreated starts collecting the
 * model's flows. Every folder load goes through fileModel.readList with a ReadListCallback. Mount
 * events rebuild the shortcuts and reload the shown folder.
 */
package app.explorer.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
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

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.SelectItemActivity;
import com.dorvira.tortedor.broadcastreceiver.MediaMountListener;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.view.DndListView;
import com.dorvira.example.view.NavigationBarView;
import com.dorvira.example.view.PathSelectListener;
import com.google.android.gms.internal.ads.jc;
import crashlytics.bridge.CallbackAdapter;

import observers.LiveDataObservers;
import app.dialogs.DialogAction;
import app.dialogs.EditFileNameDialog;
import app.dialogs.MessageDialogFragment;
import app.files.ArchiveStore;
import local.LocalFileManager;
import app.files.PathPresenter;
import app.fileselect.ItemListViewModel;
import app.ui.filelist.FileListAdapter;
import app.util2.CommonUtils;
import callbacks.ReadListCallback;
import app.widget.MessageToast;
import androidx.core.view.ViewCompat;
import entries.FileEntry;
import entries.ListEntry;
import enums.SortIndexMapper;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.files2.InsetsPaddingListener;
import models.AppPaths;
import app.util3.StorageUtils;
import util.PathUtils;
import receiver.MediaMountCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.WeakHashMap;

public class SelectItemFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener,
        PathSelectListener, MediaMountCallback, ViewModelStoreOwner {

    /**
     * Created lazily by getViewModelStore and cleared in onDestroy. Because
     * setRetainInstance(true) keeps this instance across configuration changes, the same store,
     * and so the same view model, survives them.
     */
    public ViewModelStore viewModelStore;

    public static final int ZERO_ID = 0;

    /**
     * pickMode and folderOnly are read in onCreate, so they must be set before the fragment is
     * created. In pick mode a file click returns the file at once and the select button is hidden.
     */
    public boolean pickMode;
    public boolean pickWithCallback;

    /**
     * onCreate sets showHidden to the inverse of hideHidden, so hideHidden is the value that must
     * be set beforehand.
     */
    public boolean showHidden;
    public boolean hideHidden;
    public boolean selectionEnabled;
    public ArrayList pathHistory;

    /**
     * Start location used when the store has no current path yet; onCreate builds it when it is
     * still null.
     */
    public FileItem rootItem;
    public boolean folderOnly;
    public int sortType;
    public boolean sortAscending;
    public final jc tortedorHelper = new jc(Objects.requireNonNull(TorteDorAndroid.instance));

    public DndListView listView;
    public CallbackAdapter selectionCallback;

    public FrameLayout bannerHolder;

    public ArchiveStore fileModel;
    /** The same model, as the new-folder dialog uses it (InputDialogCallback). */
    public LocalFileManager fileManager;
    public FileListAdapter adapter;

    public ItemListViewModel viewModel;
    /** Set by ScrollListener while the list moves. */
    public boolean scrolling;

    public NavigationBarView navigationBar; // Top navigation - shortcuts and path navigator

    public MediaMountListener mediaMountListener; // USB storage intent receiver
    public View emptyContainer;
    public TextView emptyText;
    public ImageView emptyImage;
    public ImageView backgroundImage;

    public String[] birdFolderNames;
    public String[] suggestStopFolderNames;
    public String[] birdFakeFolderNames;
    public String[] stopFolderNames;

    public SharedPreferences prefs;

    public ProgressBar progressBar;

    public PathPresenter presenter;

    public final InputDialogCallback newFolderListener = new InputDialogCallback(this, 1);
    public String newFolderPrefix;
    public String newFolderLastName;
    /**
     * Identity hash of the ad that bannerView was built from, -1 before the first banner. The
     * state collector compares it to decide whether to rebuild the view.
     */
    public int lastIdentity = -1;
    /**
     * While true, ClearSelectionAction events do not reset the view model state.
     */
    public boolean observing = false;
    public boolean bannerShown = false;
    public boolean successLogged = false;
    public View bannerView;

    /**
     * Used by the folder-only confirmation in onItemClick and never assigned in this class. The
     * format must accept the display path as its single argument.
     */
    public String dialogTitle;
    public String dialogMessageFormat;

    @Override
    public final void onMediaMounted(String path) {

        // Storages are refreshed before the lists below are read, so the newly mounted path is
        // included.
        StorageUtils.refreshVolumes(getActivity());

        if (path == null || path.isEmpty())
            return;

        String externalStoragePath = StorageUtils.getExternalSdCardPath();
        ArrayList additionalStoragePaths = StorageUtils.getUsbVolumePaths();

        // Slot 3 holds the external storage and slots from 4 onward hold extra storages, the
        // layout onCreateView builds. For example, two extra paths land in slots 4 and 5.
        if (externalStoragePath.equalsIgnoreCase(path)) {
            navigationBar.addShortCut(3, path);
        } else if (additionalStoragePaths.size() > 0) {
            if (additionalStoragePaths.size() == 1) {
                String additionalStoragePath = (String) additionalStoragePaths.get(0);
                navigationBar.addShortCut(4, additionalStoragePath);
            } else {
                int index = 0;
                for (String additionalStoragePath : (ArrayList<String>) additionalStoragePaths) {
                    navigationBar.addShortCut(index + 4, additionalStoragePath);
                    index++;
                }
            }
        }

        // The matching item's cached data is refreshed. The list is reloaded only outside archive
        // mode and only when the mounted path, compared ignoring case, is the folder being shown.
        FileItem fileItem = fileModel.findItem(path, false);
        if (fileItem != null)
            ArchiveStore.refreshItem(fileItem);

        if (!fileModel.isArchiveMode() && path.compareToIgnoreCase(fileModel.getCurrentPath()) == 0) {
            navigateTo(path, "");
        }
    }

    /**
     * Called when a path is chosen in the navigation bar.
     *
     * @param pathString
     */
    @Override
    public final void onPathSelected(String pathString) {
        // Unlike navigateTo, this path does not call setTargetPath before reading.
        fileModel.readList(pathString, new ReadListCallback(this, pathString, "", 17));
    }

    /**
     * Closes this screen and hands the chosen path to the picker host.
     */
    public final void selectAndFinish(String path) {
        // The fragment is popped even without a host, so the screen closes either way.
        getFragmentManager().popBackStack();
        if (selectionCallback != null) {
            if (!pickMode && pickWithCallback) {
                // Reads the shared path map; the value is not used.
                HashMap pathMap = StorageUtils.volumes;
            }
            // The current folder is saved, not the chosen path; onCreate reads this key in pick
            // mode to start there next time. commit() writes synchronously before the host is
            // called.
            prefs.edit().putString(getString(R.string.key_select_file_selected_path), fileModel.getCurrentPath()).commit();
            selectionCallback.finishWithSelection(path);
        }
    }


    /**
     * Loads the given path into the list.
     *
     * @param path
     */
    public final void navigateTo(String path, String archivePath) {
        fileModel.setTargetPath(path);
        // archivePath only reaches the callback; every caller in this class passes "".
        fileModel.readList(path, new ReadListCallback(this, path, archivePath, 17));
    }

    @Override
    public final void onMediaUnmounted(String path) {

        // Storage paths are read before the refresh, so the index lookup below uses the list as it
        // stood before. For the second of two extra storages this removes slot 5.
        String externalStoragePath = StorageUtils.getExternalSdCardPath();
        ArrayList additionalStoragePaths = StorageUtils.getUsbVolumePaths();

        StorageUtils.refreshVolumes(getActivity());

        if (path == null || path.isEmpty())
            return;

        if (externalStoragePath.equalsIgnoreCase(path)) {
            navigationBar.removeShortCut(3);
        } else if (additionalStoragePaths.contains(path)) {
            int index = additionalStoragePaths.indexOf(path);
            navigationBar.removeShortCut(index + 4);
        }

        FileItem fileItem = fileModel.findItem(path, false);
        if (fileItem != null)
            ArchiveStore.refreshItem(fileItem);

        if (!fileModel.isArchiveMode() && path.compareToIgnoreCase(fileModel.getCurrentPath()) == 0) {
            navigateTo(path, "");
        }
    }

    public final void showDialog(String title, String message, DialogAction listener, int dialogMode) {

        // Any earlier base_dialog is removed in the same transaction, so only one dialog exists
        // under that tag.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("base_dialog");
        if (prev != null)
            ft.remove(prev);
        Fragment baseDlgFragment = MessageDialogFragment.newInstance(title, message, listener, dialogMode, 0, 0);
        baseDlgFragment.setTargetFragment(this, 0);
        // commitAllowingStateLoss lets the dialog be added after the activity has saved its state.
        // executePendingTransactions applies the change at once, so a following findFragmentByTag
        // sees it.
        ft.add(baseDlgFragment, "base_dialog").commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    public final void showErrorDialog(String message, String resultPath) {

        // message must not be null; an empty message is replaced by the generic unknown-error
        // text.
        if (message.isEmpty())
            message = getActivity().getString(R.string.dialog_unknown_error_message);

        String title = getActivity().getString(R.string.dialog_error_title);
        // The kind 1 callback ties the positive button to resultPath, so passing "" makes that
        // button only close the dialog and hide the progress bar.
        showDialog(title, message, new PathDialogCallback(this, resultPath, 1), 3);
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        // Built on first call, including the call from onCreate, and again after onDestroy has set
        // the field to null.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    /**
     * Handles the cancel and select buttons.
     *
     * @param view Button event
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            getFragmentManager().popBackStack();
            CallbackAdapter pickerHost = this.selectionCallback;
            // Without a host, only the back stack is popped.
            if (selectionCallback != null) {
                ((SelectItemActivity) pickerHost.target).finishWithExpiredPaths();
            }
        } else if (id == R.id.btn_select) {
            // TextUtils.isEmpty also treats a null path as empty, so selectAndFinish receives ""
            // rather than null.
            String selectedPath = TextUtils.isEmpty(fileModel.getCurrentItem().path) ? "" : fileModel.getCurrentItem().path;
            selectAndFinish(selectedPath);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Retaining the instance keeps fields such as fileModel, rootItem and viewModelStore
        // across configuration changes.
        setRetainInstance(true);

        // The default key of ViewModelProvider makes repeated lookups in this fragment's store
        // return the same ItemListViewModel.
        viewModel = new ViewModelProvider(this).get(ItemListViewModel.class);

        // Only after a restore does this run. A surviving new-folder dialog gets this fragment's
        // listener back, and its follow-up error dialog is bound to it through a
        // NewFolderDialogListener.
        if (bundle != null) {
            EditFileNameDialog newFolderDialog =
                    (EditFileNameDialog) getFragmentManager().findFragmentByTag("newfolder_dialog");
            if (newFolderDialog != null) {
                newFolderDialog.listener = newFolderListener;

                MessageDialogFragment editErrorDialog =
                        (MessageDialogFragment) getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
                if (editErrorDialog != null) {
                    editErrorDialog.listener = new NewFolderDialogListener(newFolderDialog);
                }
            }

            // Any restored base_dialog or error_dialog_after_edit_dialog has its listener set to
            // null and is then dismissed.
            MessageDialogFragment errorDialog =
                    (MessageDialogFragment) getFragmentManager().findFragmentByTag("base_dialog");
            if (errorDialog != null) {
                errorDialog.listener = null;
                errorDialog.dismiss();
            }

            MessageDialogFragment afterEditDialog =
                    (MessageDialogFragment) getFragmentManager().findFragmentByTag("error_dialog_after_edit_dialog");
            if (afterEditDialog != null) {
                afterEditDialog.listener = null;
                afterEditDialog.dismiss();
            }
        }

        prefs = getActivity().getSharedPreferences(getActivity().getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
        /////////////////////////////////////////////////////////////////////
        // Get Sort Type and Direction
        int sortTypeValue = prefs.getInt(getActivity().getString(R.string.key_sort_type), 0);
        // Stored values 0 to 3 index the table from SortIndexMapper.values(5), so a stored 2 takes
        // its third entry. A value of 4 or more falls back to 1.
        if (sortTypeValue < 4) {
            sortType = SortIndexMapper.values(5)[sortTypeValue];
        } else {
            sortType = 1;
        }
        // Sort direction defaults to ascending when nothing is stored.
        sortAscending = prefs.getBoolean(getActivity().getString(R.string.key_sort_ascending), true);

        /////////////////////////////////////////////////////////////////////
        // Get hidden file option
        showHidden = !hideHidden;
        pathHistory = new ArrayList();

        fileModel = fileManager = new LocalFileManager();
        fileModel.showHidden = showHidden;
        // filterMode is set only outside pick mode, to 3 with folderOnly and 2 without. In pick
        // mode the ArchiveStore keeps its own value.
        if (!pickMode) {
            if (folderOnly) {
                fileModel.filterMode = 3;
            } else {
                fileModel.filterMode = 2;
            }
        }

        this.adapter = new FileListAdapter(getActivity());

        // rootItem is built only when none was supplied. Pick mode starts from the folder saved by
        // selectAndFinish, and other modes use the default path, which is also the fallback for an
        // empty stored value.
        if (rootItem == null) {
            String startPath;
            if (pickMode) {
                startPath = prefs.getString(getString(R.string.key_select_file_selected_path), StorageUtils.getDefaultPath());
            } else {
                startPath = "";
            }
            if (startPath.isEmpty()) {
                startPath = StorageUtils.getDefaultPath();
            }
            rootItem = new FileItem(new File(startPath));
        }

        birdFolderNames = getResources().getStringArray(R.array.bird_foldername);
        suggestStopFolderNames = getResources().getStringArray(R.array.suggest_stop_foldername);
        birdFakeFolderNames = getResources().getStringArray(R.array.bird_fake_foldername);
        stopFolderNames = getResources().getStringArray(R.array.stop_foldername);
        newFolderLastName = getString(R.string.newfolder_last_name);
        newFolderPrefix = getString(R.string.newfolder_prefix);
        if (!PathUtils.hasStoragePermission(getActivity())) {
            PathUtils.requestStoragePermission(getActivity(), 1);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_select_item, container, false);

        navigationBar = (NavigationBarView) view.findViewById(R.id.navigationBarView);
        presenter = new PathPresenter();
        navigationBar.setPresenter(presenter);
        navigationBar.setOnPathChangedListenter(this);

        // Set USB plug/unplug event receiver
        mediaMountListener = new MediaMountListener(getActivity(), this);

        backgroundImage = (ImageView) view.findViewById(R.id.backgroup);

        emptyContainer = view.findViewById(R.id.emptyContainer);
        emptyText = (TextView) view.findViewById(R.id.tvEmptyFolder);
        emptyImage = (ImageView) view.findViewById(R.id.tvEmptyImage);

        listView = (DndListView) view.findViewById(R.id.dndListView);

        // The adapter created in onCreate is reattached here, so a recreated view keeps using the
        // same adapter.
        listView.setAdapter(this.adapter);

        listView.setOnItemClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        bannerHolder = (FrameLayout) view.findViewById(R.id.sticky_native_banner_holder);

        ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.btn_select)).setOnClickListener(this);

        // Load the picture on the background of the list
        String imageOptionKey = prefs.getString(getString(R.string.key_list_background), getString(R.string.default_value_setting_background));
        // The custom background applies only when the preference equals the user-image value;
        // otherwise the layout's own image stays.
        if (imageOptionKey.compareTo(getString(R.string.setting_background_user_value)) == 0) {
            boolean backgroundExists = StorageUtils.fileExists(AppPaths.getBackgroundDir());
            if (backgroundExists) {
                // The old bitmap is recycled and its drawable's callback cleared before the new
                // file is decoded.
                if (backgroundImage != null) {
                    Drawable drawable = backgroundImage.getDrawable();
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

                // Catching Error covers an OutOfMemoryError from decoding, which is not an
                // Exception. On failure the image is cleared and a toast is shown.
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(AppPaths.getBackgroundDir());
                    backgroundImage.setImageBitmap(bitmap);
                } catch (Error e) {
                    // Can't load
                    backgroundImage.setImageBitmap(null);
                    MessageToast.makeText(getActivity(), getString(R.string.error_msg_set_background), -1).show();
                }
            } else {
                backgroundImage.setImageBitmap(null);
            }
        }

        if (pickMode) {
            // The select button is hidden in pick mode
            view.findViewById(R.id.btn_select).setVisibility(View.GONE);
        }

        listView.setOnScrollListener(new ScrollListener(this, ImageLoader.getInstance(), 1));

        // A retained instance already has a current path, and that path is shown instead of
        // rootItem, so a recreated view returns to the same folder.
        String defaultAbsPath = fileModel.getCurrentPath();
        boolean isDirectory;
        if (defaultAbsPath != null && !defaultAbsPath.isEmpty()) {
            FileItem fileItem = fileModel.getCurrentItem();
            isDirectory = fileItem != null && fileItem.isDirectory();
        } else {
            defaultAbsPath = rootItem.path;
            isDirectory = rootItem.isDirectory();
        }
        navigationBar.navigateToPath(defaultAbsPath, isDirectory);

        String homePath = StorageUtils.getDefaultPath();
        homePath = prefs.getString(getActivity().getString(R.string.key_home_path), homePath);

        // Slot 0 is the home path from preferences, or the default path if unset; slot 1 is "/",
        // slot 2 the default path, slot 3 the external storage root, and slots from 4 onward the
        // extra storages. The mount handlers rely on this numbering.
        navigationBar.addShortCut(0, homePath);
        navigationBar.addShortCut(1, "/");
        navigationBar.addShortCut(2, StorageUtils.getDefaultPath());

        // The external storage shortcut is only added when the path is not empty and the directory exists.
        String strExternalStorage = StorageUtils.getExternalSdCardPath();
        if (!strExternalStorage.isEmpty() && new File(strExternalStorage).exists()) {
            navigationBar.addShortCut(3, strExternalStorage);
        }

        StorageUtils.refreshVolumes(getActivity());
        ArrayList additionalStoragePaths = StorageUtils.getUsbVolumePaths();
        // The single-path and multi-path branches give the same result: paths fill slots from 4
        // onward in list order.
        if (additionalStoragePaths.size() > 0) {
            if (additionalStoragePaths.size() == 1) {
                String additionalStoragePath = (String) additionalStoragePaths.get(0);
                navigationBar.addShortCut(4, additionalStoragePath);
            } else {
                int index = 0;
                for (String additionalStoragePath : (ArrayList<String>) additionalStoragePaths) {
                    navigationBar.addShortCut(index + 4, additionalStoragePath);
                    index++;
                }
            }
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        ViewModelStore store = viewModelStore;
        if (store != null) {
            // After store.a() the field is set to null, so a later getViewModelStore builds a new
            // store.
            store.clear();
            viewModelStore = null;
        }
        // The adapter lives as long as the fragment, so its cached native ad views are cleared
        // here rather than in onDestroyView.
        this.adapter.nativeAdViews.clear();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {

        MediaMountListener listener = mediaMountListener;
        if (listener != null) {
            // The receiver is unregistered with each view, and its fragment field is set to null.
            getActivity().unregisterReceiver(listener);
            listener.callback = null;
        }

        if (backgroundImage != null) {
            // Recycle bitmap.
            Drawable drawable = backgroundImage.getDrawable();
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

        super.onDestroyView();
    }

    /**
     * Handles a click on a list item.
     * <p>
     * Directories are opened. Other files are returned to the host in pick mode,
     * or confirmed with a dialog in folder-only mode.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {

        String selectedPath;
        ListEntry entry = (ListEntry) adapterView.getAdapter().getItem(position);
        if (entry instanceof FileEntry) {

            // A null result from resolveFileItem ends the click with nothing done.
            FileItem fileItem = CommonUtils.resolveFileItem((FileEntry) entry, fileModel.getCurrentItem());
            if (fileItem != null) {

                // Directories are always opened, even in pick or folder-only mode, so selection
                // applies only to non-directory items; with neither mode set, a file click does
                // nothing.
                if (fileItem.isDirectory()) {
                    selectedPath = fileItem.path;
                    fileModel.readList(selectedPath, new ReadListCallback(this, selectedPath, "", 17));
                } else if (pickMode) {
                    selectAndFinish(fileItem.path);
                } else if (folderOnly) {
                    selectedPath = fileItem.path;
                    // In folder-only mode the screen is popped before the confirmation dialog is
                    // shown. Its kind 0 callback hands selectedPath to the host on the positive
                    // button.
                    getFragmentManager().popBackStack();
                    if (selectionCallback != null) {
                        if (!pickMode && pickWithCallback) {
                            // Reads the shared path map; the value is not used.
                            HashMap pathMap = StorageUtils.volumes;
                        }
                        if (folderOnly) {
                            String pathForDisplay = PathUtils.getFileName(selectedPath, File.separatorChar, true);
                            Object[] messageArgs = {pathForDisplay};
                            showDialog(dialogTitle, String.format(dialogMessageFormat, messageArgs), new PathDialogCallback(this, selectedPath, 0), 2);
                        } else {
                            selectionCallback.finishWithSelection(selectedPath);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On API level 35 and above, an InsetsPaddingListener is attached to the root view to
        // handle window insets.
        if (Build.VERSION.SDK_INT >= 35) {
            InsetsPaddingListener listener = new InsetsPaddingListener(true);
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }

        // Both flows are collected only when the activity is an a0_2, with listener kind 0 for
        // state and kind 1 for events. Collection starts once the view exists, so the list and
        // bannerHolder are already set.
        if (getActivity() instanceof LifecycleOwner) {
            LiveDataObservers.observe(viewModel.state, (LifecycleOwner) getActivity(), new NativeBannerStateListener(this, 0));
            LiveDataObservers.observe(viewModel.events, (LifecycleOwner) getActivity(), new NativeBannerStateListener(this, 1));
        }
    }

}
