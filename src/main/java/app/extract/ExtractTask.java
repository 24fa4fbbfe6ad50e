/*
 * Moves the chosen items into one destination folder in two passes on the worker thread. First run
 * builds a FileNode tree with scanTree, counting files and bytes in the shared ProgressCounter.
 * Then copyEntry walks the tree: it creates target folders, moves files, and deletes a source
 * folder only when everything below it was moved. A name conflict blocks the thread in
 * promptConflict until restoreFromBundle stores the answer and opens the gate; the option fields
 * and their apply-all copies let one answer cover later conflicts. Progress and the final 0/1/2
 * result reach the listener through the ForegroundTask post methods.
 */
package app.extract;

import android.os.Bundle;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;

import app.explorer3.FileExplorer;
import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;
import app.files.FileUtils;
import app.files.MediaStoreUtils;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.timestamp.FileChecks;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import permissions.PermissionResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * foreground task that moves files and folders into a target folder
 */

public final class ExtractTask extends ForegroundTask {

    /**
     * Stored file-conflict answer when apply-all was chosen. copyEntry reloads option from it
     * before each file, so a value of 0 means every conflict prompts again.
     */
    public int allOption;
    public volatile int option;
    public volatile boolean applyAll;
    /**
     * Same trio for folder conflicts: optionPending is reloaded from allOptionPending each time an
     * existing target folder is met.
     */
    public int allOptionPending;
    public volatile int optionPending;
    public volatile boolean applyAllPending;
    /**
     * Set when a conflicting folder is moved under a new unique name, so that later target paths
     * under renamedFrom are rewritten to renamedTo. An empty value means no rename is active. Both
     * must be non-null before copyEntry runs, because it calls isEmpty on renamedFrom.
     */
    public String renamedFrom;
    public String renamedTo;
    /**
     * Collects the resolved destination paths of moved files; after the finish is delivered they
     * go to listener3 as a String array.
     */
    public ArrayList createdNames;
    /**
     * Picks which fields restoreFromBundle writes: the folder-conflict ones when true, the
     * file-conflict ones when false. copyEntry sets it just before each possible prompt.
     */
    public boolean pendingMode;
    /**
     * Used by run as the destination folder: each item's target is this path plus the item's name.
     */
    public String sourcePath;
    public PermissionResultCallback listener3;
    public FileItem[] items;
    public ProgressCounter progress;

    public ExtractTask(long taskId, FileExplorer owner, ExtractListener listener, ExtractCallback callback) {
        super(taskId, owner, listener, callback);
    }

    @Override
    public void restoreFromBundle(Bundle state) {
        if (state.containsKey("option_type")) {
            if (pendingMode)
                optionPending = state.getInt("option_type");
            else option = state.getInt("option_type");
        }
        // With apply-all, the answer just read becomes the stored default. For example, option 4
        // with apply-all sets allOption to 4, so the next existing file is skipped without a
        // prompt.
        if (state.containsKey("appy_all")) {
            if (pendingMode) {
                applyAllPending = state.getBoolean("appy_all");
                if (applyAllPending) {
                    allOptionPending = optionPending;
                }
            } else {
                applyAll = state.getBoolean("appy_all");
                if (applyAll) allOption = option;
            }
        }
        // Runs last because it opens the gate; the waiting worker must find the option fields
        // already written when it wakes.
        super.restoreFromBundle(state);
    }

    @Override
    public void deliverFinish(Long result) {
        super.deliverFinish(result);
        // Runs after the normal finish handling for any result. createdNames must be non-null
        // whenever listener3 is set.
        PermissionResultCallback callback3 = listener3;
        if (callback3 != null) {
            callback3.onResult((String[]) createdNames.toArray(new String[0]));
        }
    }

    /**
     * Walks a subtree without moving anything, posting enter and step messages for each node so
     * the listener's progress still covers skipped items; folders also add to the file count.
     * Returns 2 as soon as the task is aborted and 0 for a file. For a folder it returns the last
     * child's result, or 1 when the folder is empty.
     */
    public int skipItem(FileNode item) {
        ProgressCounter progress = this.progress;
        if (aborted.get()) {
            return 2;
        }
        if (item.sourceItem.isDirectory()) {
            postEnter(progress, item);
            progress.incrementFileCount();
            postStep(progress, item);
            int len1 = item.children.size();
            int copyRet = 1;
            for (int idx1 = 0; idx1 < len1; ++idx1) {
                FileNode child1 = item.getChild(idx1);
                copyRet = skipItem(child1);
                if (copyRet == 2) {
                    break;
                }
            }
            return copyRet;
        } else {
            postEnter(progress, item);
            postStep(progress, item);
            return 0;
        }
    }

