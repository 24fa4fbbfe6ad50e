/*
 * Builds an in-memory folder tree of one archive's entries in the background and swaps it into the
 * ArchiveBrowser in place of the archive's current node. onPreExecute makes sure the browser holds
 * an AlzArchive and attaches this task as its event handler. doInBackground opens the archive if
 * needed, reads every entry and nests entries under folders rebuilt from their relative paths.
 * onPostExecute replaces the old node under its parent and points the browser selection and
 * ArchiveManager.currentItem at the result. The other methods answer archive callbacks, supplying
 * the password and returning 3840 once cancelled.
 */
package app.archive;

import app.tortedor.AlzArchive;
import app.transfer.callbacks.RequestCallback;
import app.util.GeneralUtils;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;

import java.io.File;
import java.util.StringTokenizer;

import archive.ArchiveManager;

import app.util3.AppUtils;

import tasks.BaseTask;

public final class ExtractTask extends BaseTask implements EventHandler {
    public String subFolder;
    public final ArchiveBrowser browser;
    /**
     * Passed as the second argument to openArchive, setArchiveEncoding and getFileInfo2, and
     * stored in the extra field of every node the tree builds.
     */
    public final String destination;

    /**
     * Read only by onQueryPassword, which answers password requests with 3840 while it is true.
     */
    public volatile boolean cancelled = false;
    public volatile String password = "";
    /**
     * Last name reported by onQueryNextArchiveFileName, with any leading separator removed; it is
     * handed to the callback when opening fails with 33557760.
     */
    public String entryName;
    public String archivePath;
    /**
     * The selectedItem argument becomes destination, and da_browser and callback go to the base
     * task; entryName starts empty, so an error before any name callback reports an empty string.
     */
    public ExtractTask(ArchiveBrowser browser, String selectedItem, boolean cancelled, String password, long taskId, ArchiveBrowser da_browser, RequestCallback callback) {
        super(taskId, da_browser, callback);
        this.browser = browser; {
            this.destination = selectedItem;
        } this.entryName = "";
            this.cancelled = cancelled;
        this.password = password;
    }

