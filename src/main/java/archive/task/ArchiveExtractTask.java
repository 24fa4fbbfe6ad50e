/*
 * Adds source files and folders into the archive at destPath, then deletes the sources, acting as
 * a move into the archive. run walks the sources recursively into FileNode lists, opens the
 * archive and calls addFiles, which writes a new archive to a random temporary path under
 * outputPath. The engine then drives the work through the EventHandler callbacks: it asks for
 * source and in-archive names by index, reports progress and raises name collisions, which
 * resolveCollision settles using the answer onQueryResult stores. On success the temporary file
 * replaces destPath and the sources are removed.
 */
package archive.task;

import app.util3.StorageUtils;
import app.util3.AppUtils;

import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import app.tortedor.AlzArchive;
import app.tortedor.ArchiveFileStream;
import app.archive.ArchiveBrowser;
import app.files2.FileUtils;
import app.transfer.callbacks.RequestExecutor;
import app.transfer.callbacks.TransferCallback;
import app.util.GeneralUtils;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;

import tasks.FileTask;


import util.PathUtils;

import java.io.File;
import java.util.ArrayList;

import models.FileNode;
import models.TransferStats;

public final class ArchiveExtractTask extends FileTask implements EventHandler
{
    public String destPath;

    /**
     * Entries handed to the engine by index; folders marked 3 are removed before addFiles, so its
     * size matches the count passed.
     */
    public FileNode itemList;

    public FileInfo fileInfo;

    /**
     * Starts as the working folder; run then points it at a random file inside it, which
     * onCancelled and onPostExecute delete if still present.
     */
    public String outputPath;

    public FileItem[] sourceItems;

    public TransferStats taskState;

    /**
     * Shares the task state's root and keeps every walked entry, folders included, for the
     * deletion pass; each node's childCount doubles as its status.
     */
    public FileNode resultList;

    public FileNode currentItem;

    public boolean skipAll;

    public AlzArchive archive;

    /**
     * Written by onQueryResult and read by resolveCollision; volatile, so a write from one thread
     * is visible to the thread running the engine callbacks.
     */
    public volatile int optionType;

    public volatile boolean applyToAll;

    @Override
    public final void onQueryResult(Bundle bundle)
    {
        // Only answers to query type 1, the type resolveCollision sends, update the option; a
        // missing option defaults to 2 and apply-to-all to false.
        if (bundle.getInt("query_type") == 1)
        {
            optionType = bundle.getInt("option_type", 2);
            applyToAll = bundle.getBoolean("appy_all", false);
        }

        super.onQueryResult(bundle);
        return;
    }

    @Override
    public final void onCancelled(Long id)
    {
        // Releases the archive and drops the reference, then removes any leftover temporary
        // output, exactly as onPostExecute does.
        super.onCancelled(id);
        this.archive.release();
        this.archive = null;

        if (StorageUtils.exists(this.outputPath))
        {
            GeneralUtils.deleteFile(this.outputPath);
        }
    }

    @Override
    public final void onPostExecute(Long id)
    {
        super.onPostExecute(id);
        this.archive.release();
        this.archive = null;

        if (StorageUtils.exists(this.outputPath))
        {
            GeneralUtils.deleteFile(this.outputPath);
        }
    }

    public int onFileNameCollision(String name, long key)
    {
        return resolveCollision(key, name);
    }

    public int onNameInArchiveCollision(String name, long key)
    {
        // Folders already present are accepted with 1 without asking; only files go through
        // resolveCollision.
        if (this.currentItem.sourceFile.isDirectory())
        {
            return 1;
        }
        else
        {
            return resolveCollision(key, name);
        }
    }

    public int onNotifyActivityFinish(
        int type, int id, int code, boolean cancelled)
    {
        return 1;
    }

    public int onNotifyActivityStart(
        int type, int id, boolean cancelled)
    {
        return 1;
    }

