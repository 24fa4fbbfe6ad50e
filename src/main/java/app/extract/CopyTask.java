/*
 * Copies the selected items into the folder at sourcePath, or moves them when sequential is set.
 * run first walks each item with collectFiles to build a FileNode tree under progress.tree and
 * total its files and sizes. It then walks that tree with copyNode, or with copyNodeParallel,
 * which copies through copyNode and then deletes the sources. When a target already exists,
 * folderOption or itemOption decides what happens; an option of 0 posts a prompt through
 * showPreparing, and restoreFromBundle stores the answer and any apply-to-all choice. Each path
 * written is gathered in resultPaths and handed to listener2 in deliverFinish.
 */
package app.extract;

import android.os.Bundle;
import android.os.SystemClock;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;
import app.explorer3.FileExplorer;
import app.files.FileHelper;
import app.files.FileUtils;
import app.files.MediaStoreUtils;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.timestamp.FileChecks;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import permissions.PermissionResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

// Node results: 0 failed, 1 done, 2 aborted, 3 skipped.
// Conflict options: 0 ask, 2 overwrite, 3 rename, 4 skip, 5 abort.
public final class CopyTask extends ForegroundTask {
    /**
     * Set from the "appy_all" key when the pending prompt concerned a folder. When true, the
     * chosen folderOption is also saved into folderApplyAllOption for later folders.
     */
    public volatile boolean folderApplyAll;
    public volatile boolean applyAllEnabled;
    /**
     * Volatile, so a value written on another thread is seen by the copying thread. copyNode
     * reloads it from folderApplyAllOption at each existing folder, so an answer given without
     * apply-to-all lasts only until the next folder conflict.
     */
    public volatile int folderOption;
    public volatile int itemOption;

    /**
     * Tells restoreFromBundle which option an answer belongs to. copyNode sets it to true before a
     * folder conflict and to false before a file conflict.
     */
    public boolean inFolder;
    public int folderApplyAllOption;
    public int applyAllOption;
    /**
     * After a folder is renamed on conflict, this holds its new path and renameFromPrefix holds
     * its old one. Both must be non-null before run, since isEmpty is called on renameFromPrefix
     * for every node.
     */
    public String renameToPrefix;
    public String renameFromPrefix;
    /**
     * Turns on the 255-byte base-name limit that checkNameLength enforces. When false, that method
     * always returns false.
     */
    public boolean checkNameLength;

    /**
     * When true, run uses copyNodeParallel, which deletes each source once it is copied. When
     * false, run uses plain copyNode and the sources are kept.
     */
    public boolean sequential;
    /**
     * Used as the destination folder: each item's target is this path joined with the item's name.
     */
    public String sourcePath;

    public FileItem[] items;
    public ProgressCounter progress;
    /**
     * Receives the resolved path of every file that was written. It must be non-null before run,
     * and it becomes the array passed to listener2.
     */
    public ArrayList resultPaths;
    public PermissionResultCallback listener2;

    public CopyTask(long taskId, FileExplorer fileExp, ExtractListener listener, ExtractCallback callback) {
        super(taskId, fileExp, listener, callback);
    }

    @Override
    public final void restoreFromBundle(Bundle data) {
        if (data.containsKey("option_type")) {
            if (inFolder) {
                folderOption = data.getInt("option_type");
            } else {
                itemOption = data.getInt("option_type");
            }
        }

        if (data.containsKey("appy_all")) {
            if (inFolder) {
                folderApplyAll = data.getBoolean("appy_all");
                if (folderApplyAll) {
                    folderApplyAllOption = folderOption;
                }
            } else {
                applyAllEnabled = data.getBoolean("appy_all");
                if (applyAllEnabled) {
                    applyAllOption = itemOption;
                }
            }
        }

        super.restoreFromBundle(data);
    }

    @Override
    public final void deliverFinish(Long receipt) {
        super.deliverFinish(receipt);
        if (listener2 != null) {
            listener2.onPermissionsResult((String[]) resultPaths.toArray(new String[0]));
        }
    }

