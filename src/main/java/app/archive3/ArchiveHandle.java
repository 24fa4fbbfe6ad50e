/*
 * Extends the native Archive with path-aware entry metadata. openArchive checks that the file
 * exists, picks a text encoding and large-file mode, and on success records the path and sizes a
 * per-entry cache. getFileInfo fills that cache lazily from readFileInfo and readInfo, and
 * closeArchive drops it, so later lookups report the archive as not opened. makeUniqueName and
 * nextAvailableName probe hasFile for an unused numbered name, and release closes an open archive
 * before the native release.
 */
package app.archive3;

import androidx.compose.foundation.text.selection.a_2;
import androidx.fragment.app.e_2;
import androidx.media3.common.t_2;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.ArchiveInfo;
import com.google.protobuf.b2_2;

import java.io.File;
import java.util.Locale;

import app.util3.AppUtils;
import app.util3.StorageUtils;

import results.ArchiveErrors;

public final class ArchiveHandle extends Archive {
    public static final String[] apkExtension = {"apk"};
    /**
     * isCompressedExtension scans exactly 13 entries, the current length of this array, so
     * changing the list means changing that bound too.
     */
    public static final String[] compressedExtensions = {"alz", "zip", "apk", "jar", "tar", "gz", "tgz", "bz", "bz2",
            "tbz", "tbz2", "lzh", "lha"};
    public static final String[] spannedExtensions = {"egg", "alz", "zip"};
    public static final String[] supportedExtensions = {"egg", "alz", "zip", "apk", "jar", "tar", "gz", "tgz", "bz",
            "bz2", "tbz", "tbz2", "lzh", "lha", "rar", "7z"};
    public String archivePath;
    /**
     * Sized to countFiles on a successful open; a null slot means not yet read, and the array
     * itself is null while no archive is open.
     */
    public FileInfo[] fileInfos;

    public ArchiveHandle() {
        handle = 0;
    }

    /**
     * Chooses the entry-name encoding from the default locale language: Korean gives EUC-KR,
     * Japanese SHIFT-JIS, anything else UTF-8.
     */
    public static String defaultCharset() {
        String language = Locale.getDefault().getLanguage();
        String charset;
        if (language.equalsIgnoreCase("ko")) {
            charset = "EUC-KR";
        } else {
            language = Locale.getDefault().getLanguage();
            if (language.equalsIgnoreCase("ja")) {
                charset = "SHIFT-JIS";
            } else {
                charset = "UTF-8";
            }
        }
        return charset;
    }

