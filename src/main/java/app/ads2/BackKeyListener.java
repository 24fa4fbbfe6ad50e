/*
 * Key listener for the exit dialog: releasing the back key finishes the host activity while that
 * dialog is showing.
 */
package app.ads2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.ads.MrecExitDialog;
import app.descriptors.DialogHolder;
import com.dorvira.tortedor.MainActivity;
import com.google.android.gms.internal.ads.bh_2;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final DialogHolder dialogHolder;

    public BackKeyListener(DialogHolder dialogHolder) { this.dialogHolder = dialogHolder; }

    // Back key released: finish the activity while the exit dialog is showing and consume the event.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // keyCode 4 is KEYCODE_BACK and action 1 is ACTION_UP, so only the release is handled; the
        // matching press falls through and returns false.
        if (keyCode == 4 && event.getAction() == 1) {
            DialogHolder holder = this.dialogHolder;
            Dialog exitDialog = (MrecExitDialog)holder.exitDialog;
            if (exitDialog != null && exitDialog.isShowing()) {
                MainActivity mainActivity = (MainActivity)((bh_2)holder.host).b;
                mainActivity.finish();
            }
            // The release is consumed even when the dialog isn't showing, so the dialog's own back
            // handling never sees it.
            return true;
        }
        return false;
    }
}
