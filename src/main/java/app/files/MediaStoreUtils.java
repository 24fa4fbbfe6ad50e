/*
 * Removes MediaStore rows for files given by path. Each path gets a MIME type from its extension
 * and goes to the image, audio, video or generic files table. Each delete method builds one query
 * of DATA=? terms joined by OR, deletes every matching row through its _ID uri, and compares the
 * row count with the number of paths. When fewer rows than paths are found, the whole batch is
 * retried against the images table with canonical paths. Every query and delete goes through the
 * content resolver of TorteDorAndroid.instance.
 */
package app.files;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.dorvira.tortedor.TorteDorAndroid;

import app.util3.AppUtils;
import app.util3.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public abstract class MediaStoreUtils {
    /**
     * Primary shared storage root from Environment, read once when the class loads and substituted
     * by resolveStoragePath for the getSdCardPath prefix.
     */
    public static final File externalStorageDir = Environment.getExternalStorageDirectory();

    /**
     * Paths on the SD card or a USB volume are only canonicalized. Other paths are canonicalized
     * and, if they begin with getSdCardPath, that text is replaced by externalStorageDir: with
     * prefix S and root R, S/Music/a.mp3 becomes R/Music/a.mp3. String.replace swaps every
     * occurrence of the prefix, not only the leading one. With no prefix match, the original,
     * non-canonical path is returned.
     */
    public static String resolveStoragePath(String originalPath) {
        boolean startsWithSdCard;
        String root, sdCardPath, path, result;

        if (!StorageUtils.isInSdCard(originalPath) && !StorageUtils.isInUsbVolume(originalPath)) {
            root = MediaStoreUtils.externalStorageDir.getAbsolutePath();
            result = originalPath;
            sdCardPath = StorageUtils.getSdCardPath();
            path = StorageUtils.canonicalize(originalPath);
            startsWithSdCard = path.indexOf(sdCardPath) == 0;

            // Map the storage prefix onto the external storage directory
            if (startsWithSdCard)
                result = path.replace(sdCardPath, root);
        }
        else
            result = StorageUtils.canonicalize(originalPath);

        return result;
    }

    /**
     * One query covers the whole batch: with three paths the selection is DATA=? OR DATA=? OR
     * DATA=?, and the three resolved paths are its arguments.
     */
    public static void deleteAudioFiles(String[] filePaths) {
        Cursor cursor;
        StringBuilder sb;
        String[] pes;
        int i, count, length;
        long id;

        sb = new StringBuilder();
        count = 0;

        length = filePaths.length;
        pes = new String[length];

        for (i = 0; i < length; ++i) {
            // Checking whether the builder has content puts OR only between terms, never before
            // the first.
            if (!sb.toString().isEmpty())
                sb.append(" OR ");

            pes[i] = MediaStoreUtils.resolveStoragePath(filePaths[i]);
            sb.append(MediaStore.Audio.Media.DATA + "=?");
        }

        cursor = TorteDorAndroid.instance.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA
        }, sb.toString(), pes, null);

        if (cursor != null) {
            // A null cursor leaves count at 0, which also triggers the fallback below.
            count = cursor.getCount();

            try {
                while (cursor.moveToNext()) {
                    id = cursor.getLong(0);
                    // Rows are deleted one by one through their content uri while the cursor stays
                    // open; the finally block closes it even if a delete throws.
                    TorteDorAndroid.instance.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), null, null);
                }
            }
            finally {
                cursor.close();
            }
        }

        // Example: 3 paths with 2 matching rows gives count 2 < 3, so all three paths, not only
        // the missing one, go to deleteImageFiles with canonicalOnly true. A path listed twice
        // matches one row, so it also triggers this.
        if (count < filePaths.length)
            MediaStoreUtils.deleteImageFiles(filePaths, true);
    }

    /**
     * Routes one path by MIME type: photo.JPG gives jpg, MimeTypeMap returns image/jpeg, and the
     * path goes to deleteImageFiles with canonicalOnly false.
     */
    public static void deleteMediaFile(String filePath) {
        String filename = AppUtils.getBaseName(true, filePath, File.separatorChar);
        String extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(AppUtils.getFileExtension(filename).toLowerCase(Locale.ENGLISH));

        // A type MimeTypeMap does not know becomes etc, which matches none of the prefixes below
        // and so goes to the generic files table.
        if (extension == null || extension.isEmpty())
            extension = "etc";

        if (extension.indexOf("image") == 0)
            MediaStoreUtils.deleteImageFiles(new String[] {
                    filePath
            }, false);
        else if (extension.indexOf("audio") == 0)
            MediaStoreUtils.deleteAudioFiles(new String[] {
                    filePath
            });
        else if (extension.indexOf("video") == 0)
            MediaStoreUtils.deleteVideoFiles(new String[] {
                    filePath
            });
        else
            MediaStoreUtils.deleteFileFiles(new String[] {
                    filePath
            });
    }

    /**
     * Null or empty input does nothing. Paths are sorted into four buckets by MIME type, and a
     * bucket is flushed as soon as it holds more than 500 paths, which caps each query at 501
     * arguments. Leftovers are flushed after the loop in image, audio, video, other order.
     * Example: 1200 image paths are deleted in batches of 501, 501 and 198.
     */
    public static void deleteMediaFiles(String[] filePaths) {
        ArrayList images, audios, videos, others;
        String filename, extension;

        if (filePaths != null && filePaths.length != 0) {
            images = new ArrayList();
            audios = new ArrayList();
            videos = new ArrayList();
            others = new ArrayList();

            for (String p: filePaths) {
                filename = AppUtils.getBaseName(true, p, File.separatorChar);
                extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(AppUtils.getFileExtension(filename).toLowerCase(Locale.ENGLISH));

                if (extension == null || extension.isEmpty())
                    extension = "etc";

                if (extension.indexOf("image") == 0) {
                    images.add(p);

                    if (images.size() > 500) {
                        MediaStoreUtils.deleteImageFiles((String[])images.toArray(new String[0]), false);
                        images.clear();
                    }
                }
                else if (extension.indexOf("audio") == 0) {
                    audios.add(p);

                    if (audios.size() > 500) {
                        MediaStoreUtils.deleteAudioFiles((String[])audios.toArray(new String[0]));
                        audios.clear();
                    }
                }
                else if (extension.indexOf("video") == 0) {
                    videos.add(p);

                    if (videos.size() > 500) {
                        MediaStoreUtils.deleteVideoFiles((String[])videos.toArray(new String[0]));
                        videos.clear();
                    }
                }
                else {
                    others.add(p);

                    if (others.size() > 500) {
                        MediaStoreUtils.deleteFileFiles((String[])others.toArray(new String[0]));
                        others.clear();
                    }
                }
            }

            if (!images.isEmpty())
                MediaStoreUtils.deleteImageFiles((String[])images.toArray(new String[0]), false);

            if (!audios.isEmpty())
                MediaStoreUtils.deleteAudioFiles((String[])audios.toArray(new String[0]));

            if (!videos.isEmpty())
                MediaStoreUtils.deleteVideoFiles((String[])videos.toArray(new String[0]));

            if (!others.isEmpty())
                MediaStoreUtils.deleteFileFiles((String[])others.toArray(new String[0]));
        }
    }

    /**
     * Same pattern as deleteAudioFiles, but against the generic external files table, which holds
     * rows of every media type.
     */
    public static void deleteFileFiles(String[] filePaths) {
        Cursor cursor;
        StringBuilder sb;
        String[] pes;
        int i, count, length;
        long id;

        sb = new StringBuilder();
        count = 0;

        length = filePaths.length;
        pes = new String[length];

        for (i = 0; i < length; ++i) {
            if (!sb.toString().isEmpty())
                sb.append(" OR ");

            pes[i] = MediaStoreUtils.resolveStoragePath(filePaths[i]);
            sb.append(MediaStore.Files.FileColumns.DATA + "=?");
        }

        cursor = TorteDorAndroid.instance.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[] {
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA
        }, sb.toString(), pes, null);

        if (cursor != null) {
            count = cursor.getCount();

            try {
                while (cursor.moveToNext()) {
                    id = cursor.getLong(0);
                    TorteDorAndroid.instance.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id), null, null);
                }
            }
            finally {
                cursor.close();
            }
        }

        if (count < filePaths.length)
            MediaStoreUtils.deleteImageFiles(filePaths, true);
    }

    /**
     * canonicalOnly true marks the fallback pass and passes each path through
     * StorageUtils.canonicalize; false sends each path through resolveStoragePath first.
     */
    public static void deleteImageFiles(String[] filePaths, boolean canonicalOnly) {
        Cursor cursor;
        StringBuilder sb;
        String[] pes;
        int i, count, length;
        long id;

        sb = new StringBuilder();
        count = 0;

        length = filePaths.length;
        pes = new String[length];

        // Each path fills the argument slot with the same index as its DATA=? term, so terms and
        // arguments stay paired.
        for (i = 0; i < length; ++i) {
            if (!sb.toString().isEmpty())
                sb.append(" OR ");

            if (canonicalOnly) {
                if (StorageUtils.isInSdCard(filePaths[i]) || StorageUtils.isInUsbVolume(filePaths[i]))
                    pes[i] = StorageUtils.canonicalize(filePaths[i]);
                else
                    pes[i] = StorageUtils.canonicalize(filePaths[i]);
            }
            else
                pes[i] = MediaStoreUtils.resolveStoragePath(filePaths[i]);

            sb.append(MediaStore.Images.Media.DATA + "=?");
        }

        cursor = TorteDorAndroid.instance.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
        }, sb.toString(), pes, null);

        if (cursor != null) {
            count = cursor.getCount();

            try {
                while (cursor.moveToNext()) {
                    id = cursor.getLong(0);
                    TorteDorAndroid.instance.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
                }
            }
            finally {
                cursor.close();
            }
        }

        // Retry once with the canonical paths if not every entry was found
        if ((count < filePaths.length) && !canonicalOnly)
            MediaStoreUtils.deleteImageFiles(filePaths, !canonicalOnly);
    }

    /**
     * Video counterpart of deleteAudioFiles: it queries and deletes in the video table and falls
     * back to the images table with canonical paths when the count is short.
     */
    public static void deleteVideoFiles(String[] filePaths) {
        Cursor cursor;
        StringBuilder sb;
        String[] pes;
        int i, count, length;
        long id;

        sb = new StringBuilder();
        count = 0;

        length = filePaths.length;
        pes = new String[length];

        for (i = 0; i < length; ++i) {
            if (!sb.toString().isEmpty())
                sb.append(" OR ");

            pes[i] = MediaStoreUtils.resolveStoragePath(filePaths[i]);
            sb.append(MediaStore.Video.Media.DATA + "=?");
        }

        cursor = TorteDorAndroid.instance.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {
                MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA
        }, sb.toString(), pes, null);

        if (cursor != null) {
            count = cursor.getCount();

            try {
                while (cursor.moveToNext()) {
                    id = cursor.getLong(0);
                    TorteDorAndroid.instance.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null);
                }
            }
            finally {
                cursor.close();
            }
        }

        if (count < filePaths.length)
            MediaStoreUtils.deleteImageFiles(filePaths, true);
    }
}
