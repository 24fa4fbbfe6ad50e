/*
 * Builds an archive from the selected files on a foreground task and answers the compression
 * engine's callbacks while it runs. run() flattens the selection into the children of sourceTree,
 * each child holding its source path and its relative name in prefix. It then drops directory
 * entries that have contents and calls archiver.createFile on a temporary path. The query
 * callbacks hand out entries from that list by index, onNotifyProgress fills progress and drives
 * the notification, and the collision callback consults optionType and applyAll. Afterwards the
 * temporary file is renamed to outputPath, and the outcome is posted as 1 for success, 0 for
 * failure or 2 for cancel.
 */
package app.archive;

import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import app.archive.ArchiveBrowser;
import app.extract.ForegroundTask;
import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;
import app.files2.FileUtils;
import models.FileNode;
import models.TransferStats;
import app.util3.AppUtils;
import app.util3.StorageUtils;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;

import app.tortedor.AlzArchive;
import app.tortedor.ArchiveFileStream;

import util.CommonUtils;

import app.util.GeneralUtils;

import java.io.File;

public final class CompressTask extends ForegroundTask implements EventHandler {
    /**
     * These collision choices are volatile because restoreFromBundle writes them and the engine's
     * collision callback reads them.
     */
    public volatile boolean applyAll;
    public volatile int optionType;
    public AlzArchive archiver;
    public FileNode currentItem;
    public String comment;
    public int compressionLevel;
    public FileItem[] selectedItems;
    public String format;
    public String outputPath;
    public String password;
    /**
     * The flat entry list built by run(); the callbacks index its children with the engine's phase
     * and index arguments.
     */
    public FileNode sourceTree;
    /**
     * elapsedMillis holds the engine's done count and totalBytes its total; every percent shown is
     * their ratio.
     */
    public TransferStats progress;
    /**
     * Starts as the directory for temporary archives; run() replaces it with the full temporary
     * file path, which both deliver methods delete if it still exists.
     */
    public String tempPath;

    public CompressTask(long id, ArchiveBrowser parent, ExtractListener binder, ExtractCallback callback) {
        super(id, parent, binder, callback);
    }