    /**
     * Mode 0 reports the overall position and total, mode 1 work on the entry at index; a stop
     * request takes priority over both, and an engine-cancelled call just returns 1.
     */
    public int onNotifyProgress(int index,
        int mode, long max, long now, boolean cancelled
    )
    {
        FileNode list = this.itemList;
        TransferStats state = this.taskState;

        // 3840 tells the archive engine to abort
        if (stopRequested.get() == true)
        {
            return 3840;
        }

        if (cancelled == true)
        {
            return 1;
        }

        if (mode == 0)
        {
            // The total is rebuilt only when max changes, reset to 0 first so addBytes sets it to
            // max instead of adding. now is kept in elapsedMillis and later read as the position
            // against totalBytes.
            if (state.totalBytes != max)
            {
                state.totalBytes = 0;
                state.addBytes(max);
                notifyTotalChanged(state, list);
            }
            state.elapsedMillis = now;
            return 1;
        }

        else if (mode == 1)
        {
            try
            {
                // An index past the list end throws and is swallowed, leaving the previous
                // currentItem in place.
                this.currentItem = list.getChild(index);
                this.currentItem.getClass();
            }
            catch (IndexOutOfBoundsException e)
            {

            }

            if (this.currentItem == null)
            {
                return 1;
            }

            long eTime = SystemClock.elapsedRealtime();
            int progress = (int) (state.elapsedMillis * (100.0F / state.totalBytes));
            // Item progress is sent whenever the percentage changes, otherwise at most once per
            // 3000 ms; while stuck at 42% with callbacks every 100 ms, about every thirtieth call
            // notifies.
            if (lastProgress != progress)
            {
                this.updateProgress(progress, progress + "%");
                this.notifyItemProgress(state, this.currentItem);
                this.lastProgressTime = eTime;
                this.lastProgress = progress;
            }
            else
            {
                if (eTime - this.lastProgressTime > 3000L)
                {
                    this.lastProgressTime = eTime;
                    this.notifyItemProgress(state, this.currentItem);
                }
            }
        }
        return 1;
    }

    public int onQueryFileName(int index, long id, long targetID)
    {
        FileNode list = this.itemList;
        TorteDorAndroid ctx = TorteDorAndroid.instance;
        int r;

        if (this.stopRequested.get() == true)
        {
            return 3840;
        }

        // Gives the engine the source path of the entry at index, and 0 once index passes the list
        // end.
        if (index < list.children.size())
        {
            Archive.setString(id, list.getChild(index).sourceFile.path);
            r = 1;
        }
        else
        {
            r = 0;
        }
        return r;
    }

    public int onQueryNameInArchive(int index, long id)
    {
        FileNode list = this.itemList;
        TorteDorAndroid ctx = TorteDorAndroid.instance;
        int r;

        if (this.stopRequested.get() == true)
        {
            return 3840;
        }

        if (index < list.children.size())
        {
            // Also records the entry as currentItem, so collision handling marks the right node.
            this.currentItem = list.getChild(index);
            String n = list.getChild(index).targetFile.path;
            Archive.setString(id, n);
            r = 1;
        }
        else
        {
            r = 0;
        }
        return r;
    }

    public int onQueryNextArchiveFileName(int a, String s, long l)
    {
        return 0;
    }

    public int onQueryPassword(int index, int query, long targetID)
    {
        if (this.stopRequested.get() == true)
        {
            return 3840;
        }

        return 1;
    }

    /**
     * Synchronized, so collisions are handled one at a time; with no handler it returns 1 without
     * asking. Unless apply-to-all is set, it refreshes total progress, puts the clashing name in
     * prefix and the engine's next free name in suffix, and sends query type 1; optionType then
     * chooses the outcome.
     */
    public final synchronized int resolveCollision(long value, String name)
    {
        TorteDorAndroid ctx = TorteDorAndroid.instance;
        if (this.handler != null)
        {
            TransferStats state;
            int progress;

            if (this.applyToAll != true)
            {
                state = taskState;
                int pr1 = (int) (state.elapsedMillis * (100.0F / state.totalBytes));
                this.updateTotalProgress(this.totalProgress, pr1, this.totalMax, pr1 + "%");
                String fname = archive.nextFileName(name);
                FileNode node = this.currentItem;
                node.prefix = name;
                node.suffix = fname;
                this.requestQuery(1, this.taskState, node);
            }

            // Option 4 clears the suggestion and marks the node 3, which later keeps its source
            // file from deletion.
            if (this.optionType == 4)
            {
                FileNode node = this.currentItem;
                node.suffix = "";
                node.childCount = 3;
                return 257;
            }

            // Option 3 hands the engine the next free name, then falls through to return 1.
            if (this.optionType == 3)
            {
                state = this.taskState;
                progress = (int) (state.elapsedMillis * (100.0F / state.totalBytes));
                this.updateProgress(progress, progress + "%");
                String fname = this.archive.nextFileName(name);
                Archive.setString(value, fname);
            }
            else if (this.optionType == 2)
            {
                state = this.taskState;
                progress = (int) (state.elapsedMillis * (100.0F / state.totalBytes));
                this.updateProgress(progress, progress + "%");
                FileNode node = this.currentItem;
                node.suffix = "";
                return 1;
            }
            else if (this.optionType == 5)
            {
                // Option 5 marks the node 2 and returns the abort code.
                FileNode node = this.currentItem;
                node.suffix = "";
                node.childCount = 2;
                return 3840;
            }
        }
        return 1;
    }

