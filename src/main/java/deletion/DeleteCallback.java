/*
 * Result of a delete that the explorer started: the media store hears of the removed paths and
 * the folder is listed again; an error status or a cancel is reported against path, the folder
 * the items were in.
 */
package deletion;

import com.dorvira.tortedor.TorteDorAndroid;

import app.explorer.home.ExplorerFragment;
import app.transfer.callbacks.RequestCallback;

import java.util.List;

public final class DeleteCallback implements RequestCallback {
    public final ExplorerFragment fragment;
    public final List items;
    public final String path;

    public DeleteCallback(ExplorerFragment fragment, List items, String path) {
        this.fragment = fragment;
        this.items = items;
        this.path = path;
    }

    @Override
    public void onComplete() {
        fragment.onTaskStarted();
    }

    @Override
    public void onSuccess(Object value) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        if (app != null) {
            app.notifyPathsRemoved((String[]) value);
        }
        fragment.onTaskCompleted();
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
        fragment.onTaskCompleted();
    }
}
