package archive;

import app.explorer.home.ExplorerFragment;

import com.dorvira.example.data.FileItem;

/**
 * An entry of the explorer waiting to be opened: the screen, the folder that holds it and its
 * name. The not-supported warning's positive button (DialogClickAction kind 1) opens it anyway
 * through explorer.launchFile; subclasses open it in their own way in openItem, which is called
 * with the folder the entry is to be opened from (onSuccess hands that folder on).
 */
public abstract class PendingOpenRequest {
    public final ExplorerFragment explorer;
    public final Object parentPath;
    public final Object name;

    public PendingOpenRequest(ExplorerFragment explorer, Object parentPath, Object name) {
        this.explorer = explorer;
        this.parentPath = parentPath;
        this.name = name;
    }

    public void openItem(FileItem folder) {
    }

    public abstract void onSuccess(Object value);
}