    /**
     * Appends item to both lists and recurses into folders. lastIndex is set for the first child
     * only, so a folder with any content is marked 3 and later dropped from itemList while its
     * files are listed individually; empty folders stay. startTime counts every entry, endTime
     * only files. Example: folder docs holding a.txt and b.txt yields docs, a.txt, b.txt, marks
     * docs, and leaves startTime 3 and endTime 2.
     */
    public final int extractEntry(FileNode item, String pathToRemove, int removeLength, int lastIndex)
    {
        TransferStats state = this.taskState;
        FileItem entry;

        if (this.stopRequested.get() == true)
        {
            return 2;
        }

        entry = item.sourceFile;

        this.resultList.addChild(item);
        this.itemList.addChild(item);

        if (lastIndex >= 0)
        {
            this.resultList.getChild(lastIndex).childCount = 3;
        }
        lastIndex = this.resultList.children.size() - 1;

        if (entry.isDirectory() == true)
        {
            File file = new File(entry.path);
            File[] list = file.listFiles();

            if (list != null)
            {
                for (File current : list)
                {
                    String n1;
                    if (pathToRemove.isEmpty() == true)
                    {
                        // Strips the top item's parent and separator: with parent /sdcard (length
                        // 7), /sdcard/docs/a.txt becomes docs/a.txt, joined under pathToRemove
                        // when that is not empty.
                        n1 = current.getPath().substring(removeLength + 1);
                    }
                    else
                    {
                        String n2 = current.getPath().substring(removeLength + 1);
                        char separatorChar = File.separatorChar;
                        n1 = AppUtils.joinPath(pathToRemove, n2);
                    }

                    FileItem entry2 = new FileItem(
                        0,
                        0,
                        n1,
                        current.isDirectory(),
                        false
                    );

                    FileNode n = new FileNode(
                        new FileItem(current),
                        entry2
                    );
                    this.extractEntry(n, pathToRemove, removeLength, lastIndex);
                    // Only the first child marks the folder; later siblings pass -1.
                    lastIndex = -1;
                }
            }
        }
        else
        {
            state.endTime++;
        }

        state.startTime++;
        return 1;
    }

