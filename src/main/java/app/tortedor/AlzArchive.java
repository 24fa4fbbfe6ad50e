/*
 * Wraps a native Archive so that after a successful open it remembers the opened path and keeps a
 * lazily filled table of entry descriptions, one slot per file. openArchive(String, String) checks
 * that the path exists, picks a charset from the default locale when none is given, and asks for
 * large-file mode at 2 GiB or more; the boolean overload records state only when the native result
 * counts as success. getFileInfo2 then turns each native entry into a FileInfo on first request,
 * and closeArchive clears the table. buildFileName and nextFileName produce numbered names that do
 * not collide with entries already in the archive.
 */
package app.tortedor;

import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.ArchiveInfo;

import android.util.Log;

import java.io.File;
import java.util.Locale;

import app.util.GeneralUtils;
import app.util3.AppUtils;
import app.util3.StorageUtils;

public final class AlzArchive extends Archive {

    public static final String[] KNOWN_EXTENSIONS = {"egg", "alz", "zip", "apk", "jar", "tar", "gz", "tgz", "bz", "bz2", "tbz", "tbz2", "lzh", "lha", "rar", "7z"};
    public static final String[] APK_EXTENSIONS = {"apk"};
    public static final String[] SPANNED_EXTENSIONS = {"egg", "alz", "zip"};
    /**
     * Holds thirteen entries; isZipExtension loops over exactly this count.
     */
    public static final String[] ZIP_EXTENSIONS = {"alz", "zip", "apk", "jar", "tar", "gz", "tgz", "bz", "bz2", "tbz", "tbz2", "lzh", "lha"};

    public String openedPath;
    public FileInfo[] fileInfos;

    public AlzArchive() {
        // A zero handle stands for no native archive yet.
        this.handle = 0L;
    }

    public static String defaultCharset() {
        // A Korean language code maps to EUC-KR, Japanese to SHIFT-JIS, and any other language to
        // UTF-8; the comparison ignores case.
        return Locale.getDefault().getLanguage().equalsIgnoreCase("ko") ? "EUC-KR" : Locale.getDefault().getLanguage().equalsIgnoreCase("ja") ? "SHIFT-JIS" : "UTF-8";
    }

    public final boolean isSpannedArchive() {
        // Reads the archive info on every call; missing info counts as not spanned.
        ArchiveInfo archiveInfo = this.readArchiveInfo();
        return archiveInfo != null && archiveInfo.isSpanned();
    }

    public static boolean isZipExtension(String s) {
        // Compares s against ZIP_EXTENSIONS ignoring case, so s must be non-null; for example
        // "TGZ" gives true while "rar" and "7z" give false.
        int i = 0;
        while (i < 13) {
            if (s.equalsIgnoreCase(ZIP_EXTENSIONS[i])) {
                return true;
            }
            ++i;
        }
        return false;
    }

    @Override
    public final int closeArchive() {
        int closeArchive = super.closeArchive();
        // Dropping the table after the native close makes getFileInfo2 report the archive as not
        // opened.
        this.fileInfos = null;
        return closeArchive;
    }