    /**
     * Builds the subtree below node by listing folders recursively. Each child's target is the
     * child's name under its parent's target. A file adds 1 to retryCount and its size to the byte
     * total, and every node, folder or file, adds 1 to skipCount. Example: folder A holding x (10
     * bytes) and y (5 bytes) adds 2 to retryCount, 15 bytes, and 3 to skipCount. It returns 2 only
     * when the abort flag is already set on entry, because child results are not checked.
     */
    public final int collectFiles(FileNode node) {
        ProgressCounter progress = this.progress;
        if (aborted.get()) {
            return 2;
        }
        FileItem sourceItem = node.sourceItem;
        FileItem targetItem = node.targetItem;
        String srcName = sourceItem.path;
        String dstName = targetItem.path;
        if (!sourceItem.isDirectory()) {
            progress.retryCount++;
            progress.addByteCount(node.sourceItem.getSize());
        } else {
            // listFiles gives null for an unreadable path, so such a folder simply gets no
            // children.
            File[] leaves = new File(srcName).listFiles();
            if (leaves != null && leaves.length > 0) {
                for (File leaf : leaves) {
                    FileNode copyNode = new FileNode(leaf, new File(dstName, leaf.getName()));
                    node.addChild(copyNode);
                    collectFiles(copyNode);
                }
            }
        }
        progress.skipCount++;
        return 1;
    }

    /**
     * Refreshes the notification and stores a unique alternative target name in node.suffix before
     * posting prompt kind 1 for this node. For a file, a later rename choice reuses that stored
     * name instead of computing a new one.
     */
    public final void showPreparing(FileNode node) {
        ProgressCounter progress = this.progress;
        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
        showNotification(newPercent, label, subLabel, androidx.fragment.app.e_2.e(newPercent, "%"));

        node.suffix = StorageUtils.nextUniqueName(node.targetItem.path);
        postPrompt(1, progress, node);
    }

