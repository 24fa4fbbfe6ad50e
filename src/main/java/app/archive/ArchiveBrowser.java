package app.archive;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import app.extract.ForegroundTask;
import app.extract.TransferBridge;
import app.tortedor.AlzArchive;
import app.transfer.callbacks.BundleCallback;
import app.transfer.callbacks.RequestCallback;
import app.transfer.callbacks.RequestExecutor;
import app.transfer.callbacks.TransferCallback;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicLong;

import archive.task.ArchiveExtractTask;

import listeners.FileChangeListener;

import tasks.BaseTask;

import models.FileNode;
import models.TransferStats;

/**
 * Controller of the archive screen: the folder tree it browses (root and the selected folder),
 * the AlzArchive it lists, and the background tasks it starts, registered under ids so that a
 * prompt's answer, a cancel or a recreated screen can find them again.
 */
public class ArchiveBrowser {
    /** Folders whose listing failed, mapped to the folder that is listed in their place. */
    public static final HashMap fallbackFiles = new HashMap();

    public AlzArchive archive;
    public FileItem root;
    /** The root of what is listed: the tree's root, or during a search the node holding its results. */
    public FileItem rootPath;
    /** The folder shown, a plain folder or a folder inside an archive. */
    public FileItem selectedItem;
    public Object listener;
    /** Told the files an extraction wrote (the screen rescans them). */
    public FileChangeListener scanListener;
    public boolean showHidden;
    /** 2 lists folders only. */
    public int filterMode;
    public final AtomicLong taskIdCounter = new AtomicLong(1L);
    public final HashMap tasks = new HashMap();

    public ArchiveBrowser() {
        this.root = new FileItem(new File(File.separator));
        this.rootPath = this.root;
        this.selectedItem = this.root;
    }

    public final FileItem getRootItem() {
        return this.rootPath;
    }

    public final FileItem getCurrentItem() {
        return this.selectedItem;
    }

    public final String getCurrentPath() {
        return this.selectedItem != null ? this.selectedItem.path : "";
    }

    /**
     * A node for a file on disk: an archive file (a link) is a FileInfo, as an archive's node must
     * be, whose getSize reads size2; a folder or another file is a plain FileItem.
     */
    public final FileItem createItem(File file) {
        FileItem item = new FileItem(file);
        if (item.isLink()) {
            FileInfo info = new FileInfo(file);
            info.size2 = info.size;
            item = info;
        }
        item.showHidden = this.showHidden;
        return item;
    }

    /**
     * The node of path in the tree, walking from the root by name. A missing node is null, or,
     * when create is set, is made from the disk on the way.
     */
    public final FileItem findItem(String path, boolean create) {
        if (path == null) {
            return null;
        }
        FileItem node = this.root;
        StringTokenizer tokens = new StringTokenizer(path, File.separator);
        while (tokens.hasMoreTokens()) {
            String name = tokens.nextToken();
            FileItem next = null;
            for (int i = 0; i < node.getChildCount(false); i++) {
                FileItem child = node.getChild(i);
                if (!child.isParentEntry() && name.equals(child.getName())) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                if (!create) {
                    return null;
                }
                String childPath = node.path.endsWith(File.separator) ? node.path + name : node.path + File.separator + name;
                next = createItem(new File(childPath));
                node.addChild(next);
            }
            node = next;
        }
        return node;
    }

    public final FileItem getItem(String path, boolean create) {
        return findItem(path, create);
    }

    /**
     * path changed on disk (an archive that a task rewrote, a folder that got files): its cached
     * node is emptied so that the next visit lists it again, and an archive open on it is closed.
     */
    public final void pushPath(String path) {
        FileItem item = findItem(path, false);
        if (item != null) {
            item.clearChildren();
        }
        if (this.archive != null && this.archive.isOpen() && path.equals(this.archive.openedPath)) {
            this.archive.closeArchive();
        }
    }

    /** path is gone: its node leaves the tree. */
    public final void removePath(String path) {
        FileItem item = findItem(path, false);
        if (item != null && item.parent != null) {
            item.parent.removeChild(item.getName());
        }
    }

    public final synchronized void registerTask(long id, Object task, int type) {
        this.tasks.put(id, task);
    }

    public final synchronized void removeTask(long id) {
        this.tasks.remove(id);
    }

    /** The running task of id, which takes a prompt's answer; null once it has ended. */
    public final synchronized BundleCallback findTask(long id) {
        Object task = this.tasks.get(id);
        return task instanceof BundleCallback ? (BundleCallback) task : null;
    }

    public final synchronized boolean isStopped() {
        return this.tasks.isEmpty();
    }

