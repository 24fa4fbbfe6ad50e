/*
 * Show listener of the start screen's update dialogs that, once the dialog appears, replaces the
 * positive button's click listener so that the button runs owner (a StartActivityAction) without
 * the dialog's own dismiss. Kind 0 (recommended update) then dismisses the dialog; any other kind
 * (forced update) leaves it open, so the app cannot be used until it is updated.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

public final class ShowButtonListener implements DialogInterface.OnShowListener {
    public final int kind;

    public final AlertDialog dialog;
    public final Function0<?> owner;

    public ShowButtonListener(final AlertDialog dialog, final Function0<?> owner, int k) {
        this.kind = k;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
                    owner.invoke();
                    dialog.dismiss();
                });
                return;
            }
            default: {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> owner.invoke());
            }
        }
    }

}
