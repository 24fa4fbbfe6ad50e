/*
 * One dialog listener shared by three callers, with kind choosing both the behaviour and the types
 * that listener and data are cast to. Kind 0 treats them as an EncodingButtonListener and a path,
 * and kind 1 as a LeftMenuFragment and a FileItem. Any other kind treats them as a BrowserFragment
 * and a path string.
 */
package app.explorer;

import android.app.DialogFragment;
import android.view.View;

import app.dialog2.DialogDismisser;
import app.dialog2.MessageDialogFragment;
import app.explorer2.BrowserFragment;
import com.dorvira.example.data.FileItem;

public final class DialogActionHandler extends DialogDismisser {
   public final int kind;
   public final View.OnClickListener listener;
   public final Object data;

   public DialogActionHandler(View.OnClickListener listener, Object data, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.data = data;
   }

   @Override
   public final void onNegative(DialogFragment fragment) {
      EncodingButtonListener encodingListener;
      switch(this.kind) {
      case 0:
         fragment.dismiss();
         // Kind 0 closes the encoding popup, then saves the chosen text for the stored path and
         // reopens it.
         encodingListener = (EncodingButtonListener)this.listener;
         encodingListener.popup.dismiss();
         encodingListener.owner.saveEncodingAndReopen((String)this.data, encodingListener.text);
         break;
      case 1:
         fragment.dismiss();
         LeftMenuFragment leftMenu = (LeftMenuFragment)this.listener;
         // Removes the item from the tree helper and then reopens the current path so the menu
         // redraws without it.
         leftMenu.treeHelper.remove((FileItem)this.data);
         leftMenu.openPath(leftMenu.currentPath, true);
         break;
      default:
         BrowserFragment browser = (BrowserFragment)this.listener;
         fragment.dismiss();
         String path = (String)this.data;
         // A null or empty path skips navigation, but the browser's progress bar is hidden either
         // way. The second argument is true when the path is the one already shown, compared
         // ignoring case.
         if (path != null && !path.isEmpty()) {
            browser.navigateToPath(path, path.equalsIgnoreCase(browser.getCurrentPath()));
         }

         browser.progressBar.setVisibility(8);
      }

   }

   @Override
   public void onPositive(DialogFragment fragment) {
      switch(this.kind) {
      // For kind 1, the other button reopens the current path without removing anything; other
      // kinds fall back to the default dismissal.
      case 1:
         fragment.dismiss();
         LeftMenuFragment leftMenu = (LeftMenuFragment)this.listener;
         leftMenu.openPath(leftMenu.currentPath, true);
         break;
      default:
         super.onPositive(fragment);
      }

   }

   @Override
   public void onCancelRequested(MessageDialogFragment dialogFragment) {
      switch(this.kind) {
      // Kind 2 treats cancelling like the negative button, so the browser still navigates and
      // hides its progress bar.
      case 2:
         this.onNegative(dialogFragment);
         break;
      default:
         super.onCancelRequested(dialogFragment);
      }

   }
}
