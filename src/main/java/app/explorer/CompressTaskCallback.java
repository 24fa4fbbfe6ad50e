/*
 * Drives the progress dialog and the follow-up UI of a compress task through its listener
 * callbacks. onPrepare opens the progress fragment. onStart and onProgress store the latest
 * ProgressCounter, and the progress callbacks update the dialog's message, bar and label.
 * onSuccess, onError and onCancel close the dialog and then act according to requestCode and
 * quiet. The result cases read the archive target and the source items from the stored counter's
 * tree, so they need progress to have been set first.
 */
package app.explorer;

import android.media.MediaScannerConnection;

import app.dialog2.ProgressAlertDialog;
import app.dialog2.ProgressDialogFragment;
import app.extract.callback.ExtractListener;
import app.lifecycle.LifecycleAction;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;
import app.ui.ToastUtils;
import app.util.MiscUtils;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import java.io.File;

public final class CompressTaskCallback implements ExtractListener {
   public final ExplorerFragment owner;
   /**
    * When quiet is true, onError and onCancel leave the paste menu alone, and onSuccess changes
    * how entries and the listing are refreshed.
    */
   public final boolean quiet;
   // set once the progress dialog has been initialised
   public boolean unused;
   /**
    * Set by onPrepare and null until then; every use checks it for null first.
    */
   public ProgressDialogFragment dialog;
   /**
    * Chooses the follow-up in onSuccess, onError and onCancel; code 101 is the case that clears
    * itemsToCompress.
    */
   public final int requestCode;
   /**
    * Latest counter from onStart or onProgress; onSuccess reads its tree for the target and source
    * nodes.
    */
   public ProgressCounter progress;

   public CompressTaskCallback(ExplorerFragment owner, int requestCode, boolean quiet) {
      this.owner = owner;
      this.requestCode = requestCode;
      this.quiet = quiet;
      this.unused = false;
   }

   /**
    * Returns the dialog held by the fragment, or null while there is no fragment or dialog yet.
    * The first time a dialog is available it is reset to a max of 100 and a 0 value with an empty
    * label.
    */
   public final ProgressAlertDialog getProgressDialog() {
      ProgressDialogFragment fragment = this.dialog;
      if (fragment == null) {
         return null;
      } else {
         ProgressAlertDialog progressDialog = (ProgressAlertDialog)fragment.getDialog();
         // The reset runs only once, so later calls do not wipe progress that is already shown.
         if (progressDialog != null && !this.unused) {
            progressDialog.setMax(100);
            progressDialog.setProgressWithLabel(0, "");
            this.unused = true;
         }

         return progressDialog;
      }
   }

   @Override
   public final void onFileStart(ProgressCounter counter, FileNode node) {
      String name = node.targetItem.getName();
      ProgressAlertDialog progressDialog = this.getProgressDialog();
      if (progressDialog != null) {
         // The name of the file now being processed becomes the dialog message.
         progressDialog.setMessage(name);
      }

   }

   @Override
   public final void onError(int errorCode) {
      ProgressDialogFragment fragment = this.dialog;
      if (fragment != null) {
         // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
         // state.
         fragment.dismissAllowingStateLoss();
      }

      ExplorerFragment explorer = this.owner;
      int code = this.requestCode;
      // Code 101 drops the pending compress selection; codes 105 and 106 hide the paste menu
      // unless quiet.
      if (code == 101) {
         explorer.itemsToCompress.clear();
      } else if ((code == 106 || code == 105) && !this.quiet) {
         explorer.hidePasteMenu();
      }

      // The error code is mapped to a string resource for the message, which is shown along with
      // the current path.
      String message = explorer.getString(MiscUtils.getErrorMessageRes(errorCode));
      String title = explorer.getString(R.string.dialog_title_compress_fail);
      explorer.showErrorMessage(title, message, explorer.fileSystem.getCurrentPath());
      // The directory is reloaded in every case except a quiet task while search mode is on.
      if (!this.quiet || !explorer.searchMode) {
         explorer.reloadCurrentDirectory();
      }

   }

   @Override
   public final void onStart(ProgressCounter counter) {
      // Stored here so onSuccess can reach the node tree even if no onProgress call arrives.
      this.progress = counter;
   }

