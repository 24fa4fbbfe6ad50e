/*
 * Passes the choices made in a compress dialog on to the explorer's compress task once the user
 * confirms. The negative-button handler closes both dialogs and then starts the task with the
 * type, mode, path, name and extra captured when the listener was built.
 */
package app.explorer;

import android.app.DialogFragment;

import app.archive2.CompressDialog;
import app.dialog2.DialogDismisser;

public final class CompressConfirmListener extends DialogDismisser {
   public final ExplorerFragment owner;
   public final String name;
   public final CompressDialog dialog;
   public final String path;
   public final int mode;
   public final int type;
   public final String extra;

   public CompressConfirmListener(ExplorerFragment owner, CompressDialog dialog, String path, String name, int type, int mode, String extra) {
      this.owner = owner;
      this.dialog = dialog;
      this.path = path;
      this.name = name;
      this.type = type;
      this.mode = mode;
      this.extra = extra;
   }

   @Override
   public final void onNegative(DialogFragment fragment) {
      // The confirming fragment and the compress dialog are both closed before the task starts, so
      // neither stays on screen while it runs.
      fragment.dismiss();
      this.dialog.dismiss();
      this.owner.startCompressTask(this.type, this.mode, this.path, this.name, this.extra);
   }
}
