/*
 * The explorer over local storage (its callers also name it LocalExplorerFragment): it gives the
 * explorer screen a LocalFileManager, the model that lists, sorts, deletes and creates folders on
 * the disk. The menu, home and archive screens build on it.
 */
package app.explorer.home;

import local.LocalFileManager;

public class BaseExplorerFragment extends ExplorerFragment {

    public BaseExplorerFragment() {
        fileManager = new LocalFileManager();
    }
}
