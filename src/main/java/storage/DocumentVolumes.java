/*
 * The removable volumes (SD card, USB) that the explorer may need document access to: load fills
 * the list from the StorageManager, applyPermissions attaches the persisted tree grants.
 */
package storage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.ArrayList;

public final class DocumentVolumes {
    /**
     * A raw list of DocumentVolume items; load rebuilds it and applyPermissions fills in each
     * item's treeUri, and both lock the class so they never run at the same time.
     */
    public static final ArrayList volumes = new ArrayList();

    private DocumentVolumes() {
    }

    public static synchronized void load(Context context) {
        // Cleared first, so a reload drops unmounted volumes and also every earlier grant, until
        // applyPermissions runs again.
        volumes.clear();
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (manager == null) {
            return;
        }
        for (StorageVolume volume : manager.getStorageVolumes()) {
            // The primary volume and volumes without a uuid are left out, since grants are matched
            // to a volume by its uuid.
            if (volume.isPrimary() || volume.getUuid() == null) {
                continue;
            }
            // getDirectory exists from API 30; on older systems the path is taken to be /storage/
            // followed by the uuid.
            File dir = android.os.Build.VERSION.SDK_INT >= 30 ? volume.getDirectory() : null;
            volumes.add(new DocumentVolume(volume.getUuid(), dir != null ? dir.getPath() : "/storage/" + volume.getUuid()));
        }
    }

    public static synchronized void applyPermissions(ContentResolver resolver) {
        for (UriPermission permission : resolver.getPersistedUriPermissions()) {
            if (!DocumentsContract.isTreeUri(permission.getUri())) {
                continue;
            }
            String treeId = DocumentsContract.getTreeDocumentId(permission.getUri());
            int colon = treeId.indexOf(':');
            // A tree id such as "1A2B-3C4D:DCIM" gives "1A2B-3C4D", and an id with no colon is
            // used whole. The match ignores case, and a later grant for the same volume replaces
            // an earlier one.
            String uuid = colon < 0 ? treeId : treeId.substring(0, colon);
            for (Object volume : volumes) {
                if (uuid.equalsIgnoreCase(((DocumentVolume) volume).uuid)) {
                    ((DocumentVolume) volume).treeUri = permission.getUri();
                }
            }
        }
    }
}
