/*
 * Handles the two buttons of the dialog shown after an archive was written outside the folder
 * being browsed. One button opens the archive's folder and the other returns to the previous
 * folder. Both then turn off compressed-menu mode and call runOnLifecycleOwner with 1.
 */
package app.explorer;

import android.app.DialogFragment;

import app.dialog2.DialogDismisser;

public final class CompressResultListener extends DialogDismisser {
   public final String dir;
   public final String path;
   public final CompressTaskCallback owner;
   public final String name;

   public CompressResultListener(CompressTaskCallback owner, String dir, String path, String name) {
      this.owner = owner;
      this.dir = dir;
      this.path = path;
      this.name = name;
   }

   @Override
   public final void onNegative(DialogFragment fragment) {
      fragment.dismiss();
      ExplorerFragment explorer = this.owner.owner;
      // As built by CompressTaskCallback, dir is the archive's parent folder and path is the
      // archive's name, so the listing opens there at the new file.
      explorer.navigateTo(this.dir, this.path);
      explorer.setCompressedMenu(false);
      ExplorerFragment.runOnLifecycleOwner(explorer, 1);
   }

   @Override
   public final void onPositive(DialogFragment fragment) {
      fragment.dismiss();
      ExplorerFragment explorer = this.owner.owner;
      // name holds the folder that was current when compression finished, so this reloads it and
      // keeps the scroll position.
      explorer.loadPathKeepScroll(this.name, true);
      explorer.setCompressedMenu(false);
      ExplorerFragment.runOnLifecycleOwner(explorer, 1);
   }
}
