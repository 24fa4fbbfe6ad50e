package app.archive.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import app.archive.ArchiveBrowser;
import archive.ArchiveManager;
import app.dialog.CompressDialog;
import app.dialog.DecompressPasswordDialog;
import app.dialog.DecompressDialogFragment;
import app.dialogs.CheckDialogListener;
import app.dialogs.DialogAction;
import app.dialogs.EditDialogListener;
import app.dialogs.EditFileNameDialog;
import app.dialogs.MessageDialogFragment;
import app.dialogs.PropertyDialog;
import app.dialogs.SimpleDialogListener;
import app.explorer.home.ExplorerHomeFragment;
import app.files2.FileUtils;
import app.tortedor.AlzArchive;
import app.util3.AppUtils;
import app.transfer.callbacks.BundleCallback;
import app.transfer.callbacks.RequestExecutor;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import entries.FileEntry;

import models.FileNode;
import models.TransferStats;

import popupmenu.MenuItem2;
import models.ScrollLocation;

/**
 * The centre screen: the explorer's folder list, which also opens archives. An archive file (or
 * an incoming one, see setPendingUri) is listed by the ArchiveBrowser into a tree of its entries
 * and browsed like folders; entries are extracted, compressed, added, deleted and renamed through
 * the browser's tasks, whose progress and prompts come back to the callbacks of this package.
 */
public class ArchiveExplorerFragment extends ExplorerHomeFragment {
    public static final int DEFAULT_STATE = 0;
    public static int initialState = DEFAULT_STATE;
    /** Which dialog the encoding choice belongs to: 0 the archive shown, 1 compress. */
    public static int dialogMode = 0;

    /** The explorer's own folder tree (fileManager), which also lists the archives opened. */
    public final ArchiveBrowser archiveBrowser = this.fileManager;
    /** Set while a task that changes the folder shown runs. */
    public boolean busy;
    public Uri pendingUri;
    public String pendingMimeType;
    public long lastUriTime;
    public String lastUriString;
    public boolean compressedMenu;
    /**
     * Asks the running task's questions, 1 a name collision and 2 a password; the answer goes back
     * to the task as a Bundle.
     */
    public RequestExecutor operationCallback = (type, stats, node, answer) -> {
        if (type == 2) {
            showPasswordDialog(null, node, answer);
        } else {
            showCollisionDialog(stats, node, answer);
        }
    };
    public long operationId = -1L;
    public int operationType;
    public boolean resultRequested;
    /** Archive opened while a password was asked: its path, the cancel flag and the password. */
    public String searchFilterPath = "";
    public boolean searchActive;
    public String searchQuery = "";
    public int viewMode2;
    public final ArrayList compressItems = new ArrayList();
    public final ArrayList decompressItems = new ArrayList();
    public final ArrayList selectedFileInfos = new ArrayList();
    public final ArrayList extraFileList = new ArrayList();
    public android.app.AlertDialog errorDialog;
    public View loadingView;
    public TextView searchResultText;
    /** Name encoding of the archive shown; "" is the locale's default. */
    public String encoding = "";
    /** Entries dropped onto a folder of their archive, that folder, whether they move, and where they are extracted to. */
    public final ArrayList droppedEntries = new ArrayList();
    public FileInfo dropTarget;
    public boolean dropMove;
    public boolean dropFromDragDrop;
    public File dropFolder;

    public ArchiveExplorerFragment() {
        super();
        this.archiveBrowser.scanListener = new MediaScanListener(this);
    }

