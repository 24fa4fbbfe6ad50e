/*
 * Runs the file-explorer screen on top of HomeFragment and adds archive handling: archives open as
 * folders, and the screen can extract, compress, add, delete and rename entries inside them,
 * search, open files handed in from other apps, and pick files in an add-file mode. User actions
 * become tasks on the ExplorerController in fileSystem, each with a callback object that later
 * calls back into this fragment through onDirectoryLoaded, onPathError, onPathCancelled,
 * onDuplicateChoice and the dialog listeners, and currentTaskId tracks the latest task. Extract
 * jobs are staged in selectedInfos, pendingFiles, expandedDirs and operationType before
 * showDecompressDialog. Compress jobs are staged in itemsToCompress before a size calculation.
 * onCreate must create fileSystem before it calls super.onCreate.
 */
package app.explorer;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import app.access.ArchiveErrors;
import app.ad.collect.AdController;
import app.ad.collect.AdInterstitialHelper;
import app.ads.AdDismissAction;
import app.analytics.AnalyticsParams;
import app.archive.ExtractTask3;
import app.archive2.AddFileDialog;
import app.archive2.CompressDialog;
import app.archive2.DecompressDialog;
import app.archive2.ErrorListDialog;
import app.archive2.PasswordDialogFragment;
import app.binder.attrs.ServiceBinder;
import app.callbacks.AdListener;
import app.codec.ArchiveHandle;
import app.dialog2.DialogDismisser;
import app.dialog2.ProgressDialogFragment;
import app.entries.FileEntry;
import app.entries.FileSelectionItem;
import app.entries.ListEntry;
import app.entries.PopupMenuBuilder;
import loading.LoadCallback;
import app.explorer2.HomeFragment;
import app.explorer2.QueryOptionListener;
import app.explorer3.CopyFileTask;
import app.explorer3.FileExplorer;
import app.explorer4.ExplorerController;
import app.explorer4.FolderFilterTask;
import app.explorer4.SearchTask;
import app.extract.callback.ResultCallback;
import app.files.FileUtils;
import app.files.SupportedFormats;
import app.imageconfig.ImageRequestHelper;
import app.filelist.FileListAdapter;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.storage2.ScrollLocation;
import app.storage2.ViewMode;
import app.task.TaskStatus;
import app.toast.ToastUtils;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import event.storage.ActiveSession;
import popupmenu.MenuItem2;
import util.CommonUtils;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.TortedorImageViewerActivity;
import com.dorvira.tortedor.GuideActivity;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.MediaChooserActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.tortedor.data.BackStack;
import com.dorvira.tortedor.provider.FileProvider;
import com.dorvira.tortedor.service.TorteDorService;
import com.dorvira.tortedor.setting.FragmentPreferences;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.menubar.MenuWidget;
import com.dorvira.example.view.StaticListView;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Acts as listener and cancel listener for DecompressDialog and as target fragment of the password
 * and decompress dialogs, so dialog results come back to this instance; restoreDialogs re-links
 * them after the fragment is recreated.
 */
public class ExplorerFragment extends HomeFragment implements ArchiveActionListener
{
    public static final int STATE_NONE;

    /**
     * Popup list of archive encodings, built in onCreate from the R.array.archive_encoding_zip
     * string array.
     */
    public PopupMenuBuilder popupMenu;
    /**
     * Taken from the "is_selected_mode" argument in add-file mode. On a fresh create it seeds
     * selectionMode. The first directory load, cancel or error in add-file mode clears it, and
     * that first load is then recorded in history because skipHistory is forced to false.
     */
    public boolean selectedMode;
    /**
     * Start folder for add-file mode, browsed by onReady when the controller has no current path
     * yet; an empty argument falls back to StorageUtils.getDefaultPath().
     */
    public String selectedModePath;

    /**
     * Holds the elapsed-realtime stamp of the last accepted uri; setPendingUri pairs it with
     * lastUriString to drop a repeat of the same uri inside 5000 ms.
     */
    public long lastUriTime;
    /**
     * Uri handed in from outside, read and then set to null by onReady on every route through its
     * uri branch; pendingMimeType travels with it and picks the temporary file's extension.
     */
    public Uri pendingUri;
    public String pendingMimeType;
    public String lastUriString;
    /**
     * True while the archive menu set (add file, extract, file submenu) is installed; saved as
     * "compressedMenuType" and reinstalled by onReady through updateMenus.
     */
    public boolean compressedMenu;

    /**
     * Staged extract job: selectedInfos holds the source archives, pendingFiles the entries to
     * extract and expandedDirs the folders gathered in search mode. Every entry point clears all
     * three before filling them.
     */
    public ArrayList selectedInfos;
    public ArrayList pendingFiles;
    public ArrayList expandedDirs;
    /**
     * Path of the archive whose encoding state (lastEncoding, encodingOverride) is in force;
     * onItemClick resets the state when navigation leaves that path, and the empty string matches
     * every path.
     */
    public String lastOpenedPath;
    public String lastEncoding;
    public boolean encodingOverride = false;
    /**
     * Kind of staged extract: set to 1 for menu, paste and nested-archive runs, and to 4 when a
     * clicked archive file is itself an entry inside another archive.
     */
    public int operationType;
    /**
     * Reset to 0 together with the encoding fields whenever the encoding state is cleared.
     */
    public int pendingSelection = 0;

    /**
     * Built in onCreate with a non-null context, used by both showAdThen overloads, and cancelled
     * in onDestroy in every mode.
     */
    public AdController lifecycleTaskRunner;
    public AdInterstitialHelper progressTracker;
    /**
     * Items to pack, filled before a size calculation whose callback goes on to compress them;
     * saved and restored under "toCompress", so it can come back null when the key is absent.
     */
    public ArrayList itemsToCompress;
    /**
     * Set by copyOrCut from the first clipboard item: inArchive makes transferFiles extract
     * instead of copy and blocks pasting into an archive; inArchiveRoot (copied while searching)
     * makes the extraction collect search folders. hidePasteMenu clears both.
     */
    public boolean inArchive;
    public boolean inArchiveRoot;

    /**
     * Receives AddFileDialog choices; restoreDialogs attaches this same instance to a recreated
     * dialog.
     */
    public final MediaChooserItemClickListener addFileCallback = new MediaChooserItemClickListener(this);
    /**
     * Click handlers for the add-file confirm button (mode 0) and cancel button (mode 1), attached
     * in onActivityCreated.
     */
    public final DoneClickListener addButtonListener = new DoneClickListener(this, 0);
    public final DoneClickListener secondaryClickListener = new DoneClickListener(this, 1);

    static {
        STATE_NONE = 0;
    }

