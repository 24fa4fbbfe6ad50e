/*
 * Copies (or, with move, copies then deletes) the explorer's sources into destination on the
 * service's worker thread. The files are counted first (notifyPrepared shows the progress dialog),
 * then each source goes to destination/<its name>. A target that exists is asked about through the
 * RequestExecutor (request 1, node.name = the target's name) and the answer bundle's option_type
 * says: 2 overwrite (folders: merge), 3 rename to the next free "name (n)", 4 skip, 5 abort;
 * "appy_all" keeps the answer for the rest of the files (or folders). A copy into the source's own
 * folder gets the copy postfix. Ends with 1 done, 0 failed (errorCode), 2 cancelled.
 */
package tasks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.service.TorteDorService;

import app.archive.ArchiveBrowser;
import app.transfer.callbacks.RequestExecutor;
import app.transfer.callbacks.TransferCallback;
import app.util3.AppUtils;
import app.util3.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import models.FileNode;
import models.TransferStats;
import options.TransferOptions;

/**
 * Runs in two phases on one instance: prepare fills the fields and shows the notification, then
 * run counts every file, builds one FileNode per source under progress.root and transfers them in
 * order, asking through requestQuery whenever a target already exists.
 */
public class TransferTask extends FileTask {
    public final boolean move;
    /**
     * Its root holds one child per source in the order of sources, which is how run's second loop
     * finds them by fileIndex.
     */
    public TransferStats progress = new TransferStats();
    public String destination;
    /** Files done and counted. */
    public int doneCount;
    /**
     * Only files count: count adds one per file found inside the sources, never one for a folder.
     */
    public int totalCount;
    public boolean cancelled;
    /** The source being transferred, of fileCount. */
    public int fileIndex;
    public int fileCount;
    /** The last duplicate answer had "apply to all": fileOption / folderOption answer every further one. */
    public boolean overwriteAll;
    public boolean folderApplyAll;
    public int fileOption;
    public int folderOption;
    /**
     * Set by ask just before requestQuery, so onQueryResult knows whether the answer belongs to
     * the file pair or the folder pair.
     */
    private boolean askingFolder;
    public String currentName = "";
    public String currentPath = "";
    /**
     * Holds only the paths of top-level sources whose transfer returned 0, even when the failure
     * was a file deep inside a folder.
     */
    public ArrayList failedItems = new ArrayList();
    public TransferOptions options;
    public FileItem[] sources;
    public String dialogTitle = "";
    public String conflictTitle = "";
    public String conflictMessage = "";
    public String conflictDetail = "";
    public TorteDorService service;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Starts below any real percent, so the first showPercent call always reports, even at 0%.
     */
    private int lastPercent = -1;

    public TransferTask(long taskId, ArchiveBrowser store, TransferCallback listener, RequestExecutor callback, boolean move) {
        super(taskId, store, listener, callback);
        this.move = move;
    }

    /** Fills the task for a run on service (counters at zero) and shows its notification. */
    public final void prepare(TorteDorService service, List items, String destination, TransferOptions options) {
        this.service = service;
        this.destination = destination;
        this.options = options;
        // Every element of items must be a FileItem, or toArray throws ArrayStoreException.
        this.sources = (FileItem[]) items.toArray(new FileItem[0]);
        String name = service.getString(move ? R.string.menu_move : R.string.menu_copy);
        initNotification(service.notificationManager, service, service.contentIntent,
                String.format(service.getString(R.string.dialog_operation_title_template), name),
                service.getString(move ? R.string.explorer_move : R.string.explorer_copy),
                R.drawable.ic_notify_move_small);
        this.conflictTitle = this.dialogTitle = service.getString(R.string.dialog_duplicate_title);
    }

