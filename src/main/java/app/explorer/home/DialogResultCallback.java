/*
 * Handles the error dialog shown over a still-open name edit dialog. Cancel and negative both
 * dismiss it and leave selection mode. Positive dismisses it and calls selectFileName on the edit
 * dialog, with the index SortIndexMapper gives for action.
 */
package app.explorer.home;

import android.app.DialogFragment;

import app.dialogs.EditFileNameDialog;
import app.dialogs.MessageDialogFragment;
import app.dialogs.SimpleDialogListener;

import enums.SortIndexMapper;

public final class DialogResultCallback implements SimpleDialogListener {
  public final ExplorerFragment fragment;
  public final EditFileNameDialog callback;
  public final int action;

  public DialogResultCallback(ExplorerFragment fragment, EditFileNameDialog target, int i) {
    this.fragment = fragment;
    callback = target;
    action = i;
  }

  @Override
  public void onCancel(MessageDialogFragment messageDialogFragment) {
    onNegative(messageDialogFragment);
  }

  @Override
  public void onNegative(DialogFragment dialog) {
    (dialog).dismiss();
    fragment.setSelectMode(false);
  }

  @Override
  public void onPositive(DialogFragment dialog) {
    (dialog).dismiss();
    int index = SortIndexMapper.indexFor(action);
    callback.selectFileName(index);
  }
}
