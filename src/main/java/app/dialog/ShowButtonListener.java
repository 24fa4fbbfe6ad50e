/*
 * Show listener that, once the dialog appears, attaches a click listener to dialog.f.i. The
 * listener is built from the owner and a code chosen by kind: 13 for kind 0 and 14 for any other
 * kind.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.tortedor.callbacks.StartActivityAction;
import app.archive.presenter.Presenter;

public final class ShowButtonListener implements DialogInterface.OnShowListener {
    public final int kind;

    public final AlertDialog dialog;
    public final Presenter owner;

    public ShowButtonListener(final AlertDialog dialog, final Presenter owner, int k) {
        this.kind = k;
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                // The owner must implement StartActivityAction, otherwise this cast throws when
                // the dialog is shown.
                StartActivityAction activity = (StartActivityAction) owner;
                dialog.f.i.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(activity, 13));

                return;
            }
            default: {
                StartActivityAction activity = (StartActivityAction) owner;
                dialog.f.i.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(activity, 14));
            }
        }
    }

}
