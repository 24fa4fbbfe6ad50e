/*
 * Reacts to changed files by clearing the image loader's memory and disk caches, then asking the
 * media scanner to rescan the changed paths. If the loader has no configuration, it only reports a
 * message and touches nothing.
 */
package app.archive.ui;

import android.app.Fragment;
import android.media.MediaScannerConnection;

import com.dorvira.example.view.ViewEventListener;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import listeners.FileChangeListener;

public final class MediaScanListener implements ViewEventListener, FileChangeListener {
    public final ArchiveExplorerFragment fragment;

    public MediaScanListener(ArchiveExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilesChanged(String[] paths) {
        Fragment fragment = this.fragment;
        ImageLoader loader = ImageLoader.getInstance();
        // The configuration is checked again before the disk cache is cleared, and each check
        // stands on its own.
        if (loader.isInited()) {
            loader.clearMemoryCache();
            if (loader.isInited()) {
                loader.clearDiskCache();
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
            Log.w("MediaScanListener", "ImageLoader must be init with configuration before using");
            return;
        }
        Log.w("MediaScanListener", "ImageLoader must be init with configuration before using");
    }
}
