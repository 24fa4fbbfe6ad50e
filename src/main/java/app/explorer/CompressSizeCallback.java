/*
 * Receives the total size measured before compressing and decides whether the compress dialog may
 * open. Each branch first hides the progress bar kept in value. Mode 0 rejects sizes of 2 GB or
 * more, and also sizes larger than the free space at the current storage's mount point. Any other
 * mode checks only the 2 GB limit. A rejected size shows a message dialog in place of the compress
 * dialog.
 */
package app.explorer;

import android.widget.ProgressBar;

import app.analytics.AnalyticsParams;
import app.dialog2.DialogDismisser;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import com.dorvira.tortedor.R;
import media.parser.ValueStore;

public final class CompressSizeCallback extends ValueStore {
   public final int mode;
   public final ExplorerFragment owner;

   public CompressSizeCallback(ExplorerFragment owner, ProgressBar progressBar, int mode) {
      // The progress bar is stored in the inherited value field, and onSuccess casts it back to
      // hide it (8 is View.GONE).
      super(progressBar, 4);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onSuccess(Object result) {
      switch(this.mode) {
      case 0:
         Long size = (Long)result;
         ((ProgressBar)this.value).setVisibility(8);
         AnalyticsParams params = AnalyticsParams.INSTANCE;
         String title;
         String message;
         // 2 GB compress size limit
         if (size >= 2147483648L) {
            title = this.owner.getResources().getString(R.string.explorer_compress);
            message = this.owner.getResources().getString(R.string.error_compress_file_limit);
            AppUtils.logAnalyticsEvent("compress_size_over_view", params);
            this.owner.showMessageDialog(title, message, new DialogDismisser(), 3);
         } else if (StorageUtils.getAvailableSpace(this.owner.fileSystem.getStorageInfo().mountPoint) < size) {
            title = this.owner.getResources().getString(R.string.explorer_compress);
            message = this.owner.getResources().getString(R.string.error_disk_full);
            this.owner.showMessageDialog(title, message, new DialogDismisser(), 3);
         } else {
            ExplorerFragment.showCompressDialog(this.owner);
         }
         break;
      // Modes other than 0 skip the free-space check and apply only the size limit.
      default:
         Long totalSize = (Long)result;
         ((ProgressBar)this.value).setVisibility(8);
         String limitTitle;
         String limitMessage;
         if (totalSize >= 2147483648L) {
            limitTitle = this.owner.getResources().getString(R.string.explorer_compress);
            limitMessage = this.owner.getResources().getString(R.string.error_compress_file_limit);
            AppUtils.logAnalyticsEvent("compress_size_over_view", AnalyticsParams.INSTANCE);
            this.owner.showMessageDialog(limitTitle, limitMessage, new DialogDismisser(), 3);
         } else {
            ExplorerFragment.showCompressDialog(this.owner);
         }
      }

   }
}