   @Override
   public final void onCancel(Object result) {
      Long size = (Long)result;
      ProgressDialogFragment fragment = this.dialog;
      if (fragment != null) {
         fragment.dismissAllowingStateLoss();
      }

      ExplorerFragment explorer = this.owner;
      int code = this.requestCode;
      if (code == 101) {
         explorer.itemsToCompress.clear();
      }

      // A cancel toast is built by formatting the cancel template with the compress label; for
      // codes 105 and 106 the paste menu is then hidden unless quiet.
      String template = explorer.getString(R.string.toast_cancel_templete);
      String operation = explorer.getString(R.string.explorer_compress);
      ToastUtils.make(explorer.getActivity(), String.format(template, operation), -1).show();
      if ((code == 106 || code == 105) && !this.quiet) {
         explorer.hidePasteMenu();
      }

   }

   @Override
   public final void onSuccess(Object result) {
      Long size = (Long)result;
      // Fills the bar to its max before closing; the first getProgressDialog call here may also
      // run the one-time reset.
      if (this.getProgressDialog() != null) {
         this.getProgressDialog().setProgress(this.getProgressDialog().getMax());
      }

      ProgressDialogFragment fragment = this.dialog;
      if (fragment != null) {
         fragment.dismissAllowingStateLoss();
      }

      ExplorerFragment explorer = this.owner;
      switch(this.requestCode) {
      case 101: {
         explorer.itemsToCompress.clear();
         // The current path is read before any navigation so it can be compared with the archive's
         // folder below.
         String currentPath = explorer.fileSystem.getCurrentPath();
         String[] scanPaths = new String[1];
         String archivePath = this.progress.tree.targetItem.path;
         String parentPath = AppUtils.getParentPath(archivePath, File.separatorChar);
         String archiveName = this.progress.tree.targetItem.getName();
         // The resolved archive path is passed to the media scanner; any exception from scanFile
         // is swallowed so the rest of the result handling still runs.
         scanPaths[0] = StorageUtils.resolveStoragePath(archivePath);

         try {
            MediaScannerConnection.scanFile(explorer.getActivity(), scanPaths, null, null);
         } catch (Exception ignored) {
         }

         // offer to open the archive's folder when it was created elsewhere
         if (!currentPath.equalsIgnoreCase(parentPath)) {
            String title = explorer.getActivity().getString(R.string.dialog_compress_title);
            String message = String.format(explorer.getActivity().getString(R.string.dialog_compress_complete_message_templete), archivePath);
            // Arguments land as dir=parentPath, path=archiveName and name=currentPath, so the
            // dialog can either open the archive's folder or return to the current one.
            CompressResultListener resultListener = new CompressResultListener(this, parentPath, archiveName, currentPath);
            this.owner.showBaseDialog(title, message, resultListener, 2, R.string.openPath, R.string.close);
            return;
         }

         // Example: when compressing into the folder already shown, parentPath equals currentPath
         // (ignoring case), so the listing moves straight to the archive with no dialog.
         explorer.navigateTo(parentPath, archiveName);
         explorer.setCompressedMenu(false);
         ExplorerFragment.runOnLifecycleOwner(explorer, 1);
         return;
      }
      // Codes 102, 103 and 104 only reload the current path without keeping the scroll position.
      case 102:
         explorer.navigateToPath(explorer.fileSystem.getCurrentPath(), false);
         ExplorerFragment.runOnLifecycleOwner(explorer, 1);
         return;
      case 103:
      case 104:
         explorer.navigateToPath(explorer.fileSystem.getCurrentPath(), false);
         ExplorerFragment.runOnLifecycleOwner(explorer, 1);
         return;
      case 105: {
         // If not quiet, the pending paste items are cleared and the paste menu hidden; if quiet,
         // the target's entry is removed from fileSystem instead.
         if (!this.quiet) {
            explorer.pendingItems.clear();
            explorer.hidePasteMenu();
         } else {
            String targetPath = this.progress.tree.targetItem.path;
            explorer.fileSystem.removeEntry(targetPath);
         }

         explorer.setSelectMode(false);
         // A quiet task reloads with the scroll kept and skips the reload in search mode;
         // otherwise the current folder is opened with an empty name.
         if (this.quiet) {
            if (!explorer.searchMode) {
               explorer.navigateToPath(explorer.fileSystem.getCurrentPath(), true);
            }
         } else {
            explorer.navigateTo(explorer.fileSystem.getCurrentPath(), "");
         }

         ExplorerFragment.runOnLifecycleOwner(explorer, 1);
         return;
      }
      case 106: {
         FileNode tree = this.progress.tree;
         // Each child whose position is not 3 is handled: directories and links are removed from
         // the activity's file list, and the entry for the source's parent folder is removed from
         // fileSystem.
         for(int index = 0; index < tree.children.size(); ++index) {
            FileNode child = tree.getChild(index);
            if (child.position != 3) {
               FileItem source = child.sourceItem;
               if (source.isDirectory() || source.isLink()) {
                  MainActivity activity = explorer.mainActivity;
                  if (activity != null) {
                     activity.removeFileItem(source);
                  }
               }

               String sourceParent = AppUtils.getParentPath(source.path, File.separatorChar);
               explorer.fileSystem.removeEntry(sourceParent);
            }
         }

         if (!this.quiet) {
            explorer.hidePasteMenu();
         }

         // The target's entry is removed as well, so both the source and target listings are
         // affected.
         String targetPath = this.progress.tree.targetItem.path;
         explorer.fileSystem.removeEntry(targetPath);
         explorer.setSelectMode(false);
         if (this.quiet) {
            // In search mode, sources with position 1 are added back to fileSystem and the adapter
            // and search results are rebuilt instead of navigating.
            if (explorer.searchMode) {
               for(int index = 0; index < tree.children.size(); ++index) {
                  FileNode child = tree.getChild(index);
                  if (child.position == 1) {
                     FileItem source = child.sourceItem;
                     explorer.fileSystem.addEntry(source.path);
                  }
               }

               explorer.itemAdapter.updateItems(explorer.fileSystem.getStorageInfo(), null);
               explorer.reloadSearchResults();
            } else {
               explorer.navigateToPath(explorer.fileSystem.getCurrentPath(), true);
            }
         } else {
            explorer.navigateToPath(explorer.fileSystem.getCurrentPath(), false);
         }

         ExplorerFragment.runOnLifecycleOwner(explorer, 1);
         return;
      }
      case 107: {
         String targetPath = this.progress.tree.targetItem.path;
         // Code 107 hands the target path to a LifecycleAction that is run through the lifecycle
         // owner with 1.
         ExplorerFragment.runOnLifecycleOwnerWith(explorer, 1, new LifecycleAction(this, targetPath));
         return;
      }
      // Any other code does nothing beyond closing the dialog.
      default:
         return;
      }

   }

