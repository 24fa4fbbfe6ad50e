/*
 * Walks a path from the explorer's root item one component at a time on a background thread,
 * rescanning directories on disk and merging each listing into the cached FileItem tree.
 * doInBackground drives the walk, calls scanDirectory for each item whose loaded flag is set, and
 * adds hidden items it can't find in the cache. scanDirectory lists the folder, filters it with
 * the owner's sortMode and ignoreSymlinks settings, and merges removals and additions into the
 * cached children while holding the item's lock. The archive engine callbacks answer with fixed
 * values, except that progress reports return the cancel value once the task is cancelled.
 */
package app.explorer4;

import app.explorer3.FileExplorer;
import app.extract.ProgressAsyncTask;
import app.ui.ListenerAdapter;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;
import com.dorvira.mystic.EventHandler;
import com.google.android.material.internal.j0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.StringTokenizer;

public final class ScanTask extends ProgressAsyncTask implements EventHandler {
    public final ExplorerController owner;

    public ScanTask(ExplorerController owner, long handle, ExplorerController tracker, ListenerAdapter listener) {
        super(handle, tracker, listener);
        this.owner = owner;
    }

    // lists the directory and merges the result into the cached item
    public final boolean scanDirectory(File dir, FileItem target) {
        // listFiles returns null for an unreadable path or a non-directory; in that case an
        // existing alias registered in rootAliases under the absolute path is listed as the only
        // child, and false is returned when there is still nothing to list.
        File[] files = dir.listFiles();
        if (files == null) {
            HashMap aliases = ExplorerController.rootAliases;
            if (aliases.containsKey(dir.getAbsolutePath())) {
                File alias = (File) aliases.get(dir.getAbsolutePath());
                if (alias.exists()) {
                    files = new File[]{alias};
                }
            }
        }

        if (files != null) {
            target.hidden = this.owner.ignoreSymlinks;
            target.updateVisibleChildCount();
            FileItem scanned = this.owner.createItem(dir);
            scanned.hidden = this.owner.ignoreSymlinks;

            int length = files.length;
            for (int i = 0; i < length; i++) {
                File file = files[i];
                // Same filter as the grandchild count below: with sortMode 2 only directories
                // pass, and with ignoreSymlinks false hidden files are left out, while with it
                // true everything passes.
                if (this.owner.sortMode != 2 || file.isDirectory()) {
                    boolean flag = this.owner.ignoreSymlinks;
                    if (flag || flag == file.isHidden()) {
                        FileItem child = this.owner.createItem(file);
                        scanned.addChild(child);
                        // Each child directory is listed one level further, and the number of its
                        // entries passing the same filter is stored in visibleChildCount.
                        if (file.isDirectory()) {
                            File[] subFiles = file.listFiles();
                            if (subFiles != null) {
                                int count = 0;
                                for (File subFile : subFiles) {
                                    if (this.owner.sortMode != 2 || subFile.isDirectory()) {
                                        boolean subFlag = this.owner.ignoreSymlinks;
                                        if (subFlag || subFlag == subFile.isHidden()) {
                                            count++;
                                        }
                                    }
                                }
                                child.visibleChildCount = count;
                            }
                        }
                    }
                }
            }

            // scanned and snapshot are sorted with the same comparator so both merge passes can
            // walk them in step without restarting.
            Collections.sort(scanned.children, new j0_2(7));

            FileItem snapshot = new FileItem(target.path, 0L, 0L, true, false);
            // target's children change only while its monitor is held; the loops iterate
            // snapshot.children while removing from and adding to target.
            synchronized (target) {
                snapshot.copyWrappedChildren(target);
                Collections.sort(snapshot.children, new j0_2(7));
                int removed = 0;
                int pos = 0;
                boolean skippedHidden = false;
                // drop cached children that are no longer on disk
                for (FileItem existing : (ArrayList<FileItem>) snapshot.children) {
                    if (existing.isDotDot()) {
                        continue;
                    }
                    // With ignoreSymlinks false, marked cached items are kept without being
                    // matched, and they leave target.loaded true at the end.
                    if (!this.owner.ignoreSymlinks && existing.isMarked()) {
                        skippedHidden = true;
                        continue;
                    }
                    // pos never moves back, so each cached name is matched against the rest of the
                    // sorted scan: for cached [a, c] and scanned [a, b], a matches at 0, then pos
                    // passes b and runs out, so c is removed. A name that is equal only when case
                    // is ignored, with the scanned one greater, also counts as gone.
                    while (true) {
                        if (pos < scanned.getChildCount(false)) {
                            FileItem fresh = scanned.getChild(pos);
                            int compareToIgnoreCase = fresh.getName().compareToIgnoreCase(existing.getName());
                            if (compareToIgnoreCase < 0) {
                                pos++;
                                continue;
                            }
                            if (compareToIgnoreCase <= 0) {
                                int compareTo = fresh.getName().compareTo(existing.getName());
                                if (compareTo < 0) {
                                    pos++;
                                    continue;
                                }
                                if (compareTo <= 0) {
                                    break;
                                }
                            }
                        }
                        target.removeChild(existing.getName());
                        removed = 1;
                        break;
                    }
                }
                // Removal changed target, so the snapshot is refreshed and re-sorted before the
                // add pass.
                if (removed != 0) {
                    snapshot.copyWrappedChildren(target);
                    Collections.sort(snapshot.children, new j0_2(7));
                }
                // add children that are new on disk
                int next = 0;
                // Scanned items sorting before a cached name are inserted, an equal name (ignoring
                // case) is skipped as already present, and the first greater one waits for the
                // next cached name: for cached [b] and scanned [a, b, c], a is added here, b is
                // skipped, and c is added by the tail loop.
                for (FileItem existing : (ArrayList<FileItem>) snapshot.children) {
                    if (existing.isDotDot()) {
                        continue;
                    }
                    for (; next < scanned.getChildCount(false); next++) {
                        FileItem fresh = scanned.getChild(next);
                        int compareToIgnoreCase = fresh.getName().compareToIgnoreCase(existing.getName());
                        if (compareToIgnoreCase < 0) {
                            target.addChild(fresh);
                        } else {
                            if (compareToIgnoreCase > 0) {
                                break;
                            }
                            if (compareToIgnoreCase == 0) {
                                next++;
                                break;
                            }
                        }
                    }
                }
                for (; next < scanned.getChildCount(false); next++) {
                    target.addChild(scanned.getChild(next));
                }
                if (!target.hasDotDot()) {
                    target.addDotDot(target.path);
                }
                // loaded ends false unless a marked item was skipped above, and doInBackground
                // rescans only items whose loaded flag is true.
                target.loaded = skippedHidden;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean cancelTask() {
        return cancel(true);
    }

    /**
     * Expects params[0] as an absolute path. Returns the item for the full path with resultMode 1,
     * or the item reached so far with resultMode 2 on cancellation. Returns null when a rescan
     * fails or a component can be neither found nor created.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        String path = ((String[]) params)[0];
        String separator;
        StringTokenizer tokenizer = new StringTokenizer(path, separator = File.separator);
        // builder grows the on-disk path one component at a time from the separator: for
        // /sdcard/Download it becomes /sdcard and then /sdcard/Download.
        StringBuilder builder = new StringBuilder(separator);
        File rootDir = new File(builder.toString());
        ExplorerController owner = this.owner;
        FileItem current = owner.rootItem;
        // Because of the short circuit, an item whose loaded flag is false is not rescanned; one
        // whose flag is true is rescanned, and a failed scan ends the walk with null.
        if (!current.loaded || this.scanDirectory(rootDir, current)) {
            if (this.isCancelled()) {
                this.resultMode = 2;
                return current;
            }
            do {
                if (!tokenizer.hasMoreElements()) {
                    this.resultMode = 1;
                    return current;
                }
                String name = (String) tokenizer.nextElement();
                String pathSeparator;
                // No separator is added when the current item's path is the separator itself,
                // which avoids a doubled separator right after the root.
                if (current.path.compareTo(new String(pathSeparator = File.separator)) == 0) {
                    builder.append(name);
                } else {
                    builder.append(pathSeparator + name);
                }
                FileItem child = FileExplorer.findChild(current, name);
                if (child == null) {
                    File file = new File(builder.toString());
                    // A component missing from the cache gets a new item only when it exists on
                    // disk, ignoreSymlinks is false and the file is hidden, which is the case
                    // scanDirectory filters out; anything else returns null.
                    if (!file.exists() || owner.ignoreSymlinks || !file.isHidden()) {
                        return null;
                    }
                    child = owner.createItem(file);
                    child.hidden = owner.ignoreSymlinks;
                    current.addChild(child);
                }
                current = child;
                if (this.isCancelled()) {
                    this.resultMode = 2;
                    return current;
                }
            } while (!current.loaded || this.scanDirectory(new File(builder.toString()), current));
        }
        return null;
    }

    @Override
    public final void onCancelled(Object result) {
        super.onCancelled((FileItem) result);
    }

    public int onQueryPassword(int type, int attempt, long output) {
        return 0;
    }

    public int onQueryNextArchiveFileName(int volume, String fileName, long output) {
        return 0;
    }

    public int onNotifyActivityStart(int activity, int count, boolean flag) {
        return 1;
    }

    /**
     * Returns 3840 once the task is cancelled and 1 otherwise.
     */
    public int onNotifyProgress(int activity, int index, long done, long total, boolean flag) {
        if (isCancelled()) {
            TorteDorAndroid app = TorteDorAndroid.instance;
            return 3840;
        }
        return 1;
    }

    public int onNotifyActivityFinish(int activity, int count, int result, boolean flag) {
        return 1;
    }

    public int onNameInArchiveCollision(String name, long output) {
        return 1;
    }

    public int onFileNameCollision(String name, long output) {
        return 1;
    }

    public int onQueryFileName(int index, long name, long output) {
        return 0;
    }

    public int onQueryNameInArchive(int index, long output) {
        return 0;
    }

    @Override
    public final void onPostExecute(Object result) {
        FileItem fileItem = (FileItem) result;
        // findItem is called on the result's path for its effect only; the returned item is
        // ignored.
        if (this.resultMode == 1) {
            String path = fileItem.path;
            this.owner.findItem(path, false);
        }
        super.onPostExecute(fileItem);
    }
}