    /**
     * Copies one node. A folder is created (or merged, renamed or skipped when it exists) and then
     * its children are copied in order, stopping at the first abort. A file is streamed to its
     * target. Failures return 0 and let the caller go on to the next node. A file skipped on
     * conflict is reported as 1, but its node.position stays 3.
     */
    public final int copyNode(FileNode node) {
        ProgressCounter errReport;
        if (aborted.get()) {
            return 2;
        }
        FileItem sourceItem = node.sourceItem;
        FileItem targetItem = node.targetItem;
        String srcName;
        String dstName;
        if (sourceItem.isDirectory()) {
            errReport = progress;
            postEnter(errReport, node);
            dstName = targetItem.path;
            // Rewrites this target only if it starts with the renamed folder's old path plus a
            // separator. Example: from "/d/A" and to "/d/B" turn "/d/A/x.txt" into "/d/B/x.txt". A
            // node outside that folder clears both prefixes, so the rewriting stops.
            if (!renameFromPrefix.isEmpty()) {
                if (dstName.indexOf(AppUtils.appendSeparator(renameFromPrefix, File.separatorChar)) == 0) {
                    dstName = dstName.replace(renameFromPrefix, renameToPrefix);
                    targetItem.setPath(dstName);
                } else {
                    renameFromPrefix = renameToPrefix = "";
                }
            }
            boolean tryCopy = false;

            boolean testDstWriteable = StorageUtils.exists2(dstName);
            if (testDstWriteable) {
                // Each existing folder starts from the apply-to-all choice. A value of 0 means
                // ask, so the checks below read folderOption after the prompt is posted.
                this.folderOption = folderApplyAllOption;
                this.inFolder = true;
                if (this.folderOption == 0) {
                    showPreparing(node);
                }
                // Skip marks this folder and its whole subtree as skipped without touching the
                // disk. markNodes is given 1 so the walk carries on with the next sibling.
                if (this.folderOption == 4) {
                    node.position = 3;
                    progress.incrementFileCount();
                    postStep(errReport, node);
                    markNodes(node, 3, 1, 0);
                    return 1;
                } else if (this.folderOption == 5) {
                    node.position = 2;
                    return 2;
                } else if (this.folderOption == 3) {
                    renameFromPrefix = dstName;
                    dstName = StorageUtils.nextUniqueName(dstName);
                    renameToPrefix = dstName;
                    targetItem.setPath(dstName);
                    if (checkNameLength(dstName)) {
                        node.position = 0;
                        progress.incrementFileCount();
                        postStep(errReport, node);
                        // An over-long name fails this folder and every node below it, each
                        // getting the same reason code in node.level.
                        markNodes(node, 0, 0, 100664576);
                        return 0;
                    }
                    if (FileChecks.makeDirectories(dstName)) {
                        tryCopy = true;
                        progress.incrementFileCount();
                        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                        showNotification(newPercent, label, subLabel, androidx.fragment.app.e_2.e(newPercent, "%"));
                    } else {
                        node.position = 0;
                        progress.incrementFileCount();
                        postStep(errReport, node);
                        markNodes(node, 0, 0, 16780800);
                        return 0;
                    }
                } else {
                    if (this.itemOption == 5) {
                        node.suffix = "";
                        node.position = 2;
                        return 3840;
                    } else {
                        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                        showNotification(newPercent, label, subLabel, androidx.fragment.app.e_2.e(newPercent, "%"));
                    }
                    progress.incrementFileCount();
                }
            } else if (checkNameLength(dstName)) {
                node.position = 0;
                progress.incrementFileCount();
                postStep(errReport, node);
                markNodes(node, 0, 0, 100664576);
                return 0;
            } else if (FileChecks.makeDirectories(dstName)) {
                tryCopy = true;
                progress.incrementFileCount();
            } else {
                node.position = 0;
                progress.incrementFileCount();
                postStep(errReport, node);
                markNodes(node, 0, 0, 16780800);
                return 0;
            }
            // Reported before the children run, so the folder shows as done before its contents
            // are copied.
            postStep(errReport, node);

            if (!aborted.get()) {
                int result = 1;
                int childCount = node.children.size();
                // result keeps only the last child's value. A failed child therefore does not stop
                // its later siblings, and it affects the folder's time only if it was the last
                // child.
                for(int i = 0; i < childCount; i++) {
                    FileNode child = node.getChild(i);
                    result = copyNode(child);
                    if (result == 2) {
                        return result;
                    }
                }
                // The source folder's modified time is copied only to a folder this call created,
                // and only when the last child succeeded.
                if (result == 1 && tryCopy) {
                    FileUtils.setModifiedTime(sourceItem.lastModified, targetItem.path);
                }
                return result;

            } else {
                return 2;
            }
        } else {
            errReport = progress;
            postEnter(errReport, node);
            int result = 0;
            copy:
            if (!aborted.get()) {
                this.itemOption = applyAllOption;
                srcName = sourceItem.path;
                dstName = targetItem.path;
                // A file whose source and target paths are identical counts as done and is not
                // copied.
                if (srcName.compareTo(dstName) == 0) {
                    result = 1;
                    break copy;
                }
                if (!renameFromPrefix.isEmpty()) {
                    if (dstName.indexOf(AppUtils.appendSeparator(renameFromPrefix, File.separatorChar)) == 0) {
                        dstName = dstName.replace(renameFromPrefix, renameToPrefix);
                        targetItem.setPath(dstName);
                    } else {
                        renameFromPrefix = renameToPrefix = "";
                    }
                }

                boolean testDstWriteable = StorageUtils.exists2(dstName);
                if (testDstWriteable) {
                    this.inFolder = false;
                    if (this.itemOption == 0) {
                        showPreparing(node);
                    }
                    // Skip clears node.suffix and sets 3. Because the labelled block ends here,
                    // the file count is not incremented for a skipped file.
                    if (this.itemOption == 4) {
                        node.suffix = "";
                        result = 3;
                        break copy;
                    } else if (this.itemOption == 5) {
                        result = 2;
                        break copy;
                    } else if (this.itemOption == 3) {
                        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                        updateProgress(newPercent, Integer.toString(newPercent) + "%");
                        String renamed = node.suffix;
                        if (renamed.isEmpty()) {
                            renamed = StorageUtils.nextUniqueName(dstName);
                            node.suffix = renamed;
                        }
                        dstName = renamed;
                    } else if (this.itemOption == 2) {
                        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                        updateProgress(newPercent, Integer.toString(newPercent)+"%");
                        node.suffix = "";
                    }
                }
                // A base name that is too long fails the file before any stream is opened, leaving
                // result at 0 with a reason code in node.level.
                if (checkNameLength(dstName)) {
                    node.position = 0;
                    node.level = 100664576;
                    progress.incrementFileCount();
                    break copy;
                }

                // Document-style paths are opened through FileHelper, and all other paths through
                // a plain FileOutputStream.
                try (InputStream ins = new FileInputStream(srcName);
                     OutputStream outs = !FileChecks.isDocumentPath(dstName) ? new FileOutputStream(dstName) : FileHelper.openOutputStream(dstName)) {
                    boolean aborted = false;
                    // The buffer is 100 KiB. read returns -1 at end of stream, which ends the
                    // loop.
                    byte[] buf = new byte[100*1024];
                    for(int count; (count = ins.read(buf)) > 0; ) {
                        if (this.aborted.get()) {
                            aborted = true;
                            break;
                        }
                        outs.write(buf, 0, count);
                        // progress.errorCount collects the bytes written so far across the whole
                        // task.
                        progress.errorCount += (long) count;
                        long thisUpdate = SystemClock.elapsedRealtime();
                        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                        // A progress post is sent when the percentage changes, or otherwise at
                        // most once every 3000 ms.
                        if (lastPercent != newPercent) {
                            updateProgress(newPercent, Integer.toString(newPercent)+"%");
                            postUpdate(progress, node);
                            lastUpdate = thisUpdate;
                            lastPercent = newPercent;
                        } else if (thisUpdate - lastUpdate > 3000L) {
                            lastUpdate = thisUpdate;
                            postUpdate(progress, node);
                        }
                    }
                    // Closing inside the try means a failure while closing is caught, leaving
                    // result at 0.
                    ins.close();
                    outs.close();
                    // An abort noticed between reads leaves the loop with a partial target file
                    // and result 2.
                    result = !aborted ? 1 : 2;
                } catch (Exception ignored) {
                }
                if (result == 1) {
                    FileUtils.setModifiedTime(sourceItem.lastModified, dstName);
                }
                progress.incrementFileCount();
            } else {
                result = 2;
            }

            node.position = result;
            if (result == 2) {
                // remove the partly written target
                if (node.suffix.isEmpty()) {
                    FileChecks.deleteFile(targetItem.path);
                } else {
                    // A non-empty suffix means the data went to the renamed path, so that path is
                    // the one deleted.
                    FileChecks.deleteFile(node.suffix);
                }
                return result;
            }
            if (result == 1) {
                // Only files that really succeeded are recorded, under the path actually written.
                dstName = StorageUtils.resolveStoragePath(!node.suffix.isEmpty() ? node.suffix : targetItem.path);
                resultPaths.add(dstName);
            }

            postStep(errReport, node);
            // A skip becomes 1 for callers, while node.position still holds 3 for copyNodeParallel
            // to read.
            return result == 3 ? 1 : result;
        }
    }