   @Override
   public final void onPrepare() {
      // Title and message are each formatted from a template with the compress label, and the
      // fragment returned by showProgressDialog is kept in dialog.
      String title = this.owner.getString(R.string.dialog_operation_title_template);
      String operation = this.owner.getString(R.string.explorer_compress);
      title = String.format(title, operation);
      String message = this.owner.getString(R.string.dialog_operation_message_templeta);
      String messageOperation = this.owner.getString(R.string.explorer_compress);
      message = String.format(message, messageOperation);
      this.dialog = this.owner.showProgressDialog(title, message);
   }

   @Override
   public final void onProgress(ProgressCounter counter, FileNode node) {
      // The percent and the slash-separated size label are both derived from the counter's
      // errorCount and byteCount.
      int percent = androidx.compose.foundation.text.selection.a_2.a(counter.errorCount, counter.byteCount, 100.0F);
      String label = String.format("%1s/%2s", AppUtils.formatFileSize(counter.errorCount), AppUtils.formatFileSize(counter.byteCount));
      ProgressAlertDialog progressDialog = this.getProgressDialog();
      if (progressDialog != null) {
         progressDialog.setProgressWithLabel(percent, label);
      }

      // Unlike onItemProgress, this also stores the counter for onSuccess.
      this.progress = counter;
   }

   @Override
   public final void onEnd(ProgressCounter counter) {
   }

   @Override
   public final void onItemProgress(ProgressCounter counter, FileNode node) {
      int percent = androidx.compose.foundation.text.selection.a_2.a(counter.errorCount, counter.byteCount, 100.0F);
      String label = String.format("%1s/%2s", AppUtils.formatFileSize(counter.errorCount), AppUtils.formatFileSize(counter.byteCount));
      ProgressAlertDialog progressDialog = this.getProgressDialog();
      if (progressDialog != null) {
         progressDialog.setProgressWithLabel(percent, label);
      }

   }

   @Override
   public final void onSkip(Object result) {
   }
}