    /** Drops the tasks that have ended or were cancelled. */
    public final synchronized void clearPending() {
        ArrayList ended = new ArrayList();
        for (Object key : this.tasks.keySet()) {
            Object task = this.tasks.get(key);
            if (task instanceof AsyncTask && (((AsyncTask) task).isCancelled() || ((AsyncTask) task).getStatus() == AsyncTask.Status.FINISHED)) {
                ended.add(key);
            }
        }
        for (Object key : ended) {
            this.tasks.remove(key);
        }
    }

    public final void cancel(long id) {
        Object task;
        synchronized (this) {
            task = this.tasks.get(id);
        }
        if (task instanceof tasks.FileTask) {
            ((tasks.FileTask) task).cancelTask();
        } else if (task instanceof ForegroundTask) {
            ((ForegroundTask) task).cancelTask();
        } else if (task instanceof AsyncTask) {
            ((AsyncTask) task).cancel(true);
        }
    }

    /** Lists the archive at path into the tree (ExtractTask) and selects it. */
    public final long openArchive(String path, RequestCallback callback, String encoding, boolean cancelled, String password) {
        return openArchive(path, "", callback, encoding, cancelled, password);
    }

    /** The same, then selects the archive's folder subFolder ("/docs"; "" the archive) when the new tree holds it. */
    public final long openArchive(String path, String subFolder, RequestCallback callback, String encoding, boolean cancelled, String password) {
        long id = this.taskIdCounter.getAndIncrement();
        if (findItem(path, false) == null) {
            findItem(path, true);
        }
        ExtractTask task = new ExtractTask(this, encoding, cancelled, password == null ? "" : password, id, this, callback);
        registerTask(id, task, 1);
        task.execute((Object[]) new String[]{path, subFolder});
        return id;
    }

    /** Searches names containing query under path, inside archives too (SearchTask). */
    public final long search(String path, String query, TransferCallback callback) {
        long id = this.taskIdCounter.getAndIncrement();
        this.rootPath = createItem(new File(path));
        this.rootPath.clearChildren();
        SearchTask task = new SearchTask(this, id, this, callback, query);
        registerTask(id, task, 3);
        task.execute((Object[]) new String[]{path});
        return id;
    }

    /**
     * Filters a folder of a listed archive, whose tree the browser holds: the entries below it whose
     * names contain query, regardless of case, are copied into a copy of the folder, which the
     * callback gets.
     */
    public final long filter(final FileInfo folder, final String query, RequestCallback callback) {
        long id = this.taskIdCounter.getAndIncrement();
        BaseTask task = new BaseTask(id, this, callback) {
            @Override
            public Object doInBackground(Object[] params) {
                FileInfo found = new FileInfo(folder, false);
                collectMatches(folder, query.toLowerCase(), found);
                return found;
            }
        };
        registerTask(id, task, 20);
        task.execute();
        return id;
    }

    static void collectMatches(FileItem folder, String query, FileItem found) {
        for (int i = 0; i < folder.getChildCount(false); i++) {
            FileItem child = folder.getChild(i);
            if (child.isParentEntry()) {
                continue;
            }
            if (child.getName().toLowerCase().contains(query)) {
                found.addChild(new FileInfo((FileInfo) child, false));
            }
            if (child.isDirectory()) {
                collectMatches(child, query, found);
            }
        }
    }

    /** Adds up the sizes of the paths in the background; the callback gets the total as a Long. */
    public final long compress(final List paths, final RequestCallback callback) {
        final long id = this.taskIdCounter.getAndIncrement();
        AsyncTask task = new AsyncTask() {
            @Override
            public Object doInBackground(Object[] params) {
                long total = 0L;
                for (Object path : paths) {
                    total += sizeOf(new File((String) path));
                }
                return total;
            }

            @Override
            public void onPostExecute(Object result) {
                removeTask(id);
                callback.onSuccess(result);
            }
        };
        registerTask(id, task, 0);
        task.execute();
        return id;
    }

    static long sizeOf(File file) {
        File[] files = file.isDirectory() ? file.listFiles() : null;
        if (files == null) {
            return file.length();
        }
        long total = 0L;
        for (File f : files) {
            total += sizeOf(f);
        }
        return total;
    }