    /**
     * Matching ignores case, so "ZIP" returns true, while "rar" and "7z" return false because only
     * supportedExtensions lists them; a null ext throws NullPointerException.
     */
    public static boolean isCompressedExtension(String ext) {
        for (int i = 0; i < 13; i++) {
            String item = compressedExtensions[i];
            if (ext.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int closeArchive() {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        int result = super.closeArchive();
        // Dropping the cache after the native close makes getFileInfo treat the handle as unopened
        // instead of returning stale entries.
        this.fileInfos = null;
        return result;
    }

    @Override
    public final void finalize() {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        super.finalize();
    }

    /**
     * Builds the entry for index on first use and caches it; pszParentPath is stored in label2 as
     * given. Only the upper bound is checked, so index must be non-negative.
     */
    public final FileInfo getFileInfo(int index, String pszParentPath) {
        if (this.fileInfos != null) {
            int count = countFiles();
            if (index < count) {
                if (this.fileInfos[index] == null) {
                    com.dorvira.mystic.FileInfo info = readFileInfo(index);
                    // Nothing is cached on a failed native read, so a later call retries this
                    // index.
                    if (info == null) {
                        return null;
                    }
                    this.fileInfos[index] = new FileInfo();
                    this.fileInfos[index].setParentPath(this.archivePath);
                    FileInfo entry = this.fileInfos[index];
                    entry.fileType = index;
                    entry.attributes = info.getCryptMethod();
                    long modificationTime = info.getModificationTime();
                    // Native time is in seconds; e.g. 1700000000 becomes 1700000000000 ms.
                    entry.modifiedTime = modificationTime * 1000L;
                    char separator = File.separatorChar;
                    String parentPath = entry.parentPath;
                    String appendSeparator = AppUtils.appendSeparator(parentPath, separator);
                    String str = a_2.q(appendSeparator).append(info.getFileName()).toString();
                    entry.setPath(str);
                    entry.fileSize = info.getUnpackedSize();
                    entry.lastModified2 = info.getPackedSize();
                    boolean solid = false;
                    // Packed data with a zero unpacked size is treated as unknown, and both size
                    // fields become -1.
                    if (info.getPackedSize() > 0 && info.getUnpackedSize() == 0) {
                        entry.originalSize = -1L;
                        entry.fileSize = -1L;
                    } else {
                        entry.originalSize = info.getUnpackedSize();
                    }
                    long attributes = info.getAttributes();
                    long typeFlag = 1L;
                    // Attribute bit 0 selects flag 2 and clears isHidden; otherwise flag 1 is
                    // OR-ed in, e.g. attributes 0x21 yield flag 2.
                    if ((attributes & 1) > 0) {
                        entry.isHidden = false;
                        typeFlag = 2L;
                    }
                    entry.flags |= typeFlag;
                    String name = entry.getName();
                    boolean startsWith = name.startsWith(".");
                    // A leading dot adds flag 0x40 on top of the type flag.
                    if (startsWith) {
                        entry.flags |= 0x40L;
                    }
                    entry.label2 = pszParentPath;
                    boolean isSpannedArchive = isSpannedArchive();
                    entry.readOnly = isSpannedArchive;
                    if (isSpannedArchive) {
                        entry.inFavoriteRoot = false;
                    }
                    FileInfo stored = this.fileInfos[index];
                    // readInfo is queried again here; a null result marks the entry non-solid.
                    ArchiveInfo archiveInfo = readInfo();
                    if (archiveInfo != null) {
                        solid = archiveInfo.isSolid();
                    }
                    stored.checked = solid;
                }
                return this.fileInfos[index];
            }
            b2_2.u("Index is over");
            return null;
        }
        // fileInfos is null before a successful open and after closeArchive.
        t_2.h("Archive is not opened");
        return null;
    }

    /**
     * Returns "" for a null or empty path or an empty stem; otherwise returns the first candidate
     * that hasFile rejects, with numbering starting at i.
     */
    public final String makeUniqueName(int i, String path) {
        String name;
        if (path != null && !path.isEmpty()) {
            String parentPath = AppUtils.getParentPath(path, File.separatorChar);
            String baseName = AppUtils.getBaseName(true, path, File.separatorChar);
            String stripDotExtension = AppUtils.stripExtension(baseName);
            String extention = AppUtils.getFileExtension(baseName);
            String outputPath;
            // A parent equal to the base name yields a name with no directory prefix.
            if (parentPath.equals(baseName)) {
                outputPath = "";
            } else {
                outputPath = a_2.q(parentPath).append(File.separator).toString();
            }
            if (!stripDotExtension.isEmpty()) {
                String stripCopySuffix = StorageUtils.stripCopySuffix(stripDotExtension);
                if (i < 0) {
                    i = 0;
                }
                // i==0 tries the bare name first and then continues with (1), (2) and so on.
                // Example: parent docs, stem report, extension txt and i=2 try "docs/report
                // (2).txt", then "docs/report (3).txt". The loop has no upper limit.
                while (true) {
                    if (i == 0) {
                        if (!extention.isEmpty()) {
                            String dot = ".";
                            name = e_2.j(outputPath, stripCopySuffix, dot, extention);
                        } else {
                            name = a_2.k(outputPath, stripCopySuffix);
                        }
                        i++;
                    } else {
                        if (!extention.isEmpty()) {
                            Integer integer = Integer.valueOf(i);
                            Object[] args = new Object[]{outputPath, stripCopySuffix, integer, extention};
                            String format = "%s%s (%d).%s";
                            name = String.format(format, args);
                            i++;
                        } else {
                            Integer integer2 = Integer.valueOf(i);
                            String format2 = "%s%s (%d)";
                            Object[] args2 = new Object[]{outputPath, stripCopySuffix, integer2};
                            name = String.format(format2, args2);
                            i++;
                        }
                    }
                    if (!hasFile(name)) {
                        return name;
                    }
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * A parsed copy number of 0 starts at (2); a parsed 3 starts at (4).
     */
    public final String nextAvailableName(String path) {
        int parsedNumber = StorageUtils.parseCopyNumber(path);
        if (parsedNumber == 0) {
            String result = makeUniqueName(2, path);
            return result;
        }
        String result = makeUniqueName(parsedNumber + 1, path);
        return result;
    }

    public final boolean isSpannedArchive() {
        boolean spanned = false;
        ArchiveInfo info = readInfo();
        if (info != null) {
            spanned = info.isSpanned();
        }
        return spanned;
    }

    /**
     * The second argument is applied as the entry-name text encoding, and an empty value selects
     * defaultCharset(); a missing file returns before any encoding is set.
     */
    public final int openArchive(String path, String password) {
        boolean pathExists = StorageUtils.exists2(path);
        if (!pathExists) {
            // archive file does not exist
            return 100663552;
        }
        TorteDorAndroid instance = TorteDorAndroid.instance;
        if (password.isEmpty()) {
            password = defaultCharset();
        }
        setTextEncoding(password);
        boolean pathExists2 = StorageUtils.exists2(path);
        long fileSize = -1L;
        if (pathExists2) {
            File file = new File(path);
            fileSize = file.length();
        }
        // Sizes of 2^31 bytes or more choose large-file mode, e.g. 3000000000 gives true; a -1
        // size gives false.
        boolean z64bit = fileSize >= 0x80000000L;
        return openArchive(path, z64bit);
    }

    @Override
    public final int openArchive(String path, boolean largeFile) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        int openResult = super.openArchive(path, largeFile);
        boolean ok = ArchiveErrors.isSuccess(openResult);
        if (ok) {
            this.archivePath = path;
            int count = countFiles();
            this.fileInfos = new FileInfo[count];
        }
        return openResult;
    }

    @Override
    public final void release() {
        // Closing first also clears the entry cache before the native resources are released.
        if (isOpen()) {
            closeArchive();
        }
        TorteDorAndroid instance = TorteDorAndroid.instance;
        super.release();
    }
}
