/*
 * Back-key handler for a dialog. When the back key is released while the held MrecAdDialog is
 * showing, the listener's activity is finished. Every back release is consumed by returning true,
 * so the dialog does not handle it; other keys and the press-down return false.
 */
package app.ad.collect;

import app.lambda.DialogHolder;

import ads.mrec.MrecAdDialog;
import app.ui2.ExitAdListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final DialogHolder dialogHolder;

    public DismissKeyListener(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        DialogHolder holder;
        Dialog mrecAdDialog;
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            holder = this.dialogHolder;

            mrecAdDialog = (MrecAdDialog) holder.dialog;
            boolean isShowing =  mrecAdDialog != null && mrecAdDialog.isShowing();
            if (isShowing) {
                // 액티비티 종료
                ((ExitAdListener) holder.listener).activity.finish();
            }
            return true;
        }
        return false;
    }
}
