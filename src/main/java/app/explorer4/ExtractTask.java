/*
 * Loads an archive's entry list on a background thread, builds a browsable tree of FileInfo nodes
 * from it, and then swaps that tree into the explorer in place of the archive's own node.
 * onPreExecute registers the task as the archive helper's event handler. That way the engine's
 * password, volume-name and progress callbacks below reach this instance while doInBackground
 * opens the archive and reads its entries. The callbacks share the password fields and entryName
 * with doInBackground, and cancellation is seen through isCancelled both in the build loop and in
 * onNotifyProgress. onPostExecute replaces the old node, picks the item to show and publishes it
 * to ActiveSession.
 */
package app.explorer4;

import archive.ArchiveHandle;
import app.explorer3.FileExplorer;
import app.extract.callback.ProgressListener;
import error.ArchiveErrors;
import app.extract.ProgressAsyncTask;
import event.storage.ActiveSession;
import app.util3.AppUtils;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;

import java.io.File;
import java.util.StringTokenizer;

public final class ExtractTask extends ProgressAsyncTask implements EventHandler {
    /**
     * Set from the second task parameter in doInBackground, and onPostExecute calls isEmpty on it,
     * so it must be set before that runs; when non-empty, the item at targetPath combined with it
     * is preferred as the new current item.
     */
    public String suffix;
    /**
     * Archive path from the first task parameter, kept so onPostExecute can find the explorer node
     * that the built tree replaces.
     */
    public String targetPath;
    public final ExplorerController manager;
    /**
     * Volatile because onQueryPassword reads these from the engine's callback; while
     * passwordCancelled is true every password query answers with the cancel value.
     */
    public volatile boolean passwordCancelled = false;
    public volatile String password = "";
    public final String rootPath;
    /**
     * Last volume name the engine asked for, with one leading separator removed; handed to the
     * listener when opening fails with the code checked in doInBackground.
     */
    public String entryName = "";

    public ExtractTask(ExplorerController manager, String rootPath, boolean passwordCancelled, String password, long handle, ExplorerController tracker, ProgressListener listener) {
        super(handle, tracker, listener);
        this.manager = manager;
        this.rootPath = rootPath;
        this.passwordCancelled = passwordCancelled;
        this.password = password;
    }

