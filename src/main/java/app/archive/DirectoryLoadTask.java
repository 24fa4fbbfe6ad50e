/*
 * Walks a separator-split path from the browser's root node down to its last folder and returns
 * the node reached. On the way, each node whose checked flag is set is refreshed from disk.
 * fillDirectory performs the refresh: it lists the folder into a sorted temporary node, removes
 * cached children no longer on disk and adds newly listed ones, all while holding the lock of the
 * node being changed. Archive callbacks return fixed answers, except progress, which returns 3840
 * once cancelled.
 */
package app.archive;

import androidx.viewpager2.widget.a_2;

import app.files.ArchiveStore;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.EventHandler;

import executor.ExecutorSupplier;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

import tasks.BaseTask;

public final class DirectoryLoadTask extends BaseTask implements EventHandler {
    public final ArchiveBrowser browser;
    public DirectoryLoadTask(ArchiveBrowser browser, long taskId, ArchiveBrowser da_browser, ExecutorSupplier callback) {
        super(taskId, da_browser, callback);
        this.browser = browser;
    }

    /**
     * Returns false when the folder cannot be listed, which makes doInBackground return null.
     */
    public final boolean fillDirectory(File file, FileItem fileItem) {
        File[] listFiles = file.listFiles();
        // When listing fails, a single replacement file registered for this path in fallbackFiles
        // is used instead, provided it exists.
        if (listFiles == null && ArchiveBrowser.fallbackFiles.containsKey(file.getAbsolutePath())) {
            File file2 = (File) ArchiveBrowser.fallbackFiles.get(file.getAbsolutePath());
            if (file2.exists()) {
                listFiles = new File[] { file2 };
            }
        }
        if (listFiles == null) {
            return false;
        }
        fileItem.showHidden = this.browser.showHidden;
        fileItem.recountDirectoryChildren();
        FileItem tempFileItem = this.browser.createItem(file);
        tempFileItem.showHidden = this.browser.showHidden;
        int length = listFiles.length;
        int i = 0;
        while (i < length) {
            File file3 = listFiles[i];
            // filterMode 2 keeps only directories, and hidden files are kept only when showHidden
            // is on.
            if (this.browser.filterMode != 2 || file3.isDirectory()) {
                if (this.browser.showHidden || ( this.browser.showHidden == file3.isHidden())) {
                    FileItem createItem = this.browser.createItem(file3);
                    tempFileItem.addChild(createItem);
                    if (file3.isDirectory()) {
                        // Each listed folder gets its childCount from one more listing with the
                        // same filters, without going deeper; a folder that cannot be listed keeps
                        // its existing count.
                        File[] listFiles2 = file3.listFiles();
                        if (listFiles2 != null) {
                            int length2 = listFiles2.length;
                            int i2 = 0;
                            int i3 = 0;
                            while (i2 < length2) {
                                File file4 = listFiles2[i2];
                                if (this.browser.filterMode != 2 || file4.isDirectory()) {
                                    if (this.browser.showHidden || this.browser.showHidden == file4.isHidden()) {
                                        i3++;
                                    }
                                }
                                i2++;
                            }
                            createItem.childCount = i3;
                        }
                    }
                }
            }
            i++;
        }
        // The new listing and the cached snapshot are sorted with the same comparator, and the
        // walks below advance through both in step.
        Collections.sort(tempFileItem.children, new a_2(1));
        // The cached children are copied into a separate node so that removing them from fileItem
        // does not disturb the loop over them.
        FileItem sourceFile = new FileItem(0, 0, fileItem.path, true, false);
        synchronized (fileItem) {
            sourceFile.copyAllChildren(fileItem);
            Collections.sort(sourceFile.children, new a_2(1));
            boolean z2 = false;
            boolean z3 = false;
            int i5 = 0;
            // Drop cached children that are no longer on disk
            for (FileItem child : (ArrayList<FileItem>) sourceFile.children) {
                if (child.isParentEntry()) {
                    continue;
                }
                // With hidden files off, marked children are left untouched, and finding one
                // leaves fileItem.checked true at the end so the folder is refreshed again next
                // time.
                if (!this.browser.showHidden && child.isMarked()) {
                    z2 = true;
                    continue;
                }
                boolean found = false;
                // The listing cursor skips names that sort before the cached name ignoring case,
                // then breaks ties case-sensitively; a child counts as found only on an exact
                // match, so a cached Doc is removed when the disk holds only doc.
                while (i5 < tempFileItem.getChildCount(false)) {
                    int s1 = tempFileItem.getChild(i5).getName().compareToIgnoreCase(child.getName());
                    if (s1 < 0) {
                        i5++;
                        continue;
                    }
                    if (s1 == 0) {
                        int s2 = tempFileItem.getChild(i5).getName().compareTo(child.getName());
                        if (s2 < 0) {
                            i5++;
                            continue;
                        }
                        found = s2 == 0;
                    }
                    break;
                }
                if (!found) {
                    fileItem.removeChild(child.getName());
                    z3 = true;
                }
            }
            // After removals the snapshot is taken again so the merge sees the current children.
            if (z3) {
                sourceFile.copyAllChildren(fileItem);
                Collections.sort(sourceFile.children, new a_2(1));
            }
            int i4 = 0;
            // Merge the freshly listed entries in sorted order
            for (FileItem child2 : (ArrayList<FileItem>) sourceFile.children) {
                if (!child2.isParentEntry()) {
                    for (; i4 < tempFileItem.getChildCount(false); i4++) {
                        FileItem child3 = tempFileItem.getChild(i4);
                        // Listed names sorting before the cached name are added, and an equal name
                        // is passed over because it is already cached.
                        int result = child3.getName().compareToIgnoreCase(child2.getName());
                        if (result < 0) {
                            fileItem.addChild(child3);
                        } else if (result > 0) {
                            break;
                        } else {
                            i4++;
                            break;
                        }
                    }
                }
            }
            // Listed names that sort after the last cached child are appended.
            while (i4 < tempFileItem.getChildCount(false)) {
                fileItem.addChild(tempFileItem.getChild(i4));
                i4++;
            }
            // Non-root folders get a parent entry for their own path once the merge is done.
            if (!fileItem.isRoot()) {
                fileItem.addParentEntry(fileItem.path);
            }
            fileItem.checked = z2;
        }
        return true;

    }

