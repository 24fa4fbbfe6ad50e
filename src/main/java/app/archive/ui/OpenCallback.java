/*
 * Receives the outcome of loading a path for ArchiveExplorerFragment and forwards it, ignoring
 * every event once the fragment is no longer added. onComplete reports that loading has started,
 * and onSuccess hands over the loaded item with a scroll position. onFailure2 ends the operation,
 * and onProgress turns an error code into an error display, a password prompt or a search reset.
 * onError only records a next-disk path, which onProgress later puts into its message.
 */
package app.archive.ui;

import android.app.Activity;

import app.tortedor.AlzArchive;
import app.transfer.callbacks.RequestCallback;
import util.PathUtils;
import app.widget.MessageToast;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import models.FileNode;
import models.ScrollLocation;

import java.io.File;

// Archive browse callback
public final class OpenCallback implements RequestCallback<FileItem> {
    public final ArchiveExplorerFragment host;
    public final String path;
    public final boolean enabled;

    /**
     * startIndex and count become the ScrollLocation in onSuccess; both stay 0 when the
     * three-argument constructor is used.
     */
    public int startIndex;
    public int count;
    /**
     * One node kept for this load and reused on every password prompt; onProgress stamps it with
     * the path and a new attempt counter each time.
     */
    public final FileNode listing;
    /**
     * Stays empty until onError receives a String; while empty, code 33557760 falls through to the
     * generic error display.
     */
    public String nextDiskPath;

    public OpenCallback(ArchiveExplorerFragment host, String path, boolean enabled, int index, int maxIndex) {
        this(host, path, enabled);
        startIndex = index;
        count = maxIndex;
    }

    public OpenCallback(ArchiveExplorerFragment host, String path, boolean enabled) {
        this.host = host;
        // Stored normalized with the platform separator, so every fragment call below gets the
        // same form of the path.
        this.path = PathUtils.removeTrailingSeparator(path, File.separatorChar);
        this.enabled = enabled;
        nextDiskPath = "";
        listing = new FileNode();
    }

    @Override
    public final void onComplete() {
        ArchiveExplorerFragment fragment = host;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.onLoadingStarted(path, enabled);
    }

    @Override
    public final void onSuccess(FileItem item) {
        ArchiveExplorerFragment fragment = host;
        if (!fragment.isAdded()) {
            return;
        }
        // Each fragment call is told to refresh only when the fragment is not busy.
        boolean refresh = !fragment.busy;
        ScrollLocation location = new ScrollLocation(startIndex, count, "");
        fragment.onDirectoryLoaded(item, refresh, enabled, location);
        FileInfo info = (FileInfo) item;
        // For a link or archive whose parent path has a zip-type name, the encoding button is made
        // visible; while the sliding menu shows, it shows once the menu closes.
        if ((info.isLink() || info.isArchive)) {
            String baseName = PathUtils.getExtension(PathUtils.getFileName(info.parentPath, File.separatorChar, true));
            if (AlzArchive.isZipExtension(baseName)) {
                Activity objActivity = fragment.getActivity();
                if (objActivity instanceof MainActivity) {
                    MainActivity activity = (MainActivity) objActivity;
                    activity.encodingMenuVisibility = 0;
                    if (!activity.getSlidingMenu().isMenuShowing()) {
                        activity.encodingButton.setVisibility(0);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure2(FileItem item) {
        ArchiveExplorerFragment fragment = host;
        if (!fragment.isAdded()) {
            return;
        }
        boolean z = !fragment.busy;
        fragment.onOperationFinished(path, z, enabled);
    }

    @Override
    public final void onProgress(int errorCode) {
        ArchiveExplorerFragment fragment = host;
        if (!fragment.isAdded()) {
            return;
        }
        boolean z = enabled;
        String currentPath = path;
        // Code 33557760 with a recorded next-disk path shows the next-disk template filled with
        // that path.
        if (errorCode == 33557760 && !nextDiskPath.isEmpty()) {
            String msg = String.format(fragment.getString(R.string.error_notexist_nextdisk_templete), nextDiskPath);
            fragment.showErrorWithPath(msg, currentPath, !fragment.busy, z);
        } else if (errorCode == 33554688) {
            if (!fragment.searchActive) {
                listing.prefix = currentPath;
                listing.flags = ++fragment.viewMode2;
                PasswordQueryHandler handler = new PasswordQueryHandler(fragment, currentPath);
                fragment.showPasswordDialog(null, listing, handler);
            } else {
                fragment.searchFilterPath = "";
                fragment.searchQuery = "";
                fragment.searchActive = false;
                fragment.viewMode2 = 0;
                String opName = fragment.getString(R.string.explorer_decompress);
                String msg = String.format(fragment.getString(R.string.toast_cancel_templete), opName);
                MessageToast.makeText(fragment.getActivity(), msg, -1).show();
                fragment.onOperationFinished(currentPath, !fragment.busy, z);
            }
        } else {
            boolean refresh = !fragment.busy;
            fragment.showErrorByResId(currentPath, errorCode, refresh, z);
        }
        // Runs on every error branch, so the compressed-item menu is always off after a failed
        // load.
        fragment.setCompressedMenu(false);
    }

    @Override
    public final void onError(Object item) {
        // Payloads that are not Strings are ignored and keep the previous value.
        if (item instanceof String) {
            nextDiskPath = (String) item;
        }
    }
}
