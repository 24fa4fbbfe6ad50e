/*
 * Searches a folder tree, including the contents of archives found in it, for names containing the
 * query regardless of case, and passes matches to sendResults in batches. searchItem lists a
 * node's children from disk, or from this task's own AlzArchive for archive nodes, tests each
 * name, recurses into folders and archives, and clears the children afterwards. The visited set
 * keeps any path, or any symlink's canonical path, from being scanned twice, and a symlink below
 * another symlink is not followed. Matches are flushed at most every 3 seconds and once more at
 * the end.
 */
package app.archive;

import android.os.SystemClock;
import android.util.Log;

import app.tortedor.AlzArchive;
import app.util.GeneralUtils;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.EventHandler;
import app.transfer.callbacks.TransferCallback;

import models.FileNode;
import models.TransferStats;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import app.util3.StorageUtils;

import tasks.BaseSearchTask;

public final class SearchTask extends BaseSearchTask implements EventHandler {
    /**
     * Created in onPreExecute with this task as its handler, and released in onCancelled or
     * onPostExecute.
     */
    public AlzArchive archive;
    /**
     * Matches gathered since the last flush; emptied each time they are sent.
     */
    public FileNode results;
    public final ArchiveBrowser browser;
    public final TransferStats resultSender = new TransferStats();
    /**
     * Lowercased once here, and names are lowercased before comparison, so a query of Read matches
     * readme.txt.
     */
    public final String query;
    /**
     * The process id followed by a slash, e.g. 1234/ for pid 1234, used to skip this process's
     * /proc paths such as /proc/1234/fd.
     */
    public final String pidMarker;
    /**
     * Paths already scanned: canonical paths for symlinks and plain paths otherwise.
     */
    public final HashSet visited;
    public long lastSendTime;
    public SearchTask(ArchiveBrowser browser, long taskId, ArchiveBrowser da_browser, TransferCallback callback, String s) {
        super(taskId, da_browser, callback);
        this.browser = browser;
        this.resultSender.root.sourceFile = browser.rootPath;
            this.query = (s).toLowerCase();
        this.pidMarker = String.format("%d/", Integer.valueOf(android.os.Process.myPid()));
        this.visited = new HashSet();
        this.lastSendTime = SystemClock.elapsedRealtime();
    }

