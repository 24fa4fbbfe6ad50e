/*
 * One folder load of the picker (home.SelectItemFragment, fileModel.readList): the start shows
 * progress; the listed folder goes to the path bar and to the list's view model, with the empty
 * view when it holds nothing; an error status or message goes to the picker's error dialog.
 */
package callbacks;

import android.view.View;

import com.dorvira.example.data.FileItem;

import app.explorer.home.SelectItemFragment;
import app.transfer.callbacks.RequestCallback;
import app.util.MiscUtils;

public final class ReadListCallback implements RequestCallback {
    public final SelectItemFragment fragment;
    public final String path;
    public final String archivePath;
    public final int kind;

    public ReadListCallback(SelectItemFragment fragment, String path, String archivePath, int kind) {
        this.fragment = fragment;
        this.path = path;
        this.archivePath = archivePath;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object value) {
        FileItem folder = (FileItem) value;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.presenter.setPath(folder.path, true);
        fragment.emptyContainer.setVisibility(folder.getChildCount(true) == 0 ? View.VISIBLE : View.GONE);
        fragment.viewModel.submit(folder, null);
    }

    @Override
    public void onProgress(int status) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showErrorDialog(fragment.getString(MiscUtils.getErrorMessageRes(status)), path);
    }

    @Override
    public void onError(Object error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showErrorDialog(String.valueOf(error), path);
    }

    @Override
    public void onFailure2(Object value) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
