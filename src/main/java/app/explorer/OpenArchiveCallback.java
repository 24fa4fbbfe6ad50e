/*
 * Continues opening a file after the LoadCallback base has run, choosing among three outcomes. A
 * generic binary MIME type on a name without an image extension asks the user first, through a
 * ConfirmDialogAction of type 0 whose action opens the file in another app. Otherwise, with the
 * auto-extract preference on, the item is extracted through an ExtractProgressHandler of type 1.
 * Failing both, it is loaded as a browsable path through a FileOpCallback, and each started job is
 * kept in fragment.activeTask.
 */
package app.explorer;

import android.app.Activity;

import app.archive.ArchiveHandle;
import loading.LoadCallback;
import app.explorer4.ExplorerController;
import app.util3.AppUtils;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.ArrayList;

public final class OpenArchiveCallback extends LoadCallback {
    public final ExplorerFragment fragment;
    public final String mimeType;

    public OpenArchiveCallback(ExplorerFragment fragment, String path, String cache, String mimeType) {
        super(fragment, path, cache);
        this.fragment = fragment;
        this.mimeType = mimeType;
    }

    @Override
    public final void openItem(FileItem fileItem) {
        String cache;
        String path;
        FileItem item;
        // cache holds the file name and path holds its folder; both are Strings here, and joining
        // them gives the full path.
        cache = (String) this.cache;
        super.openItem(fileItem);

        ExplorerFragment fragment = this.fragment;
        String mime = this.mimeType;

        if (mime != null && mime.equalsIgnoreCase("application/octet-stream")
                && !AppUtils.hasImageExtension(cache)) {
            ConfirmDialogAction dialog = new ConfirmDialogAction(this, 0);

            String title = fragment.getString(R.string.dialog_not_support_warning_title);
            String msg = String.format(fragment.getString(R.string.dialog_not_support_warning_message), cache);
            int stateNone = ExplorerFragment.STATE_NONE;
            fragment.showMessageDialog(title, msg, dialog, 2);
            return;
        }

        int stateNone = ExplorerFragment.STATE_NONE;
        Activity activity = fragment.getActivity();
        String key = activity.getString(R.string.key_associate_archive_auto);

        // The preference defaults to off when unset.
        boolean autoExtract = fragment.prefs.getBoolean(key, false);

        path = (String) this.path;
        char separator = File.separatorChar;
        String joinedPath = AppUtils.joinPath(path, cache);

        ExplorerController controller = fragment.controller;

        if (autoExtract) {
            item = controller.findItem(joinedPath, false);
            // When the lookup finds no FileInfo, nothing is started and the method still returns.
            if (item instanceof FileInfo) {
                FileInfo itemFileInfo = (FileInfo) item;

                ArrayList destinationList = new ArrayList(1);
                destinationList.add(itemFileInfo);

                ArrayList to = new ArrayList();
                // The target folder is the loaded item's path joined with the archive's display
                // path.
                String destPath = AppUtils.joinPath(fileItem.path, itemFileInfo.getDisplayPath());
                to.add(destPath);

                // Type 1 makes the handler run navigateAfterSuccess when it is done.
                ExtractProgressHandler handler = new ExtractProgressHandler(fragment, 1);

                fragment.activeTask = fragment.controller.decompressItems(destinationList, to, handler,
                        fragment.transferListener, null, null, ArchiveHandle.defaultEncoding(), "");
            }
            return;
        }

        fragment.activeTask = controller.loadFileInfo(joinedPath, new FileOpCallback(fragment, joinedPath, false),
                ArchiveHandle.defaultEncoding(), fragment.encodingOverride, fragment.lastEncoding);
    }

    @Override
    public final void onSuccess(Object result) {
        FileItem fileItem = (FileItem) result;
        this.openItem(fileItem);
    }
}