    /**
     * doInBackground dereferences archiveHelper without a null check, so it is created here if
     * missing, and this task is set as its event handler so the engine callbacks below reach this
     * instance.
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        TorteDorAndroid app = TorteDorAndroid.instance;
        ExplorerController mgr = this.manager;
        if (mgr.archiveHelper == null) mgr.archiveHelper = new ArchiveHandle();
        mgr.archiveHelper.setEventHandler(this);
    }

    /**
     * Expects params[0] as the archive path and params[1] as the suffix. Returns the root FileInfo
     * of the built tree, or null when opening fails, the source node is missing, or the task is
     * cancelled. Once the archive is open, resultMode is 2 on cancellation and 1 otherwise.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        String[] strings = (String[]) params;

        String target = strings[0];
        this.suffix = strings[1];
        this.targetPath = target;

        ExplorerController mgr = this.manager;
        boolean isOpen = mgr.archiveHelper.isOpen();
        String root = this.rootPath;
        FileInfo targetInfo = null;

        // An already open handle is reused only when it was opened for this same path; otherwise
        // the archive is opened again with the root path.
        if (!isOpen || !target.equals(mgr.archiveHelper.openedPath)) {
            int openResult = mgr.archiveHelper.open(target, root);
            if (ArchiveErrors.isError(openResult)) {
                this.resultCode = openResult;
                // report the archive file name the engine asked for
                if (openResult == 33557760) {
                    // entryName holds whatever onQueryNextArchiveFileName last stored; with no
                    // listener the method still returns null, just without reporting it.
                    String entry = this.entryName;
                    ProgressListener lst = this.resultListener;
                    if (lst != null) {
                        lst.onEntry(entry);
                        return null;
                    }
                }
                return null;
            }
        }

        TorteDorAndroid app = TorteDorAndroid.instance;

        if (this.isCancelled()) {
            this.resultMode = 2;
        } else {

            mgr.archiveHelper.setRoot(root);
            // All entries are read up front; getEntry may return null, and those slots are skipped
            // when the tree is built.
            int entryCount = mgr.archiveHelper.countEntries();
            FileInfo[] entries = new FileInfo[entryCount];

            for (int j = 0; j < entryCount; ++j) {
                entries[j] = mgr.archiveHelper.getEntry(j, root);

                if (entries[j] == null) {
                    app = TorteDorAndroid.instance;
                }
            }

            app = TorteDorAndroid.instance;

            if (this.isCancelled()) {
                this.resultMode = 2;
            } else {
                this.resultMode = 1;

                // The archive's existing node supplies path, timestamp, size and flags for the new
                // root; if findItem returns null the method returns null with resultMode 1.
                FileInfo source = (FileInfo) mgr.findItem(target, false);
                if (source != null) {
                    targetInfo = new FileInfo(source.path, source.lastModified, source.getSize(), false, source.isMarked());
                    targetInfo.setParentPath(source.path);
                    targetInfo.setLinkFlag(true);
                    // sortOrder starts at the entry count and is decremented, never below zero,
                    // for each null entry and each entry with an empty relative path: 5 entries
                    // with one null and one empty path end at 3.
                    targetInfo.sortOrder = entryCount;
                    targetInfo.setLinkFlag(true);
                    targetInfo.setParentPath(target);
                    targetInfo.addDotDot(target);
                    targetInfo.label2 = root;
                    // current is the folder the previous entry went into; when the next entry's
                    // parent path equals its path the folder walk is skipped, so a run of entries
                    // from one folder needs no lookups.
                    FileItem current = targetInfo;

                    for (int i = 0; i < entryCount; ++i) {
                        FileInfo fileInfo = entries[i];
                        if (fileInfo == null) {
                            app = TorteDorAndroid.instance;
                            if (targetInfo.sortOrder > 0) {
                                --targetInfo.sortOrder;
                            }
                        } else {
                            if (this.isCancelled()) {
                                app = TorteDorAndroid.instance;
                                this.resultMode = 2;
                                // Clearing targetInfo makes the method return null after a cancel
                                // in the middle of the build.
                                targetInfo = null;
                                break;
                            }

                            if (!current.path.equals(AppUtils.getParentPath(fileInfo.path, File.separatorChar))) {
                                String rel = fileInfo.getRelativePath();
                                // An entry with an empty relative path gets no node, and current
                                // is reset to the root.
                                if (rel.isEmpty()) {
                                    if (targetInfo.sortOrder > 0) {
                                        --targetInfo.sortOrder;
                                    }

                                    current = targetInfo;
                                    continue;
                                }

                                // walk down to the entry's folder, creating missing folders on the way
                                StringTokenizer tok = new StringTokenizer(rel, File.separator);
                                current = targetInfo;

                                // The loop stops while one token is left, so only folder names are
                                // walked and the entry's own name is not: for a/b/c.txt it visits
                                // a and b and leaves current at b.
                                while (tok.hasMoreTokens() && tok.countTokens() > 1) {
                                    String npath = (String) tok.nextElement();
                                    int childCount = current.getChildCount(false);

                                    FileInfo child = null;

                                    for (int k = 0; k < childCount; ++k) {
                                        FileItem fi = current.getChild(k);
                                        // Only real directory children can match; the dot-dot
                                        // entry is skipped.
                                        if (!fi.isDotDot()) {
                                            if (fi.isDirectory()) {
                                                FileInfo dir = (FileInfo) fi;
                                                if (dir.getName().equals(npath)) {
                                                    child = dir;
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if (child == null) {
                                        String newPath = AppUtils.joinPath(current.path, npath);
                                        String name = AppUtils.getBaseName(true, newPath, File.separatorChar);

                                        // Placeholder folder for a path whose own directory entry
                                        // has not been seen yet. fileType -1 lets a later
                                        // directory entry with the same name fill in its type and
                                        // time. The fifth flag is set for names starting with a
                                        // dot.
                                        FileInfo newDir = new FileInfo(newPath, 0L, 0L, true, name.startsWith("."));
                                        newDir.fileType = -1;
                                        newDir.setParentPath(target);
                                        newDir.label2 = root;
                                        newDir.addDotDot(newPath);
                                        current.addChild(newDir);
                                        newDir.loaded = false;
                                        current = newDir;
                                        // The new folder is empty, so the walk goes straight on
                                        // into it without searching its children.
                                        continue;
                                    }

                                    current = child;
                                }
                            }

                            if (!fileInfo.isDirectory()) {
                                // The root's fileSize adds up the sizes of file entries only;
                                // directory entries add nothing.
                                targetInfo.fileSize += fileInfo.fileSize;
                                current.addChild(fileInfo);
                            } else {
                                // A directory entry whose name already exists in current is not
                                // added again. If the existing node is a placeholder (fileType
                                // below 0) and the entry has a real type, its type and timestamp
                                // are copied over, so folder entries listed after their contents
                                // still merge into one node.
                                int childCount = current.getChildCount(false);
                                String extractedName = fileInfo.getName();
                                boolean dup = false;

                                for (int j = 0; j < childCount; ++j) {
                                    FileItem child = current.getChild(j);
                                    if (!child.isDotDot()) {
                                        if (child.isDirectory()) {
                                            FileInfo dir = (FileInfo) child;
                                            if (dir.getName().equals(extractedName)) {
                                                dup = true;
                                                if (fileInfo.fileType >= 0 && dir.fileType < 0) {
                                                    dir.fileType = fileInfo.fileType;
                                                    dir.lastModified = fileInfo.lastModified;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (!dup) {
                                    // A newly added directory node gets its dot-dot child and
                                    // loaded false, like the placeholders.
                                    fileInfo.addDotDot(fileInfo.path);
                                    current.addChild(fileInfo);
                                    fileInfo.loaded = false;
                                }
                            }
                        }
                    }

                    if (targetInfo != null) {
                        // The root takes the archive path and its on-disk length as size
                        // (File.length gives 0 for a missing file). Its read-only state comes from
                        // the helper, and a read-only archive also has inFavoriteRoot cleared.
                        targetInfo.setPath(target);
                        File file = new File(target);
                        targetInfo.size = file.length();
                        targetInfo.loaded = false;
                        targetInfo.label2 = root;
                        targetInfo.readOnly = mgr.archiveHelper.isReadOnly();
                        if (targetInfo.readOnly) {
                            targetInfo.inFavoriteRoot = false;
                        }
                    }
                }
            }
        }

        return targetInfo;
    }

    /**
     * Closes the manager's session before the base class handles cancellation; the cast expects
     * result to be a FileItem or null.
     */
    @Override
    public final void onCancelled(Object result) {
        FileItem item = (FileItem) result;
        TorteDorAndroid app = TorteDorAndroid.instance;
        this.manager.closeSession();
        super.onCancelled(item);
    }