    /** Before any folder is listed, the bar's first navigation (navigateToCurrentPath) opens the start folder. */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.currentPath = this.startPath;
    }

    /** The search's views are the explorer's own: its progress bar and its count line. */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.loadingView = this.progressBar;
        this.searchResultText = this.statusBar;
    }

    /**
     * The folder picker's "expiredpaths" (folders made in it), handed on by the favorite editor and
     * the decompress dialog: each leaves the browser's cache; the explorer stays where it is.
     */
    public final void accept(String[] paths) {
        if (paths != null) {
            for (String path : paths) {
                this.archiveBrowser.removePath(path);
            }
        }
    }

    public static boolean isArchivePath(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String ext = name.substring(dot + 1);
        for (String known : AlzArchive.KNOWN_EXTENSIONS) {
            if (known.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    public final void navigateTo(int position, String path, int offset, String query) {
        loadPath(position, path, offset, query);
    }

    /**
     * Opens path (a pending incoming uri first): a query searches from it (inside archives too); a folder of an archive already
     * listed is shown from the tree; an archive file is listed first (OpenCallback shows it); another
     * file is opened in its folder; anything else is a plain folder for the explorer.
     */
    @Override
    public void loadPath(int position, String path, int offset, String query) {
        if (this.pendingUri != null && isResumed()) {
            // the first load of the resumed screen opens the incoming archive instead of the start folder, once the
            // start folder's listing, which would replace the archive's node, has delivered (onLoadCompleted)
            if (this.fileManager.isStopped()) {
                openPendingUri();
            }
            return;
        }
        // a query starts search mode (an empty result names the query, the rows highlight it); any other load ends it
        this.isSearchMode = !query.isEmpty();
        this.adapter.filterText = query;
        if (!query.isEmpty()) {
            this.searchQuery = query;
            // inside an archive the tree listed of it is filtered (BrowseCallback kind 1), elsewhere the disk is searched
            FileItem folder = this.archiveBrowser.findItem(path, false);
            this.operationId = folder instanceof FileInfo && !TextUtils.isEmpty(((FileInfo) folder).parentPath)
                    ? this.archiveBrowser.filter((FileInfo) folder, query, new BrowseCallback(this, query, true, 1))
                    : this.archiveBrowser.search(path, query, new BrowseCallback(this, query, true, 0));
            return;
        }
        this.archiveBrowser.rootPath = this.archiveBrowser.root;
        FileItem item = this.archiveBrowser.findItem(path, false);
        if (item instanceof FileInfo && !TextUtils.isEmpty(((FileInfo) item).parentPath) && item.isDirectory()) {
            this.archiveBrowser.selectedItem = item;
            onDirectoryLoaded(item, !this.busy, true, new ScrollLocation(position, offset, ""));
            return;
        }
        if (isArchivePath(path) && new File(path).isFile()) {
            this.searchFilterPath = path;
            this.operationId = this.archiveBrowser.openArchive(path, new OpenCallback(this, path, false, position, offset), this.encoding, false, "");
            return;
        }
        if (new File(path).isFile()) {
            // a plain file (an opened file's intent data): its folder is listed and the file opened as a tapped one is
            navigateTo(position, new File(path).getParent(), offset, query);
            openFileWithOptions(path, null);
            return;
        }
        // a plain folder: the explorer lists it; the browser keeps it as the folder shown
        this.archiveBrowser.selectedItem = this.archiveBrowser.findItem(path, true);
        this.currentPath = path;
        super.loadPath(position, path, offset, query);
    }

    public final void handleSettingsResult(Intent data, int resultCode) {
        onSettingsResult(data, resultCode);
    }

    public final void navigateToPath(String folder, String name) {
        reload(folder);
    }

    public final void navigateToPathAndScroll(String path, boolean keepPosition) {
        reload(path);
    }

    /**
     * Shows path again after a task: a folder of a listed archive is listed anew from the archive
     * file, which the task has rewritten, and stays shown; any other folder is read from the disk.
     */
    private void reload(String path) {
        FileItem item = this.archiveBrowser.findItem(path, false);
        if (item instanceof FileInfo && !TextUtils.isEmpty(((FileInfo) item).parentPath)) {
            String archivePath = ((FileInfo) item).parentPath;
            this.archiveBrowser.pushPath(archivePath);
            this.operationId = this.archiveBrowser.openArchive(archivePath, path.substring(archivePath.length()), new OpenCallback(this, archivePath, false), this.encoding, false, "");
            return;
        }
        navigateTo(0, path, 0, "");
    }

    /**
     * A tapped archive file, or a folder of an archive, is listed from the browser's tree; a tapped file of one (not a picture) is
     * decompressed to be opened, a nested archive extracted and listed; other taps are the explorer's.
     */
    @Override
    public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        Object entry = parent.getAdapter().getItem(position);
        FileItem file = entry instanceof FileEntry ? app.util2.CommonUtils.resolveFileItem((FileEntry) entry, this.fileManager.getCurrentFolder()) : null;
        if (file != null && !this.adapter.selectionMode && (file.isDirectory() ? !file.isParentEntry() && file instanceof FileInfo && !TextUtils.isEmpty(((FileInfo) file).parentPath)
                : isArchivePath(file.path) && new File(file.path).isFile())) {
            pushBackStack(file.path);
            navigateTo(0, file.path, 0, "");
            return;
        }
        // the ".." row of a folder of an archive lists its parent from the tree, as back does
        if (file != null && file.isParentEntry() && this.fileManager.getCurrentFolder() instanceof FileInfo
                && !TextUtils.isEmpty(((FileInfo) this.fileManager.getCurrentFolder()).parentPath)) {
            navigateTo(0, file.path, 0, "");
            return;
        }
        // a picture of the archive goes to the image viewer (the explorer's open, which pages through the archive's pictures)
        if (file instanceof FileInfo && !this.adapter.selectionMode && !file.isDirectory() && !TextUtils.isEmpty(((FileInfo) file).parentPath)
                && !storage.ImageExtensions.ALL.contains(file.getExtension().toLowerCase(Locale.ENGLISH))) {
            if (!isArchivePath(file.path)) {
                // opened as the explorer opens a file inside an archive (decompressed first; a copy opened before is asked about)
                openFile(new com.dorvira.example.data.FileOpenItem.FileInArchive(file.path, models.OpenMode.SHOW_CHOOSER, ((FileInfo) file).parentPath + File.separator));
                return;
            }
            // a nested archive of the archive shown: extracted alone to the extract cache, then listed (ExtractCallback operation 4)
            ArrayList items = new ArrayList();
            items.add(file);
            ArrayList targets = new ArrayList();
            targets.add(app.util3.StorageUtils.getExtractCacheDir());
            // its index in the archive, and the depth of its folder, which the extraction strips
            ArrayList ids = new ArrayList();
            ArrayList depths = new ArrayList();
            FileUtils.collectAllIds(new FileInfo[]{(FileInfo) file}, ids, depths);
            this.operationId = this.archiveBrowser.extract(items, targets, new ExtractCallback(this, 4), this.operationCallback, ids, depths, this.encoding, "");
            return;
        }
        super.onItemClick(parent, view, position, id);
    }

    /**
     * Pasted or dropped into a folder of an archive, the files are added to the archive (copied,
     * or moved) once their size is known (CopyMoveCallback); elsewhere the explorer copies them.
     * Dropped entries of an archive are extracted first and added from there.
     */
    @Override
    public void performDragOperation(boolean copy, java.util.List list, FileItem target, boolean fromDragDrop) {
        if (!(target instanceof FileInfo) || TextUtils.isEmpty(((FileInfo) target).parentPath) || list.isEmpty()) {
            super.performDragOperation(copy, list, target, fromDragDrop);
            return;
        }
        if (list.get(0) instanceof FileInfo && !TextUtils.isEmpty(((FileInfo) list.get(0)).parentPath)) {
            // entries are no files on disk: extracted to a folder of the cache, then added (ExtractCallback 6)
            ArrayList ids = new ArrayList();
            ArrayList depths = new ArrayList();
            FileUtils.collectAllIds((FileInfo[]) list.toArray(new FileInfo[0]), ids, depths);
            this.droppedEntries.clear();
            this.droppedEntries.addAll(list);
            this.dropTarget = (FileInfo) target;
            this.dropMove = !copy;
            this.dropFromDragDrop = fromDragDrop;
            this.dropFolder = new File(app.util3.StorageUtils.createTempName(app.util3.StorageUtils.getExtractCacheDir()));
            ArrayList items = new ArrayList();
            items.add(list.get(0));
            ArrayList targets = new ArrayList();
            targets.add(this.dropFolder.getPath());
            this.operationId = this.archiveBrowser.extract(items, targets, new ExtractCallback(this, 6), this.operationCallback, ids, depths, this.encoding, "");
            return;
        }
        ArrayList paths = new ArrayList();
        for (Object item : list) {
            paths.add(((FileItem) item).path);
        }
        this.operationId = this.archiveBrowser.compress(paths, new CopyMoveCallback(this, this.progressBar, (FileInfo) target, copy, fromDragDrop, new ArrayList(list)));
    }

    /**
     * The dropped entries are extracted: their files are moved into the drop's folder of the archive
     * (the names the entries had), as files of a plain folder are added to it.
     */
    public final void addDroppedEntries() {
        ArrayList files = new ArrayList();
        for (Object entry : this.droppedEntries) {
            files.add(this.archiveBrowser.createItem(new File(this.dropFolder, ((FileItem) entry).getName())));
        }
        performDragOperation(false, files, this.dropTarget, this.dropFromDragDrop);
    }

    /**
     * After the files of dropped entries went into the archive (added, CompressCallback 106): on a
     * move, the entries whose file went in leave their place, as a move's sources do. True when
     * that deletion starts.
     */
    public final boolean deleteDroppedEntries(FileNode added) {
        if (this.dropFolder == null || added.children.isEmpty() || !added.getChild(0).sourceFile.path.startsWith(this.dropFolder.getPath())) {
            return false;
        }
        ArrayList moved = new ArrayList();
        for (Object entry : this.droppedEntries) {
            if (this.dropMove && !new File(this.dropFolder, ((FileItem) entry).getName()).exists()) {
                moved.add(entry);
            }
        }
        this.dropFolder = null;
        if (moved.isEmpty()) {
            return false;
        }
        this.operationId = this.archiveBrowser.deleteEntries(moved, new CompressCallback(this, 104, false), this.operationCallback);
        return true;
    }

    public final void onLoadingStarted(String path, boolean enabled) {
        this.currentPath = path;
        onLoadStarted(path, enabled);
    }

    /** A listed archive or one of its folders is shown; leaving archives hides their menus. */
    public final void onDirectoryLoaded(FileItem item, boolean refresh, boolean enabled, ScrollLocation location) {
        // an archive listed anew shows the folder of it that the listing selected (ExtractTask's sub folder)
        FileItem selected = this.archiveBrowser.selectedItem;
        if (item.isLink() && selected instanceof FileInfo && item.path.equals(((FileInfo) selected).parentPath)) {
            item = selected;
        }
        this.archiveBrowser.selectedItem = item;
        this.currentPath = item.path;
        onLoadCompleted(item, refresh && !this.isPasteMode, enabled, location);
        boolean inArchive = item instanceof FileInfo && (((FileInfo) item).isArchive || item.isLink() || ((FileInfo) item).parentPath != null && !((FileInfo) item).parentPath.isEmpty());
        setCompressedMenu(inArchive);
        if (inArchive && this.archiveBrowser.findItem(((FileInfo) item).parentPath, false) instanceof FileInfo) {
            // the archive shown is the one whose pictures the list's thumbnails take (archive.ArchiveManager)
            ArchiveManager.getInstance().archiveInfo = (FileInfo) this.archiveBrowser.findItem(((FileInfo) item).parentPath, false);
        }
    }

    /**
     * Each listed folder or archive updates the main screen's action bar as the archive explorer
     * does on a loaded folder: search, sort and the star (on for a favorite) show, the star stays
     * hidden inside an archive (under the open sliding menu the bar shows once the menu closes,
     * with the star stored here); a search listing leaves the bar as search mode set it. The start
     * folder's listing then opens an incoming archive that waited for it (loadPath).
     */
    @Override
    public void onLoadCompleted(FileItem folder, boolean exitSelectMode, boolean silent, ScrollLocation target) {
        super.onLoadCompleted(folder, exitSelectMode, silent, target);
        if (isAdded() && folder != null && getActivity() instanceof MainActivity && !((MainActivity) getActivity()).searchMode) {
            MainActivity main = (MainActivity) getActivity();
            main.updateFavoriteIcon(folder.path);
            if (folder instanceof FileInfo && !TextUtils.isEmpty(((FileInfo) folder).parentPath)) {
                main.starMenuVisibility = View.GONE;
                main.starButton.setVisibility(View.GONE);
            } else {
                main.starMenuVisibility = View.VISIBLE;
            }
        }
        if (this.pendingUri != null && isResumed()) {
            openPendingUri();
        }
    }

    public final void onOperationFinished(String path, boolean refresh, boolean enabled) {
        onTaskCancelled(path, refresh, enabled);
    }

    public final void showErrorByResId(String path, int errorCode, boolean refresh, boolean enabled) {
        onTaskFailed(path, errorCode, refresh, enabled);
    }

    public final void showErrorWithPath(String message, String path, boolean refresh, boolean enabled) {
        onTaskError(message, path, refresh, enabled);
    }

    /** Pictures open in the app's viewer, which reads the archive extras and answers with the files to delete. */
    @Override
    public Class getImageViewerClass() {
        return com.dorvira.tortedor.TortedorImageViewerActivity.class;
    }

    /**
     * Back: closes a bar's popup, or ends paste mode or the selection; else goes up one folder (out
     * of an archive to the folder holding it); false at the root.
     */
    public final boolean navigateUpOrExit() {
        if (this.selectedMenu.dismissPopup() || this.defaultMenu.dismissPopup()) {
            return true;
        }
        if (this.isPasteMode) {
            cancelPaste();
            return true;
        }
        if (this.selectMode) {
            setSelectMode(false);
            return true;
        }
        FileItem item = this.archiveBrowser.getCurrentItem();
        if (item == null || item.parent == null) {
            String shown = item != null ? item.path : this.currentPath;
            String parent = new File(shown).getParent();
            if (parent == null || shown.equals(File.separator)) {
                return false;
            }
            navigateTo(0, parent, 0, "");
            return true;
        }
        if (item instanceof FileInfo && item.path.equals(((FileInfo) item).parentPath)) {
            String parent = new File(item.path).getParent();
            navigateTo(0, parent == null ? File.separator : parent, 0, "");
            return true;
        }
        navigateTo(0, item.parent.path, 0, "");
        return true;
    }

    /** A repeat of the same uri within 5 seconds is dropped; a null uri clears the pending one. */
    public final boolean setPendingUri(Uri uri, String mimeType) {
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

    /**
     * Opens the incoming archive: a file uri by its path, a content uri by its "_data" path or,
     * without one, by a copy in the cache named after its display name.
     */
    public final void openPendingUri() {
        Uri uri = this.pendingUri;
        if (uri == null || getActivity() == null) {
            return;
        }
        String scheme = uri.getScheme();
        String path = "";
        if (scheme == null || scheme.equalsIgnoreCase("file")) {
            path = uri.getPath();
        } else if (scheme.equalsIgnoreCase("content")) {
            String name = "";
            try (Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int data = cursor.getColumnIndex("_data");
                    if (data != -1 && !TextUtils.isEmpty(cursor.getString(data))) {
                        path = cursor.getString(data);
                    }
                    int display = cursor.getColumnIndex("_display_name");
                    if (display != -1 && cursor.getString(display) != null) {
                        name = new File(cursor.getString(display)).getName();
                    }
                }
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                if (TextUtils.isEmpty(name)) {
                    String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.pendingMimeType);
                    name = "incoming_" + System.currentTimeMillis() + "." + (ext == null ? "zip" : ext);
                }
                File copy = new File(getActivity().getCacheDir(), name);
                try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[65536];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    path = copy.getPath();
                } catch (Exception e) {
                    path = "";
                    copy.delete();
                    Toast.makeText(getActivity(), R.string.dialog_error_title, Toast.LENGTH_SHORT).show();
                }
            }
        }
        this.pendingUri = null;
        if (!TextUtils.isEmpty(path)) {
            navigateTo(0, path, 0, "");
        }
    }

    /** The folder shown lies inside an archive (its node is one of the archive's tree). */
    public final boolean isInArchive() {
        FileItem item = this.archiveBrowser.getCurrentItem();
        return item instanceof FileInfo && !TextUtils.isEmpty(((FileInfo) item).parentPath);
    }

    /** The selected rows of the folder shown. */
    public final ArrayList selectedItems() {
        ArrayList items = new ArrayList();
        FileItem current = isInArchive() ? this.archiveBrowser.getCurrentItem() : this.fileManager.getCurrentFolder();
        for (Object entry : this.adapter.getSelectedItems()) {
            items.add(current.getChild(((FileEntry) entry).getIndex()));
        }
        return items;
    }

    /**
     * The archive jobs of the menus: compress and extract the selection anywhere; inside an
     * archive, delete and rename its entries. The rest is the explorer's.
     */
    @Override
    public void onMenuItemClick(MenuItem2 menuItem) {
        int id = menuItem.id;
        if (id == R.id.menu_compress) {
            this.compressItems.clear();
            ArrayList paths = new ArrayList();
            for (Object item : selectedItems()) {
                this.compressItems.add(item);
                if (!((FileItem) item).isInherited()) {
                    paths.add(((FileItem) item).path);
                }
            }
            this.operationId = this.archiveBrowser.compress(paths, new CompressCheckTask(this, this.progressBar, 0));
        } else if (id == R.id.menu_decompress) {
            showDecompressDialog();
        } else if (id == R.id.menu_delete && isInArchive()) {
            final ArrayList entries = selectedItems();
            showCheckDialog(getString(R.string.menu_delete), getString(R.string.dialog_delete_confirm_message, NumberFormat.getNumberInstance(Locale.US).format(entries.size())), new CheckDialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onPositive(DialogFragment dialog, boolean all) {
                    dialog.dismiss();
                    operationId = archiveBrowser.deleteEntries(entries, new CompressCallback(ArchiveExplorerFragment.this, 104, false), operationCallback);
                }

                @Override
                public void onNegative(DialogFragment dialog, boolean all) {
                    dialog.dismiss();
                }

                @Override
                public void onNeutral(DialogFragment dialog, boolean all) {
                    dialog.dismiss();
                }
            }, R.string.menu_delete, R.string.cancel, 0, false, false, "");
        } else if (id == R.id.menu_rename && isInArchive() && this.adapter.getSelectedItems().size() == 1) {
            final FileInfo entry = (FileInfo) selectedItems().get(0);
            DialogFragment dialog = EditFileNameDialog.newInstance(getString(R.string.menu_rename), entry.getName(), new EditDialogListener() {
                @Override
                public void onDialogCancel(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void onDialogConfirm(DialogFragment dialogFragment, String name) {
                    // as the explorer's rename (RenameDialogCallback): a name the folder holds is refused, the dialog stays open
                    if (name.compareToIgnoreCase(entry.getName()) != 0 && fileManager.indexOf(name, true) != -1) {
                        showErrorDialogAfterEdit(ArchiveExplorerFragment.this, getString(R.string.dialog_error_title), getString(R.string.dialog_error_rename_exist_name),
                                new app.explorer.home.DialogResultCallback(ArchiveExplorerFragment.this, (EditFileNameDialog) dialogFragment, 3));
                        return;
                    }
                    dialogFragment.dismiss();
                    operationId = archiveBrowser.renameEntry(entry, name, new CompressCallback(ArchiveExplorerFragment.this, 103, false), operationCallback);
                }
            }, entry.getName(), entry.isDirectory() ? 2 : 3, true);
            dialog.show(getFragmentManager(), "rename_dialog");
        } else {
            super.onMenuItemClick(menuItem);
        }
    }

    /**
     * The extract dialog: inside an archive for the selected entries (their indexes, the folder's
     * depth stripped), elsewhere for the selected archive files (all of each).
     */
    public final void showDecompressDialog() {
        this.decompressItems.clear();
        this.selectedFileInfos.clear();
        this.extraFileList.clear();
        // the extraction ends by showing what it wrote (ExtractCallback operation 1)
        this.operationType = 1;
        ArrayList selected = selectedItems();
        String archivePath;
        if (isInArchive()) {
            FileInfo folder = (FileInfo) this.archiveBrowser.getCurrentItem();
            archivePath = folder.parentPath;
            for (Object item : selected) {
                FileUtils.collectIds((FileInfo) item, this.selectedFileInfos);
            }
            this.decompressItems.add(folder);
        } else {
            archivePath = "";
            for (Object item : selected) {
                FileItem file = (FileItem) item;
                if (isArchivePath(file.path)) {
                    FileInfo info = new FileInfo(new File(file.path));
                    info.setParentPath(file.path);
                    info.extra = this.encoding;
                    this.decompressItems.add(info);
                    archivePath = file.path;
                }
            }
            if (this.decompressItems.isEmpty()) {
                return;
            }
        }
        DecompressDialogFragment dialog = new DecompressDialogFragment();
        dialog.isBatch = this.decompressItems.size() > 1 || !isInArchive();
        dialog.archiveEncoding = this.encoding;
        dialog.archiveFormat = AppUtils.getFormat(archivePath);
        dialog.archiveParentPath = new File(archivePath).getParent();
        dialog.decompressCallback = this;
        dialog.resultListener = this;
        dialog.setRetainInstance(true);
        dialog.show(getFragmentManager(), "decompress");
    }

    /**
     * Lists the archive shown again with another name encoding: the encoding popup's confirmation
     * (EncodingDialogAction) hands in the one it was listed with and the one chosen.
     */
    public final void reopenWithEncoding(String previous, String encoding) {
        this.encoding = encoding;
        // the encoding popup offers the last choice as its recent line
        this.prefs.edit().putString(getString(R.string.key_shared_last_encoding), encoding).commit();
        FileItem item = this.archiveBrowser.getCurrentItem();
        String archivePath = item instanceof FileInfo ? ((FileInfo) item).parentPath : this.currentPath;
        if (this.archiveBrowser.archive != null && this.archiveBrowser.archive.isOpen()) {
            this.archiveBrowser.archive.closeArchive();
        }
        this.operationId = this.archiveBrowser.openArchive(archivePath, new OpenCallback(this, archivePath, false), encoding, false, "");
    }

    /**
     * The encoding popup's confirmation (DialogCallbackAdapter kind 1): path is the folder shown,
     * whose archive is listed again with encoding.
     */
    public final void openWithEncoding(String path, String encoding) {
        reopenWithEncoding(this.encoding, encoding);
    }

    public final void setCompressedMenu(boolean isCompressed) {
        if (this.compressedMenu == isCompressed) {
            return;
        }
        this.compressedMenu = isCompressed;
        updateMenuItems();
    }

    public final void updatePathControls(boolean enabled) {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setButtonsEnabled(enabled);
        }
    }

    public final void updateEmptyState() {
        FileItem item = this.archiveBrowser.getCurrentItem();
        if (this.emptyContainer != null) {
            this.emptyContainer.setVisibility(item == null || item.getChildCount(true) == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public final void showEmptySearchResult() {
        showSearchEmptyMessage(this.searchQuery);
    }

    public final void showSearchResults(FileItem found, String query) {
        showSearchResultsWithToast(found, query, false);
    }

    public final void showSearchResultsWithToast(FileItem found, String query, boolean refresh) {
        this.searchQuery = query;
        // the results' node is what the list shows (the explorer lists the browser's current folder)
        this.archiveBrowser.selectedItem = found;
        onLoadCompleted(found, refresh, true, new ScrollLocation(0, 0, ""));
        // a search's list shows its result count and, with none, the message that names the query
        updateStatusBar(0, 0);
        updateEmptyView();
    }

    public final void shareFile(String filePath) {
        Uri fileUri = com.dorvira.tortedor.provider.FileProvider.getUriForPath(filePath);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(fileUri.toString().toLowerCase(Locale.ENGLISH)));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType(mimeType == null ? "*/*" : mimeType);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.export_title)));
    }

    /** A message dialog (tag base_dialog) whose buttons go to action. */
    public final void showBaseDialog(String title, String message, DialogAction action, int type) {
        showBaseDialogFull(title, message, action, type, 0, 0);
    }

    /** The same with the texts of its two buttons (0 for the default ones). */
    public final void showBaseDialogFull(String title, String message, DialogAction action, int type, int positiveRes, int negativeRes) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previous = getFragmentManager().findFragmentByTag("base_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        Fragment dialog = MessageDialogFragment.newInstance(title, message, (SimpleDialogListener) action, type, positiveRes, negativeRes);
        transaction.add(dialog, "base_dialog").commitAllowingStateLoss();
    }

    public final void showConfirmDialog(String title, String message, DialogAction action, int type) {
        showBaseDialog(title, message, action, type);
    }

    /**
     * A name that exists already (node.prefix; node.suffix is the free name offered): overwrite
     * (option 2, positive), skip (4, negative), rename (3, neutral: "New name (n)", n the free name's number) or, on cancel, stop (5), optionally for all that follow.
     */
    public final void showCollisionDialog(TransferStats stats, FileNode node, final BundleCallback answer) {
        String title = getString(R.string.dialog_duplicate_title);
        String message = String.format(getString(R.string.dialog_duplicate_message), node.prefix);
        showCheckDialog(title, message, new CheckDialogListener() {
            private void answer(int option, boolean all) {
                Bundle bundle = new Bundle();
                bundle.putInt("query_type", 1);
                bundle.putInt("option_type", option);
                bundle.putBoolean("appy_all", all);
                answer.onResult(bundle);
            }

            @Override
            public void onCancel() {
                answer(5, false);
            }

            @Override
            public void onPositive(DialogFragment dialog, boolean all) {
                dialog.dismiss();
                answer(2, all);
            }

            @Override
            public void onNegative(DialogFragment dialog, boolean all) {
                dialog.dismiss();
                answer(4, all);
            }

            @Override
            public void onNeutral(DialogFragment dialog, boolean all) {
                dialog.dismiss();
                answer(3, all);
            }
        }, 0, 0, 0, stats == null || stats.startTime > 1L, true,
                getString(R.string.dialog_duplicate_new_name, app.util3.StorageUtils.parseCopyNumber(node.suffix)));
    }

    /** Asks the password of the archive being opened; the answer goes to handler. */
    public final void showPasswordDialog(FileNode request, FileNode listing, BundleCallback handler) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment previous = getFragmentManager().findFragmentByTag("password_dialog");
        if (previous != null) {
            transaction.remove(previous);
        }
        DialogFragment dialog = DecompressPasswordDialog.newInstance(getString(R.string.dialog_decompress_enter_password),
                listing != null && listing.prefix != null ? listing.prefix : "", 0, new PasswordDialogCallback(handler));
        transaction.add(dialog, "password_dialog").commitAllowingStateLoss();
    }

    public final void showFileInfo(FileInfo info) {
        PropertyDialog dialog = new PropertyDialog();
        dialog.files = new ArrayList();
        dialog.files.add(info);
        dialog.show(getFragmentManager(), "property_dialog");
    }

    /** The compress dialog for compressItems, named after one item or the folder shown. */
    public static void showCompressFragment(ArchiveExplorerFragment fragment) {
        CompressDialog dialog = new CompressDialog();
        FileItem current = fragment.archiveBrowser.getCurrentItem();
        dialog.defaultFileName = fragment.compressItems.size() == 1
                ? ((FileItem) fragment.compressItems.get(0)).getName() : current.getName();
        dialog.destPath = current.path;
        dialog.archive = fragment;
        dialog.setRetainInstance(true);
        dialog.show(fragment.getFragmentManager(), "compress");
    }

    /**
     * The ending of an operation (1 compress, 2 extract): the interstitial shown after it belongs
     * to the ads part, which shows none here.
     */
    public static void runCompressOp(ArchiveExplorerFragment fragment, int operation) {
        runOpWithCallback(fragment, operation, null);
    }

    /** The same ending, then action (opening or sharing the result). */
    public static void runOpWithCallback(ArchiveExplorerFragment fragment, int operation, Runnable action) {
        if (action != null) {
            action.run();
        }
    }

    /** Compresses compressItems into path as type (1 zip, 2 alz, 3 egg) with level and encoding. */
    public final void startCompressTask(String path, int type, String password, int level, String charset) {
        String format = type == 2 ? "alz" : type == 3 ? "egg" : "zip";
        CompressCallback callback = new CompressCallback(this, 101, false);
        this.operationId = this.archiveBrowser.compressFiles(new ArrayList(this.compressItems), path, callback,
                this.operationCallback, password, format, level, charset);
    }
}
