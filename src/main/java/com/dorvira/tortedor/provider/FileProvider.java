/*
 * Builds content URIs under the app's files authority. buildUriFromPath copies a slash-separated
 * path into URI segments as given. getUriForPath resolves the canonical path, picks the configured
 * root holding it and encodes that root's name followed by the relative rest. Only getUriForPath
 * checks containment; it logs and returns null when the path cannot be resolved or no root
 * contains it.
 */
package com.dorvira.tortedor.provider;

import android.net.Uri;

import com.dorvira.tortedor.TorteDorAndroid;
import com.google.android.gms.internal.ads.mu;

import dialogs.DialogHelper;

import icons.IconMapper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import pathstrategy.RootPathStrategy;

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
        RootPathStrategy strategy = androidx.core.content.FileProvider.c(app, "com.dorvira.tortedor.files");
        String canonicalPath;

        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            mu.m(file, "Failed to resolve canonical path for ");
            return null;
        }

        // Pick the configured root with the longest path that contains the file
        Map.Entry bestEntry = null;
        for (Map.Entry entry : (Set<Map.Entry>) strategy.roots.entrySet()) {
            String rootPath = ((File) entry.getValue()).getPath();
            if (androidx.core.content.FileProvider.a(canonicalPath)
                    .startsWith(androidx.core.content.FileProvider.a(rootPath).concat("/"))
                    && (bestEntry == null || rootPath.length() > ((File) bestEntry.getValue()).getPath().length())) {
                bestEntry = entry;
            }
        }

        if (bestEntry != null) {
            String rootPath = ((File) bestEntry.getValue()).getPath();
            String relativePath;
            // Drops the separator after the root so the relative part has no leading slash: root
            // "/data/files" and file "/data/files/a/b.zip" give substring(12), which is "a/b.zip".
            if (rootPath.endsWith("/")) {
                relativePath = canonicalPath.substring(rootPath.length());
            } else {
                relativePath = canonicalPath.substring(rootPath.length() + 1);
            }

            // The root name is encoded completely, while the relative path keeps its slashes so
            // each directory stays a separate segment.
            String encodedPath = Uri.encode((String) bestEntry.getKey()) + "/" + Uri.encode(relativePath, "/");
            Uri uri = (new Uri.Builder()).scheme("content").authority(strategy.authority).encodedPath(encodedPath).build();
            Objects.toString(uri);
            TorteDorAndroid current = TorteDorAndroid.instance;
            return uri;
        }

        DialogHelper.logError(IconMapper.concat("Failed to find configured root that contains ", canonicalPath));
        return null;
    }
}
