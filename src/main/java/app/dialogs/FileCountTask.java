/*
 * Counts bytes, folders and files under the items shown in PropertyDialog on a background thread,
 * reporting running totals to owner.showTotals. Items that are links or inherited are walked
 * through their FileItem children by countItem; others are walked on disk by countFile. Both
 * recurse, stop once cancelled, and throttle progress through the shared lastPublishTime.
 */
package app.dialogs;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.dorvira.example.data.FileItem;

import java.io.File;

public final class FileCountTask extends AsyncTask {
    public long lastPublishTime;
    public final PropertyDialog owner;
    public long totalBytes;
    public long folderCount;
    /**
     * Always true from the constructor, so the hidden-file checks never skip an entry.
     */
    public final boolean includeHidden;
    public long fileCount;

    public FileCountTask(PropertyDialog propertyDialog) {
        super();
        owner = propertyDialog;
        includeHidden = true;
    }

    public final void countItem(FileItem fileItem) {
        if (!isCancelled()) {
            long l = SystemClock.elapsedRealtime();
            // Publish progress at most once every 300 ms
            if (lastPublishTime == 0L || l - lastPublishTime > 300L) {
                // Example: calls at 1000, 1200 and 1301 ms publish only at 1000 and 1301. Totals
                // are sent before the current item is added, so they lag by that item; the final
                // publish in doInBackground reports the full totals.
                lastPublishTime = l;
                publishProgress(new Long[]{
                        totalBytes, folderCount, fileCount});
            }
            if (!fileItem.isDirectory()) {
                totalBytes += fileItem.getSize();
                ++fileCount;
            } else {
                ++folderCount;
                // A directory adds one to folderCount and recurses into its children; no size is
                // added for the directory itself.
                int n = fileItem.getChildCount(false);
                for (int i = 0; i < n; ++i) {
                    countItem(fileItem.getChild(i));
                }
            }
        }
    }

    public final void countFile(File file) {
        if (!isCancelled()) {
            long l = SystemClock.elapsedRealtime();
            if (lastPublishTime == 0L || l - lastPublishTime > 300L) {
                lastPublishTime = l;
                publishProgress(new Long[]{
                        totalBytes, folderCount, fileCount});
            }
            // A missing path takes the file branch, where File.length returns 0, so only fileCount
            // grows. A null from listFiles skips that directory's contents.
            if (file.exists() && file.isDirectory()) {
                ++folderCount;
                File[] fileArray = file.listFiles();
                if (fileArray != null) {
                    for (int i = 0; i < fileArray.length; ++i) {
                        if (!(this.includeHidden || this.includeHidden == fileArray[i].isHidden())) {
                            continue;
                        }
                        this.countFile(fileArray[i]);
                    }
                }
            } else {
                totalBytes += file.length();
                ++fileCount;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objectArray) {
        FileItem[] fileItemArray = (FileItem[]) objectArray;
        // Resets the display to zero before counting.
        owner.showTotals(0L, 0L, 0L);
        // With one item, its contents are counted but not the item itself, so a selected folder is
        // not in folderCount and a single plain file on disk gives totals of zero. If listFiles
        // returns null, the task ends without a final publish.
        if (fileItemArray.length == 1) {
            FileItem fileItem = fileItemArray[0];
            File file;
            int n;
            if (fileItem.isLink() || fileItem.isInherited()) {
                int n2 = fileItem.getChildCount(false);
                for (n = 0; n < n2; ++n) {
                    this.countItem(fileItem.getChild(n));
                }
            } else {
                file = new File(fileItem.path);
                if (file.exists() && file.isDirectory()) {
                    File[] fileArray = file.listFiles();
                    if (fileArray == null) {
                        return null;
                    }
                    for (n = 0; n < fileArray.length; ++n) {
                        if (!(this.includeHidden || this.includeHidden == fileArray[n].isHidden()))
                            continue;
                        this.countFile(fileArray[n]);
                    }
                }
            }
        } else {
            // With several items, each one is counted including itself, and cancellation is
            // checked between items.
            for (FileItem fileItem : fileItemArray) {
                if (this.isCancelled()) {
                    return null;
                }
                if (fileItem.isLink() || fileItem.isInherited()) {
                    this.countItem(fileItem);
                    continue;
                }
                File file = new File(fileItem.path);
                if (!(this.includeHidden || this.includeHidden == file.isHidden())) {
                    continue;
                }
                this.countFile(file);
            }
        }
        publishProgress(new Long[]{totalBytes, folderCount, fileCount});
        return null;
    }

    @Override
    public final void onCancelled(Object object) {
        // The result is always null and is passed on as a Boolean; cancelling dismisses the owner
        // dialog.
        super.onCancelled((Boolean) object);
        owner.dismiss();
    }

    @Override
    public final void onProgressUpdate(Object[] objectArray) {
        Long[] lArray = (Long[]) objectArray;
        super.onProgressUpdate(lArray);
        // Updates that arrive after cancellation are dropped.
        if (isCancelled()) {
            return;
        }
        owner.showTotals(lArray[0], lArray[1], lArray[2]);
    }
}
