/*
 * Reaches files on storage that the app may only write through the storage access framework (an
 * SD card or USB volume whose tree the user granted with OPEN_DOCUMENT_TREE). A path maps to the
 * document of a persisted tree permission that covers it; without such a grant the answers are
 * null and callers fall back to plain file access or ask for the grant.
 */
package app.files2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import com.dorvira.tortedor.TorteDorAndroid;

import java.io.File;
import java.io.OutputStream;

public final class FileResolver {

    private FileResolver() {
    }

    /** The volume id and the path inside it: "/storage/1A2B-3C4D/x/y" gives {"1A2B-3C4D", "x/y"}. */
    static String[] splitVolume(String path) {
        String p = new File(path).getAbsolutePath();
        String[] parts = p.split("/", 4);
        if (parts.length < 3 || !"storage".equals(parts[1])) {
            return null;
        }
        if ("emulated".equals(parts[2])) {
            String[] rest = p.split("/", 5);
            return rest.length < 4 ? null : new String[]{"primary", rest.length > 4 ? rest[4] : ""};
        }
        return new String[]{parts[2], parts.length > 3 ? parts[3] : ""};
    }

    /** The granted tree that covers path, or null. */
    static Uri findTree(String path) {
        String[] volume = splitVolume(path);
        Context context = TorteDorAndroid.appContext;
        if (volume == null || context == null) {
            return null;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri tree = permission.getUri();
            if (!permission.isWritePermission() || !DocumentsContract.isTreeUri(tree)) {
                continue;
            }
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            int colon = treeId.indexOf(':');
            if (colon < 0 || !treeId.substring(0, colon).equals(volume[0])) {
                continue;
            }
            String treePath = treeId.substring(colon + 1);
            if (treePath.isEmpty() || volume[1].equals(treePath) || volume[1].startsWith(treePath + "/")) {
                return tree;
            }
        }
        return null;
    }

    /** The document of path inside a granted tree (it may not exist yet), or null. */
    public static Uri getDocumentUri(String path) {
        Uri tree = findTree(path);
        if (tree == null) {
            return null;
        }
        String[] volume = splitVolume(path);
        return DocumentsContract.buildDocumentUriUsingTree(tree, volume[0] + ":" + volume[1]);
    }

    /** Same as getDocumentUri: non-null when the path can be reached through a grant. */
    public static Uri resolve(String path) {
        return getDocumentUri(path);
    }

    static boolean exists(ContentResolver resolver, Uri document) {
        try (android.database.Cursor cursor = resolver.query(document,
                new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The document of path, made when missing (as a folder when directory is set, its missing
     * parents as folders); null without a grant or when it cannot be made.
     */
    static Uri obtain(Context context, String path, boolean directory) {
        Uri document = getDocumentUri(path);
        if (document == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        if (exists(resolver, document)) {
            return document;
        }
        File file = new File(path);
        Uri parent = obtain(context, file.getParent(), true);
        if (parent == null) {
            return null;
        }
        String mime = directory ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream";
        try {
            return DocumentsContract.createDocument(resolver, parent, mime, file.getName());
        } catch (Exception e) {
            return null;
        }
    }

    /** Makes the folder at path (with its parents when parents is set); its document or null. */
    public static Uri createDirectory(Context context, String path, boolean parents) {
        if (!parents) {
            Uri parent = getDocumentUri(new File(path).getParent());
            if (parent == null || !exists(context.getContentResolver(), parent)) {
                return null;
            }
        }
        return obtain(context, path, true);
    }

    public static ParcelFileDescriptor openDescriptor(String path, String mode) {
        Context context = TorteDorAndroid.appContext;
        Uri document = context == null ? null : obtain(context, path, false);
        if (document == null) {
            return null;
        }
        try {
            return context.getContentResolver().openFileDescriptor(document, mode);
        } catch (Exception e) {
            return null;
        }
    }

    public static OutputStream openOutputStream(String path) {
        Context context = TorteDorAndroid.appContext;
        Uri document = context == null ? null : obtain(context, path, false);
        if (document == null) {
            return null;
        }
        try {
            return context.getContentResolver().openOutputStream(document, "wt");
        } catch (Exception e) {
            return null;
        }
    }
}
