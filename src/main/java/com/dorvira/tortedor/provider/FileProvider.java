/*
 * Builds content URIs under the app's files authority. buildUriFromPath copies a slash-separated
 * path into URI segments as given. getUriForPath resolves the canonical path, picks the configured
 * root holding it (res/xml/file_paths) and encodes that root's name followed by the relative rest.
 * Only getUriForPath checks containment; it logs and returns null when the path cannot be resolved
 * or no root contains it.
 */
package com.dorvira.tortedor.provider;

import android.net.Uri;

import android.util.Log;

import com.dorvira.tortedor.TorteDorAndroid;

import java.io.File;

public class FileProvider extends androidx.core.content.FileProvider {
    public static Uri buildUriFromPath(String path) {
        Uri.Builder builder = (new Uri.Builder()).scheme("content").authority("com.dorvira.tortedor.files");
        // A path starting with "/" produces an empty first segment from split.
        String[] segments = path.split("/");
        int count = segments.length;

        for (int index = 0; index < count; ++index) {
            builder.appendPath(segments[index]);
        }

        return builder.build();
    }

    public static Uri getUriForPath(String path) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        File file = new File(path);
        // The root with the longest path that contains the file's canonical path names the URI:
        // root "/data/files" named "files" and file "/data/files/a/b.zip" give
        // content://com.dorvira.tortedor.files/files/a/b.zip.
        try {
            return getUriForFile(app, "com.dorvira.tortedor.files", file);
        } catch (IllegalArgumentException e) {
            // The canonical path could not be resolved, or no configured root contains it.
            Log.e("FileProvider", "Failed to find configured root that contains " + path, e);
            return null;
        }
    }
}
