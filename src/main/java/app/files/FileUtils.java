/*
 * Static helpers for files: recursive directory deletion, the public Downloads folder, icon lookup
 * by extension and view mode, finding and caching a secondary storage root, and gathering item ids
 * from a FileInfo tree. Storage state lives in two static fields that isSecondaryStorageAvailable
 * and getSecondaryStoragePath fill lazily under the class lock, and resetStorageCache clears and
 * refills them in that order. The icon maps are built once in the static initializer. The id
 * collectors walk FileInfo children depth-first and append to lists the caller owns.
 */
package app.files;

import android.os.Build;
import android.os.Environment;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;

import app.storage2.ViewMode;
import app.util3.AppUtils;
import app.util3.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FileUtils {
    /**
     * Created by isSecondaryStorageAvailable; null means availability has not been computed yet,
     * so setting it back to null forces a fresh check.
     */
    public static AtomicBoolean secondaryStorageChecked;
    /**
     * Cached result of getSecondaryStoragePath, null until a computation finishes; the early ""
     * returns leave it null, so those cases are recomputed on the next call.
     */
    public static String secondaryStoragePath;
    /**
     * Raw map from lowercase extension to a list-style drawable id, read by getIconResId for every
     * view mode except BIGICON.
     */
    public static final TreeMap listIcons;
    public static final TreeMap gridIcons;

    /**
     * Empties the directory depth-first and then removes the directory itself. If listFiles
     * returns null, as for a path that is not a readable directory, nothing is removed, so a plain
     * file path is left in place; an empty directory gives an empty array and is deleted directly.
     */
    public static void deleteRecursively(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();

        if (files != null) {
            boolean deleted = false;
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file.getAbsolutePath());
                    // The recursive call returns nothing, so success is judged by whether the
                    // subdirectory still exists afterwards.
                    deleted = !file.exists();

                    // The walk stops at the first child that could not be removed, leaving later
                    // siblings and this directory in place, and the caller is not told.
                    if (!deleted)
                        return;
                }
                else {
                    deleted = file.delete();

                    if (!deleted)
                        return;
                }
            }

            directory.delete();
        }
    }

    /**
     * Creates the shared public Downloads directory and any missing parents when it does not exist
     * yet.
     */
    public static String getDownloadDirectory() {
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        if (!downloadDir.exists())
            downloadDir.mkdirs();

        return downloadDir.getAbsolutePath();
    }

    /**
     * Only BIGICON uses the grid set; every other mode uses the list icons. The extension must not
     * be null, and it is lowercased with the root locale to match the lowercase keys. Unknown
     * extensions fall back to the "etc" drawable of the chosen set.
     */
    public static Integer getIconResId(ViewMode viewMode, String fileExtension) {
        Integer resId;
        TreeMap icons = viewMode == ViewMode.BIGICON ? gridIcons : listIcons;
        // Example: "PDF" in BIGICON mode becomes "pdf" and yields R.drawable.ic_grid_pdf, while
        // "xyz" in any other mode misses and yields R.drawable.ic_list_etc.
        resId = (Integer)icons.get(fileExtension.toLowerCase(Locale.ROOT));

        if (resId == null)
            return viewMode == ViewMode.BIGICON ? R.drawable.ic_grid_etc : R.drawable.ic_list_etc;

        return resId;
    }

    /**
     * Starts from the app-specific files directory on the second external volume and climbs to the
     * highest directory that passes the check. Android lists the primary volume first in
     * getExternalFilesDirs, so index 1 is the first secondary volume, and that entry may be null
     * when the volume is not mounted.
     */
    public static synchronized String getSecondaryStoragePath() {
        String result, parentPath, tempName, nextParent;

        if (isSecondaryStorageAvailable()) {
            if (secondaryStoragePath == null) {
                File[] dirs = TorteDorAndroid.instance.getExternalFilesDirs(null);

                if (dirs == null || dirs.length < 2)
                    return "";

                if (dirs[1] == null)
                    return "";

                // Trace: with result R0 = dirs[1] and parentPath P1 = its parent, a passing check
                // in P1 makes result P1 and parentPath P2; a failing check in P2 then ends the
                // loop with result P1. If the first check fails, result stays R0.
                result = dirs[1].getAbsolutePath();
                parentPath = AppUtils.getParentPath(result, File.separatorChar);
                tempName = StorageUtils.createTempName(parentPath);

                // Climb up the path while the parent still passes the check
                while (StorageUtils.canCreateDirectory(tempName)) {
                    nextParent = AppUtils.getParentPath(parentPath, File.separatorChar);
                    tempName = StorageUtils.createTempName(nextParent);
                    result = parentPath;
                    parentPath = nextParent;
                }

                // Cached only on this path, so later calls skip the file system until
                // resetStorageCache clears it.
                secondaryStoragePath = result;
            }

            return secondaryStoragePath;
        }
        else
            return "";
    }

    /**
     * Computes availability once. It is true only when a second files directory exists,
     * getExternalSdCardPath is not empty and canCreateDirectory returns false for a temp name
     * under that root; any other outcome caches false. Java monitors are reentrant, so
     * getSecondaryStoragePath can call this while already holding the class lock.
     */
    public static synchronized boolean isSecondaryStorageAvailable() {
        if (secondaryStorageChecked == null) {
            // Created before the checks, so an early miss still leaves a non-null holder set to
            // false and the checks are not repeated.
            secondaryStorageChecked = new AtomicBoolean(false);

            File[] dirs = TorteDorAndroid.instance.getExternalFilesDirs(null);

            if (dirs != null && dirs.length >= 2 && dirs[1] != null) {
                String rootPath = StorageUtils.getExternalSdCardPath();

                if (!rootPath.isEmpty()) {
                    String tempName = StorageUtils.createTempName(rootPath);

                    if (!StorageUtils.canCreateDirectory(tempName))
                        secondaryStorageChecked.set(true);
                }
            }
        }

        return secondaryStorageChecked.get();
    }

    /**
     * The id (childCount2) is added only when it is not -1. Children are visited only when the item
     * is a folder. Dot-dot entries are skipped to avoid walking back to the parent. Each child must be a
     * FileInfo, or the cast throws.
     */
    public static void collectFileIds(FileInfo info, List fileIds) {
        if (info.childCount2 != -1)
            fileIds.add(info.childCount2);

        // Ids go in pre-order: a folder with childCount2 5 holding files with 7 and 8 yields 5, 7,
        // 8.
        if (info.isDirectory()) {
            int count = info.getChildCount(false);

            for (int i = 0; i < count; ++i) {
                FileItem child = info.getChild(i);

                if (!child.isParentEntry())
                    collectFileIds((FileInfo)child, fileIds);
            }
        }
    }

    /**
     * Same walk as collectFileIds, but each id added to fileIds gets a matching entry in levels at
     * the same index. The level argument is passed unchanged to every child, so all ids from one
     * call share the caller's value.
     */
    public static void collectFileIdsWithLevel(FileInfo info, List fileIds, int level, List levels) {
        if (info.childCount2 != -1) {
            fileIds.add(info.childCount2);
            levels.add(level);
        }

        if (info.isDirectory()) {
            int count = info.getChildCount(false);

            for (int i = 0; i < count; ++i) {
                FileItem child = info.getChild(i);

                if (!child.isParentEntry())
                    collectFileIdsWithLevel((FileInfo)child, fileIds, level, levels);
            }
        }
    }

    /**
     * With fileLevels null only ids are collected; otherwise each root's depth is worked out from
     * its relative path and recorded for the root and all its descendants.
     */
    public static void collectFileIdsFromInfos(FileInfo[] infos, ArrayList fileIds, ArrayList fileLevels) {
        int count;
        String rootPath, parentPath;
        int depth;

        if (fileLevels == null) {
            count = infos.length;

            for (int i = 0; i < count; ++i)
                FileUtils.collectFileIds(infos[i], fileIds);
        }
        else {
            for (FileInfo info: infos) {
                rootPath = info.getRelativePath();
                parentPath = AppUtils.getParentPath(rootPath, File.separatorChar);
                // When getParentPath returns the relative path unchanged, the depth is 0;
                // otherwise it is the segment count of the parent.
                depth = !rootPath.equals(parentPath) ? AppUtils.countPathSegments(parentPath) : 0;

                FileUtils.collectFileIdsWithLevel(info, fileIds, depth, fileLevels);
            }
        }
    }

    /**
     * On API level 30 and later, with all-files access granted, the result is false for every
     * path; otherwise it is StorageUtils.isInSdCard for the path.
     */
    public static boolean canAccessPath(String path) {
        if (Build.VERSION.SDK_INT >= 30)
            if (Environment.isExternalStorageManager())
                return false;

        return StorageUtils.isInSdCard(path);
    }

    /**
     * The availability flag must be cleared and recomputed first, because getSecondaryStoragePath
     * reads it. This method and the getters all take the class lock.
     */
    public static synchronized void resetStorageCache() {
        secondaryStorageChecked = null;
        FileUtils.isSecondaryStorageAvailable();
        // Cleared only after availability is refreshed, so the next call either rebuilds the root
        // or returns "" and leaves the field null.
        secondaryStoragePath = null;
        FileUtils.getSecondaryStoragePath();
    }

    /**
     * An absent file is ignored. The boolean from setLastModified is not checked, and exceptions
     * such as IllegalArgumentException for a negative time are caught, so the caller cannot tell
     * whether the time changed.
     */
    public static void setModifiedTime(long modifiedTime, String filePath) {
        File f = new File(filePath);

        if (f.exists()) {
            try {
                f.setLastModified(modifiedTime);
            }
            catch (Exception e) {

            }
        }
    }

    static {
        // Both maps get the same 50 lowercase extensions. A new extension needs a lowercase entry
        // in both maps, or one view mode shows the etc icon for it.
        listIcons = new TreeMap();
        listIcons.put("7z", R.drawable.ic_list_7z);
        listIcons.put("ai", R.drawable.ic_list_ai);
        listIcons.put("alz", R.drawable.ic_list_alz);
        listIcons.put("avi", R.drawable.ic_list_avi);
        listIcons.put("bmp", R.drawable.ic_list_bmp);
        listIcons.put("doc", R.drawable.ic_list_doc);
        listIcons.put("docx", R.drawable.ic_list_docx);
        listIcons.put("egg", R.drawable.ic_list_egg);
        listIcons.put("eps", R.drawable.ic_list_eps);
        listIcons.put("etc", R.drawable.ic_list_etc);
        listIcons.put("exe", R.drawable.ic_list_exe);
        listIcons.put("fla", R.drawable.ic_list_fla);
        listIcons.put("gif", R.drawable.ic_list_gif);
        listIcons.put("giff", R.drawable.ic_list_giff);
        listIcons.put("htm", R.drawable.ic_list_htm);
        listIcons.put("html", R.drawable.ic_list_html);
        listIcons.put("hwp", R.drawable.ic_list_hwp);
        listIcons.put("ico", R.drawable.ic_list_ico);
        listIcons.put("jar", R.drawable.ic_list_jar);
        listIcons.put("jpeg", R.drawable.ic_list_jpeg);
        listIcons.put("jpg", R.drawable.ic_list_jpg);
        listIcons.put("lzh", R.drawable.ic_list_lzh);
        listIcons.put("mov", R.drawable.ic_list_mov);
        listIcons.put("mp3", R.drawable.ic_list_mp3);
        listIcons.put("mp4", R.drawable.ic_list_mp4);
        listIcons.put("pdf", R.drawable.ic_list_pdf);
        listIcons.put("png", R.drawable.ic_list_png);
        listIcons.put("ppt", R.drawable.ic_list_ppt);
        listIcons.put("pptx", R.drawable.ic_list_pptx);
        listIcons.put("psd", R.drawable.ic_list_psd);
        listIcons.put("rar", R.drawable.ic_list_rar);
        listIcons.put("rtf", R.drawable.ic_list_rtf);
        listIcons.put("swf", R.drawable.ic_list_swf);
        listIcons.put("tar", R.drawable.ic_list_tar);
        listIcons.put("tbz", R.drawable.ic_list_tbz);
        listIcons.put("tif", R.drawable.ic_list_tif);
        listIcons.put("tiff", R.drawable.ic_list_tiff);
        listIcons.put("tgz", R.drawable.ic_list_tgz);
        listIcons.put("txt", R.drawable.ic_list_txt);
        listIcons.put("wma", R.drawable.ic_list_wma);
        listIcons.put("wmv", R.drawable.ic_list_wmv);
        listIcons.put("xls", R.drawable.ic_list_xls);
        listIcons.put("xlsx", R.drawable.ic_list_xlsx);
        listIcons.put("zip", R.drawable.ic_list_zip);
        listIcons.put("bz", R.drawable.ic_list_bz);
        listIcons.put("bz2", R.drawable.ic_list_bz2);
        listIcons.put("gz", R.drawable.ic_list_gz);
        listIcons.put("lha", R.drawable.ic_list_lha);
        listIcons.put("tbz2", R.drawable.ic_list_tbz2);
        listIcons.put("mkv", R.drawable.ic_list_mkv);

        gridIcons = new TreeMap();
        gridIcons.put("7z", R.drawable.ic_grid_7z);
        gridIcons.put("ai", R.drawable.ic_grid_ai);
        gridIcons.put("alz", R.drawable.ic_grid_alz);
        gridIcons.put("avi", R.drawable.ic_grid_avi);
        gridIcons.put("bmp", R.drawable.ic_grid_bmp);
        gridIcons.put("doc", R.drawable.ic_grid_doc);
        gridIcons.put("docx", R.drawable.ic_grid_docx);
        gridIcons.put("egg", R.drawable.ic_grid_egg);
        gridIcons.put("eps", R.drawable.ic_grid_eps);
        gridIcons.put("etc", R.drawable.ic_grid_etc);
        gridIcons.put("exe", R.drawable.ic_grid_exe);
        gridIcons.put("fla", R.drawable.ic_grid_fla);
        gridIcons.put("gif", R.drawable.ic_grid_gif);
        gridIcons.put("giff", R.drawable.ic_grid_giff);
        gridIcons.put("htm", R.drawable.ic_grid_htm);
        gridIcons.put("html", R.drawable.ic_grid_html);
        gridIcons.put("hwp", R.drawable.ic_grid_hwp);
        gridIcons.put("ico", R.drawable.ic_grid_ico);
        gridIcons.put("jar", R.drawable.ic_grid_jar);
        gridIcons.put("jpeg", R.drawable.ic_grid_jpeg);
        gridIcons.put("jpg", R.drawable.ic_grid_jpg);
        gridIcons.put("lzh", R.drawable.ic_grid_lzh);
        gridIcons.put("mov", R.drawable.ic_grid_mov);
        gridIcons.put("mp3", R.drawable.ic_grid_mp3);
        gridIcons.put("mp4", R.drawable.ic_grid_mp4);
        gridIcons.put("pdf", R.drawable.ic_grid_pdf);
        gridIcons.put("png", R.drawable.ic_grid_png);
        gridIcons.put("ppt", R.drawable.ic_grid_ppt);
        gridIcons.put("pptx", R.drawable.ic_grid_pptx);
        gridIcons.put("psd", R.drawable.ic_grid_psd);
        gridIcons.put("rar", R.drawable.ic_grid_rar);
        gridIcons.put("rtf", R.drawable.ic_grid_rtf);
        gridIcons.put("swf", R.drawable.ic_grid_swf);
        gridIcons.put("tar", R.drawable.ic_grid_tar);
        gridIcons.put("tbz", R.drawable.ic_grid_tbz);
        gridIcons.put("tif", R.drawable.ic_grid_tif);
        gridIcons.put("tiff", R.drawable.ic_grid_tiff);
        gridIcons.put("tgz", R.drawable.ic_grid_tgz);
        gridIcons.put("txt", R.drawable.ic_grid_txt);
        gridIcons.put("wma", R.drawable.ic_grid_wma);
        gridIcons.put("wmv", R.drawable.ic_grid_wmv);
        gridIcons.put("xls", R.drawable.ic_grid_xls);
        gridIcons.put("xlsx", R.drawable.ic_grid_xlsx);
        gridIcons.put("zip", R.drawable.ic_grid_zip);
        gridIcons.put("bz", R.drawable.ic_grid_bz);
        gridIcons.put("bz2", R.drawable.ic_grid_bz2);
        gridIcons.put("gz", R.drawable.ic_grid_gz);
        gridIcons.put("lha", R.drawable.ic_grid_lha);
        gridIcons.put("tbz2", R.drawable.ic_grid_tbz2);
        gridIcons.put("mkv", R.drawable.ic_grid_mkv);
    }
}
