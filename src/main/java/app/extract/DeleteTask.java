/*
 * Deletes the selected items and everything beneath them. run first builds a FileNode tree with
 * countNode, which totals files, sizes and nodes. It then calls deleteNode on each item, which
 * removes children before their folder through deleteLeaf. Every removed path is gathered in
 * deletePaths and reported to TorteDorAndroid.mediaUpdater on finish and on cancel.
 */
package app.extract;

import android.os.Bundle;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;

import app.secure.SecureStorage;
import app.explorer4.ExplorerController;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.timestamp.FileChecks;

import java.io.File;
import java.util.ArrayList;

public final class DeleteTask extends ForegroundTask {
    public FileItem[] items;
    public ProgressCounter progress;
    /**
     * Must be non-null before run, because both delivery methods call isEmpty on it.
     */
    public ArrayList deletePaths;

    public DeleteTask(long taskId, ExplorerController controller, SecureStorage secureStorage) {
        super(taskId, controller, secureStorage);
    }

    @Override
    public final void restoreFromBundle(Bundle data) {}

    @Override
    public final void deliverCancel(Long receipt) {
        // A cancel also reports the paths already removed, so a partial delete is announced too.
        if (!deletePaths.isEmpty()) {
            TorteDorAndroid.mediaUpdater.notifyDeleted((String[]) deletePaths.toArray( new String[0]));
        }
        super.deliverCancel(receipt);
    }

    @Override
    public final void deliverFinish(Long receipt) {
        if (!deletePaths.isEmpty()) {
            TorteDorAndroid.mediaUpdater.notifyDeleted((String[]) deletePaths.toArray( new String[0]));
        }
        super.deliverFinish(receipt);
    }

    /**
     * Works like CopyTask.collectFiles, but with no target paths. skipCount counts every node,
     * folders included, and it later serves as the total for the percentage in deleteLeaf.
     */
    public final int countNode(FileNode node) {
        ProgressCounter progress = this.progress;
        if (aborted.get()) {
            return 2;
        }
        FileItem sourceItem = node.sourceItem;
        if (!sourceItem.isDirectory()) {
            progress.retryCount++;
            progress.addByteCount(node.sourceItem.getSize());
        } else {
            String srcName = sourceItem.path;
            File[] leaves = new File(srcName).listFiles();
            if (leaves != null && leaves.length > 0) {
                for (File leaf : leaves) {
                    FileNode copyNode = new FileNode(leaf, null);
                    node.addChild(copyNode);
                    countNode(copyNode);
                }
            }
        }
        progress.skipCount++;
        return 1;
    }

    /**
     * Children are deleted first, and their results are not checked. The folder's own deleteLeaf
     * result is what gets returned. An abort during the children still comes back as 2, because
     * deleteLeaf checks the flag.
     */
    public final int deleteNode(FileNode node) {
        if (aborted.get()) {
            return 2;
        }
        FileItem sourceItem = node.sourceItem;
        if (sourceItem.isDirectory()) {
            // children go first so the folder is empty when it is removed
            int childCount = node.children.size();
            for(int i = 0; i < childCount; i++) {
                FileNode child = node.getChild(i);
                deleteNode(child);
            }
            return deleteLeaf(node);
        } else {
            return deleteLeaf(node);
        }
    }

    /**
     * Only successful deletions are recorded and counted. Progress is fileCount out of skipCount;
     * for example, 3 nodes deleted out of 4 counted.
     */
    public final int deleteLeaf(FileNode node) {
        ProgressCounter progress = this.progress;
        if (aborted.get()) {
            return 2;
        }
        FileItem sourceItem = node.sourceItem;
        postEnter(progress, node);
        boolean tryDelete = FileChecks.deleteFile(sourceItem.path);
        if (tryDelete) {
            deletePaths.add(node.sourceItem.path);
            progress.incrementFileCount();
            long byteCount = node.sourceItem.getSize();
            progress.errorCount += byteCount;
        }
        postStep(progress, node);
        int newPercent = androidx.compose.foundation.text.selection.a_2.a(progress.fileCount, progress.skipCount, 100.0F);
        if (lastPercent != newPercent) {
            lastPercent = newPercent;
            updateProgress(newPercent, Integer.toString(newPercent)+"%");
        }
        return tryDelete ? 1 : 0;
    }

    @Override
    public final void run() {
        postStart(null);
        int result = 0;
        ProgressCounter progress = this.progress;
        FileNode root = progress.tree;
        FileNode targetFolder = root;
        for(int i = 0; i < items.length; i++) {
            FileNode node = new FileNode(items[i], null);
            result = countNode(node);
            if (result == 0 || result == 2) {
                postResult((long) result);
                return;
            } else {
                targetFolder.addChild(node);
            }
        }

        postCleanup(progress);
        updateProgress(0, "");

        ArrayList nodes = targetFolder.children;
        for(int i = 0; i < nodes.size(); i++) {
            FileNode node = targetFolder.getChild(i);
            result = deleteNode(node);
            // Unlike CopyTask, the first failure or abort ends the whole task and leaves any
            // remaining items untouched.
            if (result == 0 || result == 2) {
                errorCode = node.level;
                postResult((long) result);
                return;
            }
        }
        postResult((long) result);
    }
}