    /** The path with links resolved, or the path itself when it cannot be resolved. */
    static String canonicalPath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (java.io.IOException e) {
            return path;
        }
    }

    @Override
    public final boolean cancelTask() {
        return cancel(true);
    }

    @Override
    public final Object doInBackground(Object[] strArr) {
        String[] strArr2 = (String[]) strArr;
        TorteDorAndroid instance = TorteDorAndroid.instance;
        String str = strArr2[0];
        this.results = new FileNode();
        FileItem createItem = this.browser.createItem(new File(str));
        // Whether the start folder is itself a symlink becomes the flag that stops symlinks nested
        // below it from being followed.
        int searchItem = searchItem(createItem, StorageUtils.isSymlink(str));
        // Matches left over after the last timed flush are sent here, so a search that ends within
        // 3 seconds still reports its results.
        if (this.results.children.size() > 0) {
            FileNode send = new FileNode();
            for (int i = 0; i < this.results.children.size(); i++) {
                send.addChild(this.results.getChild(i));
            }
            this.results.children.clear();
            instance = TorteDorAndroid.instance;
            sendResults(this.resultSender, send);
        }
        // The result is 2 on cancel, 1 after a full scan, and 0 when the start item cannot be
        // listed or opened.
        return (long) searchItem;
    }

    /**
     * The flag is true when a symlink has already been crossed on the way down.
     */
    public final int searchItem(FileItem fileItem, boolean z) {
        if (isCancelled()) {
            return 2;
        }
        // Symlinked folders are tracked by their resolved path so each is visited once
        if (StorageUtils.isSymlink(fileItem.path)) {
            if (!this.visited.add(canonicalPath(fileItem.path))) {
                canonicalPath(fileItem.path);
                TorteDorAndroid instance = TorteDorAndroid.instance;
                return 1;
            }
            canonicalPath(fileItem.path);
            TorteDorAndroid instance = TorteDorAndroid.instance;
        } else if (!this.visited.add(fileItem.path)) {
            canonicalPath(fileItem.path);
            TorteDorAndroid instance = TorteDorAndroid.instance;
            return 1;
        }
        // A link node that is not a document is read as an archive: every entry becomes a child,
        // and the archive is closed again before those children are searched.
        if (fileItem.isLink() && !((FileInfo) fileItem).isDocument) {
            String path = fileItem.path;
            String defaultCharset = AlzArchive.defaultCharset();
            FileItem itemByPath = this.browser.findItem(path, false);
            // When the browser's node for this path is a link with checked false, as ExtractTask
            // leaves it, the string in its extra field is used instead of the default charset.
            if (itemByPath != null && !itemByPath.checked && itemByPath.isLink()) {
                defaultCharset = ((FileInfo) itemByPath).extra;
            }
            // An even code from openArchive skips the archive with result 0.
            if (GeneralUtils.isEven(this.archive.openArchive(path, defaultCharset))) {
                return 0;
            }
            int countFiles = this.archive.countFiles();
            for (int i = 0; i < countFiles; i++) {
                fileItem.addChild(this.archive.getFileInfo2(i, defaultCharset));
            }
            if (isCancelled()) {
                this.archive.closeArchive();
                fileItem.clearChildren();
                return 2;
            }
            // The entry count, charset and spanned status are written while holding the node's
            // lock.
            synchronized (fileItem) {
                fileItem.checked = false;
                ((FileInfo) fileItem).flags2 = countFiles;
                ((FileInfo) fileItem).extra = defaultCharset;
                FileInfo fileInfo = (FileInfo) fileItem;
                fileInfo.isProtected = this.archive.isSpannedArchive();
                if (fileInfo.isProtected) {
                    fileInfo.isArchive = false;
                }
            }
            this.archive.closeArchive();
        } else if (!fileItem.isInherited()) {
            // Only /proc paths that contain this process's pid marker are skipped.
            if (fileItem.path.indexOf("/proc/") == 0 && fileItem.path.indexOf(this.pidMarker) != -1) {
                Log.d("SearchAsyncTask", "excluded path:" + fileItem.path);
                return 1;
            }
            File file = new File(fileItem.path);
            ArchiveBrowser aosBrowser = this.browser;
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return 0;
            }
            for (File file2 : listFiles) {
                // Children use the browser's filters: filterMode 2 keeps only directories, and
                // hidden files appear only when showHidden is on.
                if (aosBrowser.filterMode != 2 || file2.isDirectory()) {
                    if (aosBrowser.showHidden || aosBrowser.showHidden == file2.isHidden()) {
                        fileItem.addChild(aosBrowser.createItem(file2));
                    }
                }
            }
        }
        if (fileItem.children == null) {
            return 1;
        }
        for (FileItem fileInfo2 : (ArrayList<FileItem>) fileItem.children) {
            if (isCancelled()) {
                fileItem.clearChildren();
                return 2;
            }
            if (fileInfo2.isParentEntry()) {
                continue;
            }
            if (fileInfo2.getName().toLowerCase().indexOf(this.query) != -1) {
                // A matching folder gets its childCount from a fresh listing that applies only the
                // hidden-file rule.
                if (fileInfo2.isDirectory()) {
                    boolean y = this.browser.showHidden;
                    File[] listFiles2 = new File(fileInfo2.path).listFiles();
                    if (listFiles2 != null) {
                        int i3 = 0;
                        for (File file3 : listFiles2) {
                            if (y || y == file3.isHidden()) {
                                i3++;
                            }
                        }
                        fileInfo2.childCount = i3;
                    }
                }
                // Results hold copies: a link is copied as a FileInfo, an inherited item is
                // rebuilt from its path on disk, and anything else is copied as a FileItem.
                FileItem match = fileInfo2.isLink() ? new FileInfo((FileInfo) fileInfo2, true)
                        : fileInfo2.isInherited() ? this.browser.createItem(new File(fileInfo2.path))
                        : new FileItem(fileInfo2, true);
                this.results.addChild(new FileNode(match, null));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Hand over the collected results at most every 3 seconds
                if (elapsedRealtime - this.lastSendTime > 3000) {
                    this.lastSendTime = elapsedRealtime;
                    FileNode send = new FileNode();
                    for (int i4 = 0; i4 < this.results.children.size(); i4++) {
                        send.addChild(this.results.getChild(i4));
                    }
                    this.results.children.clear();
                    Log.d("SearchAsyncTask", "sended!!");
                    sendResults(this.resultSender, send);
                }
                // A matching archive is not opened, and a matching inherited item stops the scan
                // of its remaining siblings.
                if (fileInfo2.isLink()) {
                    continue;
                }
                if (fileInfo2.isInherited()) {
                    break;
                }
            }
            // Only folders and links are descended into.
            if (!fileInfo2.isDirectory() && !fileInfo2.isLink()) {
                continue;
            }
            boolean y1 = StorageUtils.isSymlink(fileInfo2.path);
            // A symlink found below an earlier symlink is skipped, and the flag passed down stays
            // true once any symlink has been crossed.
            if (z && y1) {
                Log.d("SearchAsyncTask", "2nd symlink:" + fileInfo2.path);
                continue;
            }
            searchItem(fileInfo2, z | y1);
        }
        // Children are cleared after the scan, so searched nodes do not keep their listings.
        fileItem.clearChildren();
        return 1;
    }

    @Override
    public final void onCancelled(Object obj) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        // Both completion paths pass the Long result to the base class and then release the
        // archive.
        super.handleCancelled((Long) obj);
        this.archive.release();
    }

    @Override
    public final void onPostExecute(Object obj) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        super.handlePostExecute((Long) obj);
        this.archive.release();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.archive = new AlzArchive();
        this.archive.attachHandler(this);
    }

    public int onNotifyActivityFinish(int i, int i2, int i3, boolean z) {
        return 1;
    }

    public int onNotifyActivityStart(int i, int i2, boolean z) {
        return 1;
    }

    public int onNotifyProgress(int i, int i2, long j, long j2, boolean z) {
        if (isCancelled()) {
            TorteDorAndroid instance = TorteDorAndroid.instance;
            return 3840;
        }
        return 1;
    }

    public int onFileNameCollision(String str, long j) {
        return 1;
    }

    public int onNameInArchiveCollision(String str, long j) {
        return 1;
    }

    public int onQueryFileName(int i, long j, long j2) {
        return 0;
    }

    public int onQueryNameInArchive(int i, long j) {
        return 0;
    }

    public int onQueryNextArchiveFileName(int i, String str, long j) {
        return 0;
    }

    /**
     * Password requests always get 3840, the same answer progress gives on cancel.
     */
    public int onQueryPassword(int i, int i2, long j) {
        return 3840;
    }
}
