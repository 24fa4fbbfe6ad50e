/*
 * Receives the total size of the selected entries and either refuses the compression or starts it.
 * The progress bar passed to the constructor is hidden first; a size of 2147483647 passes the
 * limit check while 2147483648 shows the error dialog and logs an analytics event. Otherwise the
 * stored items are compressed into archiveName in zip format, and the new operation id replaces
 * the owner's so that a later cancel targets it.
 */
package app.archive.ui;

import app.util3.AppUtils;

import android.widget.ProgressBar;

import com.dorvira.tortedor.R;

import java.util.ArrayList;

import app.tortedor.AlzArchive;
import app.dialogs.DialogAction;
import progress.ProgressCallback;

public final class CompressSizeTask extends ProgressCallback {
   public final ArchiveExplorerFragment owner;
   public final ArrayList items;
   public final String archiveName;

   public CompressSizeTask(ArchiveExplorerFragment owner, ProgressBar bar, ArrayList items, String archiveName) {
      super(bar, 0);
      this.owner = owner;
      this.items = items;
      this.archiveName = archiveName;
   }

   @Override
   public final void onSuccess(Object result) {
      Long size = (Long) result;
      ((ProgressBar) this.progressView).setVisibility(8);
      ArchiveExplorerFragment owner = this.owner;
      // archives of 2 GB or more are refused
      if (size >= 2147483648L) {
         String title = owner.getResources().getString(R.string.explorer_compress);
         String message = owner.getResources().getString(R.string.error_compress_file_limit);
         AppUtils.logEvent("compress_size_over_view", java.util.Collections.emptyMap());
         DialogAction dialogAction = new DialogAction();
         owner.showBaseDialog(title, message, dialogAction, 3);
         return;
      }

      CompressCallback callback = new CompressCallback(owner, 107, false);
      // The owner's operationCallback is passed together with the new CompressCallback.
      owner.operationId = owner.archiveBrowser.compressFiles(this.items, this.archiveName, callback, owner.operationCallback, "", "zip", -1, AlzArchive.defaultCharset());
   }
}