    /* recursive move of one node */
    public int copyEntry(FileNode item, AtomicBoolean ok) {
        // Returns 1 when the node was handled (moved, merged or skipped), 0 on failure, and 2 on
        // abort or cancel. ok is cleared whenever something under this node stays at the source,
        // which keeps the parent source folders from being deleted.
        FileItem source = item.sourceItem;
        FileItem target = item.targetItem;
        int code = 0;
        ProgressCounter progress = this.progress;
        if (aborted.get()) {
            ok.set(false);
            return 2;
        }
        boolean isDir = source.isDirectory();
        postEnter(progress, item);
        if (isDir) {
            String path = target.path, name, prefix;
            // After an earlier folder conflict was resolved by renaming, descendants still carry
            // the old path. A target under renamedFrom, such as /d/x/sub when renamedFrom is /d/x,
            // gets renamedFrom replaced by renamedTo. The first target outside that prefix ends
            // the rename.
            if (!renamedFrom.isEmpty()) {
                prefix = AppUtils.appendSeparator(renamedFrom, File.separatorChar);
                if (path.indexOf(prefix) == 0) {
                    path = path.replace(renamedFrom, renamedTo);
                    target.setPath(path);
                } else {
                    renamedFrom = renamedTo = "";
                }
            }
            // whether the folder was created here and gets the source timestamp
            boolean created;
            boolean exists = StorageUtils.exists2(path);
            // An existing target folder is a conflict: the apply-all answer is loaded first, and
            // the user is prompted only while it is still 0.
            if (exists) {
                this.optionPending = allOptionPending;
                pendingMode = true;
                if (optionPending == 0) {
                    promptConflict(item);
                }
                if (optionPending == 4) {
                    // skip folder & all items below
                    ok.set(false);
                    progress.incrementFileCount();
                    postStep(progress, item);
                    // skipItem still reports the subtree's nodes as progress. Its result is not
                    // used, and 1 is returned so the sibling nodes are still processed.
                    skipItem(item);
                    return 1;
                }
                if (optionPending == 5) {
                    // cancel job
                    item.suffix = "";
                    item.position = 2;
                    ok.set(false);
                    return 2;
                }
                if (optionPending == 3) {
                    // rename folder & create new folder
                    renamedFrom = path;
                    // The children that follow are redirected through renamedFrom and renamedTo,
                    // so they land in the new folder rather than the existing one.
                    renamedTo = name = StorageUtils.nextUniqueName(path);
                    path = name;
                    if (FileChecks.createDirectory(path)) {
                        progress.incrementFileCount();
                        code = 1;
                    } else {
                        progress.incrementFileCount();
                        code = 0;
                    }
                    // Only a folder created here later receives the source folder's modification
                    // time.
                    created = code != 0;
                    int progRate = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                    showNotification(progRate, this.label, subLabel, progRate + "%");
                } else {
                    // Any other answer merges into the existing folder: code becomes 1 and created
                    // stays false, so children move into it and its own timestamp is left alone.
                    progress.incrementFileCount();
                    int progRate = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                    showNotification(progRate, this.label, subLabel, progRate + "%");
                    created = false;
                    code = 1;
                }
            } else {
                if (FileChecks.createDirectory(path)) {
                    progress.incrementFileCount();
                    code = 1;
                } else {
                    progress.incrementFileCount();
                    code = 0;
                }
                created = code != 0;
            }
            postStep(progress, item);
            // An abort noticed after the folder step stops the walk before any child is visited.
            if (aborted.get()) return 2;
            if (code != 1) {
                ok.set(false);
                return code;
            }

            // Each subfolder gets its own flag, seeded from ok as it was on entry, and a false
            // result clears ok; files share ok directly. Either way, one item left behind anywhere
            // below keeps this source folder in place.
            AtomicBoolean next = new AtomicBoolean(ok.get());
            AtomicBoolean mark = new AtomicBoolean(true);
            int len1 = item.children.size();
            for (int idx1 = 0; idx1 < len1; ++idx1) {
                FileNode child1 = item.getChild(idx1);
                if (child1.sourceItem.isDirectory()) {
                    mark.set(next.get());
                    code = copyEntry(child1, mark);
                    if (code == 2) return code;
                    if (!mark.get()) ok.set(false);
                } else {
                    code = copyEntry(child1, ok);
                    if (code == 2) return code;
                }
            }
            // code holds the last child's result, or 1 from the folder step when there are no
            // children. The source folder is deleted only when that value is 1 and nothing below
            // failed or was skipped.
            if (code == 1 && ok.get()) {
                // set folder timestamp
                if (created) FileUtils.setModifiedTime(source.lastModified, path);
                if (FileChecks.deletePath(source.path)) {
                    // source folder removed
                    MediaStoreUtils.deleteMediaFile(source.path);
                    item.position = 1;
                }
                return code;
            }
            ok.set(false);
            return code;
        } else {
            // Each file reloads option from allOption, so without apply-all every conflict prompts
            // again.
            if (!aborted.get()) {
                code = 1;
                this.option = allOption;
                FileItem source1 = item.sourceItem;
                FileItem target1 = item.targetItem;
                String srcPath = source1.path;
                String destPath = target1.path;
                // A file whose source and target paths are equal counts as done (code 1) without
                // any move.
                boolean complete = srcPath.compareTo(destPath) == 0;
                if (!complete) {
                    code = 0;
                    String path = target1.path, name, prefix;
                    if (!renamedFrom.isEmpty()) {
                        prefix = AppUtils.appendSeparator(renamedFrom, File.separatorChar);
                        if (path.indexOf(prefix) == 0) {
                            path = path.replace(renamedFrom, renamedTo);
                            target1.setPath(path);
                        } else {
                            renamedFrom = renamedTo = "";
                        }
                    }
                    // Setting pendingMode to false routes the prompt's answer into option rather
                    // than optionPending.
                    if (StorageUtils.exists2(path)) {
                        pendingMode = false;
                        if (option == 0) {
                            promptConflict(item);
                        }
                        if (option == 4) {
                            // skip to next file
                            item.suffix = "";
                            item.position = 3;
                            progress.incrementFileCount();
                            ok.set(false);
                            // A skip still returns 1 so the walk continues, but clearing ok keeps
                            // the parent source folder.
                            code = 1;
                        } else if (option == 5) {
                            // cancel job
                            item.suffix = "";
                            item.position = 2;
                            progress.incrementFileCount();
                            ok.set(false);
                            code = 2;
                        } else if (option == 3) {
                            // Option 3 moves the file under the unique name that promptConflict
                            // put in suffix. A new name is made here when suffix is empty, for
                            // example when no prompt ran for this node.
                            name = item.suffix;
                            if (name.isEmpty())
                                item.suffix = name = StorageUtils.nextUniqueName(path);
                            path = name;
                            int progRate = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                            showNotification(progRate, this.label, subLabel, progRate + "%");
                        } else {
                            // Any other answer leaves code at 0 and path unchanged, so the move
                            // below targets the existing file's path.
                            int progRate = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                            showNotification(progRate, this.label, subLabel, progRate + "%");
                            item.suffix = "";
                        }
                    }
                    // code is below 1 only when the move should go ahead: the target is new, or
                    // the answer was neither skip nor cancel.
                    if (code < 1) {
                        String srcName = StorageUtils.resolveExternalPath(source1.path);
                        String basePath = StorageUtils.resolveExternalPath(path);
                        boolean canCopy;
                        // Paths that resolve to the same name, ignoring case, are treated as
                        // already moved, so moveFile is not called for them.
                        canCopy = srcName.equalsIgnoreCase(basePath);
                        if (!canCopy) {
                            canCopy = FileChecks.moveFile(new File(srcName), new File(basePath));
                        }
                        String name1 = source1.path;
                        TorteDorAndroid zip = TorteDorAndroid.instance;
                        if (canCopy) {
                            // file removed
                            MediaStoreUtils.deleteMediaFile(name1);
                            FileUtils.setModifiedTime(source1.lastModified, path);
                            // errorCount accumulates the sizes of the moved files. Together with
                            // the byteCount totalled by scanTree, it is the input to the rate
                            // shown as a percent.
                            progress.errorCount += source1.getSize();
                            progress.incrementFileCount();
                            code = 1;
                        } else {
                            ok.set(false);
                        }
                        item.position = code;
                        if (code == 1) {
                            // remember the new path
                            name1 = target1.path;
                            // The recorded name is the resolved suffix when a unique name was
                            // used, otherwise the target path.
                            String resolvedName = StorageUtils.resolveStoragePath(!item.suffix.isEmpty() ? item.suffix : name1);
                            createdNames.add(resolvedName);
                        }
                    }
                }
            } else {
                ok.set(false);
                code = 2;
            }
        }
        // After a cancel nothing more is posted. Otherwise the notification is refreshed only when
        // the rate differs from lastPercent.
        if (code != 2) {
            postStep(progress, item);
            int progRate = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
            if (this.lastPercent != progRate) {
                updateProgress(progRate, progRate + "%");
                postUpdate(progress, item);
            }
        }
        return code;
    }

