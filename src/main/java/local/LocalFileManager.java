/*
 * The explorer's model of local storage: the folder tree with the folder shown (getCurrentFolder),
 * its listing loaded in the background through the tree's FileListTask, sorting, lookups by name
 * or path, deletion and new folders on the disk, and the duplicate-name answers (BundleCallback) that
 * transfer tasks wait on, kept under their task id.
 */
package local;


import com.dorvira.example.data.FileItem;

import app.transfer.callbacks.BundleCallback;
import app.files.ArchiveStore;
import app.files.FileItemComparator;
import app.files.FileListTask;
import app.files2.FileUtils;
import app.transfer.callbacks.RequestCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import options.TransferOptions;
import tasks.BaseTask;

public class LocalFileManager extends ArchiveStore {

    /** Read by the property dialog: whether hidden files count. */
    public boolean includeHidden;
    public final HashMap duplicateResolvers = new HashMap();
    /** Handed to every copy and move task of the explorer. */
    public final TransferOptions options = new TransferOptions();

    /** No folder is shown before the first load, so a new screen opens its own start folder. */
    public LocalFileManager() {
        selectedItem = null;
    }

    public final FileItem getCurrentFolder() {
        return getCurrentItem();
    }

    public final FileItem getSelectedItem() {
        return getCurrentItem();
    }

    public final String getSelectedPath() {
        FileItem item = getCurrentItem();
        return item != null ? item.path : "";
    }

    public final void setPath(String path) {
        setTargetPath(path);
    }

    /** Lists path; the callback hears the start and gets the folder item. */
    public final long load(String path, RequestCallback callback) {
        includeHidden = showHidden;
        return readList(path, callback);
    }

    /**
     * Loads the folder tree from the root down to path (FileListTask mode 1), for the folder panel;
     * the callback gets the item of path.
     */
    public final long loadFolders(String path, RequestCallback callback) {
        long id = taskIdCounter.getAndIncrement();
        FileListTask task = new FileListTask(this, id, this, callback, 1);
        registerTask(id, task, 0);
        task.execute((Object[]) new String[]{path});
        return id;
    }

    /**
     * Sorts the current folder's entries by type (1 name, 2 time, 3 extension, 4 size); the ".."
     * entry stays first and folders come before files.
     */
    public final void sort(int type, boolean ascending) {
        FileItem folder = getCurrentFolder();
        if (folder == null) {
            return;
        }
        int mode;
        switch (type) {
            case 2:
                mode = 2;
                break;
            case 3:
                mode = 3;
                break;
            case 4:
                mode = 1;
                break;
            default:
                mode = 0;
                break;
        }
        synchronized (folder) {
            Collections.sort(folder.children, new FileItemComparator(ascending, mode));
        }
    }

    /** Index in the current folder of the entry with this name (byName) or this path; -1 if none. */
    public final int indexOf(String nameOrPath, boolean byName) {
        FileItem folder = getCurrentFolder();
        if (folder == null || nameOrPath == null) {
            return -1;
        }
        for (int i = 0; i < folder.getChildCount(false); i++) {
            FileItem child = folder.getChild(i);
            if (child.isParentEntry()) {
                continue;
            }
            if (byName ? nameOrPath.equals(child.getName()) : child.equals(nameOrPath)) {
                return i;
            }
        }
        return -1;
    }

    /** True when the shown folder is a list of search hits rather than a folder on the disk. */
    public final boolean isSearchResult() {
        FileItem folder = getCurrentFolder();
        return folder != null && folder.isVirtualName();
    }

    public final boolean isBusy() {
        return !isStopped();
    }

    public final synchronized void cancelAll() {
        for (Object id : new ArrayList(tasks.keySet())) {
            cancel((Long) id);
        }
    }

    /** Ends all work before the screen goes away. */
    public final void close() {
        cancelAll();
        synchronized (this) {
            duplicateResolvers.clear();
        }
    }

    public final synchronized void setDuplicateResolver(long taskId, BundleCallback resolver) {
        duplicateResolvers.put(taskId, resolver);
    }

    public final synchronized BundleCallback getDuplicateResolver(long taskId) {
        return (BundleCallback) duplicateResolvers.get(taskId);
    }

    public final synchronized boolean hasPendingDuplicate() {
        return !duplicateResolvers.isEmpty();
    }

    /**
     * A name for a new folder that the current folder does not hold yet: the first free name of
     * the suggestion list that is not a stop name (a name on suggestStop ends the list), else the
     * last name, else the prefix with the first free number.
     */
    public final String suggestFolderName(String[] names, String[] suggestStop, String[] fakeNames, String[] stopNames,
            String lastName, String prefix) {
        List stop = stopNames != null ? java.util.Arrays.asList(stopNames) : Collections.EMPTY_LIST;
        List fake = fakeNames != null ? java.util.Arrays.asList(fakeNames) : Collections.EMPTY_LIST;
        List end = suggestStop != null ? java.util.Arrays.asList(suggestStop) : Collections.EMPTY_LIST;
        if (names != null) {
            for (String name : names) {
                if (!stop.contains(name) && !fake.contains(name) && indexOf(name, true) == -1) {
                    return name;
                }
                if (end.contains(name)) {
                    break;
                }
            }
        }
        if (lastName != null && indexOf(lastName, true) == -1) {
            return lastName;
        }
        int n = 1;
        while (indexOf(prefix + " " + n, true) != -1) {
            n++;
        }
        return prefix + " " + n;
    }

    /** Creates the folder at path; the callback gets its item, or the error code. */
    public final long makeDirectory(String path, RequestCallback callback) {
        long id = taskIdCounter.getAndIncrement();
        MakeDirectoryTask task = new MakeDirectoryTask(id, this, callback);
        registerTask(id, task, 3);
        task.execute((Object[]) new String[]{path});
        return id;
    }

    public final long createFolder(String path, RequestCallback callback) {
        return makeDirectory(path, callback);
    }

    /** Deletes the items from the disk; the callback gets the deleted paths, or the error code. */
    public final long delete(List items, RequestCallback callback) {
        long id = taskIdCounter.getAndIncrement();
        DeleteTask task = new DeleteTask(id, this, callback);
        registerTask(id, task, 1);
        task.execute(items.toArray());
        return id;
    }

    static final class DeleteTask extends BaseTask {
        DeleteTask(long id, LocalFileManager owner, RequestCallback callback) {
            super(id, owner, callback);
        }

        @Override
        public Object doInBackground(Object[] items) {
            ArrayList deleted = new ArrayList();
            for (Object item : items) {
                if (isCancelled()) {
                    state = 2;
                    break;
                }
                File file = new File(((FileItem) item).path);
                if (file.isDirectory()) {
                    FileUtils.scanFiles(file.getAbsolutePath());
                } else {
                    file.delete();
                }
                if (file.exists()) {
                    // even: an error status for the callback
                    resultCode = 2;
                    break;
                }
                deleted.add(file.getAbsolutePath());
            }
            if (state != 2) {
                state = 1;
            }
            return deleted.toArray(new String[0]);
        }
    }

    static final class MakeDirectoryTask extends BaseTask {
        MakeDirectoryTask(long id, LocalFileManager owner, RequestCallback callback) {
            super(id, owner, callback);
        }

        @Override
        public Object doInBackground(Object[] paths) {
            File dir = new File((String) paths[0]);
            state = 1;
            if (dir.exists() || !dir.mkdirs()) {
                resultCode = 2;
                return null;
            }
            return new FileItem(dir);
        }
    }

}