    /**
     * Compresses the items into name in the given format ("zip", "alz", "egg"), with level 0 to 2
     * (-1 default), password ("" for none) and name encoding, through CompressTask.
     */
    public final long compressFiles(ArrayList items, String name, TransferCallback callback, RequestExecutor executor, String password, String format, int level, String encoding) {
        long id = this.taskIdCounter.getAndIncrement();
        TransferBridge bridge = new TransferBridge(callback, executor);
        CompressTask task = new CompressTask(id, this, bridge, bridge);
        task.selectedItems = (FileItem[]) items.toArray(new FileItem[0]);
        task.outputPath = name;
        task.format = format;
        task.compressionLevel = level;
        task.password = password == null ? "" : password;
        task.comment = "";
        task.tempPath = new File(name).getParent();
        task.archiver = new AlzArchive();
        task.archiver.attachHandler(task);
        task.archiver.setArchiveEncoding(encoding);
        task.progress = new TransferStats();
        return start(id, task, bridge);
    }

    /**
     * Extracts the archives (FileInfo items: an archive's root extracts all, entries extract
     * themselves) into the destinations through ExtractTask2. indexes and depths, when given,
     * name the entries and the path depth stripped from each.
     */
    public final long extract(List items, List destinations, TransferCallback callback, RequestExecutor executor, List indexes, List depths, String encoding, String password) {
        long id = this.taskIdCounter.getAndIncrement();
        TransferBridge bridge = new TransferBridge(callback, executor);
        ExtractTask2 task = new ExtractTask2(id, this, bridge, bridge);
        task.items = (FileItem[]) items.toArray(new FileItem[0]);
        task.filePaths = new ArrayList(destinations);
        task.selectedIndices = indexes;
        task.skipIndices = depths;
        task.volumeName = encoding == null ? "" : encoding;
        task.password = password == null ? "" : password;
        task.progresses = new ArrayList();
        task.rootProgress = new TransferStats();
        task.extractedPaths = new ArrayList();
        task.entryPath = "";
        task.pendingIndex = -1;
        task.firstRun = true;
        task.hasCallback = true;
        task.archive = new AlzArchive();
        task.archive.attachHandler(task);
        if (this.scanListener != null) {
            task.resultListener = this.scanListener::onFilesChanged;
        }
        return start(id, task, bridge);
    }

    /** Deletes the entries (FileInfo nodes of one archive, folders with their contents) through ModifyArchiveTask. */
    public final long deleteEntries(List items, TransferCallback callback, RequestExecutor executor) {
        long id = this.taskIdCounter.getAndIncrement();
        TransferBridge bridge = new TransferBridge(callback, executor);
        ModifyArchiveTask task = new ModifyArchiveTask(id, this, bridge, bridge);
        task.items = (FileItem[]) items.toArray(new FileItem[0]);
        task.selectedIndices = new ArrayList();
        task.progress = new TransferStats();
        task.archive = new AlzArchive();
        task.archive.attachHandler(task);
        return start(id, task, bridge);
    }

    /** Renames an entry (a folder with its contents) of an archive to newName, through ExtractTask3. */
    public final long renameEntry(FileInfo item, String newName, TransferCallback callback, RequestExecutor executor) {
        long id = this.taskIdCounter.getAndIncrement();
        TransferBridge bridge = new TransferBridge(callback, executor);
        ExtractTask3 task = new ExtractTask3(id, this, bridge, bridge);
        task.items = new FileItem[]{item};
        task.destDir = newName;
        task.indexes = new ArrayList();
        task.infos = new ArrayList();
        task.progress = new TransferStats();
        task.archiveSession = new AlzArchive();
        task.archiveSession.attachHandler(task);
        return start(id, task, bridge);
    }

    /**
     * The task that adds the items (files and folders on disk) into the archive of info, under
     * info's folder; copy keeps the sources, otherwise they are deleted (a move). Not yet started:
     * TorteDorAndroid's starters (createAddTask, startCompress) run it on the service's worker.
     */
    public final ArchiveExtractTask newAddTask(long id, ArrayList items, FileInfo info, TransferCallback callback, RequestExecutor executor, boolean copy) {
        ArchiveExtractTask task = new ArchiveExtractTask(id, this, callback, executor);
        task.sourceItems = (FileItem[]) items.toArray(new FileItem[0]);
        task.fileInfo = info;
        task.destPath = info.parentPath;
        task.outputPath = new File(info.parentPath).getParent();
        task.itemList = new FileNode();
        task.taskState = new TransferStats();
        task.skipAll = copy;
        task.archive = new AlzArchive();
        task.archive.attachHandler(task);
        return task;
    }

    private long start(long id, ForegroundTask task, TransferBridge bridge) {
        bridge.task = task;
        registerTask(id, task, 2);
        // the progress notification that the task updates (ForegroundTask.showNotification)
        Context context = TorteDorAndroid.appContext;
        task.initNotification((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), context, null,
                context.getString(R.string.app_name), "", R.drawable.ic_notify_move_small);
        Thread thread = new Thread(task, "archive-task-" + id);
        thread.start();
        return id;
    }
}
