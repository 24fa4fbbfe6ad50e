package app.extract;

import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;
import app.transfer.callbacks.BundleCallback;
import models.FileNode;
import app.transfer.callbacks.RequestExecutor;
import app.transfer.callbacks.TransferCallback;

import models.TransferStats;

/**
 * Joins the foreground tasks (CompressTask, ExtractTask2, ModifyArchiveTask, ExtractTask3),
 * which report their counters and FileNode, to the archive screen's callbacks, which take one
 * TransferStats (the counts of the post, the tree of the task) and a copy of each FileNode, and
 * hands their prompts to the screen's executor.
 */
public final class TransferBridge implements ExtractListener, ExtractCallback {
    public final TransferCallback callback;
    public final RequestExecutor executor;
    public ForegroundTask task;
    public final TransferStats stats = new TransferStats();

    public TransferBridge(TransferCallback callback, RequestExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /** The counts of a post (ExtractTask2 posts one counter an archive); root stays the task's tree. */
    public final TransferStats statsOf(TransferStats progress) {
        if (progress != null) {
            stats.totalBytes = progress.totalBytes;
            stats.elapsedMillis = progress.elapsedMillis;
            stats.startTime = progress.startTime;
            stats.endTime = progress.endTime;
            stats.count = progress.count;
            stats.peak = progress.peak;
        }
        return stats;
    }

    /** childCount is the node's state (0 failed, 1 done, 2 cancelled, 3 skipped), index its error. */
    public static FileNode nodeOf(FileNode node, boolean withChildren) {
        if (node == null) return null; // a progress post without a current entry (ModifyArchiveTask)
        FileNode out = new FileNode(node.sourceFile, node.targetFile);
        out.prefix = node.prefix;
        out.suffix = node.suffix;
        out.flags = node.flags;
        out.childCount = node.childCount;
        out.index = node.index;
        out.name = node.name;
        if (withChildren) {
            for (int i = 0; i < node.children.size(); i++) {
                out.addChild(nodeOf(node.getChild(i), false));
            }
        }
        return out;
    }

    @Override
    public void onStart(TransferStats progress) {
        if (callback != null) callback.onStart(statsOf(progress));
    }

    /** The task's tree, which its cleanup post carries (later posts carry one item's counter). */
    public FileNode tree;

    /**
     * The task's tree under TransferStats.root, as the screen reads it: what the task reads and the
     * file it writes (a new archive), and its items (an archive or entry each, with its folder).
     */
    private void fillTree() {
        stats.root.sourceFile = tree != null ? tree.sourceFile : null;
        stats.root.targetFile = tree != null ? tree.targetFile : null;
        stats.root.children.clear();
        for (int i = 0; tree != null && i < tree.children.size(); i++) {
            stats.root.addChild(nodeOf(tree.getChild(i), true));
        }
    }

    @Override
    public void onCleanup(TransferStats progress) {
        statsOf(progress);
        tree = progress != null ? progress.root : null;
        fillTree();
        if (callback != null) callback.onComplete();
    }

    @Override
    public void onEnter(TransferStats progress, FileNode node) {
        if (callback != null) callback.onUpdate(statsOf(progress), nodeOf(node, false));
    }

    @Override
    public void onUpdate(TransferStats progress, FileNode node) {
        if (callback != null) callback.onRequest(statsOf(progress), nodeOf(node, false));
    }

    @Override
    public void onStep(TransferStats progress, FileNode node) {
        fillTree();
        if (callback != null) callback.onReceive(statsOf(progress), nodeOf(node, true));
    }

    @Override
    public void onProgress(int percent) {
    }

    /** The task's error status goes to the callback's onProgress, as the engine's tasks do. */
    @Override
    public void onFailure(Object errorCode) {
        if (callback != null) callback.onProgress(errorCode instanceof Integer ? (Integer) errorCode : 0);
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) callback.onSuccess(result);
    }

    @Override
    public void onStarted() {
    }

    /** A cancelled task: the screen's onFailure2 (its "cancelled" message). */
    @Override
    public void onCancelled(Object result) {
        if (callback != null) callback.onFailure2(result);
    }

    /** Query 1 is a name collision, 2 a password; the answer comes back as a Bundle. */
    @Override
    public void onPrompt(int query, TransferStats progress, FileNode node, final BundleCallback answer) {
        if (executor == null) {
            answer.onResult(new android.os.Bundle());
            return;
        }
        final FileNode asked = nodeOf(node, false);
        executor.execute(query, statsOf(progress), asked, answer);
    }
}
