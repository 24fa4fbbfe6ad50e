/*
 * Carries one folder load of the explorer back to its fragment: the start shows progress, the
 * listed folder goes to onLoadCompleted with the scroll position to restore (none for a search or
 * a plain load), an error status to onTaskFailed and a cancel to onTaskCancelled.
 */
package loading;

import com.dorvira.example.data.FileItem;

import app.explorer.home.ExplorerFragment;
import app.transfer.callbacks.RequestCallback;
import models.ScrollLocation;

import app.explorer2.BitmapLoader;

public final class LoadCallback implements RequestCallback {
    public final ExplorerFragment fragment;
    public final String path;
    public final String query;
    public final int position;
    public final int offset;

    public LoadCallback(ExplorerFragment fragment, String path) {
        this(fragment, path, "", -1, 0);
    }

    public LoadCallback(ExplorerFragment fragment, String path, String query) {
        this(fragment, path, query, -1, 0);
    }

    public LoadCallback(ExplorerFragment fragment, String path, int position, int offset) {
        this(fragment, path, "", position, offset);
    }

    /**
     * The loader of the list's thumbnails (the shared BitmapLoader), as a new folder load sees it
     * (onLoadStarted).
     */
    public static LoadCallback getInstance() {
        return new LoadCallback(null, "");
    }

    /** Drops the thumbnail decodes still running for the folder shown before. */
    public void cancel() {
        BitmapLoader.getInstance().cancelAll();
    }

    LoadCallback(ExplorerFragment fragment, String path, String query, int position, int offset) {
        this.fragment = fragment;
        this.path = path;
        this.query = query;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void onComplete() {
        fragment.onLoadStarted(path, position >= 0);
    }

    @Override
    public void onSuccess(Object value) {
        ScrollLocation target = position >= 0 ? new ScrollLocation(position, offset, path) : null;
        // in paste mode the paste bar stays: only outside it does a load leave select mode
        fragment.onLoadCompleted((FileItem) value, !fragment.isPasteMode, false, target);
    }

    @Override
    public void onProgress(int status) {
        fragment.onTaskFailed(path, status, true, false);
    }

    @Override
    public void onError(Object error) {
        fragment.onTaskError(String.valueOf(error), path, true, false);
    }

    @Override
    public void onFailure2(Object value) {
        fragment.onTaskCancelled(path, true, false);
    }
}