    public final void run()
    {
        String ap = this.destPath;
        TransferStats s = this.taskState;
        FileNode list = this.itemList;
        FileItem[] entries = this.sourceItems;
        FileInfo info = this.fileInfo;
        ArchiveFileStream stream = null;

        int r = 0;
        this.notifyStarted(null);

        // The working folder must exist or be creatable; otherwise the task finishes with 0 before
        // anything is listed.
        File file = new File(this.outputPath);
        if (!file.exists())
        {
            if (GeneralUtils.makeDirectory(file.getAbsolutePath()) == false)
            {
                this.finish(0L);
                return;
            }
        }

        this.resultList = s.root;
        this.resultList.targetFile = new FileItem(new File(info.path));
        list.targetFile = new FileItem(new File(info.path));

        ArrayList children = list.children;

        for (int i = 0; i < entries.length; i++)
        {
            FileItem entry = entries[i];
            String pathToRemove = info.getRelativePath();
            int removeLength = PathUtils
                .getParent(entry.path, File.separatorChar)
                .length();

            String n1;
            String n2;
            if (pathToRemove.isEmpty() == true)
            {
                n1 = entry.getName();
            }
            else
            {
                n2 = entry.getName();
                char separatorChar = File.separatorChar;
                n1 = AppUtils.joinPath(pathToRemove, n2);
            }

            FileItem fileItem = new FileItem(
                0,
                0,
                n1,
                entry.isDirectory(),
                false
            );

            int lastIndex = -1;
            FileNode n = new FileNode(
                entry,
                fileItem
            );
            int entryResult = this.extractEntry(n, pathToRemove, removeLength, lastIndex);
            // A stop (2) or failure (0) from the walk ends the task with that value.
            if ((entryResult == 0) || (entryResult == 2))
            {
                this.finish((long)entryResult);
                return;
            }
        }

        notifyPrepared(s);
        // An already open archive is reused and only given the extra data; otherwise destPath is
        // opened, and an even result is treated as failure recorded in errorCode.
        if (!this.archive.isOpen())
        {
            int v2 = this.archive.openArchive(ap, info.extra);
            if (GeneralUtils.isEven(v2))
            {
                this.errorCode = v2;
                this.finish(0L);
                return;
            }
        }
        else
        {
            this.archive.setArchiveEncoding(info.extra);
        }

        if (this.archive.isSpannedArchive() == true)
        {
            // A read-only archive stops the task with 0 and a fixed error code.
            this.errorCode = 100663808;
            this.finish(0L);
            return;
        }

        // From here outputPath names a random file inside the working folder, and that path is
        // saved under the preference key temp before any data is written.
        this.outputPath = AppUtils.joinPath(
            this.outputPath, AppUtils.createTempName()
        );
        PreferenceManager
            .getDefaultSharedPreferences(TorteDorAndroid.instance)
            .edit()
            .putString("temp", this.outputPath)
            .commit();

        // Drops entries marked 3 and decrements startTime for each; i steps back because removal
        // shifts later entries down.
        for (int i = 0; i < children.size(); i++)
        {
            FileNode child = list.getChild(i);
            if (child.childCount == 3)
            {
                children.remove(child);
                s.startTime--;
                i--;
            }
        }

        this.updateProgress(0, "");

        // A stream is created only when the temporary path is writable; otherwise addFiles
        // receives null.
        boolean writable = FileUtils.isWritable(this.outputPath);
        if (writable)
        {
            stream = new ArchiveFileStream();
        }

        int v0 = this.archive.addFile(this.outputPath, children.size(), stream);
        if (GeneralUtils.isOdd(v0))
        {
            if (!StorageUtils.exists(this.outputPath))
            {
                TorteDorAndroid ctx = TorteDorAndroid.instance;
            }

            // The new archive replaces destPath by rename; if the rename fails, r stays 0.
            if (GeneralUtils.renameFile(new File(this.outputPath), new File(ap)))
            {
                if (!this.skipAll)
                {
                    r = 1;
                    // Deletes source files first, leaving folders for the second pass; nodes
                    // marked 3 keep their source and their mark, and count as done. childCount
                    // takes each status, 1 deleted, 0 failed, 2 stopped; a stop finishes at once
                    // with 2, and a failed delete sets r to 0.
                    for (int i = 0; i < this.resultList.children.size(); i++)
                    {
                        FileNode child = this.resultList.getChild(i);
                        if (child.sourceFile.isDirectory() == true)
                        {
                            continue;
                        }
                        int status;
                        if (child.childCount != 3)
                        {
                            if (this.stopRequested.get() == true)
                            {
                                status = 2;
                            }
                            else
                            {
                                if (GeneralUtils
                                    .deleteFile(child.sourceFile.path) == true)
                                {
                                    status = 1;
                                }
                                else
                                {
                                    status = 0;
                                }
                            }
                        }
                        else
                        {
                            status = 3;
                        }
                        if (status == 0)
                        {
                            r = status;
                            child.childCount = r;
                        }
                        else if (status == 2)
                        {
                            child.childCount = status;
                            finish((long)status);
                            return;
                        }
                        child.childCount = status;
                    }
                    // Then removes each source folder that still exists, with r taking the result;
                    // a missing folder, or one kept because it holds a skipped file (marked 3),
                    // counts as success, and every folder node is marked 1.
                    for (int i = 0; i < this.resultList.children.size(); i++)
                    {
                        FileNode child = this.resultList.getChild(i);
                        if (child.sourceFile.isDirectory() != true)
                        {
                            continue;
                        }
                        FileItem item = child.sourceFile;
                        String fPath = item.path;
                        String folderPrefix = AppUtils.appendSeparator(fPath, File.separatorChar);
                        boolean holdsSkipped = false;
                        for (int j = 0; j < this.resultList.children.size() && !holdsSkipped; j++)
                        {
                            FileNode other = this.resultList.getChild(j);
                            if (other.childCount == 3 && other.sourceFile.isDirectory() != true
                                && other.sourceFile.path.startsWith(folderPrefix))
                            {
                                holdsSkipped = true;
                            }
                        }
                        if (StorageUtils.exists(fPath) == true && !holdsSkipped)
                        {
                            r = StorageUtils.deleteRecursive(fPath) ? 1 : 0;
                        }
                        else
                        {
                            r = 1;
                        }
                        child.childCount = 1;
                    }
                }
                else
                {
                    r = 1;
                }
            }
            else
            {
                TorteDorAndroid ctx = TorteDorAndroid.instance;
            }
        }
        else if (v0 == 3840)
        {
            // The abort code from addFiles becomes a stopped result of 2.
            r = 2;
        }
        else
        {
            // Any other result is kept in errorCode, and r stays 0.
            this.errorCode = v0;
            TorteDorAndroid ctx = TorteDorAndroid.instance;
        }

        // The stream and archive are closed before the result list is reported and the task
        // finishes with r.
        if (stream != null)
        {
            stream.close();
            stream = null;
        }

        archive.closeArchive();

        notifyCompleted(s, this.resultList);
        this.finish((long)r);
    }

    public ArchiveExtractTask(long id, ArchiveBrowser store, TransferCallback callback, RequestExecutor executor)
    {
        super(id, store, callback, executor);
    }
}
