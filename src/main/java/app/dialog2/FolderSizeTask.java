/*
 * Counts the total byte size, directories and files under the selected items on a background
 * thread and reports running totals to the owning property dialog. doInBackground chooses per item
 * between walking FileItem children (scanItem, for link or inherited items) and walking the real
 * file system (scanFile). Both recurse depth-first and add into the shared totalSize, dirCount and
 * fileCount fields. Intermediate reports are throttled by lastUpdate, and a final report is sent
 * at the end. onProgressUpdate forwards each report to owner.showTotals on the UI thread, and
 * cancellation dismisses the dialog.
 */
package app.dialog2;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.dorvira.example.data.FileItem;

import java.io.File;

public final class FolderSizeTask extends AsyncTask {
    public long dirCount;
    public long fileCount;
    /**
     * Time of the last published report in elapsedRealtime milliseconds; 0 means nothing has been
     * published yet.
     */
    public long lastUpdate;
    public final FilePropertyDialog owner;
    /**
     * Set to true in the constructor, so the hidden-file filters below admit every child.
     */
    public final boolean showHidden;
    public long totalSize;

    public FolderSizeTask(FilePropertyDialog owner) {
        super();
        this.owner = owner;
        this.showHidden = true;
    }

    
    public void scanItem(FileItem fileItem) {
        if (this.isCancelled()) {
            return;
        }
        long l = SystemClock.elapsedRealtime();
        // The first call always publishes because lastUpdate is 0; after that, a report at 1000 ms
        // blocks another until a call at 1301 ms or later.
        if (this.lastUpdate == 0 || l - this.lastUpdate > 300) {
            this.lastUpdate = l;
            this.publishProgress(new Long[]{this.totalSize, this.dirCount, this.fileCount});
        }
        if (!fileItem.isDirectory()) {
            this.totalSize += fileItem.getSize();
            ++this.fileCount;
            return;
        }
        ++this.dirCount;
        int n = fileItem.getChildCount(false);
        int n2 = 0;
        while (true) {
            if (n2 >= n) return;
            this.scanItem(fileItem.getChild(n2));
            ++n2;
        }
    }
    
    public void scanFile(File file) {
        if (this.isCancelled()) {
            return;
        }
        long l = SystemClock.elapsedRealtime();
        if (this.lastUpdate == 0 || l - this.lastUpdate > 300) {
            this.lastUpdate = l;
            this.publishProgress(new Long[]{this.totalSize, this.dirCount, this.fileCount});
        }
        // A path that no longer exists falls into the file branch, and File.length() gives 0 for
        // it, so it adds one file and no bytes.
        if (!file.exists() || !file.isDirectory()) {
            this.totalSize += file.length();
            ++this.fileCount;
            return;
        }
        ++this.dirCount;
        File[] children = file.listFiles();
        // listFiles() returns null when the directory cannot be read; the directory is still
        // counted but contributes nothing.
        if (children == null) {
            return;
        }
        int n = 0;
        while (n < children.length) {
            if (this.showHidden || this.showHidden == children[n].isHidden()) {
                this.scanFile(children[n]);
            }
            ++n;
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        int n;
        FileItem[] items = (FileItem[])params;
        this.owner.showTotals(0L, 0L, 0L);
        // With one selected item, only its children are scanned, so the item itself is not counted
        // as a directory; with several, each item is scanned and counted itself.
        if (items.length == 1) {
            FileItem fileItem = items[0];
            if (fileItem.isLink() || fileItem.isInherited()) {
                int count = fileItem.getChildCount(false);
                n = 0;
                while (n < count) {
                    this.scanItem(fileItem.getChild(n));
                    ++n;
                }
            } else {
                File file = new File(fileItem.path);
                if (file.exists() && file.isDirectory()) {
                    File[] children = file.listFiles();
                    if (children == null) {
                        // An unreadable single directory ends the task without the final report.
                        return null;
                    }
                    n = 0;
                    while (n < children.length) {
                        if (this.showHidden || this.showHidden == children[n].isHidden()) {
                            this.scanFile(children[n]);
                        }
                        ++n;
                    }
                }
            }
        } else {
            n = items.length;
            int index = 0;
            while (index < n) {
                FileItem fileItem = items[index];
                // Cancellation is checked between top-level items, and the scan methods also check
                // it on every entry, so deep walks stop early.
                if (this.isCancelled()) {
                    return null;
                }
                if (!fileItem.isLink() && !fileItem.isInherited()) {
                    File file = new File(fileItem.path);
                    if (this.showHidden || this.showHidden == file.isHidden()) {
                        this.scanFile(file);
                    }
                } else {
                    this.scanItem(fileItem);
                }
                ++index;
            }
        }
        // Final unthrottled report, so the totals shown include anything a skipped intermediate
        // report missed.
        this.publishProgress(new Long[]{this.totalSize, this.dirCount, this.fileCount});
        return null;
    }

    @Override
    public void onCancelled(Object object) {
        super.onCancelled((Boolean)object);
        this.owner.dismiss();
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        Long[] counts = (Long[])values;
        super.onProgressUpdate(counts);
        // Reports queued before cancel() can still arrive afterwards; they are ignored so the
        // dialog, which is being dismissed, is not updated.
        if (this.isCancelled()) {
            return;
        }
        long l = counts[0];
        long l2 = counts[1];
        long l3 = counts[2];
        this.owner.showTotals(l, l2, l3);
    }
}