    @Override
    public final void release() {
        // Closes only when open, so a release after an explicit close does not close twice.
        if (this.isOpen()) {
            this.closeArchive();
        }
        super.release();
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final int openArchive(String path, boolean largeFile) {
        int result = super.openArchive(path, largeFile);
        // Success is a result for which GeneralUtils.isOdd holds; only then are the path and the
        // entry table set.
        if (GeneralUtils.isOdd(result)) {
            this.openedPath = path;
            // The table is sized from the file count at open time, and every slot stays null until
            // its entry is requested.
            this.fileInfos = new FileInfo[this.countFiles()];
        }
        return result;
    }

    // Entry infos are built on first request and cached per index.
    public final FileInfo getFileInfo2(int index, String extra) {
        FileInfo result;
        if (this.fileInfos != null) {
            // Only the upper bound is checked, against the current file count.
            if (index >= this.countFiles()) {
                Log.w("AlzArchive", "Index is over");
                return null;
            }
            if (this.fileInfos[index] == null) {
                final com.dorvira.mystic.FileInfo readFileInfo = this.readFileInfo(index);
                // A failed native read caches nothing, so a later call for the same index reads
                // again.
                if (readFileInfo == null) {
                    return null;
                }
                this.fileInfos[index] = new FileInfo();
                this.fileInfos[index].setParentPath(this.openedPath);
                final FileInfo entry = this.fileInfos[index];
                entry.childCount2 = index;
                entry.depth = readFileInfo.getCryptMethod();
                // The native modification time is in seconds and is scaled to milliseconds.
                entry.lastModified = readFileInfo.getModificationTime() * 1000L;
                // The entry path is the archive path with a separator appended, followed by the
                // entry's file name inside the archive.
                entry.setPath(new StringBuilder(AppUtils.appendSeparator(entry.parentPath, File.separatorChar)).append(readFileInfo.getFileName()).toString());
                entry.size2 = readFileInfo.getUnpackedSize();
                entry.lastModified2 = readFileInfo.getPackedSize();
                // Packed bytes with an unpacked size of zero mark both sizes as -1; otherwise size
                // takes the unpacked size.
                if (readFileInfo.getPackedSize() > 0L && readFileInfo.getUnpackedSize() == 0L) {
                    entry.size = -1L;
                    entry.size2 = -1L;
                }
                else {
                    entry.size = readFileInfo.getUnpackedSize();
                }
                long n = 1L;
                // When attribute bit 0 is set, the entry gets flag 2 and isDocument is cleared;
                // otherwise it gets flag 1.
                if ((readFileInfo.getAttributes() & 0x1L) > 0L) {
                    entry.isDocument = false;
                    n = 2L;
                }
                entry.flags |= n;
                // names starting with a dot are marked as hidden
                if (entry.getName().startsWith(".")) {
                    entry.flags |= 0x40L;
                }
                this.fileInfos[index].extra = extra;
                final FileInfo spannedEntry = this.fileInfos[index];
                // The assignment inside the condition stores the spanned state in isProtected, and
                // a spanned archive also clears isArchive.
                if (spannedEntry.isProtected = this.isSpannedArchive()) {
                    spannedEntry.isArchive = false;
                }
                final FileInfo solidEntry = this.fileInfos[index];
                // isSelected records whether the archive is solid and stays false when archive
                // info is unavailable; archive info is read again for every new entry.
                final ArchiveInfo archiveInfo = this.readArchiveInfo();
                boolean solid = false;
                if (archiveInfo != null) {
                    solid = archiveInfo.isSolid();
                }
                solidEntry.isSelected = solid;
            }
            result = this.fileInfos[index];
        }
        else {
            Log.w("AlzArchive", "Archive is not opened");
            result = null;
        }
        return result;
    }

    public final String nextFileName(String extension) {
        // A copy number of 0 starts the search at 2; otherwise it starts one higher, so a parsed 3
        // starts at 4, and buildFileName then skips numbers already taken.
        int counter = StorageUtils.parseCopyNumber(extension);
        if (counter == 0) {
            extension = this.buildFileName(2, extension);
        } else {
            extension = this.buildFileName(counter + 1, extension);
        }
        return extension;
    }

    public final int openArchive(String path, String encoding) {
        // A missing path returns this error code before any native call; encoding must be non-null
        // because isEmpty is called on it.
        if (!StorageUtils.exists2(path)) {
            return 100663552;
        }
        if (encoding.isEmpty()) {
            encoding = defaultCharset();
        }
        this.setArchiveEncoding(encoding);
        long length;
        if (StorageUtils.exists2(path)) {
            // Length is -1 when the path has vanished since the first check.
            length = new File(path).length();
        } else {
            length = -1L;
        }
        // 2147483648 is 2^31, so files of 2 GiB or more open in large-file mode.
        return this.openArchive(path, length >= 2147483648L);
    }

    // Returns the first name of the form "name (n).ext" that is not in the archive yet.
    public final String buildFileName(int index, String path) {
        String fileName = "";
        if (path != null) {
            if (!path.isEmpty()) {
                final char separatorChar = File.separatorChar;
                final String directory = AppUtils.getParentPath(path, separatorChar);
                final String name = AppUtils.getBaseName(true, path, separatorChar);
                final String baseName = AppUtils.stripExtension(name);
                final String extension = AppUtils.getFileExtension(name);
                String prefix;
                // A parent path equal to the name gives no directory prefix; otherwise the parent
                // and a separator come before the name.
                if (directory.equals(name)) {
                    prefix = "";
                } else {
                    prefix = directory + File.separator;
                }
                // An empty base name leaves the result as the empty string, as do a null or empty
                // path.
                if (!baseName.isEmpty()) {
                    // An existing copy suffix is stripped so numbering restarts from the bare
                    // name.
                    final String base = StorageUtils.stripCopySuffix(baseName);
                    if (index < 0) {
                        // Negative indexes are clamped to 0.
                        index = 0;
                    }
                    do {
                        // Index 0 yields the plain name, and each pass increments the index, so
                        // names are tried in order until hasFile is false. For example, with index
                        // 2 and path "dir/a.txt", if "dir/a (2).txt" exists the result is "dir/a
                        // (3).txt".
                        if (index == 0) {
                            if (!extension.isEmpty()) {
                                fileName = prefix + base + "." + extension;
                            }
                            else {
                                fileName = prefix + base;
                            }
                            ++index;
                        }
                        else if (!extension.isEmpty()) {
                            fileName = String.format("%s%s (%d).%s", prefix, base, index, extension);
                            ++index;
                        }
                        else {
                            fileName = String.format("%s%s (%d)", prefix, base, index);
                            ++index;
                        }
                    } while (this.hasFile(fileName));
                }
            }
        }
        return fileName;
    }
}
