/*
 * Receives the callbacks of a controller.loadFileInfo call and relays each outcome to the explorer
 * fragment; every callback returns early once the fragment is no longer added. onStatus keeps any
 * String it gets as the next volume name used by the error branch. A password error opens a dialog
 * whose PasswordQueryCallback reloads the path with a new instance. If the prompt was already
 * cancelled, encodingOverride is true and the load ends with a cancel toast instead of asking
 * again.
 */
package app.explorer;

import android.app.Activity;

import app.archive.ArchiveHandle;
import app.extract.callback.ProgressListener;
import app.storage2.FileNode;
import app.storage2.ScrollLocation;
import app.util3.AppUtils;
import app.widget.ToastUtils;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;

import java.io.File;

public final class FileOpCallback implements ProgressListener {
    public final ExplorerFragment fragment;
    public final boolean keepOpen;
    public final String path;
    /**
     * queueIndex and queueSize are passed to ScrollLocation in onSuccess; the three-argument
     * constructor leaves both at 0.
     */
    public int queueIndex;
    public int queueSize;
    public String nextDiskName;
    /**
     * Reused as the argument of the password dialog, carrying the path and the request counter.
     */
    public final FileNode resultHolder;

    public FileOpCallback(ExplorerFragment fragment, String path, boolean keepOpen) {
        this.fragment = fragment;
        // A trailing separator is trimmed before the path is used in any callback.
        this.path = AppUtils.trimTrailingSeparator(path, File.separatorChar);
        this.keepOpen = keepOpen;
        this.nextDiskName = "";
        this.resultHolder = new FileNode();
    }

    public FileOpCallback(ExplorerFragment fragment, String path, boolean keepOpen, int queueIndex, int queueSize) {
        this(fragment, path, keepOpen);
        this.queueIndex = queueIndex;
        this.queueSize = queueSize;
    }

    @Override
    public final void onErrorCode(int errorCode) {
        if (!this.fragment.isAdded()) {
            return;
        }
        boolean keepOpen = this.keepOpen;
        String currentPath = this.path;
        ExplorerFragment fragment = this.fragment;
        // 33557760: the next volume of a split archive is missing
        if (errorCode == 33557760 && !this.nextDiskName.isEmpty()) {
            String message = String.format(fragment.getString(R.string.error_notexist_nextdisk_templete), this.nextDiskName);
            fragment.onPathError(message, currentPath, !fragment.showHiddenFiles, keepOpen);
        // 33554688: the archive asks for a password
        } else if (errorCode == 33554688) {
            // encodingOverride is false unless PasswordQueryCallback recorded a cancelled prompt.
            // In that case the pending password state is cleared and the path reloaded, instead of
            // prompting again.
            if (!fragment.encodingOverride) {
                FileNode resultHolder = this.resultHolder;
                resultHolder.prefix = currentPath;
                // Bumps the fragment's pendingSelection by one and stores the new value in the
                // holder, so 0 becomes 1 on the first prompt; the cancel branch resets it to 0.
                resultHolder.flags = fragment.pendingSelection + 1;
                fragment.pendingSelection = resultHolder.flags;
                fragment.showPasswordDialog(null, resultHolder, new PasswordQueryCallback(fragment, currentPath));
            } else {
                fragment.lastOpenedPath = "";
                fragment.lastEncoding = "";
                fragment.encodingOverride = false;
                fragment.pendingSelection = 0;
                String toastMessage = String.format(fragment.getString(R.string.toast_cancel_templete), fragment.getString(R.string.explorer_decompress));
                ToastUtils.makeText(fragment.getActivity(), toastMessage, -1).show();
                fragment.refreshPath(currentPath, !fragment.showHiddenFiles, keepOpen);
            }
        } else {
            fragment.showErrorResource(errorCode, currentPath, !fragment.showHiddenFiles, keepOpen);
        }
        // Runs after each branch above, as long as the fragment is added.
        fragment.setCompressedMenu(false);
    }

    @Override
    public final void onCancelled(Object data) {
        FileItem fileItem = (FileItem) data;
        ExplorerFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        // Reloads the original path with the same flags onErrorCode uses.
        fragment.refreshPath(this.path, !fragment.showHiddenFiles, this.keepOpen);
    }

    @Override
    public final void onPrepare() {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.showLoading(this.path, this.keepOpen);
    }

    @Override
    public final void onSuccess(Object result) {
        FileItem item = (FileItem) result;
        ExplorerFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        boolean showHidden = !fragment.showHiddenFiles;
        int queueIndex = this.queueIndex;
        int queueSize = this.queueSize;
        fragment.onDirectoryLoaded(item, showHidden, this.keepOpen, new ScrollLocation(queueIndex, queueSize, ""));

        // The result must be a FileInfo, since it is cast here.
        FileInfo fileInfo = (FileInfo) item;
        // When the item is a link or inherited and the extension of its parentPath names a
        // supported archive, the encoding button is shown unless adManager.calnoTix is active; 0
        // is View.VISIBLE.
        if ((fileInfo.isLink() || fileInfo.isInherited())
                && ArchiveHandle.isSupportedArchive(AppUtils.getFileExtension(fileInfo.parentPath))) {
            Activity activity = fragment.getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (!mainActivity.adManager.calnoTix.isActive()) {
                    mainActivity.encodingMenuVisibility = 0;
                    mainActivity.encodingButton.setVisibility(0);
                }
            }
        }
    }

    @Override
    public final void onStatus(Object data) {
        // Only String status values are kept; they name the volume that the next-disk message
        // reports.
        if (data instanceof String) {
            this.nextDiskName = (String) data;
        }
    }
}