    /**
     * Shows an ad through lifecycleTaskRunner and, when it is dismissed, AdDismissAction carries a
     * fixed okio.a_2 action built with 13, the request code and the value 3. Nothing happens when
     * the activity is not a LifecycleOwner.
     */
    public static void showAdThen(ExplorerFragment fragment, int requestCode)
    {
        if (fragment.getActivity() instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) fragment.getActivity();
            if (fragment.getActivity() instanceof LifecycleOwner) {
                okio.a_2 action = new okio.a_2(13);
                fragment.lifecycleTaskRunner.showAd(fragment.getActivity(), owner, new AdDismissAction(fragment, action, requestCode, 3));
            }
        }
    }

    /**
     * Same as the other overload, but the caller supplies the action that AdDismissAction runs
     * when the ad is dismissed.
     */
    public static void showAdThen(ExplorerFragment fragment, int requestCode, PendingAction pendingAction)
    {
        if (fragment.getActivity() instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) fragment.getActivity();
            if (fragment.getActivity() instanceof LifecycleOwner) {
                fragment.lifecycleTaskRunner.showAd(fragment.getActivity(), owner, new AdDismissAction(fragment, pendingAction, requestCode, 3));
            }
        }
    }

    /**
     * Names the new archive after the only selected item's base name, or after the current folder
     * when several items are selected, and saves it next to them. Retaining the instance keeps the
     * dialog across configuration changes, and restoreDialogs points archiveFragment at the new
     * fragment.
     */
    public static void showCompressDialog(ExplorerFragment fragment)
    {
        CompressDialog compressDialog = new CompressDialog();
        compressDialog.archiveName = fragment.itemsToCompress.size() == 1
                ? ((FileItem) fragment.itemsToCompress.get(0)).getBaseName()
                : fragment.fileSystem.getCurrentFolder().getName();
        compressDialog.parentPath = fragment.fileSystem.getCurrentFolder().path;
        compressDialog.archiveFragment = fragment;
        compressDialog.setRetainInstance(true);
        compressDialog.show(fragment.getFragmentManager(), "compress");
    }

    /**
     * Chooses between opening path through the archive reader (flags 1) and the plain folder
     * loader in super. A known archive or in-archive item that is a non-physical FileInfo opens as
     * archive; a physical one goes to super. For an unknown path, a non-root path with a non-root
     * archive root above it opens as archive, a path named like an archive file opens as archive,
     * and anything else goes to super.
     */
    @Override
    public final void loadDirectory(int position, int offset, String path, String extra)
    {
        // Leaves search mode first so the new listing is not treated as search results.
        clearCompressMode();
        ExplorerController explorer = this.fileSystem;
        int flags = 0;
        FileItem item = explorer.findItem(path, false);
        boolean isFolder = true;
        if (item != null && (item.isArchive() || item.isInArchive())) {
            isFolder = false;
            if (item instanceof FileInfo && !((FileInfo) item).physical) {
                flags = 1;
            }
        } else if (StorageUtils.isStorageRoot(path) || !AppUtils.isArchiveFile(path)) {
            String archiveRoot;
            // Example: "/sdcard/a.zip/docs" is not a storage root and findArchiveRoot gives a
            // non-empty, non-root result, so it opens through the archive reader with isFolder
            // still true.
            if (!StorageUtils.isStorageRoot(path) && !(archiveRoot = AppUtils.findArchiveRoot(path)).isEmpty()
                    && !StorageUtils.isStorageRoot(archiveRoot)) {
                flags = 1;
            } else {
                isFolder = false;
            }
        } else {
            // The path itself is named like an archive file, so it opens as the archive's top
            // level rather than as a folder.
            isFolder = false;
            flags = 1;
        }
        if (flags != 0)
        {
            if (this.selectionMode) {
                this.fileAdapter.clearSelection();
            }
            // A known item supplies its own encoding and folder flag; the cast assumes any known
            // item reaching here is a FileInfo.
            String defaultEncoding = ArchiveHandle.getDefaultEncoding();
            if (item != null) {
                FileInfo info = (FileInfo) item;
                defaultEncoding = info.encoding;
                isFolder = info.isDirectory();
            }
            // A non-empty extra opens without restoring a scroll position; otherwise position and
            // offset go to the callback so the list can scroll back.
            if (!extra.isEmpty()) {
                this.currentTaskId = explorer.openArchive(path, new ArchiveOpenCallback(this, path, isFolder), defaultEncoding, this.encodingOverride, this.lastEncoding);
                return;
            }
            this.currentTaskId = explorer.openArchive(path, new ArchiveOpenCallback(this, path, isFolder, position, offset), defaultEncoding, this.encodingOverride, this.lastEncoding);
            return;
        }
        super.loadDirectory(position, offset, path, extra);
    }

    @Override
    public final Class getImageViewerClass()
    {
        return TortedorImageViewerActivity.class;
    }

    @Override
    public final Intent createIntent()
    {
        return new Intent(getActivity(), FragmentPreferences.class);
    }

    @Override
    public final void hidePasteMenu()
    {
        // Also empties the clipboard and drops the archive-origin flags, so a later paste is not
        // taken for an extraction.
        super.hidePasteMenu();
        this.clipboard.clear();
        this.inArchive = false;
        this.inArchiveRoot = false;
    }

    @Override
    public final void confirmDelete()
    {
        // Does nothing with an empty selection. The first loop stops and asks for storage access
        // as soon as one selected path needs document access that has not been granted.
        List items = this.fileAdapter.getSelectedEntries();
        if (!items.isEmpty())
        {
            for (int i = 0; i < items.size(); ++i) {
                int itemIndex = ((FileEntry) items.get(i)).getIndex();
                FileItem fileItem = this.fileSystem.getCurrentFolder().getChild(itemIndex);
                if (FileUtils.needsDocumentAccess(fileItem.path) && !ArchiveErrors.hasDocumentAccess(this.getActivity(), fileItem.path)) {
                    this.requestDocumentAccess();
                    return;
                }
            }
            // Outside an archive the base class deletes. Inside a read-only archive folder nothing
            // happens at all.
            if (!this.isArchiveFolder()) {
                super.confirmDelete();
                return;
            }
            FileInfo currentFolder = (FileInfo) this.fileSystem.getCurrentFolder();
            if (currentFolder.writable) {
                FileInfo parentFolder = (FileInfo) this.fileSystem.findItem(currentFolder.archivePath, false);
                // archives of 2 GiB or more cannot be modified
                if (parentFolder.getSize() >= 2147483648L) {
                    String dialogTitle = this.getResources().getString(R.string.dialog_delete_title);
                    String dialogMessage = this.getResources().getString(R.string.error_compress_file_limit);
                    AppUtils.logEvent("compress_size_over_view", AnalyticsParams.EMPTY);
                    this.showMessageDialog(dialogTitle, dialogMessage, new DialogDismisser(), 3);
                    return;
                }
                // Gathers the entries behind the selection; when their count equals the archive's
                // entryCount, deleting them would leave it with no entries, so the user is asked
                // to confirm deleting the archive file (FileActionDialogListener mode 1). Example:
                // an archive of 5 entries with one folder holding all 5 selected gives 5 == 5.
                ArrayList allFiles = new ArrayList();
                for (FileEntry entry : (List<FileEntry>) items) {
                    int itemIndex = entry.getIndex();
                    FileInfo selectedItem = (FileInfo) this.fileSystem.getCurrentFolder().getChild(itemIndex);
                    FileUtils.collectEntries(selectedItem, allFiles);
                }
                if (parentFolder.entryCount == allFiles.size()) {
                    this.showMessageDialog(this.getString(R.string.dialog_delete_compressfile_confirm_title), this.getString(R.string.dialog_delete_compressfile_confirm_message), new FileActionDialogListener(this, parentFolder, 1), 2);
                    return;
                }
                super.confirmDelete();
            }
        }
    }

    @Override
    public final void startDragItems(View dragView)
    {
        // Dragging is allowed only in normal browsing: not in add-file mode, not during a search,
        // and not inside an archive.
        if (!this.addFileMode && !this.fileSystem.isSearching()) {
            FileItem currentFolder = this.fileSystem.getCurrentFolder();
            if (!currentFolder.isArchive() && !currentFolder.isInArchive()) {
                super.startDragItems(dragView);
            }
        }
    }

    @Override
    public final void updateMenuItems()
    {
        int itemCount = this.fileAdapter.items.size();
        int selectedCount = this.fileAdapter.getSelectedCount();
        // In add-file mode the status shows selected and unselected counts, and the confirm button
        // is enabled only when the list has at least one item.
        if (this.addFileMode) {
            this.updateSelectionCount(selectedCount, itemCount - selectedCount);
            this.confirmButton.setEnabled(itemCount > 0);
            return;
        }
        this.updateSelectionInfo(selectedCount, itemCount - selectedCount);
        super.updateMenuItems();
        FileExplorer explorer = this.fileSystem;
        if (explorer != null) {
            FileItem currentFolder = explorer.getCurrentFolder();
            // A read-only archive folder disables add file, rename and delete; any other folder
            // re-enables the three ids on mainMenu.
            if (currentFolder instanceof FileInfo && !((FileInfo) currentFolder).writable) {
                this.mainMenu.setItemEnabled(R.id.menu_addfile, false);
                this.selectionMenu.setItemEnabled(R.id.menu_rename, false);
                this.selectionMenu.setItemEnabled(R.id.menu_delete, false);
                return;
            }
            this.mainMenu.setItemEnabled(R.id.menu_addfile, true);
            this.mainMenu.setItemEnabled(R.id.menu_rename, true);
            this.mainMenu.setItemEnabled(R.id.menu_delete, true);
        }
    }

    @Override
    public final void shareSelectedFiles()
    {
        // If any selected item is a directory, an export notice dialog with ExportConfirmListener
        // mode 0 is shown instead of sharing; an empty or all-file selection goes straight to
        // super.
        List items = this.fileAdapter.getSelectedEntries();
        if (items.size() > 0) {
            for (FileEntry entry : (List<FileEntry>) items) {
                int itemIndex = entry.getIndex();
                if (this.fileSystem.getCurrentFolder().getChild(itemIndex).isDirectory()) {
                    this.showMessageDialog(this.getString(R.string.dialog_export_notify_title), this.getString(R.string.dialog_export_notify_message), new ExportConfirmListener(this, 0), 2);
                    return;
                }
            }
        }
        super.shareSelectedFiles();
    }

    @Override
    public final void copyOrCut(boolean shouldCopy)
    {
        List selectedItems = this.fileAdapter.getSelectedEntries();
        if (selectedItems.isEmpty()) {
            return;
        }
        // Only cutting needs document access for every selected item; copying skips the check.
        if (!shouldCopy) {
            for (FileEntry entry : (List<FileEntry>) selectedItems) {
                int itemIndex = entry.getIndex();
                FileItem cutItem = this.fileSystem.getCurrentFolder().getChild(itemIndex);
                if (FileUtils.needsDocumentAccess(cutItem.path) && !ArchiveErrors.hasDocumentAccess(this.getActivity(), cutItem.path)) {
                    this.requestDocumentAccess();
                    return;
                }
            }
        }
        // The archive-origin flags come from the first selected item only: inside an archive sets
        // inArchive, and doing so while searching also sets inArchiveRoot. They later steer
        // transferFiles and updatePasteMenu.
        this.inArchive = false;
        this.inArchiveRoot = false;
        FileItem firstItem = this.fileSystem.getCurrentFolder().getChild(((FileEntry) selectedItems.get(0)).getIndex());
        if (firstItem != null && firstItem.isInArchive()) {
            this.inArchive = true;
            if (this.searchMode) {
                this.inArchiveRoot = true;
            }
        }
        super.copyOrCut(shouldCopy);
    }

    @Override
    public final void onPathCancelled(String path, boolean skipHistory, boolean showHiddenFiles)
    {
        // A first load in add-file selected mode that is cancelled clears the mode and forces the
        // folder into history.
        if (this.addFileMode && this.selectedMode) {
            this.selectedMode = false;
            skipHistory = false;
        }
        // Re-enables the menus and path bar that showLoading disabled before loading.
        this.setMenusVisible(true);
        this.setPathBarEnabled(true);
        super.onPathCancelled(path, skipHistory, showHiddenFiles);
        if (this.addFileMode)
        {
            int itemCount = this.fileAdapter.items.size();
            int selectedCount = this.fileAdapter.getSelectedCount();
            this.updateSelectionCount(selectedCount, itemCount - selectedCount);
            this.mainMenu.setVisibility(8);
            this.selectionMenu.setVisibility(8);
        }
        // Picks the path for the presenter: the current folder if it has one; else the presenter's
        // stored location, a folder unless named like an archive file; else homePath as a folder.
        FileItem currentFolder = this.fileSystem.getCurrentFolder();
        String currentPath = this.homePath;
        boolean isFolder = false;
        if (currentFolder != null && !TextUtils.isEmpty(currentFolder.path)) {
            currentPath = currentFolder.path;
            isFolder = currentFolder.isDirectory();
        } else if (!TextUtils.isEmpty(this.presenter.state.location.path)) {
            currentPath = this.presenter.state.location.path;
            if (!AppUtils.isArchiveFile(currentPath)) {
                isFolder = true;
            }
        } else {
            isFolder = true;
        }
        this.presenter.setPath(currentPath, isFolder);
        // Restores the activity's drawer sliding, action buttons and search view that showLoading
        // turned off.
        Activity activity = this.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setSlidingEnabled(true);
            mainActivity.setActionButtonsEnabled(true);
            mainActivity.resetSearchView(true);
        }
    }

    @Override
    public final void onPathError(String path, String errorMessage, boolean showProgressIndicator, boolean allowBackNavigation)
    {
        // In add-file selected mode the error handling runs with showProgressIndicator forced to
        // false, and the mode is cleared.
        if (this.addFileMode && this.selectedMode) {
            showProgressIndicator = false;
            this.selectedMode = false;
        }
        // Re-enables the controls that showLoading disabled, before and after the base error
        // handling.
        this.setMenusVisible(true);
        this.setPathBarEnabled(true);
        super.onPathError(path, errorMessage, showProgressIndicator, allowBackNavigation);
        if (this.addFileMode)
        {
            int itemCount = this.fileAdapter.items.size();
            int selectedCount = this.fileAdapter.getSelectedCount();
            this.updateSelectionCount(selectedCount, itemCount - selectedCount);
            this.mainMenu.setVisibility(8);
            this.selectionMenu.setVisibility(8);
        }
        Activity activity = this.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setSlidingEnabled(true);
            mainActivity.setActionButtonsEnabled(true);
            mainActivity.resetSearchView(true);
        }
    }

    @Override
    public final void onDirectoryLoaded(FileItem newDirectory, boolean skipHistory, boolean showHiddenFiles, ScrollLocation location)
    {
        // visibility first holds the star button visibility (0 shown, 8 gone) and is then replaced
        // by the archive flag. Example: a folder inside an archive hides the star (8), then
        // becomes 1, so the archive menu is installed and the title shows archivePath. A plain
        // folder leaves both 0, so the regular menu and plain path are used.
        int visibility = 0;
        if (this.addFileMode && this.selectedMode) {
            this.selectedMode = false;
            skipHistory = false;
        }
        // Leaves search mode before the base class shows the new listing.
        this.clearCompressMode();
        super.onDirectoryLoaded(newDirectory, skipHistory, showHiddenFiles, location);
        int isArchiveFlag = 1;
        this.setMenusVisible(true);
        if (this.addFileMode)
        {
            int itemCount = this.fileAdapter.items.size();
            int selectedCount = this.fileAdapter.getSelectedCount();
            this.updateSelectionCount(selectedCount, itemCount - selectedCount);
            this.mainMenu.setVisibility(8);
            this.selectionMenu.setVisibility(8);
        }
        Activity activity = this.getActivity();
        boolean isMainActivity = activity instanceof MainActivity;
        if (isMainActivity)
        {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setSlidingEnabled(true);
            mainActivity.setActionButtonsEnabled(true);
            mainActivity.resetSearchView(true);
            mainActivity.updateFavoriteIcon(newDirectory.path);
        }
        if (newDirectory != null) {
            if (!newDirectory.isArchive() && !newDirectory.isInArchive()) {
                isArchiveFlag = 0;
            }
            if (isMainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                // The star button is updated only while the navigation drawer is closed.
                if (!mainActivity.navigator.drawer.isOpen()) {
                    if (newDirectory.isInArchive()) {
                        visibility = 8;
                    }
                    mainActivity.starMenuVisibility = visibility;
                    mainActivity.starButton.setVisibility(visibility);
                }
            }
            visibility = isArchiveFlag;
        }
        this.setCompressedMenu(visibility != 0);
        String directoryPath = newDirectory.path;
        this.updateTitle(visibility != 0 && newDirectory instanceof FileInfo ? ((FileInfo) newDirectory).archivePath : directoryPath);
        // Records the folder as last path; saveLastPath itself skips archives, add-file mode and
        // search mode.
        this.saveLastPath(newDirectory);
    }

    @Override
    public final void handleDeleteResult(int resultCode, Intent data)
    {
        FileItem currentFolder = this.fileSystem.getCurrentFolder();
        // Inside an archive the delete result is handled here; elsewhere it goes to super.
        if (currentFolder != null && (currentFolder.isArchive() || currentFolder.isInArchive())) {
            if (data != null && data.getExtras() != null) {
                // The result lists paths marked for deletion. Paths that indexOf cannot find in
                // the current folder (-1) are skipped; the rest are deleted with
                // CompressTaskCallback code 104, unless they cover every entry, in which case the
                // user confirms deleting the archive (FileActionDialogListener mode 0).
                String[] deletedFiles = data.getExtras().getStringArray("result_reserve_delete_files");
                if (deletedFiles != null && deletedFiles.length != 0) {
                    ArrayList allFiles = new ArrayList();
                    ArrayList foldersToDelete = new ArrayList();
                    for (String filePath : deletedFiles) {
                        int itemIndex = this.fileSystem.indexOf(filePath, false);
                        if (itemIndex != -1) {
                            FileItem fileToDelete = this.fileSystem.getCurrentFolder().getChild(itemIndex);
                            foldersToDelete.add(fileToDelete);
                            FileUtils.collectEntries((FileInfo) fileToDelete, allFiles);
                        }
                    }
                    FileInfo parentFolder = (FileInfo) this.fileSystem.getCurrentFolder();
                    FileInfo grandParentFolder = (FileInfo) this.fileSystem.findItem(parentFolder.archivePath, false);
                    if (grandParentFolder.entryCount == allFiles.size()) {
                        this.showMessageDialog(this.getString(R.string.dialog_delete_compressfile_confirm_title), this.getString(R.string.dialog_delete_compressfile_confirm_message), new FileActionDialogListener(this, grandParentFolder, 0), 2);
                    } else {
                        CompressTaskCallback callback = new CompressTaskCallback(this, 104, false);
                        this.currentTaskId = this.fileSystem.deleteEntries(foldersToDelete, callback);
                    }
                } else if (this.fileAdapter != null) {
                    this.listLoader.load(this.fileSystem.getCurrentFolder(), null);
                }
                // A non-empty "expiredpath" is dropped from the controller's cache; the early
                // return skips nothing further.
                String expiredPath = data.getExtras().getString("expiredpath");
                if (!expiredPath.isEmpty()) {
                    this.fileSystem.removePath(expiredPath);
                    return;
                }
            } else if (this.fileAdapter != null) {
                this.listLoader.load(this.fileSystem.getCurrentFolder(), null);
            }
            return;
        }
        super.handleDeleteResult(resultCode, data);
    }

    public final void setCompressedMenu(boolean isCompressed)
    {
        // When the state does not change, only the enable states are refreshed, and only while the
        // archive menu is installed; a change rebuilds both menus.
        boolean current = this.compressedMenu;
        if (current == isCompressed) {
            if (current) {
                this.updateMenuItems();
            }
            return;
        }
        this.compressedMenu = isCompressed;
        this.updateMenus(isCompressed);
    }

    @Override
    public final void showLoading(String path, boolean isFolder)
    {
        // Resets the shared session and locks the activity controls, menus and path bar while
        // loading; onDirectoryLoaded, onPathCancelled and onPathError unlock them.
        ActiveSession.getInstance().reset();
        this.emptyView.setVisibility(8);
        Activity activity = this.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.setSlidingEnabled(false);
            mainActivity.setActionButtonsEnabled(false);
        }
        this.setMenusVisible(false);
        this.presenter.setPath(path, isFolder);
        this.setPathBarEnabled(false);
        super.showLoading(path, isFolder);
    }

    /**
     * Rebuilds the screen for a controller that already has a current folder, for example when
     * onReady finds a path after the fragment is recreated.
     */
    public final void refreshCurrentView()
    {
        FileItem currentFolder = this.fileSystem.getCurrentFolder();
        this.presenter.setPath(currentFolder.path, this.fileSystem.getCurrentFolder().isDirectory());
        // In search mode: a running search shows the loading state with a zero-result summary; a
        // finished one shows its results from the filter text.
        if (this.searchMode) {
            this.presenter.setSearching(true);
            if (this.fileSystem.isSearching()) {
                this.setLoading(true);
                this.showEmptySearch();
            } else {
                this.showSearchResults(currentFolder, this.fileAdapter.filterText, false);
            }
            this.restoreList();
        } else {
            FileExplorer fileExplorer = this.fileSystem;
            int viewState;
            if (fileExplorer.isBusy()) {
                HashMap tasks = fileExplorer.tasks;
                // Reads task states under the lock on the tasks map. The first task whose state is
                // not 21 decides; if every task is 21, or none is busy, the state is 1. States 2
                // and 13 show the loading view; every other state restores the list.
                synchronized (tasks) {
                    Iterator iterator = fileExplorer.tasks.keySet().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            viewState = 1;
                            break;
                        }
                        Long taskId = (Long) iterator.next();
                        viewState = ((TaskStatus) fileExplorer.tasks.get(taskId)).getState();
                        if (viewState != 21) {
                            CommonUtils.describeStatus(viewState);
                            break;
                        }
                    }
                }
            } else {
                viewState = 1;
            }
            if (viewState != 2 && viewState != 13) {
                this.restoreList();
            } else {
                this.setLoading(true);
                this.showLoading(currentFolder.path, currentFolder.isDirectory());
            }
        }
        // Keeps the chooser's select-all button in step with selectionMode.
        if (this.addFileMode) {
            Activity activity = this.getActivity();
            if (activity instanceof MediaChooserActivity) {
                MediaChooserActivity mediaChooser = (MediaChooserActivity) activity;
                mediaChooser.selectAllButton.setSelected(this.selectionMode);
            }
        }
        // Scrolls back to the saved position, unless both position and offset are 0 or the screen
        // is in search or add-file mode.
        if (!this.searchMode && !this.addFileMode) {
            int savedIndex = this.savedPosition;
            if (savedIndex != 0 || this.savedOffset != 0) {
                this.scrollTo(savedIndex, this.savedOffset);
            }
        }
    }

    @Override
    public final void onCancelled()
    {
        // Passes the cancel to an open password dialog so its waiting callback is answered.
        PasswordDialogFragment passwordDialog = (PasswordDialogFragment) this.getFragmentManager().findFragmentByTag("password_dialog");
        if (passwordDialog != null) {
            passwordDialog.onCancel(null);
        }
    }

    /**
     * Leaves search mode; it does nothing when search mode is off. It stops the controller's
     * search flag, releases the search root while holding its own lock, drops it, and clears the
     * filter text so the adapter shows unfiltered items.
     */
    public final void clearCompressMode()
    {
        if (!this.searchMode) {
            return;
        }
        this.searchMode = false;
        this.presenter.setSearching(false);
        FileExplorer fileExplorer = this.fileSystem;
        fileExplorer.searchRunning = false;
        FileItem searchRoot = fileExplorer.searchRoot;
        if (searchRoot != null) {
            synchronized (searchRoot) {
                fileExplorer.searchRoot.release();
            }
            fileExplorer.searchRoot = null;
        }
        FileListAdapter listAdapter = this.fileAdapter;
        listAdapter.filterText = "";
    }

    @Override
    public final void showDuplicateDialog(ProgressCounter progressCounter, FileNode fileNode, ResultCallback query)
    {
        String dialogTitle = this.getActivity().getString(R.string.dialog_duplicate_title);
        FileItem conflictItem = fileNode.existing;
        String conflictItemName = fileNode.name;
        int mergeDialogTitle = 0;
        boolean isFolder;
        boolean showApplyAll;
        // When fileNode.name is empty and an existing item is known, the existing item's path is
        // shown. Apply-to-all is offered when more than one item is left of the same kind: folders
        // compare totalCount - fileCount with 1, files compare fileCount. Example: totalCount 5,
        // fileCount 3 and a folder conflict gives 2 > 1, so it is offered.
        if (conflictItem != null && conflictItemName.isEmpty()) {
            conflictItemName = conflictItem.path;
            isFolder = conflictItem.isDirectory();
            showApplyAll = isFolder ? progressCounter.totalCount - progressCounter.fileCount > 1L : progressCounter.fileCount > 1L;
        } else {
            showApplyAll = progressCounter.totalCount > 1L;
            isFolder = false;
        }
        String dialogMessage;
        int applyLabel;
        // Only folder conflicts get the merge title and the all-folders apply label; file
        // conflicts pass 0 for both.
        if (conflictItem != null && isFolder) {
            dialogMessage = String.format(this.getActivity().getString(R.string.dialog_folder_duplicate_message), conflictItemName);
            mergeDialogTitle = R.string.dialog_folder_merge;
            applyLabel = R.string.all_folder_apply;
        } else {
            dialogMessage = String.format(this.getActivity().getString(R.string.dialog_duplicate_message), conflictItemName);
            applyLabel = 0;
        }
        // Builds the suggested new name from the copy number for fileNode.duplicateIndex,
        // formatted into dialog_duplicate_new_name.
        int copyNumber = StorageUtils.getCopyNumber(fileNode.duplicateIndex);
        String resourceString = this.getResources().getString(R.string.dialog_duplicate_new_name);
        String editText = String.format(resourceString, copyNumber);
        // Attaches the answer callback to the current task before the dialog appears;
        // QueryOptionListener passes the user's choice to query.
        this.fileSystem.attachCallback(this.currentTaskId, query);
        this.showChoiceDialog(dialogTitle, dialogMessage, new QueryOptionListener(query, 0), mergeDialogTitle, 0, applyLabel, showApplyAll, true, editText);
    }

    public final void saveEncodingAndReopen(String archivePath, String encoding)
    {
        // commit() writes the chosen encoding synchronously. The archive is then closed and
        // reopened with that encoding; the cast needs archivePath to resolve to a known FileInfo.
        this.preferences.edit().putString(this.getActivity().getString(R.string.key_shared_last_encoding), encoding).commit();
        ExplorerController explorer = this.fileSystem;
        FileItem archiveFile = (FileInfo) explorer.findItem(archivePath, false);
        FileExplorer.closeArchive(archiveFile);
        this.currentTaskId = explorer.openArchive(archivePath, new ArchiveOpenCallback(this, archivePath, archiveFile.isDirectory()), encoding, this.encodingOverride, this.lastEncoding);
    }

    @Override
    public final void onStorageChanged()
    {
        // During a search the same filter is run again instead of saving the path; loadArchive
        // returns at once if that query is still running.
        if (this.searchMode) {
            this.loadArchive(this.fileAdapter.filterText, true);
            return;
        }
        this.savePathToPrefs();
    }

    public final void startCompressTask(int compressionLevel, int filterId, String outputName, String password, String splitSize)
    {
        // compressionLevel is mapped through a_2.a before the compress call. A return of -1 from
        // compress means the task did not start, and a service-not-connected toast is shown.
        CompressTaskCallback callback = new CompressTaskCallback(this, 101, false);
        if ((this.currentTaskId = this.fileSystem.compress(this.itemsToCompress, outputName, callback, this.progressListener, password, com.mbridge.msdk.dycreator.baseview.a_2.a(compressionLevel), filterId, splitSize)) == -1L) {
            ToastUtils.makeText(this.getActivity(), this.getString(R.string.error_service_not_connected), -1).show();
        }
    }

    @Override
    public final void onItemSelected(MenuItem2 menuItem)
    {
        int itemId = menuItem.id;
        if (itemId == R.id.menu_addfile)
        {
            // Adding files rewrites the archive, so it is refused for archives of 2147483648 bytes
            // (2 GiB) or more, and when the free space at the archive's path is smaller than the
            // archive's size.
            FileInfo parentFolder = (FileInfo) this.fileSystem.getCurrentFolder();
            FileInfo grandParentFolder = (FileInfo) this.fileSystem.findItem(parentFolder.archivePath, false);
            if (grandParentFolder.getSize() >= 2147483648L) {
                String dialogTitle = this.getResources().getString(R.string.add_file_title);
                String dialogMessage = this.getResources().getString(R.string.error_compress_file_limit);
                AppUtils.logEvent("compress_size_over_view", AnalyticsParams.EMPTY);
                this.showMessageDialog(dialogTitle, dialogMessage, new DialogDismisser(), 3);
                return;
            }
            if (StorageUtils.getFreeSpace(grandParentFolder.path) < grandParentFolder.getSize()) {
                this.showMessageDialog(this.getResources().getString(R.string.add_file_title), this.getResources().getString(R.string.error_disk_full), new DialogDismisser(), 3);
                return;
            }
            String selectedPath = this.fileSystem.getCurrentPath();
            // Asks for document access to the current folder before showing the add-file dialog.
            if (FileUtils.needsDocumentAccess(selectedPath) && !ArchiveErrors.hasDocumentAccess(this.getActivity(), selectedPath)) {
                this.requestDocumentAccess();
                return;
            }
            AddFileDialog addFileDialog = new AddFileDialog(0);
            addFileDialog.listener = this.addFileCallback;
            addFileDialog.show(this.getFragmentManager(), "add_file");
        } else if (itemId == R.id.menu_compress) {
            // Every selected item is queued for compression, but only items outside archives have
            // their paths measured; CompressSizeCallback mode 0 continues once the sizes are
            // known.
            this.itemsToCompress.clear();
            List selectedItems = this.fileAdapter.getSelectedEntries();
            if (selectedItems.isEmpty())
            {
                ToastUtils.makeRes(this.getActivity(), R.string.error_selected_empty, -1).show();
                return;
            }
            ArrayList pathsToCompress = new ArrayList(selectedItems.size());
            for (FileEntry entry : (List<FileEntry>) selectedItems) {
                int itemIndex = entry.getIndex();
                FileItem selectedItem = this.fileSystem.getCurrentFolder().getChild(itemIndex);
                this.itemsToCompress.add(selectedItem);
                if (!selectedItem.isInArchive()) {
                    pathsToCompress.add(selectedItem.path);
                }
            }
            this.currentTaskId = this.fileSystem.calculateSize(pathsToCompress, new CompressSizeCallback(this, this.taskHost, 0));
        } else if (itemId == R.id.menu_decompress) {
            // Stages a new extract job; the three lists are cleared so nothing from an earlier job
            // is carried over.
            this.selectedInfos.clear();
            this.pendingFiles.clear();
            this.expandedDirs.clear();
            this.operationType = 1;
            ExplorerController explorer = this.fileSystem;
            FileItem archiveRoot = explorer.findItem(explorer.getCurrentPath(), false);
            List fileList = this.fileAdapter.getSelectedEntries();
            // Inside an archive the job has one source archive (archiveInfo) and the selected
            // entries. archivePath falls back to the folder's own path when empty, and the default
            // destination is the archive file's parent folder.
            if (archiveRoot != null && (archiveRoot.isArchive() || archiveRoot.isInArchive())) {
                FileInfo archiveInfo = (FileInfo) archiveRoot;
                String archivePath = archiveInfo.archivePath;
                if (archivePath == null || archivePath.isEmpty()) {
                    archivePath = archiveRoot.path;
                }
                String format = AppUtils.getFormat(archivePath);
                String parentPath = AppUtils.getParent(archivePath, File.separatorChar);
                int fileCount = fileList.size();
                FileInfo[] selectedFiles = new FileInfo[fileCount];
                for (int i = 0; i < fileCount; ++i) {
                    FileEntry entry = (FileEntry) fileList.get(i);
                    // Only FileSelectionItem entries fill the array; any other entry leaves a null
                    // slot.
                    if (entry instanceof FileSelectionItem) {
                        int itemIndex = ((FileSelectionItem) entry).index;
                        selectedFiles[i] = (FileInfo) this.fileSystem.getCurrentFolder().getChild(itemIndex);
                    }
                }
                // In search mode the entries are gathered together with expandedDirs; otherwise
                // each selected item's entries are added one by one.
                if (this.searchMode) {
                    FileUtils.collectSearchEntries(selectedFiles, this.pendingFiles, this.expandedDirs);
                } else {
                    for (int i = 0; i < fileCount; ++i) {
                        FileUtils.collectEntries(selectedFiles[i], this.pendingFiles);
                    }
                }
                this.selectedInfos.add(archiveInfo);
                this.showDecompressDialog(archiveInfo.encoding, format, false, 1, parentPath);
                return;
            }
            // Outside an archive each selected item is a separate archive, and one dialog is shown
            // for all of them. Items with an empty encoding count as the default encoding.
            String encoding = ArchiveHandle.getDefaultEncoding();
            String format = "";
            String parentPath = "";
            boolean mixedFormats = false;
            for (int i = 0; i < fileList.size(); ++i) {
                FileEntry entry = (FileEntry) fileList.get(i);
                if (entry instanceof FileSelectionItem) {
                    int itemIndex = ((FileSelectionItem) entry).index;
                    FileInfo selectedItem = (FileInfo) this.fileSystem.getCurrentFolder().getChild(itemIndex);
                    this.selectedInfos.add(selectedItem);
                    String itemEncoding = selectedItem.encoding;
                    if (itemEncoding.isEmpty()) {
                        itemEncoding = ArchiveHandle.getDefaultEncoding();
                    }
                    // Format checks stop once mixedFormats is set. A supported extension other
                    // than a_2.a(2) sets format to a_2.a(1) and sets mixedFormats, even on the
                    // first item. If it differs from the current format and is not such an
                    // extension, format becomes a_2.a(2) when either side equals a_2.a(2).
                    // parentPath comes from the item checked while format was still empty.
                    if (!mixedFormats) {
                        String itemFormat = selectedItem.getExtension();
                        if (format.isEmpty()) {
                            parentPath = AppUtils.getParent(selectedItem.path, File.separatorChar);
                            if (!itemFormat.equalsIgnoreCase(com.mbridge.msdk.dycreator.baseview.a_2.a(2)) && ArchiveHandle.isSupportedFormat(itemFormat)) {
                                format = com.mbridge.msdk.dycreator.baseview.a_2.a(1);
                                mixedFormats = true;
                                encoding = itemEncoding;
                            } else {
                                encoding = itemEncoding;
                                format = itemFormat;
                            }
                        } else if (!format.equalsIgnoreCase(itemFormat)) {
                            if (!itemFormat.equalsIgnoreCase(com.mbridge.msdk.dycreator.baseview.a_2.a(2)) && ArchiveHandle.isSupportedFormat(itemFormat)) {
                                format = com.mbridge.msdk.dycreator.baseview.a_2.a(1);
                                mixedFormats = true;
                            } else if (itemFormat.equalsIgnoreCase(com.mbridge.msdk.dycreator.baseview.a_2.a(2))
                                    || format.equalsIgnoreCase(com.mbridge.msdk.dycreator.baseview.a_2.a(2))) {
                                format = com.mbridge.msdk.dycreator.baseview.a_2.a(2);
                            }
                        }
                    }
                    // One mismatch resets the encoding to the default, and later items are
                    // compared with the default. Example: encodings X, X keep X; X then Y gives
                    // the default.
                    if (!encoding.equalsIgnoreCase(itemEncoding)) {
                        encoding = ArchiveHandle.getDefaultEncoding();
                    }
                }
            }
            this.showDecompressDialog(encoding, format, true, this.selectedInfos.size(), parentPath);
        } else {
            super.onItemSelected(menuItem);
        }
    }

    @Override
    public final void onRenameRequested()
    {
        // Rename works only with exactly one selected item.
        if (this.fileAdapter.getSelectedEntries().size() != 1) {
            return;
        }
        // Inside an archive a rename rewrites the archive, so the same 2 GiB limit and free-space
        // check as adding files applies before the base rename runs.
        if (this.isArchiveFolder()) {
            FileInfo currentFolder = (FileInfo) this.fileSystem.getCurrentFolder();
            FileItem parentFolder = this.fileSystem.findItem(currentFolder.archivePath, false);
            if (parentFolder.getSize() >= 2147483648L) {
                String title = this.getResources().getString(R.string.dialog_rename_title);
                String message = this.getResources().getString(R.string.error_compress_file_limit);
                AppUtils.logEvent("compress_size_over_view", AnalyticsParams.EMPTY);
                this.showMessageDialog(title, message, new DialogDismisser(), 3);
                return;
            }
            if (StorageUtils.getFreeSpace(parentFolder.path) < parentFolder.getSize()) {
                this.showMessageDialog(this.getResources().getString(R.string.dialog_rename_title), this.getResources().getString(R.string.error_disk_full), new DialogDismisser(), 3);
                return;
            }
        }
        super.onRenameRequested();
    }

    public final void shareFile(String filePath)
    {
        Uri fileUri = FileProvider.getUri(filePath);
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUri.toString().toLowerCase(Locale.ENGLISH)));
        String shareType = mimeType == null ? "*/*" : mimeType;
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
        shareIntent.setType(shareType);
        safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(this,
                Intent.createChooser(shareIntent, this.getString(R.string.export_title)));
    }

    @Override
    public final void showItemMenu()
    {
        // The per-item menu is suppressed while picking files in add-file mode.
        if (this.addFileMode) {
            return;
        }
        super.showItemMenu();
    }

    /**
     * Starts a filename search in the current folder and turns on search mode. It returns early
     * when there is no current folder, or when a search for the same query (ignoring case) is
     * still running.
     */
    public final void loadArchive(String query, boolean titleForPath)
    {
        FileItem currentFolderItem = this.fileSystem.getCurrentFolder();
        if (currentFolderItem == null) {
            return;
        }
        if (this.fileSystem.isSearching() && query.compareToIgnoreCase(this.fileAdapter.filterText) == 0) {
            return;
        }
        // Leaves paste mode and selection mode before showing results.
        if (this.pasteMode) {
            this.hidePasteMenu();
        }
        this.searchMode = true;
        this.fileAdapter.filterText = query;
        this.setSelectMode(false);
        this.presenter.setSearching(true);
        long taskId = 0L;
        // Outside archives a SearchTask walks the file system from a new search root and reports
        // through an AdListener wrapping SearchCallback mode 0, registered as kind 8. An empty
        // query starts no task and leaves currentTaskId at 0, but search mode stays on.
        if (!currentFolderItem.isArchive() && !currentFolderItem.isInArchive()) {
            String currentPath = this.fileSystem.getCurrentPath();
            ExplorerController fileExplorer = this.fileSystem;
            SearchCallback searchCallback = new SearchCallback(this, query, titleForPath, 0);
            if (!query.isEmpty()) {
                // Any running search is cancelled before searchRoot is replaced.
                if (fileExplorer.searchRunning) {
                    fileExplorer.cancelSearch();
                }
                fileExplorer.searchRunning = true;
                fileExplorer.searchRoot = fileExplorer.createSearchRoot(new File(currentPath));
                taskId = fileExplorer.taskIds.getAndIncrement();
                SearchTask searchTask = new SearchTask(fileExplorer, taskId, fileExplorer, new AdListener(20, fileExplorer, searchCallback, false), query);
                searchTask.execute(new String[]{currentPath});
                fileExplorer.registerTask(taskId, searchTask, 8);
            }
            this.currentTaskId = taskId;
            return;
        }
        // Inside an archive a FolderFilterTask filters a FileInfo copy of the current folder,
        // reports to SearchCallback mode 1, and is registered as kind 20.
        ExplorerController fileExplorer = this.fileSystem;
        FileInfo fileInfo = (FileInfo) currentFolderItem;
        SearchCallback searchCallback = new SearchCallback(this, query, titleForPath, 1);
        if (!query.isEmpty()) {
            if (fileExplorer.searchRunning) {
                fileExplorer.cancelSearch();
            }
            fileExplorer.searchRunning = true;
            fileExplorer.searchRoot = new FileInfo(fileInfo, false);
            taskId = fileExplorer.taskIds.getAndIncrement();
            FolderFilterTask folderTask = new FolderFilterTask(fileExplorer, taskId, fileExplorer, searchCallback, query);
            folderTask.execute(new String[]{fileInfo.path});
            fileExplorer.registerTask(taskId, folderTask, 20);
        }
        this.currentTaskId = taskId;
    }

    @Override
    public final void onSelected(String[] selectedPaths)
    {
        if (selectedPaths != null && selectedPaths.length != 0)
        {
            // Drops each given path from the controller's cache so it is read again next time; a
            // null or empty array does nothing.
            for (String path : selectedPaths) {
                this.fileSystem.removePath(path);
            }
        }
    }

    public final void openAssociatedFile(String path)
    {
        // A null or empty path, and a path that no longer exists, each show a toast and refresh
        // the list instead of opening anything.
        if (path != null && !path.isEmpty())
        {
            if (!StorageUtils.exists(path))
            {
                String message = String.format(this.getString(R.string.assosiate_file_not_exist_message), path);
                ToastUtils.makeText(this.getActivity(), message, 0).show();
                this.refreshList();
                return;
            }
            // Opens the file's parent folder and passes the file's display name to
            // OpenArchiveCallback, together with pendingMimeType. The parent is made canonical
            // when possible and dropped from the cache so it is listed again.
            char separator = File.separatorChar;
            int isArchive = 1;
            String displayName = AppUtils.getFileName(true, path, separator);
            String parentDirectory = AppUtils.getParent(path, separator);
            File canonicalFile = StorageUtils.resolveCanonical(new File(parentDirectory));
            String currentPath = canonicalFile != null ? canonicalFile.getAbsolutePath() : parentDirectory;
            this.fileSystem.removePath(currentPath);
            OpenArchiveCallback openArchiveCallback = new OpenArchiveCallback(this, currentPath, displayName, this.pendingMimeType);
            this.clearCompressMode();
            ExplorerController controller = this.fileSystem;
            FileItem item = controller.findItem(currentPath, false);
            // Same choice as loadDirectory, using isArchive (starts at 1): a known non-physical
            // in-archive FileInfo opens as archive, a physical item as a plain folder. An unknown
            // storage root or unarchived path opens as a folder; a path under a non-root archive
            // root, or named like an archive file, stays on the archive route.
            if (item != null && (item.isArchive() || item.isInArchive())) {
                if (!(item instanceof FileInfo) || ((FileInfo) item).physical) {
                    isArchive = 0;
                }
            } else if (StorageUtils.isStorageRoot(currentPath) || !AppUtils.isArchiveFile(currentPath)) {
                if (!StorageUtils.isStorageRoot(currentPath)) {
                    String archiveRoot = AppUtils.findArchiveRoot(currentPath);
                    if (archiveRoot.isEmpty() || StorageUtils.isStorageRoot(archiveRoot)) {
                        isArchive = 0;
                    }
                } else {
                    isArchive = 0;
                }
            }
            boolean inSelection = this.selectionMode;
            if (isArchive != 0) {
                if (inSelection) {
                    this.fileAdapter.clearSelection();
                }
                String defaultEncoding = ArchiveHandle.getDefaultEncoding();
                this.currentTaskId = controller.openArchive(currentPath, openArchiveCallback, item != null ? ((FileInfo) item).encoding : defaultEncoding, this.encodingOverride, this.lastEncoding);
                return;
            }
            if (inSelection) {
                this.fileAdapter.clearSelection();
            }
            // The folder route leaves selection mode unless a paste is pending, so the paste
            // target stays usable.
            if (!this.pasteMode) {
                this.setSelectMode(false);
            }
            this.currentTaskId = this.openDirectory(currentPath, openArchiveCallback);
            return;
        }
        ToastUtils.makeRes(this.getActivity(), R.string.assosiate_file_not_empty_message, 0).show();
        this.refreshList();
    }

    @Override
    public final void onSettingsResult(int resultCode, Intent data)
    {
        // Drops the paths the settings screen reported under "expiredpaths"; if that invalidated
        // the current folder, the path is saved again before the base handling.
        if (data != null && data.getExtras() != null) {
            this.onSelected(data.getExtras().getStringArray("expiredpaths"));
            FileItem currentFolder = this.fileSystem.getCurrentFolder();
            if (currentFolder != null && currentFolder.invalid) {
                this.savePathToPrefs();
            }
        }
        super.onSettingsResult(resultCode, data);
    }

    public final void updateMenus(boolean isCompressedMenu)
    {
        // The archive set reuses the default items but replaces slot 0 with "add file" and slot 2
        // with "extract". The selection bar gets "extract" in slot 2 and a "file" submenu (delete,
        // copy, property, rename) in slot 3, and null slots are skipped. Four slots from each
        // factory array are used.
        MenuWidget mainWidget = this.mainMenu;
        if (isCompressedMenu) {
            mainWidget.clear();
            this.selectionMenu.clear();
            MenuWidget menuWidget = this.mainMenu;
            MenuItem2[] defaultMenuItems = this.createDefaultMenuItems();
            defaultMenuItems[0] = new MenuItem2(R.id.menu_addfile, R.drawable.ic_menu_add, R.drawable.ic_menu_add_selected, this.getActivity().getString(R.string.explorer_addfile));
            defaultMenuItems[2] = new MenuItem2(R.id.menu_decompress, R.drawable.ic_menu_extract, R.drawable.ic_menu_extract_selected, this.getActivity().getString(R.string.explorer_extract));
            for (int idx = 0; idx < 4; idx++) {
                menuWidget.addItem(defaultMenuItems[idx]);
            }
            menuWidget.layoutItems();

            MenuWidget menuWidget2 = this.selectionMenu;
            MenuItem2[] selectedMenuItems = this.createSelectedMenuItems();
            selectedMenuItems[2] = new MenuItem2(R.id.menu_decompress, R.drawable.ic_menu_extract, R.drawable.ic_menu_extract_selected, this.getActivity().getString(R.string.explorer_extract));
            MenuItem2 fileMenuItem = new MenuItem2(R.id.menu_file, R.drawable.ic_menu_file, R.drawable.ic_menu_file_selected, this.getActivity().getString(R.string.menu_file));
            fileMenuItem.addSubItem(R.id.menu_delete, R.drawable.ic_menu_sub_delete, this.getActivity().getString(R.string.menu_delete));
            fileMenuItem.addSubItem(R.id.menu_copy, R.drawable.ic_menu_sub_copy, this.getActivity().getString(R.string.menu_copy));
            fileMenuItem.addSubItem(R.id.menu_property, R.drawable.ic_menu_sub_property, this.getString(R.string.menu_property));
            fileMenuItem.addSubItem(R.id.menu_rename, R.drawable.ic_menu_sub_rename, this.getActivity().getString(R.string.menu_rename));
            selectedMenuItems[3] = fileMenuItem;
            for (int idx = 0; idx < 4; idx++) {
                MenuItem2 menuItem2 = selectedMenuItems[idx];
                if (menuItem2 != null) {
                    menuWidget2.addItem(menuItem2);
                }
            }
            menuWidget2.layoutItems();
        } else {
            // The regular set is refilled after clearing, so the item count is always 0 when
            // checked.
            mainWidget.clear();
            if (this.mainMenu.getItemCount() == 0) {
                MenuItem2[] defaultMenuItems = this.createDefaultMenuItems();
                for (int idx = 0; idx < 4; idx++) {
                    this.mainMenu.addItem(defaultMenuItems[idx]);
                }
            }
            this.mainMenu.layoutItems();
            this.selectionMenu.clear();
            if (this.selectionMenu.getItemCount() == 0) {
                MenuItem2[] selectedMenuItems = this.createSelectedMenuItems();
                for (int idx = 0; idx < 4; idx++) {
                    this.selectionMenu.addItem(selectedMenuItems[idx]);
                }
            }
            this.selectionMenu.layoutItems();
        }
        // Enable states are recomputed for whichever set was installed.
        this.updateMenuItems();
    }

    public final boolean handleBackPressed()
    {
        // Gives back priority in order: an open menu popup, a pending paste, then selection mode;
        // any of them marks the press handled.
        boolean handled;
        if (!this.selectionMenu.dismissPopup() && !this.mainMenu.dismissPopup()) {
            if (this.pasteMode) {
                this.cancelPaste();
                handled = true;
            } else {
                handled = false;
                if (this.selectionMode) {
                    this.setSelectMode(false);
                    handled = true;
                }
            }
        } else {
            handled = true;
        }
        // An unhandled press then cancels the running search (with a "canceling" toast) or the
        // busy task, and counts as handled.
        if (!handled) {
            boolean searching = this.fileSystem.isSearching();
            FileExplorer explorer = this.fileSystem;
            if (searching) {
                explorer.cancelTask(this.currentTaskId);
                ToastUtils.makeText(this.getActivity(), this.getString(R.string.canceling), -1).show();
                return true;
            }
            if (explorer.isBusy()) {
                this.fileSystem.cancelTask(this.currentTaskId);
                return true;
            }
        }
        return handled;
    }

    /**
     * True only for a folder read through the archive reader: a FileInfo that is not physical.
     */
    public final boolean isArchiveFolder()
    {
        FileItem currentFolder = this.fileSystem.getCurrentFolder();
        return currentFolder instanceof FileInfo && !((FileInfo) currentFolder).physical;
    }

    @Override
    public final boolean canDropOnto(FileItem targetItem)
    {
        // Anything that is not a container can receive a drop.
        return !targetItem.isContainer();
    }

    /**
     * Returns true when the back press was used here, and false to let the activity finish.
     * Add-file mode only uses handleBackPressed.
     */
    public final boolean handleBackNavigation()
    {
        if (this.handleBackPressed()) {
            return true;
        }
        if (!this.addFileMode) {
            FileItem currentFolder = this.fileSystem.getCurrentFolder();
            // Back from search results leaves search mode and shows the plain folder again.
            if (this.searchMode) {
                this.clearCompressMode();
                this.refreshList();
                return true;
            }
            // Inside an archive, back reopens the parent entry through the archive reader. If the
            // top of the back stack is the current path in the current view mode, its scroll
            // position is restored.
            if (currentFolder != null && currentFolder.isInArchive())
            {
                FileItem parentFolder = currentFolder.parent;
                ExplorerController fileExplorer = this.fileSystem;
                String currentPath = currentFolder.path;
                String parentPath = parentFolder.path;
                BackStack.BackStackInfo backStackInfo = this.backStack.peek();
                if (backStackInfo != null && backStackInfo.path.compareTo(currentPath) == 0 && backStackInfo.viewMode == this.viewMode.ordinal()) {
                    fileExplorer.openArchive(parentPath, new ArchiveOpenCallback(this, parentPath, parentFolder.isDirectory(), backStackInfo.position, backStackInfo.offset), ((FileInfo) parentFolder).encoding, this.encodingOverride, this.lastEncoding);
                    return true;
                }
                fileExplorer.openArchive(parentPath, new ArchiveOpenCallback(this, parentPath, parentFolder.isDirectory()), ((FileInfo) parentFolder).encoding, this.encodingOverride, this.lastEncoding);
                return true;
            }
            // Leaving archive territory restores the regular menus, then gives the simple back
            // actions another chance.
            this.setCompressedMenu(false);
            if (this.handleBackPressed()) {
                return true;
            }
            String currentPath = this.fileSystem.getCurrentPath();
            boolean handled;
            // While a task is busy, back reloads the current folder.
            if (this.fileSystem.isBusy()) {
                this.openDirectory(currentPath, new LoadCallback(this, currentPath));
                handled = true;
            } else {
                long now = SystemClock.elapsedRealtime();
                long lastBack = this.lastBackPressTime;
                // a second press within 250 ms only shows the exit prompt once
                if (now - lastBack < 250L) {
                    if (lastBack != this.exitPromptTime) {
                        ToastUtils.makeText(this.getActivity(), this.getString(R.string.toast_exit_message), -1).show();
                        this.lastBackPressTime = now;
                        this.exitPromptTime = now;
                        return true;
                    }
                    return false;
                }
                this.lastBackPressTime = now;
                // Example: "/sdcard/Download" goes to "/sdcard"; "/" or a path with no parent is
                // not handled and falls through to the exit prompt.
                String pathToCheck = this.fileSystem.getCurrentPath();
                if (pathToCheck.isEmpty()) {
                    pathToCheck = this.presenter.state.location.path;
                }
                String parentPath;
                if (pathToCheck.compareTo("/") != 0) {
                    parentPath = AppUtils.getParent(pathToCheck, File.separatorChar);
                } else {
                    parentPath = "";
                }
                if (parentPath.isEmpty()) {
                    handled = false;
                } else {
                    // Scroll position comes from the back stack only when its top entry is the
                    // current path in the current view mode.
                    BackStack.BackStackInfo backStackInfo = this.backStack.peek();
                    if (backStackInfo != null && backStackInfo.path.compareTo(currentPath) == 0 && backStackInfo.viewMode == this.viewMode.ordinal()) {
                        this.openDirectory(parentPath, new LoadCallback(this, parentPath, backStackInfo.position, backStackInfo.offset));
                    } else {
                        this.openDirectory(parentPath, new LoadCallback(this, parentPath));
                    }
                    handled = true;
                }
            }
            if (handled) {
                return handled;
            }
            // Two-press exit: the first press, or one 3000 ms or more after the last prompt, shows
            // the prompt and is consumed; a press within 3000 ms returns false. Example: prompt at
            // t=0 and press at t=1000 gives 1000 < 3000, so the app may exit.
            long now = SystemClock.elapsedRealtime();
            long promptTime = this.exitPromptTime;
            if (promptTime == 0L || now - promptTime >= 3000L) {
                this.exitPromptTime = now;
                ToastUtils.makeText(this.getActivity(), this.getString(R.string.toast_exit_message), -1).show();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void updatePasteMenu()
    {
        super.updatePasteMenu();
        FileExplorer explorer = this.fileSystem;
        if (explorer != null)
        {
            FileItem selectedItem = explorer.getCurrentFolder();
            // Paste is enabled only outside search, into a folder that is not a read-only
            // FileInfo, and never from an archive into an archive.
            if (!this.searchMode && (!(selectedItem instanceof FileInfo) || ((FileInfo) selectedItem).writable)
                    && (!this.inArchive || !selectedItem.isArchive() && !selectedItem.isInArchive())) {
                this.pasteMenu.setItemEnabled(R.id.menu_paste, true);
                return;
            }
            this.pasteMenu.setItemEnabled(R.id.menu_paste, false);
        }
    }

    /**
     * Used while a search is still running: clears the selection, reloads the list and shows a
     * zero-result summary with the path bar disabled.
     */
    public final void showEmptySearch()
    {
        this.emptyView.setVisibility(8);
        this.fileAdapter.clearSelection();
        this.listLoader.load(this.fileSystem.getCurrentFolder(), null);
        String summary = this.getResources().getQuantityString(R.plurals.search_result_desc, 0, "0");
        this.statusText.setText(summary);
        this.setPathBarEnabled(false);
        this.setMenusVisible(true);
    }

    @Override
    public final boolean setSelectMode(boolean enable)
    {
        // In add-file mode the three menus stay hidden, the chooser's select-all button follows
        // selectionMode, and the call always reports true.
        boolean result = super.setSelectMode(enable);
        if (this.addFileMode) {
            this.mainMenu.setVisibility(8);
            this.selectionMenu.setVisibility(8);
            this.pasteMenu.setVisibility(8);
            Activity currentActivity = this.getActivity();
            if (currentActivity instanceof MediaChooserActivity) {
                MediaChooserActivity mediaChooser = (MediaChooserActivity) currentActivity;
                mediaChooser.selectAllButton.setSelected(this.selectionMode);
            }
            result = true;
        }
        return result;
    }

    public final void showPasswordDialog(ProgressCounter progressCounter, FileNode fileNode, ResultCallback query)
    {
        String dialogTitle = this.getActivity().getString(R.string.dialog_decompress_enter_password);
        // Shows only the last path segment of the entry name. When the progress tree holds more
        // than one entry, the archive's file name, " - " and the entry name are passed to a_2.l to
        // build the label.
        String displayName = fileNode.name;
        char separator = File.separatorChar;
        int separatorIndex = displayName.lastIndexOf(separator);
        if (separatorIndex != -1) {
            displayName = displayName.substring(separatorIndex + 1);
        }
        if (progressCounter != null && progressCounter.tree.entries.size() > 1) {
            displayName = androidx.compose.foundation.text.selection.a_2.l(AppUtils.getFileName(true, ((FileInfo) fileNode.archive).archivePath, separator),
                    " - ", fileNode.name);
        }
        // The first attempt asks for the password and later attempts ask again, each below the
        // name on a new line.
        String dialogMessage = fileNode.attempt == 1
                ? androidx.compose.foundation.text.selection.a_2.q(displayName.concat("\n"))
                .append(this.getString(R.string.dialog_decompress_msg_enter_password)).toString()
                : androidx.compose.foundation.text.selection.a_2.q(displayName.concat("\n"))
                .append(this.getString(R.string.dialog_decompress_msg_enter_password_again)).toString();
        // The answer callback is attached to the current task so restoreDialogs can find it
        // through getCallback if the fragment is recreated.
        this.fileSystem.attachCallback(this.currentTaskId, query);
        PasswordDialogCallback callback = new PasswordDialogCallback(query);
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        // An older password dialog is removed in the same transaction that adds the new one, so
        // only one is ever tagged "password_dialog".
        Fragment passwordFragment = this.getFragmentManager().findFragmentByTag("password_dialog");
        if (passwordFragment != null) {
            transaction.remove(passwordFragment);
        }
        ProgressDialogFragment progressDialog = (ProgressDialogFragment) this.getFragmentManager().findFragmentByTag("progress_dialog");
        Activity activity = this.getActivity();
        // With a progress dialog showing, the activity is flagged as having a pending action.
        if (progressDialog != null && activity instanceof MainActivity) {
            ((MainActivity) activity).hasPendingAction = true;
        }
        Fragment newPasswordFragment = PasswordDialogFragment.newInstance(dialogTitle, dialogMessage, 0, callback);
        newPasswordFragment.setTargetFragment(this, 0);
        // commitAllowingStateLoss lets this run after state is saved; executePendingTransactions
        // makes the dialog findable by tag at once, for onCancelled and restoreDialogs.
        transaction.add(newPasswordFragment, "password_dialog").commitAllowingStateLoss();
        this.getFragmentManager().executePendingTransactions();
    }

    /**
     * Shows a search summary and disables "new folder". The empty view and list reload appear when
     * there is no result folder, or when the results are empty and the search has finished.
     */
    public final void showSearchResult(FileItem foundItem, String query)
    {
        this.setMenusVisible(true);
        this.setPathBarEnabled(true);
        MenuWidget menuWidget = this.mainMenu;
        int resultCount = 0;
        menuWidget.setItemEnabled(R.id.menu_newfolder, false);
        if (foundItem != null)
        {
            if (foundItem.getChildCount(false) > 0) {
                this.emptyView.setVisibility(8);
            } else if (!this.fileSystem.isSearching()) {
                this.emptyView.setVisibility(0);
                this.setEmptyText(query);
                this.emptyIcon.setImageResource(R.drawable.ic_empty_search);
                this.fileAdapter.clearSelection();
                this.listLoader.load(this.fileSystem.getCurrentFolder(), null);
            }
            resultCount = foundItem.getChildCount(false);
        }
        else
        {
            this.emptyView.setVisibility(0);
            this.setEmptyText(query);
            this.emptyIcon.setImageResource(R.drawable.ic_empty_search);
            this.fileAdapter.clearSelection();
            this.listLoader.load(this.fileSystem.getCurrentFolder(), null);
        }
        // The count is formatted with US grouping for the plural summary, for example 1234 becomes
        // "1,234".
        Object[] formatArgs = {NumberFormat.getNumberInstance(Locale.US).format(resultCount)};
        String summary = this.getResources().getQuantityString(R.plurals.search_result_desc, resultCount, formatArgs);
        this.statusText.setText(summary);
    }

    /**
     * Like showSearchResult, but the list is reloaded whenever results exist. With showToast it
     * also clears the search field's focus and shows a "search complete" toast.
     */
    public final void showSearchResults(FileItem foundItem, String query, boolean showToast)
    {
        this.setMenusVisible(true);
        this.setPathBarEnabled(true);
        MenuWidget menuWidget = this.mainMenu;
        int resultCount = 0;
        menuWidget.setItemEnabled(R.id.menu_newfolder, false);
        Activity activity = this.getActivity();
        if (showToast && activity instanceof MainActivity)
        {
            ((MainActivity) activity).searchView.clearFocus();
        }
        if (foundItem != null)
        {
            int childCount = foundItem.getChildCount(false);
            View emptyView = this.emptyView;
            if (childCount > 0) {
                emptyView.setVisibility(8);
            } else {
                emptyView.setVisibility(0);
                this.setEmptyText(query);
                this.emptyIcon.setImageResource(R.drawable.ic_empty_search);
            }
            this.fileAdapter.clearSelection();
            this.listLoader.load(this.fileSystem.getCurrentFolder(), null);
            resultCount = foundItem.getChildCount(false);
        }
        Object[] formatArgs = {NumberFormat.getNumberInstance(Locale.US).format(resultCount)};
        String summary = this.getResources().getQuantityString(R.plurals.search_result_desc, resultCount, formatArgs);
        this.statusText.setText(summary);
        if (showToast) {
            ToastUtils.makeRes(this.getActivity(), R.string.search_complete, -1).show();
        }
    }

    public final void saveLastPath(FileItem newPath)
    {
        // Saves the folder as last path only in normal browsing, never for archives or empty
        // paths; apply() writes it asynchronously.
        if (!this.addFileMode && !this.searchMode && newPath != null && !newPath.isArchive() && !newPath.isInArchive()) {
            String pathToSave = newPath.path;
            if (!TextUtils.isEmpty(pathToSave)) {
                this.preferences.edit().putString(this.getString(R.string.key_last_path), pathToSave).apply();
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Add-file mode hides all menus and the path bar, shows the selection bar, sets up the
        // "Add" and cancel buttons, and uses the detail view. The counts are 0 when no adapter
        // exists yet.
        if (this.addFileMode) {
            this.mainMenu.setVisibility(8);
            this.selectionMenu.setVisibility(8);
            this.pasteMenu.setVisibility(8);
            this.selectionBar.setVisibility(0);
            this.pathBar.setVisibility(8);
            FileListAdapter adapter = this.fileAdapter;
            int itemCount;
            int selectedCount;
            if (adapter != null) {
                itemCount = adapter.items.size();
                selectedCount = this.fileAdapter.getSelectedCount();
            } else {
                itemCount = 0;
                selectedCount = 0;
            }
            this.updateSelectionCount(selectedCount, itemCount - selectedCount);
            Button addButton = this.confirmButton;
            addButton.setText(R.string.add);
            addButton.setEnabled(itemCount > 0);
            addButton.setOnClickListener(this.addButtonListener);
            this.cancelButton.setOnClickListener(this.secondaryClickListener);
            this.setViewMode(ViewMode.DETAIL);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 70 is the first-launch guide; returning from it only clears guideShown.
        if (requestCode != 0) {
            if (requestCode == 70 && this.guideShown) {
                this.guideShown = false;
                return;
            }
        } else {
            // Request 0 returns picked files to add to the archive. A result other than RESULT_OK
            // (-1) only reloads the list.
            if (resultCode != -1)
            {
                this.listLoader.load(this.fileSystem.getCurrentFolder(), null);
                return;
            }
            BaseBundle extras = data.getExtras();
            if (extras != null)
            {
                // The picked paths are measured first; CompressCallback then adds them to the
                // archive behind the current folder. This assumes the current folder is inside an
                // archive.
                String[] selectedPaths = extras.getStringArray("result_items_path");
                if (selectedPaths != null && selectedPaths.length != 0)
                {
                    ArrayList pathList = new ArrayList(selectedPaths.length);
                    ArrayList fileList = new ArrayList(selectedPaths.length);
                    for (String selectedPath : selectedPaths)
                    {
                        File newFile = new File(selectedPath);
                        fileList.add(new FileItem(newFile));
                        pathList.add(newFile.getPath());
                    }
                    FileInfo currentFolder = (FileInfo) this.fileSystem.getCurrentFolder();
                    FileItem parentFolder = this.fileSystem.findItem(currentFolder.archivePath, false);
                    this.currentTaskId = this.fileSystem.calculateSize(pathList, new CompressCallback(this, this.taskHost, parentFolder, fileList, currentFolder));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        (this.fileSystem = new ExplorerController()).scanListener = new MediaScanListener(this);
        // fileSystem and its scan listener are created before super.onCreate so the base class
        // finds a controller.
        super.onCreate(savedInstanceState);
        BaseBundle args = this.getArguments();
        // Add-file mode is read from the "mode_file_add" argument and carries the selected-mode
        // flag and start path.
        if (args != null && (this.addFileMode = args.getBoolean("mode_file_add"))) {
            this.selectedMode = args.getBoolean("is_selected_mode");
            if ((this.selectedModePath = args.getString("selected_mode_path", StorageUtils.getDefaultPath())).isEmpty()) {
                this.selectedModePath = StorageUtils.getDefaultPath();
            }
        }
        // Only a fresh create seeds selectionMode; after recreation the saved state wins.
        if (savedInstanceState == null) {
            this.selectionMode = this.selectedMode;
        }
        Activity activity = this.getActivity();
        PopupMenuBuilder popupMenuBuilder = new PopupMenuBuilder();
        popupMenuBuilder.context = activity;
        popupMenuBuilder.itemLayout = R.layout.popup_list_item;
        popupMenuBuilder.textViewId = R.id.tvPopupText;
        popupMenuBuilder.selection = 0;
        popupMenuBuilder.items = new ArrayList();
        this.popupMenu = popupMenuBuilder;
        String[] encodings = this.getResources().getStringArray(R.array.archive_encoding_zip);
        PopupMenuBuilder builder = this.popupMenu;
        ArrayList encodingList = builder.items;
        if (encodingList != null)
        {
            for (String encoding : encodings) {
                encodingList.add(encoding);
            }
        }
        StaticListView staticListView = builder.listView;
        if (staticListView != null)
        {
            staticListView.refresh();
        }
        // Installs a new adapter on whichever of the list and grid views already exist.
        FileListAdapter newFileListAdapter = new FileListAdapter(this.getActivity());
        FileListAdapter currentAdapter = this.fileAdapter;
        if (currentAdapter == null || currentAdapter != newFileListAdapter)
        {
            this.fileAdapter = newFileListAdapter;
            AbsListView list = this.listView;
            if (list != null) {
                list.setAdapter(newFileListAdapter);
            }
            AbsListView grid = this.gridView;
            if (grid != null) {
                grid.setAdapter(newFileListAdapter);
            }
        }
        this.itemsToCompress = new ArrayList();
        this.selectedInfos = new ArrayList();
        this.pendingFiles = new ArrayList();
        this.expandedDirs = new ArrayList();
        Context context = this.getContext();
        // requireNonNull throws when the fragment has no context, before any state is used.
        this.lifecycleTaskRunner = new AdController(Objects.requireNonNull(context), 0);
        this.progressTracker = new AdInterstitialHelper();
        // Starts with no archive encoding state.
        this.lastOpenedPath = "";
        this.lastEncoding = "";
        this.encodingOverride = false;
        this.pendingSelection = 0;
    }

    @Override
    public final void onDestroy()
    {
        // Only the main explorer cleans up. It deletes the cache folder (and the secondary cache
        // when one exists) and the share folder; the secondary cache is deleted only when the
        // primary cache path is non-empty.
        if (!this.addFileMode) {
            String removedPath = StorageUtils.getCacheDir();
            if (!removedPath.isEmpty()) {
                StorageUtils.deleteRecursive(removedPath);
                if (FileUtils.hasSecondaryCache()) {
                    StorageUtils.deleteRecursive(FileUtils.getSecondaryCacheDir());
                }
            }
            removedPath = StorageUtils.getShareDir();
            if (!removedPath.isEmpty()) {
                StorageUtils.deleteRecursive(removedPath);
            }
            // Works on the application instance's service fields while holding its lock.
            TorteDorAndroid appInstance = TorteDorAndroid.appInstance;
            synchronized (appInstance) {
                if (appInstance.serviceIntent != null && appInstance.serviceHolder != null) {
                    TorteDorService service = appInstance.serviceHolder.service;
                    boolean isActive = false;
                    if (service.workerThreads != null && service.workerThreads.size() > 0) {
                        Iterator iterator = service.workerThreads.iterator();
                        while (iterator.hasNext()) {
                            Thread activeThread = (Thread) iterator.next();
                            if (activeThread != null && activeThread.getState() != Thread.State.TERMINATED) {
                                isActive = true;
                                break;
                            }
                        }
                    }
                    // the service keeps running while a worker thread is still alive
                    if (!isActive) {
                        // Stops and unbinds the service and clears the intent; an unbind failure
                        // is ignored and leaves serviceConnection set.
                        appInstance.stopService(appInstance.serviceIntent);
                        appInstance.serviceIntent = null;
                        if (appInstance.serviceConnection != null) {
                            try {
                                appInstance.unbindService(appInstance.serviceConnection);
                                appInstance.serviceConnection = null;
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
        // Cancels the ad controller in every mode.
        this.lifecycleTaskRunner.cancel();
        super.onDestroy();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Clicks are ignored while dragging. In add-file mode with multi-select, containers open
        // and files toggle their check mark; with single-select, only directories open.
        if (!this.dragging) {
            ListEntry clickedEntry = (ListEntry) parent.getAdapter().getItem(position);
            if (clickedEntry instanceof FileEntry) {
                int index = ((FileEntry) clickedEntry).getIndex();
                FileItem clickedItem = this.fileSystem.getCurrentFolder().getChild(index);
                if (this.addFileMode) {
                    if (this.fileAdapter.multiSelect) {
                        if (clickedItem.isContainer()) {
                            ExplorerController explorerController = this.fileSystem;
                            String path = clickedItem.path;
                            explorerController.browse(path, new LoadCallback(this, path));
                            return;
                        }
                        FileListAdapter.toggleCheck(view);
                        return;
                    }
                    if (clickedItem.isDirectory()) {
                        ExplorerController explorerController = this.fileSystem;
                        String path = clickedItem.path;
                        explorerController.browse(path, new LoadCallback(this, path));
                        return;
                    }
                } else {
                    // In normal mode a click on a non-container during selection toggles it
                    // through the base class.
                    if (this.selectionMode && !clickedItem.isContainer()) {
                        super.onItemClick(parent, view, position, id);
                        return;
                    }
                    // Items that are not FileInfo are plain files handled by the base class; this
                    // also leaves the archive menu and clears the encoding state.
                    if (!(clickedItem instanceof FileInfo)) {
                        super.onItemClick(parent, view, position, id);
                        this.setCompressedMenu(false);
                        this.lastOpenedPath = "";
                        this.lastEncoding = "";
                        this.encodingOverride = false;
                        this.pendingSelection = 0;
                        return;
                    }
                    FileInfo fileInfo = (FileInfo) clickedItem;
                    ExplorerController explorerController = this.fileSystem;
                    String fileName = fileInfo.getExtension();
                    Locale locale = Locale.ENGLISH;
                    String extension = fileName.toLowerCase(locale);
                    // Physical archive files are also handled by the base class.
                    if (fileInfo.isArchive() && fileInfo.physical) {
                        super.onItemClick(parent, view, position, id);
                        return;
                    }
                    // Archives and archive folders open through the archive reader, with isFolder
                    // true for anything that is not an archive file itself.
                    if (fileInfo.isArchive() || fileInfo.isDirectory()) {
                        this.clearCompressMode();
                        String itemPath = fileInfo.path;
                        // leaving the previously opened archive resets its encoding state
                        if (!itemPath.contains(this.lastOpenedPath) && !this.lastOpenedPath.contains(itemPath)) {
                            this.lastOpenedPath = "";
                            this.lastEncoding = "";
                            this.encodingOverride = false;
                            this.pendingSelection = 0;
                        }
                        // Containers restore scroll only if the back stack top is the current
                        // folder in the current view mode; other directories are pushed to history
                        // first and opened without a saved position.
                        if (fileInfo.isContainer()) {
                            String parentFolderPath = this.fileSystem.getCurrentPath();
                            BackStack.BackStackInfo backStackInfo = this.backStack.peek();
                            if (backStackInfo != null && backStackInfo.path.compareTo(parentFolderPath) == 0 && backStackInfo.viewMode == this.viewMode.ordinal()) {
                                this.currentTaskId = explorerController.openArchive(itemPath, new ArchiveOpenCallback(this, itemPath, !fileInfo.isArchive(), backStackInfo.position, backStackInfo.offset), fileInfo.encoding, this.encodingOverride, this.lastEncoding);
                                return;
                            }
                            this.currentTaskId = explorerController.openArchive(itemPath, new ArchiveOpenCallback(this, itemPath, !fileInfo.isArchive()), fileInfo.encoding, this.encodingOverride, this.lastEncoding);
                            return;
                        }
                        this.pushHistory(itemPath);
                        this.currentTaskId = explorerController.openArchive(itemPath, new ArchiveOpenCallback(this, itemPath, !fileInfo.isArchive()), fileInfo.encoding, this.encodingOverride, this.lastEncoding);
                        return;
                    }
                    // A file that is not an archive nested inside an archive opens directly when
                    // its extension has a viewer; otherwise that one entry is extracted to the
                    // extract cache.
                    if (!fileInfo.isInArchive() || !AppUtils.isArchiveFile(fileInfo.getName()) || fileInfo.physical) {
                        if (SupportedFormats.extensions.contains(extension.toLowerCase(locale))) {
                            CommonUtils.logEvent("file_format", extension, "file_open_click");
                            this.openInViewer(fileInfo, this.lastEncoding);
                            return;
                        }
                        Map eventParams = Collections.singletonMap("file_format", extension);
                        AppUtils.logEvent("file_open_click", eventParams);
                        // The extract call gets the entry's index and the hash of its parent inner
                        // path, plus the encodings. ExtractProgressHandler mode 3 handles the
                        // result.
                        ArrayList indexList = new ArrayList(1);
                        indexList.add(Integer.valueOf(fileInfo.index));
                        ArrayList hashList = new ArrayList(1);
                        hashList.add(Integer.valueOf(AppUtils.hashPath(AppUtils.getParent(fileInfo.getInnerPath(), File.separatorChar))));
                        ArrayList fileTaskList = new ArrayList(1);
                        fileTaskList.add(fileInfo);
                        ArrayList destinations = new ArrayList();
                        destinations.add(StorageUtils.getExtractCacheDir());
                        ExtractProgressHandler progressHandler = new ExtractProgressHandler(this, 3);
                        ExplorerController fileExplorerForTask = this.fileSystem;
                        String encoding = fileInfo.encoding;
                        String lastEncodingValue = this.lastEncoding;
                        this.currentTaskId = fileExplorerForTask.extract(fileTaskList, destinations, progressHandler, this.progressListener, indexList, hashList, encoding, lastEncodingValue);
                        return;
                    }
                    // An archive file stored inside another archive is offered through the
                    // decompress dialog instead of being opened.
                    String itemPath = fileInfo.path;
                    this.selectedInfos.clear();
                    this.pendingFiles.clear();
                    this.expandedDirs.clear();
                    this.operationType = 1;
                    FileItem nestedItem = this.fileSystem.findItem(itemPath, false);
                    if (nestedItem instanceof FileInfo) {
                        // Top-level archive: a batch of one with the default encoding, extracted
                        // next to the archive file.
                        if (nestedItem.isArchive()) {
                            FileItem nestedArchive = (FileInfo) nestedItem;
                            this.selectedInfos.add(nestedArchive);
                            String format = nestedArchive.getExtension();
                            String parentPath = AppUtils.getParent(nestedArchive.path, File.separatorChar);
                            this.showDecompressDialog(ArchiveHandle.getDefaultEncoding(), format, true, 1, parentPath);
                            return;
                        }
                        // Entry inside an archive: operationType 4, a non-batch job that extracts
                        // next to the outer archive file; it runs only when archivePath resolves
                        // to a FileInfo.
                        if (nestedItem.isInArchive()) {
                            this.operationType = 4;
                            FileInfo nestedInfo = (FileInfo) nestedItem;
                            if (this.fileSystem.findItem(nestedInfo.archivePath, false) instanceof FileInfo) {
                                FileUtils.collectEntries(nestedInfo, this.pendingFiles);
                                this.selectedInfos.add(nestedInfo);
                                String format = nestedInfo.getExtension();
                                String parentPath = AppUtils.getParent(nestedInfo.archivePath, File.separatorChar);
                                this.showDecompressDialog(ArchiveHandle.getDefaultEncoding(), format, false, 1, parentPath);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        ExplorerController explorer = this.fileSystem;
        // Long press does nothing while a search runs, so no selection starts over results still
        // arriving.
        if (explorer != null && explorer.isSearching()) {
            return false;
        }
        return super.onItemLongClick(parent, view, position, id);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // These keys are read back by restoreState.
        outState.putBoolean("compressedMenuType", this.compressedMenu);
        outState.putBoolean("addFileMode", this.addFileMode);
        outState.putParcelableArrayList("toCompress", this.itemsToCompress);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop()
    {
        FileExplorer explorer = this.fileSystem;
        // Saves the last path when the screen stops; a missing controller passes null, which
        // saveLastPath ignores.
        this.saveLastPath(explorer != null ? explorer.getCurrentFolder() : null);
        super.onStop();
    }

    public final void updateSelectionCount(int selectedCount, int unselectedCount)
    {
        // With no items at all the status shows the "nothing selected" message instead of the
        // counts.
        if (selectedCount == 0 && unselectedCount == 0) {
            this.statusText.setText(this.getString(R.string.explorer_msg_file_selected_empty));
            return;
        }
        this.showSelectionCount(selectedCount, unselectedCount);
    }

    public final boolean setPendingUri(Uri uri, String mimeType)
    {
        // the same uri delivered again within 5 seconds is ignored
        if (uri != null && this.lastUriTime > 0L && !TextUtils.isEmpty(this.lastUriString) && this.lastUriString.equals(uri.toString())
                && SystemClock.elapsedRealtime() - this.lastUriTime < 5000L) {
            this.pendingUri = null;
            return false;
        }
        this.pendingUri = uri;
        this.pendingMimeType = mimeType;
        if (uri != null) {
            this.lastUriTime = SystemClock.elapsedRealtime();
            this.lastUriString = uri.toString();
        }
        return true;
    }

    public final void showDecompressDialog(String encoding, String format, boolean isBatch, int archiveCount, String parentPath)
    {
        // Replaces any open decompress dialog in one transaction. The arguments describe the job:
        // batch flag, archive count, encoding, format and default destination.
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        Fragment existingDialog = this.getFragmentManager().findFragmentByTag("decompress_dialog");
        if (existingDialog != null) {
            transaction.remove(existingDialog);
        }
        DecompressDialog decompressDialog = new DecompressDialog(0);
        Bundle dialogArguments = new Bundle();
        dialogArguments.putBoolean("isbatch", isBatch);
        dialogArguments.putInt("archivecount", archiveCount);
        dialogArguments.putString("archiveencoding", encoding);
        dialogArguments.putString("archiveformat", format);
        dialogArguments.putString("archiveparentpath", parentPath);
        decompressDialog.setArguments(dialogArguments);
        decompressDialog.listener = this;
        decompressDialog.cancelListener = this;
        decompressDialog.setTargetFragment(this, 0);
        // The dialog is added without losing state and made findable at once, like the password
        // dialog.
        transaction.add(decompressDialog, "decompress_dialog").commitAllowingStateLoss();
        this.getFragmentManager().executePendingTransactions();
    }

    @Override
    public final void deleteSelectedFiles()
    {
        // Inside an archive the selected items are deleted with CompressTaskCallback code 104;
        // when they cover every entry of the archive, the user confirms deleting the archive
        // instead (FileActionDialogListener mode 2).
        if (this.isArchiveFolder())
        {
            List fileList = this.fileAdapter.getSelectedEntries();
            ArrayList deleteFiles = new ArrayList();
            ArrayList filesToDelete = new ArrayList(fileList.size());
            for (FileEntry entry : (List<FileEntry>) fileList) {
                int itemIndex = entry.getIndex();
                FileItem fileItem = this.fileSystem.getCurrentFolder().getChild(itemIndex);
                filesToDelete.add(fileItem);
                FileUtils.collectEntries((FileInfo) fileItem, deleteFiles);
            }
            FileInfo currentFolder = (FileInfo) this.fileSystem.getCurrentFolder();
            FileInfo parentZipEntry = (FileInfo) this.fileSystem.findItem(currentFolder.archivePath, false);
            if (parentZipEntry.entryCount == deleteFiles.size())
            {
                this.showMessageDialog(this.getString(R.string.dialog_delete_compressfile_confirm_title), this.getString(R.string.dialog_delete_compressfile_confirm_message), new FileActionDialogListener(this, parentZipEntry, 2), 2);
                return;
            }
            CompressTaskCallback taskCallback = new CompressTaskCallback(this, 104, false);
            this.currentTaskId = this.fileSystem.deleteEntries(filesToDelete, taskCallback);
            return;
        }
        super.deleteSelectedFiles();
    }

    @Override
    public final void restoreDialogs(Bundle savedInstanceState)
    {
        // After recreation the dialogs still point at the old fragment, so each found dialog gets
        // this fragment's listeners again.
        super.restoreDialogs(savedInstanceState);
        AddFileDialog addFileDialog = (AddFileDialog) this.getFragmentManager().findFragmentByTag("add_file");
        if (addFileDialog != null) {
            addFileDialog.listener = this.addFileCallback;
        }
        CompressDialog compressDialog = (CompressDialog) this.getFragmentManager().findFragmentByTag("compress");
        if (compressDialog != null) {
            compressDialog.archiveFragment = this;
        }
        DecompressDialog decompressDialog = (DecompressDialog) this.getFragmentManager().findFragmentByTag("decompress_dialog");
        if (decompressDialog != null) {
            decompressDialog.listener = this;
            decompressDialog.cancelListener = this;
        }
        PasswordDialogFragment passwordDialog = (PasswordDialogFragment) this.getFragmentManager().findFragmentByTag("password_dialog");
        if (passwordDialog != null) {
            // A recreated password dialog is linked to the current task's callback. If the task no
            // longer has one, the dialog gets an empty callback and is dismissed.
            ResultCallback extractCallback = this.fileSystem.getCallback(this.currentTaskId);
            if (extractCallback != null) {
                passwordDialog.callback = new PasswordDialogCallback(extractCallback);
            } else {
                passwordDialog.callback = new PasswordDialogCallback(null);
                passwordDialog.dismiss();
            }
        }
        ErrorListDialog errorListDialog = (ErrorListDialog) this.getFragmentManager().findFragmentByTag("error_list");
    }

    @Override
    public final void handleDragDrop(ArrayList sourceItems, FileItem targetItem)
    {
        // Drops onto a folder, an archive or null go to the base class, except when the target is
        // a physical or read-only FileInfo.
        if (targetItem == null || targetItem.isDirectory() || targetItem.isArchive()) {
            if (!(targetItem instanceof FileInfo))
            {
                super.handleDragDrop(sourceItems, targetItem);
                return;
            }
            FileInfo zipItem = (FileInfo) targetItem;
            if (!zipItem.physical && zipItem.writable)
            {
                super.handleDragDrop(sourceItems, targetItem);
                return;
            }
        }
        // Any other drop packs the target and the dragged items together, target first. Example:
        // dropping a.txt onto b.txt queues [b.txt, a.txt] for CompressSizeCallback mode 1.
        ArrayList files = new ArrayList(sourceItems.size() + 1);
        if (this.itemsToCompress == null) {
            this.itemsToCompress = new ArrayList();
        }
        this.itemsToCompress.clear();
        this.itemsToCompress.add(targetItem);
        files.add(targetItem.path);
        for (FileItem item : (ArrayList<FileItem>) sourceItems) {
            this.itemsToCompress.add(item);
            files.add(item.path);
        }
        this.currentTaskId = this.fileSystem.calculateSize(files, new CompressSizeCallback(this, this.taskHost, 1));
    }

    @Override
    public final void restoreState(Bundle savedInstanceState)
    {
        // Reads the keys written by onSaveInstanceState; selectedMode then follows the
        // selectionMode left by the base restore.
        super.restoreState(savedInstanceState);
        this.compressedMenu = savedInstanceState.getBoolean("compressedMenuType");
        this.addFileMode = savedInstanceState.getBoolean("addFileMode");
        this.itemsToCompress = savedInstanceState.getParcelableArrayList("toCompress");
        this.selectedMode = this.selectionMode;
    }

    @Override
    public final void createFolder(String folderName)
    {
        FileItem currentFolder = this.fileSystem.getCurrentFolder();
        // New folders cannot be created inside archives; the request is silently ignored there.
        if (!currentFolder.isArchive() && !currentFolder.isInArchive()) {
            super.createFolder(folderName);
        }
    }

    @Override
    public final void transferFiles(boolean isCopy, List sourceItems, FileItem destItem, boolean overwriteExisting)
    {
        // Works on a copy of the source list. Stops when the list is empty or the targets fail
        // validation, and asks for document access to the destination when needed.
        ArrayList itemsCopy = new ArrayList(sourceItems);
        ArrayList sourceList = (ArrayList) sourceItems;
        if (sourceList.size() != 0 && this.validateTransferTargets(isCopy, itemsCopy, destItem.path))
        {
            if (FileUtils.needsDocumentAccess(destItem.path) && !ArchiveErrors.hasDocumentAccess(this.getActivity(), destItem.path)) {
                this.requestDocumentAccess();
                return;
            }
            // Items copied from an archive are extracted to the destination. The first item's
            // parent archive is the source, and its encoding is used.
            if (this.inArchive)
            {
                this.selectedInfos.clear();
                this.pendingFiles.clear();
                this.expandedDirs.clear();
                this.operationType = 1;
                if ((FileItem) sourceList.get(0) instanceof FileInfo)
                {
                    FileItem sourceParent = ((FileItem) sourceList.get(0)).parent;
                    if (sourceParent instanceof FileInfo)
                    {
                        FileInfo sourceArchive = (FileInfo) sourceParent;
                        String encoding = sourceArchive.encoding;
                        FileInfo[] sourceInfos = new FileInfo[sourceList.size()];
                        for (int i = 0; i < sourceList.size(); i++) {
                            sourceInfos[i] = (FileInfo) sourceList.get(i);
                        }
                        this.selectedInfos.add(sourceArchive);
                        // A copy made while searching gathers entries with a search-folder list;
                        // otherwise null is passed.
                        ArrayList searchDirs = this.inArchiveRoot ? new ArrayList() : null;
                        FileUtils.collectSearchEntries(sourceInfos, this.pendingFiles, searchDirs);
                        ArrayList destinations = new ArrayList(1);
                        destinations.add(destItem.path);
                        ExtractProgressHandler progressHandler = new ExtractProgressHandler(this, 5);
                        ExplorerController explorer = this.fileSystem;
                        ArrayList archives = this.selectedInfos;
                        ArrayList entries = this.pendingFiles;
                        // ExtractProgressHandler mode 5 handles the result; an empty last encoding
                        // is passed.
                        this.currentTaskId = explorer.extract(archives, destinations, progressHandler, this.progressListener, entries, searchDirs, encoding, "");
                        return;
                    }
                }
            }
            else
            {
                // Plain destinations use the base copy or move; archive destinations must be
                // writable, else a toast is shown.
                if (!destItem.isArchive() && !destItem.isInArchive())
                {
                    super.transferFiles(isCopy, sourceList, destItem, overwriteExisting);
                    return;
                }
                FileInfo destInfo = (FileInfo) destItem;
                if (!destInfo.writable)
                {
                    ToastUtils.makeRes(this.getActivity(), R.string.warnning_not_support_delete, -1).show();
                    return;
                }
                ArrayList paths = new ArrayList(itemsCopy.size());
                for (FileItem item : (ArrayList<FileItem>) itemsCopy) {
                    paths.add(item.path);
                }
                // Sizes are measured first; CopyMoveTask then adds the items to the archive,
                // keeping the copy and overwrite choices.
                this.currentTaskId = this.fileSystem.calculateSize(paths, new CopyMoveTask(this, this.taskHost, destInfo, isCopy, overwriteExisting, itemsCopy));
            }
        }
    }

    @Override
    public final void onDuplicateChoice(int choice, ProgressCounter progressCounter, FileNode fileNode, ResultCallback query)
    {
        // Choice 1 asks about a name clash, choice 2 asks for a password, and any other choice is
        // ignored.
        if (choice != 1) {
            if (choice != 2) {
                return;
            }
            this.showPasswordDialog(progressCounter, fileNode, query);
            return;
        }
        this.showDuplicateDialog(progressCounter, fileNode, query);
    }

    @Override
    public final void runBatchTask(String sourcePath, String itemPath, String destDir)
    {
        // Inside an archive the entry at itemPath is run as a compress task on the service. A
        // missing entry gives task id 0; no bound service triggers connectService and gives -1, so
        // no task starts.
        if (this.isArchiveFolder())
        {
            FileInfo currentFolder = (FileInfo) this.fileSystem.getCurrentFolder();
            FileItem item = FileExplorer.findEntry(currentFolder, itemPath);
            CompressTaskCallback callback = new CompressTaskCallback(this, 103, false);
            FileExplorer explorer = this.fileSystem;
            long taskId;
            if (item == null) {
                taskId = 0L;
            } else {
                // Clears the shared session's pending queue before starting the task.
                LinkedBlockingDeque queue = (LinkedBlockingDeque) ActiveSession.getInstance().pendingQueue;
                if (queue != null) {
                    queue.clear();
                }
                taskId = explorer.taskIds.getAndIncrement();
                TorteDorAndroid appInstance = TorteDorAndroid.appInstance;
                ServiceBinder binder = appInstance.serviceHolder;
                ExtractTask3 extractTask3 = null;
                if (binder == null) {
                    appInstance.connectService();
                } else {
                    TorteDorService service = binder.service;
                    // The task gets a fresh archive handle with itself as listener, the
                    // destination folder and a notification built from the compress strings. It
                    // runs on a new worker thread that the service tracks, and is registered as
                    // kind 15.
                    service.prepareTask();
                    String template = service.getString(R.string.dialog_operation_title_template);
                    String notificationTitle = String.format(template, service.getString(R.string.explorer_compress));
                    String notificationText = service.getString(R.string.explorer_compress);
                    extractTask3 = new ExtractTask3(taskId, explorer, callback, null);
                    (extractTask3.archive = new ArchiveHandle()).setListener(extractTask3);
                    extractTask3.destDir = destDir;
                    extractTask3.progress = new ProgressCounter();
                    extractTask3.indexes = new ArrayList();
                    extractTask3.infos = new ArrayList();
                    extractTask3.items = new FileItem[]{item};
                    NotificationManager notificationManager = service.notificationManager;
                    PendingIntent contentIntent = service.contentIntent;
                    extractTask3.setupNotification(notificationManager, service, contentIntent, notificationTitle, notificationText, R.drawable.ic_notify_compress_small);
                    extractTask3.service = service;
                    service.currentTask = extractTask3;
                    (service.workerThread = new Thread(extractTask3)).start();
                }
                if (extractTask3 == null) {
                    taskId = -1L;
                } else {
                    explorer.registerTask(taskId, extractTask3, 15);
                }
            }
            this.currentTaskId = taskId;
            return;
        }
        super.runBatchTask(sourcePath, itemPath, destDir);
    }

    @Override
    public final void onReady()
    {
        // Installs the menu set that matches compressedMenu, which may have been restored, before
        // anything loads.
        this.updateMenus(this.compressedMenu);
        // Add-file mode refreshes an existing listing or browses from selectedModePath.
        if (this.addFileMode)
        {
            String currentPath = this.fileSystem.getCurrentPath();
            if (currentPath != null && !currentPath.isEmpty()) {
                this.refreshCurrentView();
                return;
            }
            String startPath = this.selectedModePath;
            this.fileSystem.browse(startPath, new LoadCallback(this, startPath));
            return;
        }
        // The first launch shows the guide once; commit() stores the flag synchronously before the
        // guide starts with request 70.
        if (this.preferences.getBoolean(this.getString(R.string.key_first_app), true))
        {
            this.guideShown = true;
            this.preferences.edit().putBoolean(this.getString(R.string.key_first_app), false).commit();
            safedk_Fragment_startActivityForResult_217cff818a3a1b3aacc309b44c0675e4(this,
                    new Intent(this.getActivity(), GuideActivity.class), 70);
        }
        String currentPath = this.fileSystem.getCurrentPath();
        Uri incomingUri = this.pendingUri;
        // An incoming uri opens the file it names. It is resolved first to a local path: a
        // scheme-less uri or a "file" uri uses its own path, a "content" uri reads its "_data"
        // column, and any other scheme gives "".
        if (incomingUri != null)
        {
            this.openedExternally = true;
            String uriScheme = incomingUri.getScheme();
            String displayName = "";
            String path;
            if (uriScheme == null)
            {
                path = incomingUri.getPath();
            }
            else if (uriScheme.compareToIgnoreCase("content") == 0)
            {
                Cursor cursor = null;
                try {
                    // Query errors are ignored and leave path empty.
                    cursor = this.getActivity().getContentResolver().query(incomingUri, null, null, null, null);
                } catch (Exception ignored) {
                }
                if (cursor != null)
                {
                    if (cursor.moveToFirst())
                    {
                        int idx = cursor.getColumnIndex("_data");
                        if (idx != -1)
                        {
                            path = cursor.getString(idx);
                            if (!TextUtils.isEmpty(path))
                            {
                                path = Uri.decode(path);
                                if (path.indexOf("file://") == 0) {
                                    Uri pathUri = Uri.parse(path);
                                    if (pathUri != null) {
                                        path = pathUri.getPath();
                                    } else {
                                        path = path.substring(7);
                                    }
                                }
                            }
                            cursor.close();
                        } else {
                            cursor.close();
                            path = "";
                        }
                    }
                    else
                    {
                        cursor.close();
                        path = "";
                    }
                } else {
                    path = "";
                }
            }
            else if (uriScheme.compareToIgnoreCase("file") == 0)
            {
                path = incomingUri.getPath();
            }
            else
            {
                path = "";
            }

            // content without a readable local path is copied to a temporary file first
            copyIncoming: {
                // Runs when no existing local path was found and the uri has a scheme; a
                // scheme-less uri falls through to openAssociatedFile.
                if (path == null || path.isEmpty() || !StorageUtils.exists(path)) {
                    Uri contentUri = this.pendingUri;
                    String contentScheme = contentUri.getScheme();
                    if (contentScheme != null)
                    {
                        if (contentScheme.compareToIgnoreCase("content") == 0)
                        {
                            Cursor cursor;
                            try {
                                cursor = this.getActivity().getContentResolver()
                                        .query(contentUri, new String[]{"_display_name"}, null, null, null);
                            } catch (Exception e) {
                                cursor = null;
                            }
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    int idx = cursor.getColumnIndex("_display_name");
                                    if (idx != -1) {
                                        displayName = cursor.getString(idx);
                                    }
                                }
                                cursor.close();
                            }
                        }
                        else if (contentScheme.compareToIgnoreCase("file") == 0)
                        {
                            String uriPath = contentUri.getPath();
                            if (!TextUtils.isEmpty(uriPath)) {
                                displayName = AppUtils.getFileName(true, uriPath, File.separatorChar);
                            }
                        }

                        // With no display name, the name is a timestamp plus an extension matched
                        // from the MIME type in this order. For example "application/x-bzip2"
                        // reaches the "bzip2" test and gives "bz2"; a missing or unmatched type
                        // gives "zip".
                        if (TextUtils.isEmpty(displayName))
                        {
                            String extension;
                            if (this.pendingMimeType != null && !this.pendingMimeType.isEmpty()) {
                                if (this.pendingMimeType.contains("egg")) {
                                    extension = "egg";
                                } else if (this.pendingMimeType.contains("alz")) {
                                    extension = "alz";
                                } else if (this.pendingMimeType.contains("gzip")) {
                                    extension = "gz";
                                } else if (this.pendingMimeType.contains("x-compressed")) {
                                    extension = "jar";
                                } else if (this.pendingMimeType.contains("tar-gz")) {
                                    extension = "tgz";
                                } else if (this.pendingMimeType.contains("tar")) {
                                    extension = "tar";
                                } else if (this.pendingMimeType.contains("bzip2")) {
                                    extension = "bz2";
                                } else if (this.pendingMimeType.contains("bzip")) {
                                    extension = "bz";
                                } else if (this.pendingMimeType.contains("lha")) {
                                    extension = "lha";
                                } else if (this.pendingMimeType.contains("lzh")) {
                                    extension = "lzh";
                                } else {
                                    extension = "zip";
                                }
                            } else {
                                extension = "zip";
                            }
                            displayName = AppUtils.timestamp() + "." + extension;
                        }
                        // only the last path segment of the provided name is used
                        displayName = new File(displayName).getName();

                        try {
                            // The stream is copied by a CopyFileTask (kind 10) to a unique name in
                            // the temp folder; ImageRequestHelper receives the local path. A null
                            // stream or any error falls through to openAssociatedFile with the
                            // unresolved path, which only shows a toast.
                            InputStream stream = this.getActivity().getContentResolver().openInputStream(contentUri);
                            if (stream == null) {
                                break copyIncoming;
                            }
                            String localPath = StorageUtils.makeUniquePath(0, new File(FileUtils.getTempDir(), displayName).getAbsolutePath());
                            FileExplorer explorer = this.fileSystem;
                            ImageRequestHelper requestHelper = new ImageRequestHelper(false, this, localPath);
                            long taskId = explorer.taskIds.getAndIncrement();
                            CopyFileTask copyTask = new CopyFileTask(taskId, explorer, requestHelper);
                            copyTask.destPath = localPath;
                            copyTask.execute(new InputStream[]{stream});
                            explorer.registerTask(taskId, copyTask, 10);
                        } catch (Exception e) {
                            break copyIncoming;
                        }
                        this.pendingUri = null;
                        return;
                    }
                }
            }
            this.pendingUri = null;
            this.openAssociatedFile(path);
            return;
        }
        // Without an incoming uri, an existing listing is refreshed.
        if (currentPath != null && !currentPath.isEmpty()) {
            this.refreshCurrentView();
            return;
        }
        // Otherwise homePath is opened: as a plain folder when no archive root lies above it, or
        // else with the archive menu through the archive reader, as a folder when homePath is
        // deeper than the archive file itself.
        String homePath = this.homePath;
        String archiveRoot = AppUtils.findArchiveRoot(homePath);
        if (archiveRoot.isEmpty()) {
            this.fileSystem.browse(homePath, new LoadCallback(this, homePath));
            return;
        }
        this.setCompressedMenu(true);
        String defaultEncoding = ArchiveHandle.getDefaultEncoding();
        boolean isFolder = !archiveRoot.equalsIgnoreCase(homePath);
        this.currentTaskId = this.fileSystem.openArchive(homePath, new ArchiveOpenCallback(this, homePath, isFolder), defaultEncoding, this.encodingOverride, this.lastEncoding);
    }

    /**
     * Logs the call through Logger, then starts the activity for a result only when intent is not
     * null.
     */
    public static void safedk_Fragment_startActivityForResult_217cff818a3a1b3aacc309b44c0675e4(Fragment fragment, Intent intent, int requestCode)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Logs the call through Logger, then starts the activity only when intent is not null.
     */
    public static void safedk_Fragment_startActivity_8f6fc823412b34e0e98859b54c6fab97(Fragment fragment, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
