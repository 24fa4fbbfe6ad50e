/*
 * A storage volume as the storage access framework sees it: its uuid (the tree id before the
 * colon), its mount path and the tree the user granted for it (null without a grant).
 */
package storage;

import android.net.Uri;

public final class DocumentVolume {
    public final String uuid;
    public final String path;
    public Uri treeUri;

    public DocumentVolume(String uuid, String path) {
        this.uuid = uuid;
        this.path = path;
    }
}
