/*
 * Re-reads the removable volumes and their document-tree grants (after a mount, a new layout or
 * a granted tree), so later writes there find their tree.
 */
package storage;

import com.dorvira.tortedor.TorteDorAndroid;

public final class DocumentAccess {

    private DocumentAccess() {
    }

    public static void reload() {
        TorteDorAndroid app = TorteDorAndroid.instance;
        if (app != null) {
            DocumentVolumes.load(app);
            DocumentVolumes.applyPermissions(app.getContentResolver());
        }
    }
}
