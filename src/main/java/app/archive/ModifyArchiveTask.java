/*
 * Removes selected entries from one archive by writing a copy without them to a temporary file and
 * renaming that file over the original. run takes the archive path from items[0] and stores the
 * temp path in the default shared preferences under "temp". It then opens the archive, collects
 * entry ids into selectedIndices and calls deleteFiles. Of the event callbacks, only
 * onNotifyProgress does any work, turning progress events into updates. deliverCancel and
 * deliverFinish release the archive and delete the temp file if it still exists.
 */
package app.archive;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.EventHandler;

import app.files2.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import models.FileNode;
import models.TransferStats;

import app.extract.ForegroundTask;

import app.archive.ArchiveBrowser;

import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;

import app.util3.AppUtils;
import app.util3.StorageUtils;


import app.tortedor.AlzArchive;
import app.tortedor.ArchiveFileStream;

import app.util.GeneralUtils;

public final class ModifyArchiveTask extends ForegroundTask implements EventHandler {
    public AlzArchive archive;
    public FileItem[] items;
    /**
     * Filled by FileUtils.collectIds in run and sorted there; it must not be null.
     */
    public ArrayList selectedIndices;
    public TransferStats progress;
    public String sourcePath;
    /**
     * Output file of deleteFiles; both delivery methods delete it if it still exists.
     */
    public String tempPath;
    public FileNode rootItem;
    /**
     * Last child taken from a type 1 progress event; it keeps its value when the index is out of
     * range.
     */
    public FileNode childItem;

    @Override
    public final void deliverCancel(Long data) {
        super.deliverCancel(data);

        // Both delivery methods release archive and set it to null, so it cannot be used after
        // delivery.
        this.archive.release();
        this.archive = null;

        if (StorageUtils.exists2(this.tempPath)) {
            GeneralUtils.deleteFile(this.tempPath);
        }
    }

    @Override
    public final void deliverFinish(Long data) {
        super.deliverFinish(data);

        this.archive.release();
        this.archive = null;

        if (StorageUtils.exists2(this.tempPath)) {
            GeneralUtils.deleteFile(this.tempPath);
        }
    }