    /**
     * Builds the tree below item from the file system, giving each child the target parent/name,
     * and counts the job: retryCount and byteCount grow for each file, skipCount for each node. A
     * folder whose listFiles returns null gets no children. Returns 2 when aborted and 1
     * otherwise; the results of the child calls are ignored.
     */
    public int scanTree(FileNode item, String parent) {
        int code = 1;
        ProgressCounter progress = this.progress;
        if (aborted.get()) {
            code = 2;
        } else {
            if (item.sourceItem.isDirectory()) {
                String name1 = item.sourceItem.path, name;
                File source = new File(name1), dest;
                File[] files = source.listFiles();
                int step = 0;
                if (files != null) {
                    int cnt1 = files.length;
                    while (step < cnt1) {
                        File file = files[step];
                        source = file;
                        name1 = file.getName();
                        dest = new File(parent, name1);
                        FileNode child1 = new FileNode(source, dest);
                        item.addChild(child1);
                        name = dest.getAbsolutePath();
                        scanTree(child1, name);
                        ++step;
                    }
                }
            } else {
                progress.retryCount++;
                progress.addByteCount(item.sourceItem.getSize());
            }
            progress.skipCount++;
        }
        return code;
    }

    @Override
    public void run() {

        // mode is the result posted when any top-level item failed.
        int copyRet = 0, success = 1, mode = 0;
        final ProgressCounter progress = this.progress;

        postStart(null);

        // pre-scan source items
        String target = this.sourcePath;
        // The root's target is the destination folder. Each selected item becomes a child whose
        // target is that folder plus the item's name.
        FileNode root = progress.tree;
        root.targetItem = new FileItem(new File(target));
        for (int idx1 = 0, len1 = this.items.length; idx1 < len1; ++idx1) {
            File src = new File(target, this.items[idx1].getName());
            FileNode node = new FileNode(this.items[idx1], new FileItem(src));
            copyRet = scanTree(node, src.getPath());
            // A scan result of 0 or 2 ends the job before anything is moved.
            if (copyRet == 0 || copyRet == 2) {
                postResult((long) copyRet);
                return;
            }
            root.addChild(node);
        }
        // cleanup
        postCleanup(progress);
        // Resets the notification to 0% between the scan pass and the move pass.
        updateProgress(0, "");

        // move source items - recursive
        for (int idx2 = 0; idx2 < root.children.size(); ++idx2) {
            FileNode node = root.getChild(idx2);
            AtomicBoolean ok = new AtomicBoolean(true);
            // Each top-level item gets a fresh ok flag, so a failure in one item does not stop the
            // others from moving.
            copyRet = copyEntry(node, ok);
            if (copyRet == 2) {
                // cancelled
                postResult((long) copyRet);
                return;
            }
            else if (copyRet == 0) {
                success = 0;
                // Kept so that deliverFinish can pass it to onFailure.
                this.errorCode = node.level;
            }
        }
        // If any item failed, 0 is posted; otherwise the last item's result, for example 1 when
        // all items were moved or skipped. With no items, copyRet stays 0, which is reported as a
        // failure.
        postResult((long) (success != 0 ? copyRet : mode));
    }

    /**
     * Proposes a unique name in suffix, then blocks this worker thread until restoreFromBundle
     * opens the gate with the answer; once the task is aborted, postPrompt returns at once.
     */
    public void promptConflict(FileNode item) {
        ProgressCounter progress = this.progress;
        int progRate = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
        showNotification(progRate, this.label, subLabel, progRate + "%");
        // suffix carries the proposed name to the prompt; for a file answered with option 3,
        // copyEntry moves it to that path.
        item.suffix = StorageUtils.nextUniqueName(item.targetItem.path);
        postPrompt(1, progress, item);
    }
}
