/*
 * Checks a computed size before the compress screen opens, with checks that depend on the action
 * code. Every action hides the progress bar and refuses sizes at or past the limit with an error
 * dialog and an analytics event. Action 0 also compares the size with the free space at the
 * current item's path. Only when every check passes does
 * ArchiveExplorerFragment.showCompressFragment run.
 */
package app.archive.ui;

import app.util3.AppUtils;

import app.util3.StorageUtils;

import android.view.View;
import android.widget.ProgressBar;

import com.dorvira.tortedor.R;

import app.dialogs.DialogAction;
import progress.ProgressCallback;

public final class CompressCheckTask extends ProgressCallback {
    public final int action;
    public final ArchiveExplorerFragment owner;

    public CompressCheckTask(ArchiveExplorerFragment owner, ProgressBar progressBar, int action) {
        super(progressBar, 0);
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        int action = this.action;
        ArchiveExplorerFragment owner = this.owner;

        // Action 0 is the only one that checks disk space; every other code checks just the size
        // limit.
        switch(action) {
            case 0: {
                Long size = (Long) result;
                ((ProgressBar)this.progressView).setVisibility(View.GONE);

                if (size >= 2147483648L) {
                    String title = owner.getResources().getString(R.string.explorer_compress);
                    String message = owner.getResources().getString(R.string.error_compress_file_limit);
                    AppUtils.logEvent("compress_size_over_view", java.util.Collections.emptyMap());
                    DialogAction dialogAction = new DialogAction();
                    owner.showBaseDialog(title, message, dialogAction, 3);
                } else {
                    // the target volume must have room for the archive
                    if (StorageUtils.getFreeSpace(owner.archiveBrowser.getCurrentItem().path) < size) {
                        owner.showBaseDialog(owner.getResources().getString(R.string.explorer_compress), owner.getResources().getString(R.string.error_disk_full), new DialogAction(), 3);
                    } else {
                        ArchiveExplorerFragment.showCompressFragment(owner);
                    }
                }

                return;
            }
            // Any code other than 0 lands here, so an unexpected code still gets the size check.
            default: {
                Long size = (Long) result;
                ((ProgressBar)this.progressView).setVisibility(View.GONE);
                if (size >= 2147483648L) {
                    String title2 = owner.getResources().getString(R.string.explorer_compress);
                    String message2 = owner.getResources().getString(R.string.error_compress_file_limit);
                    AppUtils.logEvent("compress_size_over_view", java.util.Collections.emptyMap());
                    DialogAction dialogAction2 = new DialogAction();
                    owner.showBaseDialog(title2, message2, dialogAction2, 3);
                } else {
                    ArchiveExplorerFragment.showCompressFragment(owner);
                }
                return;
            }
        }
    }
}