    /**
     * After the base class handles the cancel, this releases the engine and removes any partly
     * written temporary archive.
     */
    @Override
    public final void deliverCancel(Long id) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        super.deliverCancel(id);
        archiver.release();
        if (StorageUtils.exists2(tempPath)) {
            GeneralUtils.deleteFile(tempPath);
        }
    }

    /**
     * Same cleanup on finish; the existence check limits the delete to the case where a file is
     * still at tempPath.
     */
    @Override
    public final void deliverFinish(Long id) {
        super.deliverFinish(id);
        archiver.release();
        if (StorageUtils.exists2(tempPath)) {
            GeneralUtils.deleteFile(tempPath);
        }
    }

    /**
     * Collision choices are restored only for a query of type 1, defaulting to 2 and false; every
     * bundle is then passed to the base class.
     */
    @Override
    public final void restoreFromBundle(Bundle bundle) {
        if (bundle.getInt("query_type") == 1) {
            this.optionType = bundle.getInt("option_type", 2);
            this.applyAll = bundle.getBoolean("appy_all", false);
        }

        super.restoreFromBundle(bundle);
    }

    /**
     * Every file-name collision is answered with 1.
     */
    @Override
    public int onFileNameCollision(String sourceName, long extractedName) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        return 1;
    }

    /**
     * Gives the engine a collision decision for the entry in currentItem. Directories get 1, and
     * so does every collision when no callback is set. Otherwise, unless applyAll is set, the
     * progress is shown and a prompt is posted with the clashing name in prefix and
     * archiver.nextFileName's suggestion in suffix. optionType then picks the answer.
     */
    @Override
    public int onNameInArchiveCollision(String s, long fileItem) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        if (currentItem.sourceFile.isDirectory()) {
            return 1;
        }
        synchronized (this) {
            if (this.callback != null) {
                if (!applyAll) {
                    // Percent is done over total; for example, done 300 of a total of 1200 gives
                    // 300 × (100 / 1200) = 25.
                    int progressValue = (int) (progress.elapsedMillis * (100.0F / progress.totalBytes));
                    String percentText = progressValue + "%";
                    showNotification(progressValue, label, subLabel, percentText);

                    String encoded = archiver.nextFileName(s);
                    currentItem.prefix = s;
                    currentItem.suffix = encoded;

                    postPrompt(1, progress, currentItem);
                }

                // Option 4 marks the entry with childCount 3 and answers 257; option 5 marks it 2
                // and answers 3840, the code the other callbacks return on abort.
                if (optionType == 4) {
                    currentItem.suffix = "";
                    currentItem.childCount = 3;
                    return 257;
                }

                // Option 3 writes the suggested name into the engine's name handle and falls
                // through to answer 1; option 2 only clears the suggestion and answers 1.
                if (optionType == 3) {
                    int progressValue = (int) (progress.elapsedMillis * (100.0F / progress.totalBytes));
                    String percentText = progressValue + "%";
                    updateProgress(progressValue, percentText);

                    String newName = archiver.nextFileName(s);
                    Archive.setString(fileItem, newName);
                } else if (optionType == 2) {
                    int progressValue = (int) (progress.elapsedMillis * (100.0F / progress.totalBytes));
                    String percentText = progressValue + "%";
                    updateProgress(progressValue, percentText);
                    currentItem.suffix = "";
                    return 1;
                } else if (optionType == 5) {
                    currentItem.suffix = "";
                    currentItem.childCount = 2;
                    return 3840;
                }
            }
            // Reached for option 3, for any unlisted option, and when no callback is set.
            return 1;
        }
    }

    @Override
    public int onNotifyActivityFinish(int i, int i1, int i2, boolean b) {
        return 1;
    }

    @Override
    public int onNotifyActivityStart(int i, int i1, boolean b) {
        return 1;
    }

    /**
     * Returns 3840 once aborted is set and 1 otherwise; dummy reports leave the counters
     * untouched.
     */
    @Override
    public int onNotifyProgress(int phase, int state, long total, long done, boolean dummy) {
        TransferStats progressCounter = this.progress;
        if (aborted.get()) {
            return 3840;
        } else if (dummy) {
            return 1;
        } else {
            // State 0 carries byte totals: when the total changes, the counter is rebuilt from it
            // through addBytes and postEnter is sent, and then the done count is stored.
            if (state == 0) {
                if (progressCounter.totalBytes != total) {
                    progressCounter.totalBytes = 0L;
                    progressCounter.addBytes(total);
                    postEnter(progressCounter, sourceTree);
                }
                progressCounter.elapsedMillis = done;
            } else if (state == 1) {
                try {
                    currentItem = sourceTree.getChild(phase);
                } catch (IndexOutOfBoundsException e) {
                    // keep the previous item
                }
                final long time = SystemClock.elapsedRealtime();
                int progressValue = (int) (progressCounter.elapsedMillis * (100.0F / progressCounter.totalBytes));
                // A new percent refreshes the notification and posts at once. An unchanged percent
                // posts again only after more than 3000 ms, so a file stuck at 40% for 7 s adds at
                // most two posts.
                if (lastPercent != progressValue) {
                    updateProgress(progressValue, progressValue + "%");
                    postUpdate(progressCounter, currentItem);
                    this.lastUpdate = time;
                    this.lastPercent = progressValue;
                } else {
                    if ((time - lastUpdate) > 3000L) {
                        this.lastUpdate = time;
                        postUpdate(progressCounter, currentItem);
                    }
                }
            }
            return 1;
        }
    }

    /**
     * Writes the source path of entry phase into the engine's handle; it answers 0 once phase
     * passes the last child and 3840 on abort.
     */
    @Override
    public int onQueryFileName(int phase, long encPath, long log) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        if (aborted.get()) {
            return 3840;
        } else if (phase >= sourceTree.children.size()) {
            return 0;
        } else {
            String encoded = sourceTree.getChild(phase).sourceFile.path;
            Archive.setString(encPath, encoded);
            return 1;
        }
    }

    /**
     * Uses the same indexing as onQueryFileName but hands out the relative name kept in prefix,
     * and records the entry as currentItem for the progress and collision callbacks.
     */
    @Override
    public int onQueryNameInArchive(int index, long nameHandle) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        if (aborted.get()) {
            return 3840;
        } else if (index >= sourceTree.children.size()) {
            return 0;
        } else {
            currentItem = sourceTree.getChild(index);
            try {
                String nameInArchive = sourceTree.getChild(index).prefix;
                Archive.setString(nameHandle, nameInArchive);
                return 1;
            } catch (IndexOutOfBoundsException e) {
                return 0;
            }
        }
    }

    @Override
    public int onQueryNextArchiveFileName(int i, String s, long l) {
        return 0;
    }

    /**
     * The password is written only when it is non-empty; an empty one answers 1 with nothing
     * written, matching run() choosing no encryption for it.
     */
    @Override
    public int onQueryPassword(int i, int mode, long pass) {
        if (aborted.get()) {
            return 3840;
        } else {
            if (!password.isEmpty()) {
                Archive.setString(pass, password);
            }

            return 1;
        }
    }

    /**
     * Appends parent1 and, for a directory, everything beneath it to the flat sourceTree list,
     * depth first. skipped is the index of the directory entry just added, and only the first
     * child receives it and marks it. start is the character offset cut from each absolute path to
     * form its relative name. Returns 2 when aborted before adding, otherwise 1.
     */
    public final int addFilesRecursive(FileNode parent1, int skipped, int start) {
        TransferStats progress0 = progress;

        if (aborted.get()) {
            return 2;
        } else {
            FileItem file1 = parent1.sourceFile;
            sourceTree.addChild(parent1);

            // the parent directory entry is marked once it has a child entry
            if (skipped >= 0) {
                sourceTree.getChild(skipped).childCount = 3;
            }

            // This is the index of the entry just added, for example 0 for the first node in an
            // empty list.
            skipped = sourceTree.children.size() - 1;
            if (file1.isDirectory()) {
                final File[] files = new java.io.File(file1.path).listFiles();
                if (files != null) {
                    for (final File subFile : files) {
                        FileNode subNode = new FileNode(new FileItem(subFile), (FileItem) null);
                        // With start 13 and the path /sdcard/docs/pics/1.jpg, the relative name is
                        // pics/1.jpg.
                        subNode.prefix = subFile.getAbsolutePath().substring(start);

                        addFilesRecursive(subNode, skipped, start);
                        // Only the first child marks the directory; the siblings after it pass -1.
                        skipped = -1;
                    }
                }
            } else {
                // endTime counts files; startTime counts every entry.
                progress0.endTime += 1L;
            }
            progress0.startTime += 1L;
            return 1;
        }
    }

    /**
     * Runs the whole compression and ends with postResult, either early when adding files stops or
     * after the engine returns.
     */
    @Override
    public final void run() {
        String ext = format;
        AlzArchive archiver = this.archiver;
        postStart(null);
        TransferStats counter = progress;

        // The shared counter's root doubles as the flat list, and the output file becomes its
        // target.
        FileNode sourceTree = this.sourceTree = counter.root;
        sourceTree.targetFile = new FileItem(new File(outputPath));
        // a single non-empty directory is archived by its contents only
        boolean isDir = this.selectedItems.length == 1 && this.selectedItems[0].isDirectory();
        if (isDir) {
            File[] files = new java.io.File(this.selectedItems[0].path).listFiles();
            isDir = files != null && files.length > 0;
        }

        int start;
        for (int i = 0; i < this.selectedItems.length; ++i) {
            FileNode sourceNode = new FileNode(selectedItems[i], null);
            // In the single-directory case, start covers the directory path plus a separator, so
            // its contents are named relative to it. Otherwise start covers the parent path plus a
            // separator, so if the parent of /sdcard/docs/a.txt is /sdcard/docs, the name is
            // a.txt.
            if (isDir) {
                start = AppUtils.appendSeparator(this.selectedItems[i].path, File.separatorChar).length();
            } else {
                start = (AppUtils.getParentPath(this.selectedItems[i].path, File.separatorChar) + File.separatorChar).length();
                sourceNode.prefix = this.selectedItems[i].path.substring(start);
            }

            int addResult = addFilesRecursive(sourceNode, -1, start);
            // An abort while adding posts result 2 and stops before any archive is created.
            if (addResult == 0 || addResult == 2) {
                postResult((long) addResult);
                return;
            }
        }

        // The selected directory itself is entry 0; removing it keeps only its contents, and the
        // entry count drops by one.
        if (isDir) {
            FileNode firstChild = sourceTree.getChild(0);
            sourceTree.children.remove(firstChild);
            counter.startTime -= 1L;
        }

        postCleanup(counter);
        int encryption = !password.isEmpty() ? 1 : 0;

        // The temporary file gets a fresh name inside the temp directory, and the path is
        // committed to the default preferences under "temp" before the engine writes anything.
        tempPath = AppUtils.joinPath(tempPath, AppUtils.createTempName());
        PreferenceManager.getDefaultSharedPreferences(TorteDorAndroid.instance).edit().putString("temp", tempPath).commit();

        // The index advances only when nothing was removed; marked directories with children are
        // dropped and startTime drops with them.
        for (int i = 0; i < sourceTree.children.size(); ) {
            FileNode node = sourceTree.getChild(i);
            if (node.childCount == 3) {
                sourceTree.children.remove(node);
                counter.startTime -= 1L;
            } else {
                i++;
            }
        }

        updateProgress(0, "");
        ArchiveFileStream progressStream = null;
        // Without a writable temp path no stream is made, and null goes to createFile.
        if (FileUtils.isWritable(tempPath)) {
            progressStream = new ArchiveFileStream();
        }

        String encoded = tempPath;
        int sourceTreeCount = sourceTree.children.size();
        int compressionLevel = this.compressionLevel;

        // Maps the user's level 0 to 2 per format; for example, choice 1 gives 3 for zip, 2 for
        // alz and 2 for egg. Any other choice or format leaves -1, and every format other than zip
        // or alz is passed as 3.
        int level = -1;
        if (ext.compareToIgnoreCase("zip") == 0) {
            if (compressionLevel == 0) {
                level = 1;
            } else {
                switch (compressionLevel) {
                    case 1:
                        level = 3;
                        break;
                    case 2:
                        level = 4;
                        break;
                    default:
                        level = -1;
                        break;
                }
            }
        } else if (ext.compareToIgnoreCase("alz") == 0) {
            if (compressionLevel == 0) {
                level = 0;
            } else {
                switch (compressionLevel) {
                    case 1:
                        level = 2;
                        break;
                    case 2:
                        level = 3;
                        break;
                    default:
                        level = -1;
                        break;
                }
            }
        } else if (ext.compareToIgnoreCase("egg") == 0) {
            if (compressionLevel == 0) {
                level = 3;
            } else {
                switch (compressionLevel) {
                    case 1:
                        level = 2;
                        break;
                    case 2:
                        level = 4;
                        break;
                    default:
                        level = -1;
                        break;
                }
            }
        }
        // engine formats: 1 zip, 2 alz, 3 egg; the sources come through onQueryFileName
        int compressResult = archiver.createFile(encoded, "", ext.equalsIgnoreCase("zip") ? 1 : ext.equalsIgnoreCase("alz") ? 2 : 3, level, encryption, progressStream);

        int result = 0;
        // When GeneralUtils.isOdd accepts the engine result, the temporary archive is moved to
        // outputPath; a failed move reports 0 and keeps the engine code as errorCode.
        if (GeneralUtils.isOdd(compressResult)) {
            File sourceFile = new File(tempPath);
            File targetFile = new File(outputPath);
            boolean move = GeneralUtils.renameFile(sourceFile, targetFile);
            if (!move) {
                this.errorCode = compressResult;
                result = 0;
            } else {
                result = 1;
            }
        } else if (compressResult == 3840) { // 0x0F00
            result = 2;
        } else {
            this.errorCode = compressResult;
            result = 0;
        }

        if (progressStream != null) {
            progressStream.close();
        }

        // Archive close
        archiver.closeArchive();
        // Success is recorded with its format before the final step and result are posted.
        if (result == 1) {
            CommonUtils.singletonMapPut("compression_type", ext, "compress_success");
        }
        postStep(counter, sourceTree);
        postResult((long) result);
    }
}
