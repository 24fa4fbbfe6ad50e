/*
 * Button handler for dialogs shown by SelectItemFragment, switched by flag. With flag 1, as used
 * for error dialogs, positive only dismisses, while negative dismisses, reopens path and hides the
 * progress bar. With flag 0, as used for the archive prompt, negative finishes the selection with
 * path.
 */
package app.explorer2;

import android.app.DialogFragment;
import android.view.View;

import app.dialog2.DialogDismisser;

public final class DialogActionListener extends DialogDismisser {
    public final int flag;
    public final SelectItemFragment fragment;
    public final String path;

    public DialogActionListener(SelectItemFragment fragment, String path, int flag) {
        super();
        this.flag = flag;
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onPositive(DialogFragment dialog) {
        if (flag == 1) {
            dialog.dismiss();
        }
        else {
            super.onPositive(dialog);
        }
    }

    @Override
    public final void onNegative(DialogFragment dialog) {

        if (flag == 0) {
            dialog.dismiss();
            this.fragment.selectionCallback.finishWithSelection(path);
        }

        else {
            dialog.dismiss();
            // An empty path reloads nothing; only the progress bar is hidden.
            if(!path.isEmpty()) {
                this.fragment.openFolder(path, "");
            }
            this.fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
