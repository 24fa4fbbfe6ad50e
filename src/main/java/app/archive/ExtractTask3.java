/*
 * Rewrites an archive so that a selected entry and everything beneath it take names built from
 * destDir. The class is also the archive engine's EventHandler. run() collects the entries' engine
 * indexes and passes them to renameFiles on archiveSession. The engine then calls
 * onQueryNameInArchive for each new name and onNotifyProgress for progress. Output goes to a
 * temporary path, which replaces the archive file on success and is deleted on cancel.
 */
package app.archive;

import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;

import app.util.GeneralUtils;
import app.archive.ArchiveBrowser;
import app.extract.ForegroundTask;
import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;
import app.files2.FileUtils;
import app.tortedor.AlzArchive;
import app.tortedor.ArchiveFileStream;
import models.FileNode;
import models.TransferStats;
import app.util3.AppUtils;
import app.util3.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public final class ExtractTask3 extends ForegroundTask implements EventHandler {
    /**
     * Kept in step by collectFiles and run, so position i of indexes holds the engine index of the
     * FileInfo at position i of infos. The caller must create both lists before run.
     */
    public ArrayList indexes, infos; // target files
    public FileInfo rootInfo;
    public String destDir;
    public AlzArchive archiveSession;
    public TransferStats progress;
    public FileItem[] items;
    public FileNode currentEntry, currentItem;

    public String tempPath;
    /**
     * archivePrefix is set in run, before the engine asks for any names.
     */
    public String archivePrefix;
    public String replacedPrefix;

    public ExtractTask3(long ordinal, ArchiveBrowser explorer, ExtractListener listener, ExtractCallback callback) {
        super(ordinal, explorer, listener, callback);
    }


    @Override
    public final void deliverCancel(Long result) {
        super.deliverCancel(result);
        archiveSession.release();
        if (StorageUtils.exists2(tempPath))
            GeneralUtils.deleteFile(tempPath);
    }

    @Override
    public final void deliverFinish(Long result) {
        super.deliverFinish(result);
        archiveSession.release();
    }

    /**
     * The collision, activity, file-name and password callbacks only return 1;
     * onQueryNextArchiveFileName returns 0.
     */
    public int onFileNameCollision(String s, long l) {
        TorteDorAndroid alz = TorteDorAndroid.instance;
        return 1;
    }

    public int onNameInArchiveCollision(String s, long l) {
        return 1;
    }

    public int onNotifyActivityFinish(int i, int i1, int i2, boolean b) {
        return 1;
    }

    public int onNotifyActivityStart(int i, int i1, boolean b) {
        return 1;
    }

    public int onNotifyProgress(int tag, int type, long sizeDelta, long sizeTotal, boolean b) {
        TransferStats prog = progress;
        TorteDorAndroid alz = TorteDorAndroid.instance;
        // Returning 3840 is how a cancel set in aborted reaches the engine, and run reads the same
        // code back from renameFiles.
        if (aborted.get()) {
            // operation cancelled
            return 3840;
        }
        if (!b) {
            if (type == 0) {
                // A changed total resets totalBytes before the new size is added, so it is not
                // added twice.
                if (prog.totalBytes != sizeDelta) {
                    prog.totalBytes = 0;
                    prog.addBytes(sizeDelta);
                    postEnter(prog, currentEntry);
                }
                // elapsedMillis holds the running size reported by the engine; the percent is
                // computed from it.
                prog.elapsedMillis = sizeTotal;
            } else if (type == 1) {
                try {
                    // tag selects the child of currentEntry being processed; an out-of-range tag
                    // leaves currentItem unchanged.
                    currentItem = currentEntry.getChild(tag);
                } catch (IndexOutOfBoundsException ignored) {
                }
                long now = SystemClock.elapsedRealtime();
                // Example: elapsedMillis 250 and totalBytes 1000 give 25.
                int percent = ((int) (prog.elapsedMillis * (100f / prog.totalBytes)));
                // An update is posted when the whole percent changes, or every 3000 ms of
                // elapsedRealtime while it stays the same.
                if (lastPercent != percent) {
                    updateProgress(percent, percent + "%");
                    postUpdate(prog, currentItem);
                    lastUpdate = now;
                    lastPercent = percent;
                } else if (now - lastUpdate > 3000) {
                    lastUpdate = now;
                    postUpdate(prog, currentItem);
                }
            }
        }
        return 1;
    }

    public int onQueryFileName(int i, long l, long l1) {
        TorteDorAndroid alz = TorteDorAndroid.instance;
        return 1;
    }

    public int onQueryNameInArchive(int idx, long pinfo) {
        TorteDorAndroid alz = TorteDorAndroid.instance;
        // idx is used as a position in infos, matching the order of the array given to
        // renameFiles. An out-of-range position, or a path shorter than archivePrefix, returns 0
        // and sets no name.
        if (idx >= infos.size()) {
            return 0;
        }
        FileInfo file = (FileInfo) infos.get(idx);
        String path = file.getRelativePath();
        if (path.length() < archivePrefix.length()) {
            return 0;

        }
        // Only the first archivePrefix.length() characters are cut before replacedPrefix is
        // prepended. Example: docs/a becoming docs/b turns docs/a/x.txt into docs/b/x.txt.
        path = path.substring(archivePrefix.length());
        Archive.setString(pinfo, replacedPrefix + path);
        return 1;
    }

    public int onQueryNextArchiveFileName(int i, String s, long l) {
        return 0;
    }

    public int onQueryPassword(int i, int i1, long l) {
        TorteDorAndroid alz = TorteDorAndroid.instance;
        return 1;
    }

    /**
     * Works depth first, adding each entry whose childCount2 is not -1 and skipping parent
     * entries, so a directory is listed before its children.
     */
    public final void collectFiles(FileInfo info) {
        int idx = info.childCount2;
        if (idx != -1) {
            indexes.add(idx);
            infos.add(info);
        }
        if (info.isDirectory()) {
            for (int i = 0; i < info.getChildCount(false); ++i) {
                FileInfo sub = (FileInfo) info.getChild(i);
                if (!sub.isParentEntry())
                    collectFiles(sub);
            }
        }
    }

    @Override
    public final void run() {
        ArrayList indexes = this.indexes;
        TransferStats prog = this.progress;
        AlzArchive mArchive = archiveSession;
        if (items.length == 0) {
            postResult(0L);
            return;
        }
        postStart(null);
        int result = 0;
        rootInfo = (FileInfo) items[0];
        String path = rootInfo.parentPath;
        // Check destination
        archivePrefix = rootInfo.getRelativePath();
        String srcName = rootInfo.getName();
        // Example: archivePrefix docs/a and name a give idx 5, so characters 5 to 6 become
        // destDir. If the name is missing from the path, the task ends with result 0.
        int idx = archivePrefix.lastIndexOf(srcName);
        if (idx == -1) {
            postResult(0L);
            return;
        } else {
            replacedPrefix = (new StringBuilder(archivePrefix))
                    .replace(idx, idx + srcName.length(), destDir).toString();
        }
        // The temporary directory is the parent of the archive path; if it can't be created, the
        // task ends with result 0.
        tempPath = AppUtils.getParentPath(path, File.separatorChar);
        File tempDir = new File(tempPath);
        if (!tempDir.exists()) {
            if (!new File(tempDir.getAbsolutePath()).mkdirs()) {
                postResult(0L);
                return;
            }
        }
        if (!mArchive.isOpen()) {
            int openResult = mArchive.openArchive(path, rootInfo.extra);
            // Odd codes mean success, here and for renameFiles; an even open code is kept in
            // errorCode.
            if (!GeneralUtils.isOdd(openResult)) {
                errorCode = openResult;
                postResult(0L);
                return;
            }
        }
        if (mArchive.isSpannedArchive()) {
            errorCode = 100663808;
            postResult(0L);
            return;
        }
        FileNode node = prog.root;
        node.sourceFile = rootInfo;
        node.targetFile = new FileItem(new File(path));
        currentEntry = node;
        // A lone file is added even when its childCount2 is -1, unlike in collectFiles.
        if (rootInfo.isDirectory()) {
            collectFiles(rootInfo);
        } else {
            indexes.add(rootInfo.childCount2);
            infos.add(rootInfo);
        }
        postCleanup(prog);
        // Set temporary folder
        tempPath = AppUtils.joinPath(tempPath, AppUtils.createTempName());
        // commit writes synchronously, so the temporary path is stored before the engine writes to
        // it.
        PreferenceManager.getDefaultSharedPreferences(TorteDorAndroid.instance)
                .edit().putString("temp", tempPath).commit();
        updateProgress(0, "");
        ArchiveFileStream pstm = null;
        if (FileUtils.isWritable(tempPath)) {
            pstm = new ArchiveFileStream();
        }

        int size = indexes.size();
        // Keeps the order of indexes so that onQueryNameInArchive positions still match infos.
        int[] i3 = new int[size];
        {
            int i = 0;
            for (Integer val : (ArrayList<Integer>) indexes) {
                i3[i] = val;
                i++;
            }
        }
        int r = mArchive.renameFiles(tempPath, i3, pstm);
        if (pstm != null) {
            pstm.close();
        }
        mArchive.closeArchive();
        // The archive is already closed here. An odd r gives result 1 only if renaming the
        // temporary output onto path succeeds; 3840 gives 2 with aborted set; any other code goes
        // to errorCode.
        if (GeneralUtils.isOdd(r)) {
            result = GeneralUtils.renameFile(new File(tempPath), new File(path)) ? 1 : 0;
        } else if (r == 3840) {
            // operation cancelled
            result = 2;
            aborted.set(true);
        } else {
            errorCode = r;
        }
        postStep(prog, currentEntry);
        postResult((long) result);
    }
}
