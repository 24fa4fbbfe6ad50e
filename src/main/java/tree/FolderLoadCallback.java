/*
 * Result of the folder-tree load that home.ExplorerFragment starts for the left folder panel
 * (LocalFileManager.loadFolders): the panel's tree takes the loaded children of path.
 */
package tree;

import com.dorvira.example.data.FileItem;

import app.archive.ui.SlideMenuFragment;
import app.transfer.callbacks.RequestCallback;

public final class FolderLoadCallback implements RequestCallback {
    public final SlideMenuFragment panel;
    public final String path;

    public FolderLoadCallback(SlideMenuFragment panel, String path) {
        this.panel = panel;
        this.path = path;
    }

    @Override
    public void onSuccess(Object value) {
        // The tree holds only the folders that the panel shows (shortcuts and the ones expanded under them).
        if (value instanceof FileItem && ((FileItem) value).path.equals(path) && panel.isAdded()
                && panel.treeModel.contains((FileItem) value)) {
            panel.syncItems((FileItem) value);
        }
    }

    @Override
    public void onProgress(int status) {}

    @Override
    public void onError(Object error) {}

    @Override
    public void onFailure2(Object value) {}

    @Override
    public void onComplete() {}
}