    @Override
    public final boolean cancelTask() {
        return cancel(true);
    }

    @Override
    public final Object doInBackground(Object[] strArr) {
        FileItem itemByPath = browser.root;
        StringTokenizer stringTokenizer = new StringTokenizer(((String[]) strArr)[0], File.separator);
        // The builder starts at the separator, so the root folder is filled first; for
        // /sdcard/Download it then holds /sdcard and then /sdcard/Download.
        StringBuilder dirPathBuilder = new StringBuilder(File.separator);
        File rootDirector = new File(dirPathBuilder.toString());
        FileItem currentItem = itemByPath;
        if (currentItem.checked && !fillDirectory(rootDirector, currentItem)) {
            return null;
        }
        if (isCancelled()) {
            // state 2: cancelled, state 1: finished
            state = 2;
            // On cancel, the node reached so far is returned with state 2.
            return currentItem;
        }
        while (stringTokenizer.hasMoreElements()) {
            String nextElement = (String) stringTokenizer.nextElement();
            // No separator is added directly after the root, which would otherwise produce a
            // doubled separator.
            if (currentItem.path.compareTo(new String(File.separator)) == 0) {
                dirPathBuilder.append(nextElement);
            } else {
                dirPathBuilder.append(File.separator + nextElement);
            }
            // Nodes come from the cache first; a missing child is created from disk only when it
            // exists and is hidden while hidden files are off, otherwise the walk ends with null.
            FileItem childItem = ArchiveStore.findChild(currentItem, nextElement);
            if (childItem == null) {
                File source = new File(dirPathBuilder.toString());
                if (source.exists() && !this.browser.showHidden && source.isHidden()) {
                    childItem = this.browser.createItem(source);
                    childItem.showHidden = this.browser.showHidden;
                    currentItem.addChild(childItem);
                } else {
                    return null;
                }
            }
            currentItem = childItem;
            if (isCancelled()) {
                state = 2;
                return currentItem;
            }
            if (currentItem.checked && !fillDirectory(new File(dirPathBuilder.toString()), currentItem)) {
                return null;
            }
        }
        state = 1;
        return currentItem;
    }

    @Override
    public final void onCancelled(Object obj) {
        super.onCancelled((FileItem) obj);
    }

    @Override
    public final void onPostExecute(Object obj) {
        FileItem fileInfo = (FileItem) obj;
        if (state == 1) {
            // After a finished walk, the browser looks up the returned node's path; the result of
            // that lookup is not used.
            this.browser.findItem(fileInfo.path, false);
        }
        super.onPostExecute(fileInfo);
    }

    public int onFileNameCollision(String str, long j) {
        return 1;
    }

    public int onNameInArchiveCollision(String str, long j) {
        return 1;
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

    public int onQueryFileName(int i, long j, long j2) {
        return 0;
    }

    public int onQueryNameInArchive(int i, long j) {
        return 0;
    }

    public int onQueryNextArchiveFileName(int i, String str, long j) {
        return 0;
    }

    public int onQueryPassword(int i, int i2, long j) {
        return 0;
    }
}