    /**
     * When the user cancelled the prompt, returns 3840, the value onNotifyProgress also returns on
     * cancellation. Otherwise it writes a non-empty password into the output handle and returns 1;
     * an empty password returns 1 without writing anything.
     */
    @Override
    public int onQueryPassword(int type, int attempt, long output) {
        if (this.passwordCancelled) return 3840;
        if (!this.password.isEmpty()) {
            Archive.setString(output, this.password);
        }
        return 1;
    }

    /**
     * Stores the requested name so doInBackground can report it if opening fails; one leading
     * separator is removed, and a null name is stored as null.
     */
    @Override
    public int onQueryNextArchiveFileName(int volume, String fileName, long output) {
        this.entryName = fileName;

        if (fileName != null && !fileName.isEmpty() && this.entryName.charAt(0) == File.separatorChar) {
            this.entryName = this.entryName.substring(1);
        }
        return 0;
    }

    public int onNotifyActivityStart(int activity, int count, boolean flag) {
        return 1;
    }

    /**
     * Returns 3840, the same cancel value used by onQueryPassword, once the task is cancelled, and
     * 1 otherwise.
     */
    public int onNotifyProgress(int activity, int index, long done, long total, boolean flag) {
        if (isCancelled()) {
            TorteDorAndroid app = TorteDorAndroid.instance;
            return 3840;
        }
        return 1;
    }

    public int onNotifyActivityFinish(int activity, int count, int result, boolean flag) {
        return 1;
    }

    public int onNameInArchiveCollision(String name, long output) {
        return 1;
    }

    public int onFileNameCollision(String name, long output) {
        return 1;
    }

    public int onQueryFileName(int index, long name, long output) {
        return 0;
    }

    public int onQueryNameInArchive(int index, long output) {
        return 0;
    }

    /**
     * Replaces the explorer node for targetPath with the built tree: the old node's children are
     * cleared, it is removed from its parent by name, and the new root is added to that parent.
     * The current item becomes the item at the path built from targetPath and suffix when that
     * exists, else the new root. It is also stored as ActiveSession's selected item. If the old
     * node isn't found, nothing is replaced and the selected item is set to null.
     */
    @Override
    public final void onPostExecute(Object result) {
        FileItem item = (FileItem) result;
        if (item != null) {
            FileItem newItem = (FileInfo) this.manager.findItem(this.targetPath, false);

            if (newItem != null) {
                newItem.clearChildren();
                FileItem parent = newItem.parent;
                parent.removeChild(newItem.getName());
                newItem = (FileInfo) item;
                parent.addChild(newItem);

                String lookupTarget = this.targetPath;
                if (!this.suffix.isEmpty()) {
                    lookupTarget = androidx.compose.foundation.text.selection.a_2.q(lookupTarget).append(this.suffix).toString();
                }
                FileItem found = (FileInfo) this.manager.findItem(lookupTarget, false);
                if (found != null) {
                    newItem = found;
                }

                FileExplorer mgr = this.manager;
                FileItem lockTarget = mgr.currentItem;
                if (lockTarget != null) {
                    // When a current item exists, the swap happens while holding its monitor;
                    // ScanTask.scanDirectory also synchronizes on FileItem instances.
                    synchronized (lockTarget) {
                        this.manager.currentItem = newItem;
                    }
                } else {
                    mgr.currentItem = newItem;
                }
            }

            ActiveSession act = ActiveSession.getInstance();
            if (act != null) {
                act.selectedItem = newItem;
            }
        }

        super.onPostExecute(item);
    }

}
