/*
 * Adapts message dialog buttons to three owners, chosen by kind. Kind 0 navigates an
 * ExplorerFragment, 1 reopens the archive at the path in payload with an EncodingClickListener's
 * encoding, and 2 removes payload from a SlideMenuFragment's tree. listener and payload are cast per kind, so they must
 * match it.
 */
package app.explorer.home;

import android.app.DialogFragment;
import android.view.View;

import app.archive.ui.EncodingClickListener;
import app.archive.ui.SlideMenuFragment;

import com.dorvira.example.data.FileItem;

import app.dialogs.DialogAction;
import app.dialogs.MessageDialogFragment;

public final class DialogCallbackAdapter extends DialogAction {

  public final int kind;
  public final View.OnClickListener listener;
  public final Object payload;

  public DialogCallbackAdapter(View.OnClickListener listener, Object payload, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.payload = payload;
  }


  @Override
  public void onNegative(DialogFragment dialog) {
    switch (kind) {
      // Negative on kind 2 also reloads the menu, but without removing anything.
      case 2:
        dialog.dismiss();
        SlideMenuFragment slideMenuFragment = (SlideMenuFragment) listener;
        slideMenuFragment.selectShortcut(slideMenuFragment.currentShortcut, true);
        break;
      default:
        super.onNegative(dialog);
        break;
    }
  }

  @Override
  public void onCancel(MessageDialogFragment messageDialogFragment) {
    switch (kind) {
      // For kind 0, cancelling counts as confirming, so navigation and hiding the notice still
      // happen.
      case 0:
        onPositive(messageDialogFragment);
        break;
      default:
        super.onCancel(messageDialogFragment);
        break;
    }
  }

  @Override
  public final void onPositive(DialogFragment dialog) {
    switch (kind) {
      case 0: {
        ExplorerFragment explorerFragment = (ExplorerFragment) listener;
        dialog.dismiss();
        String path = (String) payload;
        // A null or empty path skips navigation; the second argument is true when the path equals
        // the current one, ignoring case.
        if (!(path == null || path.isEmpty())) {
          explorerFragment.navigateTo(path, path.equalsIgnoreCase(explorerFragment.getCurrentPath()));
        }
        // The notice is hidden whether or not navigation happened.
        explorerFragment.emptyContainer.setVisibility(View.GONE);
        break;
      }
      case 1: {
        EncodingClickListener encodingClickListener = (EncodingClickListener) listener;
        dialog.dismiss();
        // Both this dialog and the listener's own dialog are closed before the entry is reopened.
        encodingClickListener.popup.dismiss();
        encodingClickListener.owner.openWithEncoding((String) payload, encodingClickListener.encoding);
        break;
      }
      default: {
        SlideMenuFragment slideMenuFragment = (SlideMenuFragment)listener;
        dialog.dismiss();
        // The reload runs after the removal so the menu reflects it.
        slideMenuFragment.treeModel.remove((FileItem) payload);
        slideMenuFragment.selectShortcut(slideMenuFragment.currentShortcut, true);
        break;
      }
    }
  }
}