    @Override
    public final Object doInBackground(Object[] strArr) {
        String[] strArr2 = (String[]) strArr;
        // The first argument is the archive path; the second is a folder inside it that
        // onPostExecute selects once the tree is in place.
        this.archivePath = strArr2[0];
        this.subFolder = strArr2[1];
        // The shared archive is reopened only when it is closed or open on another file, so
        // repeated tasks on the same archive skip the open.
        if (!this.browser.archive.isOpen() || !this.archivePath.equals(this.browser.archive.openedPath)) {
            int openArchive = this.browser.archive.openArchive(this.archivePath, this.destination);
            // An even code from openArchive ends the task with no tree and stores that code as
            // resultCode.
            if (GeneralUtils.isEven(openArchive)) {
                this.resultCode = openArchive;
                if (openArchive == 33557760) {
                    String str = this.entryName;
                    RequestCallback requestCallback = this.callback;
                    if (requestCallback != null) {
                        requestCallback.onError(str);
                    }
                }
                return null;
            }
        }
        TorteDorAndroid instance = TorteDorAndroid.instance;
        if (isCancelled()) {
            // state 2: cancelled, state 1: finished
            state = 2;
            return null;
        }
        // All entries are read into an array before the tree is built; a null entry stays null and
        // is skipped below.
        this.browser.archive.setArchiveEncoding(this.destination);
        int countFiles = this.browser.archive.countFiles();
        FileInfo[] fileInfoArr = new FileInfo[countFiles];
        for (int i = 0; i < countFiles; i++) {
            fileInfoArr[i] = this.browser.archive.getFileInfo2(i, this.destination);
            if (fileInfoArr[i] == null) {
                instance = TorteDorAndroid.instance;
            }
        }
        instance = TorteDorAndroid.instance;
        if (isCancelled()) {
            state = 2;
            return null;
        }
        // state is set to 1 before building, so a cancel during the build still overwrites it with
        // 2.
        state = 1;
        // The browser's existing node for the archive path supplies the timestamp, size, path and
        // marked flag of the new root; when there is no such node, no tree is built.
        FileInfo da_findItem = (FileInfo) this.browser.findItem(this.archivePath, false);
        if (da_findItem == null) {
            return null;
        }
        FileInfo fileItem = new FileInfo(da_findItem.lastModified, da_findItem.getSize(), da_findItem.path, false, da_findItem.isMarked());
        fileItem.setParentPath(da_findItem.path);
        fileItem.setLink(true);
        // flags2 starts as the entry count and loses one for every null entry and every entry with
        // an empty relative path; for example, 5 entries with one null and one empty path end at
        // 3.
        fileItem.flags2= countFiles;
        fileItem.setLink(true);
        fileItem.setParentPath(this.archivePath);
        fileItem.addParentEntry(this.archivePath);
        fileItem.extra = this.destination;
        // Directory the previous entry was added to; reused when the next entry shares its parent
        FileItem fileInfo = fileItem;
        int i2 = 0;
        while (i2 < countFiles) {
            FileInfo fileInfo2 = fileInfoArr[i2];
            if (fileInfo2 == null) {
                instance = TorteDorAndroid.instance;
                if (fileItem.flags2 > 0) {
                    fileItem.flags2--;
                }
            } else {
                if (isCancelled()) {
                    instance = TorteDorAndroid.instance;
                    state = 2;
                    return null;
                }
                // When the folder used for the previous entry is this entry's parent, it is reused
                // without walking from the root, so consecutive entries a/b/x and a/b/y share one
                // walk.
                if (!fileInfo.path.equals(AppUtils.getParentPath(fileInfo2.path, File.separatorChar))) {
                    String relativePath = fileInfo2.getRelativePath();
                    // An entry with an empty relative path is not placed, and the next entry walks
                    // again from the root.
                    if (relativePath.isEmpty()) {
                        if (fileItem.flags2 > 0) {
                            fileItem.flags2--;
                        }
                        fileInfo = fileItem;
                        i2++;
                        continue;
                    }
                    // All tokens except the last are folder names; for a/b/c.txt the loop below
                    // visits a and b and leaves c.txt.
                    StringTokenizer stringTokenizer = new StringTokenizer(relativePath, File.separator);
                    fileInfo = fileItem;
                    // Walk down to the entry's parent folder, creating missing folders on the way
                    while (stringTokenizer.hasMoreTokens() && stringTokenizer.countTokens() > 1) {
                        String str2 = (String) stringTokenizer.nextElement();
                        int childCount = fileInfo.getChildCount(false);
                        FileItem fileInfo4 = null;
                        for (int i3 = 0; i3 < childCount; i3++) {
                            fileInfo4 = fileInfo.getChild(i3);
                            // Parent entries and files are passed over, so only a real folder with
                            // the same name is reused.
                            if (!fileInfo4.isParentEntry() && fileInfo4.isDirectory() && ((FileInfo) fileInfo4).getName().equals(str2)) {
                                break;
                            }
                            fileInfo4 = null;
                        }
                        if (fileInfo4 == null) {
                            char c = File.separatorChar;
                            String childPath = AppUtils.joinPath(fileInfo.path, str2);
                            boolean z3 = AppUtils.getBaseName(true, childPath, c).startsWith(".");
                            // The fifth argument is the marked flag, set here for names that start
                            // with a dot.
                            FileInfo fileInfo6 = new FileInfo(0, 0, childPath, true, z3);
                            // A childCount2 of -1 marks a folder made up from a path, so a later
                            // directory entry with the same name can copy its own childCount2 and
                            // lastModified into it.
                            fileInfo6.childCount2 = -1;
                            fileInfo6.setParentPath(this.archivePath);
                            fileInfo6.extra = this.destination;
                            fileInfo6.addParentEntry(childPath);
                            fileInfo.addChild(fileInfo6);
                            fileInfo6.checked = false;
                            fileInfo = fileInfo6;
                        } else {
                            fileInfo = fileInfo4;
                        }
                    }
                }
                if (!fileInfo2.isDirectory()) {
                    // Only file sizes add to the root's size2 total.
                    fileItem.size2 += fileInfoArr[i2].size2;
                    fileInfo.addChild(fileInfoArr[i2]);
                } else {
                    // A directory entry whose name already exists as a folder here is not added
                    // again; it only fills in a made-up folder's count and time.
                    int childCount2 = fileInfo.getChildCount(false);
                    String name = fileInfoArr[i2].getName();
                    FileInfo fileInfo8 = fileInfoArr[i2];
                    boolean z4 = false;
                    for (int i4 = 0; i4 < childCount2; i4++) {
                        FileItem child = fileInfo.getChild(i4);
                        if (!child.isParentEntry() && child.isDirectory()) {
                            FileInfo fileInfo7 = (FileInfo) child;
                            if (fileInfo7.getName().equals(name)) {
                                if (fileInfo8.childCount2 >= 0 && fileInfo7.childCount2 < 0) {
                                    fileInfo7.childCount2 = fileInfo8.childCount2;
                                    fileInfo7.lastModified = fileInfo8.lastModified;
                                }
                                z4 = true;
                                break;
                            }
                        }
                    }
                    if (!z4) {
                        // The archive caches its entries while it stays open, so an entry listed
                        // before still holds that listing's children; it is filled anew.
                        fileInfo8.clearChildren();
                        fileInfo8.addParentEntry(fileInfoArr[i2].path);
                        fileInfo.addChild(fileInfo8);
                        fileInfo8.checked = false;
                    }
                }
            }
            i2++;
        }
        fileItem.setPath(this.archivePath);
        File file = new File(this.archivePath);
        // The root's size is the archive's length on disk, which File.length reports as 0 when the
        // file is missing.
        fileItem.size = file.length();
        fileItem.checked = false;
        fileItem.extra = this.destination;
        // A spanned archive is marked protected and loses its archive flag.
        boolean isSpannedArchive  = this.browser.archive.isSpannedArchive();
        fileItem.isProtected = isSpannedArchive;
        if (isSpannedArchive) {
            fileItem.isArchive = false;
        }
        return fileItem;
    }

