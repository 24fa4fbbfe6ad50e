/*
 * Reacts to changed files by clearing the image loader's memory and disk caches, then asking the
 * media scanner to rescan the changed paths. If the loader has no configuration, it only reports a
 * message and touches nothing.
 */
package app.archive.ui;

import android.app.Fragment;
import android.media.MediaScannerConnection;

import com.dorvira.example.view.ViewEventListener;

import helpers.ToastHelper;
import imaging.ImageLoaderManager;
import imaging.ImageLoaderSettings;
import listeners.FileChangeListener;

public final class MediaScanListener implements ViewEventListener, FileChangeListener {
    public final ArchiveExplorerFragment fragment;

    public MediaScanListener(ArchiveExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilesChanged(String[] paths) {
        Fragment fragment = this.fragment;
        ImageLoaderSettings settings = (ImageLoaderSettings) ImageLoaderManager.getInstance().configuration;
        // The configuration is read again before the disk cache is cleared, and each read is
        // checked on its own.
        if (settings != null) {
            settings.memoryCache.clear();
            ImageLoaderSettings current = (ImageLoaderSettings) ImageLoaderManager.getInstance().configuration;
            if (current != null) {
                current.diskCache.clear();
                // A null or empty path array clears the caches but starts no scan.
                if (paths != null && paths.length > 0) {
                    try {
                        // Passing null MIME types and a null callback lets the scanner infer
                        // types, and no completion is reported back.
                        MediaScannerConnection.scanFile(fragment.getActivity(), paths, null, null);
                    } catch (Exception e) {
                        // Media scanning is best effort
                    }
                }
                return;
            }
            ToastHelper.report("ImageLoader must be init with configuration before using");
            return;
        }
        ToastHelper.report("ImageLoader must be init with configuration before using");
    }
}
