/*
 * One folder load of the picker (home.SelectItemFragment, fileModel.readList). This is the
 * folder-listing role of the merged app.support.MultiHolder (fragment, path, name to select,
 * type), which holds the first commit's work: progress, the sorted list or the empty view, the path
 * bar, the item to select, and the error dialog of a status; this class hands each call on to it.
 */
package callbacks;

import android.view.View;


import app.explorer.home.SelectItemFragment;
import app.support.MultiHolder;
import app.transfer.callbacks.RequestCallback;

public final class ReadListCallback implements RequestCallback {
    public final SelectItemFragment fragment;
    public final String path;
    public final String archivePath;
    public final int kind;
    public final MultiHolder listing;

    public ReadListCallback(SelectItemFragment fragment, String path, String archivePath, int kind) {
        this.fragment = fragment;
        this.path = path;
        this.archivePath = archivePath;
        this.kind = kind;
        this.listing = new MultiHolder(fragment, path, archivePath, kind);
    }

    @Override
    public void onComplete() {
        listing.onComplete();
    }

    @Override
    public void onSuccess(Object value) {
        if (fragment.getActivity() == null) {
            return;
        }
        listing.onSuccess(value);
    }

    @Override
    public void onProgress(int status) {
        listing.onProgress(status);
    }

    @Override
    public void onError(Object error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showErrorDialog(String.valueOf(error), path);
    }

    @Override
    public void onFailure2(Object value) {
        listing.onFailure2(value);
    }
}