    @Override
    public final void onCancelled(Object obj) {
        FileItem fileInfo = (FileItem) obj;
        TorteDorAndroid instance = TorteDorAndroid.instance;
        // Pending browser state is cleared before the base class handles the cancel.
        browser.clearPending();
        super.onCancelled(fileInfo);
    }

    @Override
    public final void onPostExecute(Object obj) {
        FileItem fileInfo = (FileItem) obj;
        if (fileInfo != null) {
            FileItem da_actualItem = (FileInfo) this.browser.findItem(this.archivePath, false);
            if (da_actualItem != null) {
                // The old node is emptied and removed from its parent by name before the new root
                // is added, so the parent never lists both.
                da_actualItem.clearChildren();
                FileItem parent = da_actualItem.parent;
                parent.removeChild(da_actualItem.getName());
                da_actualItem = (FileInfo) fileInfo;
                parent.addChild(da_actualItem);
                // The selection moves to archivePath joined with subFolder when that path exists
                // in the new tree, and to the new root otherwise.
                String itemPath = !subFolder.isEmpty() ?
                        new StringBuilder(archivePath)
                                .append(subFolder).toString() : archivePath;
                FileItem item = (FileInfo) browser.findItem(itemPath, false);
                if (item != null) {
                    da_actualItem = item;
                }
                FileItem selectedItem = this.browser.selectedItem;
                if (selectedItem != null) {
                    // When a selection already exists, the new one is assigned while holding the
                    // lock of the item being replaced.
                    synchronized (selectedItem) {
                        this.browser.selectedItem = da_actualItem;
                    }
                } else {
                    this.browser.selectedItem = da_actualItem;
                }
            }
            ArchiveManager me = ArchiveManager.getInstance();
            if (me != null) {
                me.currentItem = da_actualItem;
            }
        }
        super.onPostExecute(fileInfo);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        TorteDorAndroid instance = TorteDorAndroid.instance;
        if (browser.archive == null) {
            // One AlzArchive is created lazily and kept on the browser, so later tasks reuse it
            // and its open state.
            browser.archive = new AlzArchive();
        }
        // Attaching happens before doInBackground opens the archive, so the password and name
        // callbacks reach this task.
        browser.archive.attachHandler(this);
    }

    public int onNotifyActivityFinish(int i, int i2, int i3, boolean z) {
        return 1;
    }

    public int onNotifyActivityStart(int i, int i2, boolean z) {
        return 1;
    }

    /**
     * Returns 3840 once the task is cancelled and 1 otherwise.
     */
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

    public int onQueryFileName(int i, long source, long dest) {
        return 0;
    }

    public int onQueryNameInArchive(int i, long j) {
        return 0;
    }

    /**
     * A leading separator is dropped, so /docs/a.txt is stored as docs/a.txt; null or empty names
     * are stored as given.
     */
    public int onQueryNextArchiveFileName(int i, String str, long j) {
        entryName = str;
        if (!(entryName == null || entryName.isEmpty())) {
            String entryName = this.entryName;
            if (entryName.charAt(0) == File.separatorChar) {
                this.entryName = entryName.substring(1);
            }
        }
        return 0;
    }

    /**
     * Returns 3840 while cancelled is set; otherwise it writes a non-empty password to handle j
     * through Archive.setString and returns 1, even when no password is written.
     */
    public int onQueryPassword(int i, int i2, long j) {
        if (cancelled) {
            return 3840;
        }
        if (!this.password.isEmpty()) {
            Archive.setString(j, this.password);
        }
        return 1;
    }
}