    /**
     * Moves a node: it copies like copyNode, then deletes the source. folderState starts true and
     * is set to false when anything under the folder is skipped, fails or aborts. A source folder
     * is deleted only while that flag is still true, so its unmoved contents are never removed
     * with it.
     */
    public final int copyNodeParallel(FileNode node, AtomicBoolean folderState) {
        FileItem sourceFile = node.sourceItem;
        FileItem targetFile = node.targetItem;
        if (aborted.get()) {
            folderState.set(false);
            return 2;
        }
        ProgressCounter errReport;
        if (sourceFile.isDirectory()) {
            errReport = progress;
            postEnter(errReport, node);
            String dstName = targetFile.path;
            if (!renameFromPrefix.isEmpty()) {
                if (dstName.indexOf(AppUtils.appendSeparator(renameFromPrefix, File.separatorChar)) == 0) {
                    dstName = dstName.replace(renameFromPrefix, renameToPrefix);
                    targetFile.setPath(dstName);
                } else {
                    renameFromPrefix = renameToPrefix = "";
                }
            }
            boolean tryCopy = false;

            boolean testDstWriteable = StorageUtils.exists2(dstName);
            if (testDstWriteable) {
                this.folderOption = folderApplyAllOption;
                this.inFolder = true;
                if (this.folderOption == 0) {
                    showPreparing(node);
                }
                if (this.folderOption == 4) {
                    node.position = 3;
                    folderState.set(false);
                    progress.incrementFileCount();
                    postStep(errReport, node);
                    markNodes(node, 3, 1, 0);
                    return 1;
                } else if (this.folderOption == 5) {
                    node.position = 2;
                    return 2;
                } else if (this.folderOption == 3) {
                    renameFromPrefix = dstName;
                    dstName = StorageUtils.nextUniqueName(dstName);
                    renameToPrefix = dstName;
                    targetFile.setPath(dstName);
                    if (checkNameLength(dstName)) {
                        node.position = 0;
                        folderState.set(false);
                        progress.incrementFileCount();
                        postStep(errReport, node);
                        markNodes(node, 0, 0, 100664576);
                        return 0;
                    } else if (FileChecks.makeDirectories(dstName)) {
                        tryCopy = true;
                        progress.incrementFileCount();
                        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                        showNotification(newPercent, label, subLabel, androidx.fragment.app.e_2.e(newPercent, "%"));
                    } else {
                        node.position = 0;
                        folderState.set(false);
                        progress.incrementFileCount();
                        postStep(errReport, node);
                        markNodes(node, 0, 0, 16780800);
                        return 0;
                    }
                } else {
                    if (this.itemOption == 5) {
                        node.suffix = "";
                        node.position = 2;
                        folderState.set(false);
                        return 3840;
                    } else {
                        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.errorCount, progress.byteCount, 100.0F);
                        showNotification(newPercent, label, subLabel, androidx.fragment.app.e_2.e(newPercent, "%"));
                    }
                    progress.incrementFileCount();
                }
            } else if (checkNameLength(dstName)) {
                node.position = 0;
                folderState.set(false);
                progress.incrementFileCount();
                postStep(errReport, node);
                markNodes(node, 0, 0, 100664576);
                return 0;
            } else if (FileChecks.makeDirectories(dstName)) {
                tryCopy = true;
                progress.incrementFileCount();
            } else {
                node.position = 0;
                folderState.set(false);
                progress.incrementFileCount();
                postStep(errReport, node);
                markNodes(node, 0, 0, 16780800);
                return 0;
            }
            postStep(errReport, node);

            if (!aborted.get()) {
                int result = 1;
                // Each subfolder gets a fresh flag, reset from the state this folder received. A
                // false result from that flag then clears folderState. Files share folderState
                // directly. Example: if a file inside subfolder S is skipped, S's flag turns
                // false, this folder's state turns false, and neither source folder is deleted.
                final AtomicBoolean parentFlag = new AtomicBoolean(folderState.get());
                final AtomicBoolean childFlag = new AtomicBoolean(true);
                int childCount = node.children.size();
                for(int i = 0; i < childCount; i++) {
                    FileNode child = node.getChild(i);
                    if (child.sourceItem.isDirectory()) {
                        childFlag.set(parentFlag.get());
                        result = copyNodeParallel(child, childFlag);
                        if (result == 2) {
                            return result;
                        }
                        if (!childFlag.get()) {
                            folderState.set(false);
                        }
                    } else {
                        result = copyNodeParallel(child, folderState);
                        if (result == 2) {
                            return result;
                        }
                    }
                }
                // The source folder is deleted only when the last child succeeded and nothing
                // below it cleared the flag. node.position becomes 1 only if that deletion works.
                if (result == 1 && folderState.get()) {
                    if (tryCopy) {
                        FileUtils.setModifiedTime(sourceFile.lastModified, dstName);
                    }
                    if (FileChecks.deleteFile(sourceFile.path)) {
                        node.position = 1;
                    }
                    return result;

                } else {
                    // The folder keeps its source, is marked failed, and passes the cleared flag
                    // up to its parent.
                    folderState.set(false);
                    node.position = 0;
                    return result;
                }
            } else {
                node.position = 2;
                return 2;
            }
        } else {
            errReport = progress;
            postEnter(errReport, node);
            // copyNode does the copy and its own progress posts. This method then decides whether
            // to delete the source.
            int result = copyNode(node);
            // A skipped file keeps its source and stops its parent folder from being deleted.
            if (node.position == 3) {
                folderState.set(false);
            } else if (result == 1) {
                // The media entry is removed only after the file itself is deleted. A failed
                // delete turns the move into a failure.
                if (FileChecks.deleteFile(node.sourceItem.path)) {
                    MediaStoreUtils.deleteMediaFile(node.sourceItem.path);
                } else {
                    result = 0;
                }
            }
            node.position = node.position == 3 ? 3 : result;
            if (result == 2) {
                return result;
            }

            postStep(errReport, node);
            return result;
        }
    }

    /**
     * Sets node.position to result on this node and on every descendant. A reason of 0 leaves
     * node.level unchanged. Only folders add to the file count. It returns relZeroArgHint unless
     * the abort flag is set, in which case it returns 2. copyNode passes (3, 1, 0) for a skipped
     * folder and (0, 0, code) for a failed one.
     */
    public final int markNodes(FileNode node, int result, int relZeroArgHint, int reason) {
        ProgressCounter errReport = progress;
        if (aborted.get()) {
            node.position = 2;
            return 2;
        }
        if (!node.sourceItem.isDirectory()) {
            postEnter(errReport, node);
            node.position = result;
            if (reason != 0) {
                node.level = reason;
            }
            postStep(errReport, node);
            return relZeroArgHint;
        }

        postEnter(errReport, node);
        node.position = result;
        if (reason != 0) {
            node.level = reason;
        }
        errReport.incrementFileCount();
        postStep(errReport, node);

        int childCount = node.children.size();
        for(int i = 0; i < childCount; i++) {
            FileNode child = node.getChild(i);
            relZeroArgHint = markNodes(child, result, relZeroArgHint, reason);
            if (relZeroArgHint == 2) {
                return relZeroArgHint;
            }
        }

        return relZeroArgHint;
    }

    @Override
    public final void run() {
        postStart(null);
        int result = 0;
        ProgressCounter progress = this.progress;
        FileNode root = progress.tree;
        FileNode targetFolder = root;

        // The root's target is the destination folder, and each item's node is added beneath it.
        targetFolder.targetItem = new FileItem(new File(sourcePath));
        ArrayList<FileNode> nodes = (ArrayList)targetFolder.children;

        for(int i = 0; i < items.length; i++) {
            File file = new File(sourcePath, items[i].getName());
            FileItem targetItem = new FileItem(file);
            // When an item would land on itself, its target is rebuilt in the same folder from the
            // base name, the copy_same_postfix string and the original extension, then made
            // unique. fileExt is reused to hold that full new path.
            if (StorageUtils.canonicalize(items[i].path).equals(StorageUtils.canonicalize(targetItem.path))) {
                // copying onto itself: add the copy postfix and make the name unique
                String targetPath = targetItem.path;
                String parentPath = AppUtils.getParentPath(targetPath, File.separatorChar);
                String baseName = AppUtils.getBaseName(true, targetPath, File.separatorChar);
                String baseNameNoExt = AppUtils.stripExtension(baseName);
                String fileExt = AppUtils.getFileExtension(baseName);
                StringBuilder postfixName = android.support.v4.media.session.f.z(baseNameNoExt, " ",
                        TorteDorAndroid.appInstance.getString(R.string.copy_same_postfix));
                if (!fileExt.isEmpty()) {
                    fileExt = AppUtils.joinPath(parentPath, postfixName.append('.').append(fileExt).toString());
                } else {
                    fileExt = AppUtils.joinPath(parentPath, postfixName.toString());
                }
                targetItem.path = StorageUtils.makeUniqueName(0, fileExt);
            }
            FileNode node = new FileNode(items[i], targetItem);
            // Every item is fully listed before anything is copied, so an abort during listing
            // stops the task with no files written.
            result = collectFiles(node);
            if (result == 0 || result == 2) {
                postResult((long) result);
                return;
            } else {
                targetFolder.addChild(node);
            }
        }

        // The counters from collectFiles are final at this point, so the percentages during the
        // copy are measured against them.
        postCleanup(progress);
        updateProgress(0, "");

        boolean success = true;
        // Despite the flag's name, sequential chooses the move path, with a fresh true flag for
        // each top-level item.
        if (!sequential) {
            for(int i = 0; i < nodes.size(); i++) {
                FileNode node = targetFolder.getChild(i);
                result = copyNode(node);
                if (result == 2) {
                    postResult((long) result);
                    return;
                }
                // A failure does not stop the loop. errorCode takes the failed node's level, and a
                // later failure overwrites it.
                if (result == 0) {
                    errorCode = node.level;
                    success = false;
                }
            }
        } else {
            for(int i = 0; i < nodes.size(); i++) {
                FileNode node = targetFolder.getChild(i);
                result = copyNodeParallel(node, new AtomicBoolean(true));
                if (result == 2) {
                    postResult((long) result);
                    return;
                }
                if (result == 0) {
                    errorCode = node.level;
                    success = false;
                }
            }
        }
        // When every item succeeded, the last item's result is reported; otherwise 0 is reported.
        postResult((long) (success ? result : 0));
    }

    /**
     * Returns true when the name must be rejected, which is when its last path part exceeds 255
     * bytes in UTF-8. Example: 86 three-byte characters make 258 bytes, so the name is rejected.
     * Java always supports UTF-8, so the catch only satisfies the checked exception.
     */
    public final boolean checkNameLength(String fileName) {
        if (!checkNameLength) {
            return false;
        }
        char delimiter = File.separatorChar;
        String baseName = AppUtils.getBaseName(true, fileName, delimiter);
        try {
            if (baseName.getBytes("UTF-8").length > 255) {
                return true;
            }
        } catch (UnsupportedEncodingException ignored) {}
        return false;
    }
}