    @Override
    public final void run() {
        TransferStats progress = this.progress;
        ArrayList filterIds = this.selectedIndices;
        int result = 0;

        // An empty selection ends with result 0 before postStart is called.
        if (items.length == 0) {
            this.postResult((long) 0);
            return;
        }

        ArchiveFileStream progressStream = null;

        this.postStart(null);

        // 무조건 entries[0]에서 아카이브 경로를 얻는다.
        FileInfo entry = (FileInfo) items[0];

        this.sourcePath = entry.parentPath;
        // tempPath first holds a folder derived from sourcePath; the folder is created if missing,
        // and a temp name is appended below.
        this.tempPath = AppUtils.getParentPath(this.sourcePath, File.separatorChar);

        File folder = new File(this.tempPath);

        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                this.postResult((long) 0);
                return;
            }
        }

        this.tempPath = AppUtils.joinPath(this.tempPath, AppUtils.createTempName());

        SharedPreferences savedData = PreferenceManager.getDefaultSharedPreferences(TorteDorAndroid.instance);

        // commit writes synchronously, so the temp path is stored before anything is written to
        // it.
        savedData.edit().putString("temp", this.tempPath).commit();

        long archiveSize = -1;

        if (StorageUtils.exists2(this.sourcePath)) {
            archiveSize = new File(this.sourcePath).length();
        }

        if (!this.archive.isOpen()) {
            // The flag is true when the file holds at least 0x80000000 bytes, which is 2147483648;
            // a missing file keeps size -1 and gives false.
            int openResult = this.archive.openArchive(this.sourcePath, archiveSize >= 0x80000000L);

            if (!GeneralUtils.isOdd(openResult)) {
                this.errorCode = openResult;
                this.postResult((long) 0);
                return;
            }
        }

        // Spanned archives are refused with a fixed error code.
        if (this.archive.isSpannedArchive()) {
            this.errorCode = 100663808;
            this.postResult((long) 0);
            return;
        }

        this.rootItem = progress.root;
        this.rootItem.sourceFile = entry;
        this.rootItem.targetFile = new FileItem(new File(this.sourcePath));

        // filterIds is the same list as selectedIndices, so the ids gathered here stay on the
        // task.
        for (int i = 0; i < items.length; i++) {
            FileUtils.collectIds((FileInfo) items[i], filterIds);
        }

        if (filterIds.size() == 0) {
            this.postResult((long) 0);
            return;
        }
        else {
            // Ids that cover as many entries as countFiles also end the run with 0, and nothing is
            // written.
            if (filterIds.size() == this.archive.countFiles()) {
                this.postResult((long) 0);
                return;
            }
        }

        // startTime serves here as the count of entries to delete.
        progress.startTime += filterIds.size();

        // Sorting puts the ids in ascending order before they go to deleteFiles.
        Collections.sort(filterIds);
        this.postCleanup(progress);

        this.updateProgress(0, "");

        if (FileUtils.isWritable(this.tempPath)) {
            progressStream = new ArchiveFileStream();
        }

        int[] ids = new int[filterIds.size()];
        Iterator iterator = filterIds.iterator();
        int n = 0;
        while (iterator.hasNext()) {
            ids[n] = (Integer) iterator.next();
            n++;
        }

        // The archive is written into tempPath without the given ids, and progressStream may be
        // null.
        int deleteResult = this.archive.deleteFiles(this.tempPath, ids, progressStream);

        if (progressStream != null) {
            progressStream.close();
        }

        this.archive.closeArchive();

        // An odd result means success, but result becomes 1 only once the temp file is renamed
        // over the original; otherwise it stays 0.
        if (GeneralUtils.isOdd(deleteResult)) {
            File sourceFile = new File(this.sourcePath);

            File tempFile = new File(tempPath);

            if (GeneralUtils.renameFile(tempFile, sourceFile)) {
                result = 1;
            }
            else {
                TorteDorAndroid app = TorteDorAndroid.instance;
            }
        }
        else if (deleteResult == 3840) {
            result = 2;
        }
        else {
            this.errorCode = deleteResult;
        }

        // postStep runs for every outcome that reaches this point, before the result is posted.
        this.postStep(progress, this.rootItem);
        this.postResult((long) result);
    }

    /**
     * The callbacks other than onNotifyProgress return fixed values and do nothing else.
     */
    public int onQueryPassword(int index, int attempt, long handle) {
        return 0;
    }

    public int onQueryFileName(int index, long handle, long nameHandle) {
        TorteDorAndroid app = TorteDorAndroid.instance;

        return 1;
    }

    public int onFileNameCollision(String existingPath, long callback) {
        return 1;
    }

    public int onNameInArchiveCollision(String name, long handle) {
        return 1;
    }

    public int onQueryNameInArchive(int index, long handle) {
        TorteDorAndroid app = TorteDorAndroid.instance;

        return 1;
    }

    public int onQueryNextArchiveFileName(int index, String fileName, long handle) {
        return 0;
    }

    public int onNotifyActivityStart(int index, int entryStartNum, boolean dummy) {
        return 1;
    }

    public int onNotifyActivityFinish(int index, int unusedCount, int error, boolean dummy) {
        return 1;
    }

    public int onNotifyProgress(int index, int type, long total, long done, boolean dummy) {
        TransferStats progress = this.progress;

        // Abort answers 3840 before dummy events are filtered out, so a dummy event also stops the
        // work.
        if (this.aborted.get()) {
            return 3840;
        }

        if (dummy) {
            return 1;
        }

        // Type 0 posts postEnter only when total changes. Type 1 keeps the previous childItem
        // when index is out of range.
        switch (type) {
            case 0:
                if (progress.totalBytes != total) {
                    progress.totalBytes = 0L;
                    progress.addBytes(total);

                    this.postEnter(progress, this.rootItem);
                }

                progress.elapsedMillis = done;

                return 1;

            case 1:
                try {
                    this.childItem = this.rootItem.getChild(index);
                } catch (IndexOutOfBoundsException ignored) {

                }

                final long currentTime = SystemClock.elapsedRealtime();
                // Example: 300 of 1200 gives 25 percent; an unchanged percent is posted again only
                // after more than 3000 ms.
                final int progressValue = (int) (progress.elapsedMillis * (100.0F / progress.totalBytes));

                if (lastPercent != progressValue) {
                    this.updateProgress(progressValue, progressValue + "%");
                    this.postUpdate(progress, this.childItem);
                    lastUpdate = currentTime;
                    lastPercent = progressValue;
                }
                else {
                    if (currentTime - lastUpdate > 3000L) {
                        lastUpdate = currentTime;
                        this.postUpdate(progress, this.childItem);
                    }
                }
                return 1;
        }

        // Types other than 0 and 1 are ignored.
        return 1;
    }

    public ModifyArchiveTask(long id, ArchiveBrowser controller, ExtractListener listener, ExtractCallback extractCallback) {
        super(id, controller, listener, extractCallback);
    }
}