    /** Notification 1004 on the service's channel, updated with the percent done. */
    public final void initNotification(NotificationManager manager, Context context, PendingIntent intent, String title, String text, int icon) {
        this.notificationManager = manager;
        // With no manager the builder stays null, so showPercent skips the notification and run
        // has nothing to cancel.
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("TortedorService", "TortedorBgService", NotificationManager.IMPORTANCE_LOW));
        }
        notificationBuilder = new NotificationCompat.Builder(context, "TortedorService").setSmallIcon(icon)
                .setContentTitle(title).setContentText(text).setContentIntent(intent).setOngoing(true)
                .setOnlyAlertOnce(true).setProgress(100, 0, false);
        manager.notify(1004, notificationBuilder.build());
    }

    private void showPercent() {
        // Bytes done over bytes counted: with 200000 counted and 50000 done the percent is 25, and
        // the notification is touched only when that whole number changes.
        int percent = progress.totalBytes > 0 ? (int) (progress.elapsedMillis * 100 / progress.totalBytes) : 0;
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        updateProgress(percent, percent + "%");
        if (notificationBuilder != null) {
            notificationManager.notify(1004, notificationBuilder.setProgress(100, percent, false).build());
        }
    }

    @Override
    public boolean cancelTask() {
        cancelled = true;
        return super.cancelTask();
    }

    @Override
    public void onQueryResult(Bundle answer) {
        // A bundle without option_type counts as 5, so an answer with no choice aborts the task.
        int option = answer.getInt("option_type", 5);
        boolean all = answer.getBoolean("appy_all", false);
        if (askingFolder) {
            folderOption = option;
            folderApplyAll = all;
        } else {
            fileOption = option;
            overwriteAll = all;
        }
        super.onQueryResult(answer);
    }

    private boolean stopped() {
        return stopRequested.get() || isCanceled;
    }

    @Override
    public void run() {
        // Stays 1 unless a source fails (0, and the loop goes on) or the task stops (2, and the
        // loop ends); a later stop overrides an earlier failure.
        long result = 1L;
        try {
            progress.startTime = System.currentTimeMillis();
            notifyStarted(progress);
            fileCount = sources.length;
            progress.root.targetFile = new FileItem(new File(destination));
            for (FileItem source : sources) {
                FileNode node = new FileNode(source, new FileItem(new File(destination, source.getName())));
                // Only a copy whose destination is the source's own folder gets here, since only
                // then does destination plus the name give the source's path.
                if (!move && source.path.equals(node.targetFile.path)) {
                    // copying onto itself: "<name> copy.<ext>", made unique
                    String name = (source.isDirectory() ? source.getName() : AppUtils.stripExtension(source.getName()))
                            + " " + TorteDorAndroid.appInstance.getString(R.string.copy_same_postfix);
                    String ext = source.isDirectory() ? "" : AppUtils.getFileExtension(source.getName());
                    // A folder gets the postfix on its whole name and a file before its extension;
                    // a file without an extension gets no trailing dot.
                    node.targetFile.setPath(StorageUtils.makeUniqueName(0, new File(destination, ext.isEmpty() ? name : name + "." + ext).getPath()));
                }
                // Taken from the target, so a renamed copy is shown under its new name.
                node.name = node.targetFile.getName();
                // All sources are counted before anything is transferred, so progress.count and
                // totalBytes cover the whole job when notifyPrepared runs.
                count(new File(source.path));
                progress.root.addChild(node);
            }
            progress.count = totalCount;
            notifyPrepared(progress);
            for (fileIndex = 0; fileIndex < fileCount; fileIndex++) {
                FileNode node = progress.root.getChild(fileIndex);
                int r = transfer(node);
                // stopped is checked even after a source succeeds, so a cancel between sources
                // ends the run as cancelled.
                if (r == 2 || stopped()) {
                    result = 2L;
                    break;
                }
                if (r == 0) {
                    failedItems.add(node.sourceFile.path);
                    result = 0L;
                }
            }
        } catch (RuntimeException e) {
            errorCode = 1792;
            result = 0L;
        }
        progress.endTime = System.currentTimeMillis();
        if (notificationManager != null) {
            notificationManager.cancel(1004);
        }
        // Cleared only while the service still points at this task, so a newer task set in the
        // meantime is kept.
        if (service != null && service.currentTask == this) {
            service.currentTask = null;
        }
        finish(result);
    }

    /**
     * A folder that cannot be listed adds nothing, and so does an empty one.
     */
    private void count(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    count(child);
                }
            }
        } else {
            totalCount++;
            progress.addBytes(file.length());
        }
    }

    /** Asks what to do with an existing target: 2 overwrite/merge, 3 rename, 4 skip, 5 abort. */
    private int ask(FileNode node, boolean folder) {
        // After an apply-all answer for this kind, the stored option is reused and no question is
        // sent.
        if (folder ? folderApplyAll : overwriteAll) {
            return folder ? folderOption : fileOption;
        }
        askingFolder = folder;
        // Computed before asking, so the dialog can show the free name, and a rename answer in
        // transfer can use it.
        node.suffix = StorageUtils.nextUniqueName(node.targetFile.path);
        if (folder) {
            // Preset to abort: whatever this field holds once requestQuery returns is the answer,
            // so if no answer is stored the result is 5.
            folderOption = 5;
        } else {
            fileOption = 5;
        }
        requestQuery(1, progress, node);
        return folder ? folderOption : fileOption;
    }

    private boolean nameTooLong(String path) {
        // Only the last name of the path is measured, in UTF-8 bytes: 100 characters of three
        // bytes each come to 300 bytes and fail, although 100 characters would pass.
        return options != null && options.checkNameLength
                && new File(path).getName().getBytes(StandardCharsets.UTF_8).length > 255;
    }

    /** Transfers one node: 1 done (or skipped: its childCount becomes 3), 0 failed, 2 aborted. */
    public int transfer(FileNode node) {
        // Checked for every node, nested ones included, so a cancel stops the folder recursion at
        // its next entry.
        if (stopped()) {
            return 2;
        }
        File source = new File(node.sourceFile.path);
        String target = node.targetFile.path;
        currentName = source.getName();
        currentPath = source.getPath();
        // A source that is already its target, as with a move into its own folder, counts as done
        // without touching the disk.
        if (source.getPath().equals(target)) {
            return 1;
        }
        // The separators stop a sibling that only shares a prefix from matching: source /sd/a with
        // target /sd/ab/a gives "/sd/ab/a/", which does not start with "/sd/a/", while target
        // /sd/a/b/a does and fails.
        if ((target + File.separator).startsWith(source.getPath() + File.separator)) {
            // into its own subtree
            errorCode = 16781312;
            return 0;
        }
        boolean folder = source.isDirectory();
        notifyTotalChanged(progress, node);
        if (new File(target).exists()) {
            // The folder question is asked only when both are folders; a file over a folder or a
            // folder over a file gets the file question.
            int option = ask(node, folder && new File(target).isDirectory());
            if (option == 4) {
                // Marks the skip so that hasSkipped keeps a moved source folder that still holds
                // this entry.
                node.childCount = 3;
                return 1;
            }
            // Checked again because the task may have been cancelled while the question was open.
            if (option == 5 || stopped()) {
                return 2;
            }
            if (option == 3) {
                // With an apply-all rename ask does not compute a suffix for this node, so the
                // next free name is found here.
                target = node.suffix.isEmpty() ? StorageUtils.nextUniqueName(target) : node.suffix;
                node.targetFile.setPath(target);
            } else if (!folder || !new File(target).isDirectory()) {
                File existing = new File(target);
                if (!(existing.isDirectory() ? StorageUtils.deleteDirectory(target) : existing.delete())) {
                    errorCode = 16778496;
                    return 0;
                }
            }
        }
        // Checked after a rename, whose added " (n)" can push the name over the limit.
        if (nameTooLong(target)) {
            errorCode = 16779264;
            return 0;
        }
        // On success the whole node counts as one done item, and its bytes are read back from the
        // target, which now holds the data.
        if (move && moveDirectly(source, new File(target))) {
            progress.elapsedMillis += sizeOf(new File(target));
            doneCount++;
            notifyCompleted(progress, node);
            showPercent();
            return 1;
        }
        // Reached by every copy and by any move that moveDirectly did not complete; for a move the
        // helpers delete each source after it is copied.
        return folder ? transferFolder(source, node, target) : transferFile(source, node, target);
    }

    private static long sizeOf(File file) {
        long size = file.isDirectory() ? 0L : file.length();
        // A plain file lists as null, so only its own length is counted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** A move that needs no copy (the same storage); TransferTask always copies. */
    public boolean moveDirectly(File source, File target) {
        // With false here, a move always goes through copy and delete; MoveTask overrides this
        // with a rename.
        return false;
    }

    private int transferFolder(File source, FileNode node, String target) {
        File dir = new File(target);
        // An existing folder, as in a merge, is reused; mkdirs also makes any missing parent
        // folders.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            errorCode = 16780800;
            return 0;
        }
        int result = 1;
        // A folder that cannot be listed still gets its target folder and counts as done.
        String[] names = source.list();
        if (names != null) {
            for (String name : names) {
                FileNode child = new FileNode(new File(source, name), new File(dir, name));
                child.name = name;
                // Each child is added to the tree before its transfer, so hasSkipped can see skips
                // at any depth.
                node.addChild(child);
                int r = transfer(child);
                if (r == 2) {
                    // An abort returns at once and leaves the children already transferred in
                    // place.
                    return 2;
                }
                if (r == 0) {
                    result = 0;
                }
            }
        }
        // Set after the children, because writing them changes the folder's modification time.
        dir.setLastModified(source.lastModified());
        if (move && result == 1 && !hasSkipped(node)) {
            // The source folder goes only when every child succeeded and none was skipped; the
            // result of delete is not checked.
            source.delete();
        }
        return result;
    }

    private static boolean hasSkipped(FileNode node) {
        for (FileNode child : node.children) {
            if (child.childCount == 3 || hasSkipped(child)) {
                return true;
            }
        }
        return false;
    }

    private int transferFile(File source, FileNode node, String target) {
        byte[] buffer = new byte[64 * 1024];
        boolean aborted = false;
        // Try-with-resources closes both streams, also on the break, so the partial target can be
        // deleted afterwards; FileOutputStream truncates any file already at target.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                // Checked before each write, so a stop never writes the chunk just read.
                if (stopped()) {
                    aborted = true;
                    break;
                }
                out.write(buffer, 0, n);
                progress.elapsedMillis += n;
                notifyItemProgress(progress, node);
                showPercent();
            }
        } catch (IOException e) {
            new File(target).delete();
            // Tells an unreadable source apart from any other read or write failure; the partial
            // target is removed either way.
            errorCode = source.canRead() ? 16779520 : 16779776;
            return 0;
        }
        if (aborted) {
            new File(target).delete();
            return 2;
        }
        // Set after the streams are closed, so no later write changes the copied time.
        new File(target).setLastModified(source.lastModified());
        doneCount++;
        // The source is deleted only after a complete copy; if that fails the copy stays and the
        // file counts as failed.
        if (move && !source.delete()) {
            errorCode = 16778496;
            return 0;
        }
        notifyCompleted(progress, node);
        return 1;
    }
}
