/*
 * The folder tree of a local-storage browser (the picker's model, and the base of the explorer's
 * LocalFileManager). It is an ArchiveBrowser, so its tasks register under ids the same way, and
 * adds the folder listing: readList loads one folder through a FileListTask and makes it the
 * current item. filterMode 2 lists folders only, 3 filters file names.
 */
package app.files;

import com.dorvira.example.data.FileItem;

import app.archive.ArchiveBrowser;
import app.transfer.callbacks.RequestCallback;

public class ArchiveStore extends ArchiveBrowser {

    /** Marks an item so that the next walk over it lists it again from the disk. */
    public static void refreshItem(FileItem item) {
        item.checked = true;
    }

    /** The child of dir named name, or null. */
    public static FileItem findChild(FileItem dir, String name) {
        synchronized (dir) {
            for (int i = 0; i < dir.getChildCount(false); i++) {
                FileItem child = dir.getChild(i);
                if (!child.isParentEntry() && child.getName().equals(name)) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Lists the folder at path in the background; the callback gets the folder item. */
    public long readList(String path, RequestCallback callback) {
        findItem(path, true);
        long id = taskIdCounter.getAndIncrement();
        FileListTask task = new FileListTask(this, id, this, callback, 0);
        registerTask(id, task, 0);
        task.execute((Object[]) new String[]{path});
        return id;
    }

    /** Makes path the current item, creating its node in the tree when needed. */
    public void setTargetPath(String path) {
        FileItem item = findItem(path, true);
        if (item != null) {
            selectedItem = item;
        }
    }

    /** True while an archive is opened in this tree. */
    public boolean isArchiveMode() {
        return archive != null;
    }
}
