/*
 * When the dialog is shown, attaches an ActionClickListener that wraps the stored action to the
 * view returned by the dialog's f(). Kind 0 uses code 28 and any other kind uses 29.
 */
package app.archive2;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.action.NoArgAction;
import app.listener.ActionClickListener;
import app.ui2.StartActivityRunnable;

public final class ButtonBindOnShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog dialog;
    public final NoArgAction target;

    public ButtonBindOnShowListener(AlertDialog dialog, NoArgAction target, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                int i = 28;
                // The cast requires target to be a StartActivityRunnable; any other NoArgAction
                // throws ClassCastException here when the dialog shows.
                this.dialog.f().setOnClickListener(new ActionClickListener((StartActivityRunnable) this.target, i));
                return;
            default:
                int j = 29;
                this.dialog.f().setOnClickListener(new ActionClickListener((StartActivityRunnable) this.target, j));
                return;
        }
    }
}
