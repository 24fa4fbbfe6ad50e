/*
 * Turns each button of a check dialog into a result bundle for a BundleCallback. Every bundle
 * carries query_type 1 and an option_type code: cancel 5, negative 4, neutral 3, positive 2.
 * Button bundles also carry the apply-to-all checkbox state. In every method both switch branches
 * build the same bundle, so type does not change what is sent.
 */
package app.tortedor.callbacks;

import android.app.DialogFragment;
import android.os.Bundle;

import app.dialogs.CheckDialogListener;
import app.transfer.callbacks.BundleCallback;

public final class DialogOptionListener implements CheckDialogListener {
    /**
     * Receives each result bundle; it is called exactly once per button event.
     */
    public final BundleCallback listener;
    /**
     * Chooses a switch branch, but every branch has the same effect.
     */
    public final int type;

    public DialogOptionListener(BundleCallback bundleCallback, int type) {
        this.type = type;
        this.listener = bundleCallback;
    }

    @Override // app.dialogs.CheckDialogListener
    public final void onCancel() {
        // Cancel does not dismiss the fragment and sends no "appy_all" flag, only option_type 5.
        switch (this.type) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putInt("query_type", 1);
                bundle.putInt("option_type", 5);
                this.listener.onResult(bundle);
                return;
            default:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("query_type", 1);
                bundle2.putInt("option_type", 5);
                this.listener.onResult(bundle2);
                return;
        }
    }

    @Override // app.dialogs.CheckDialogListener
    public final void onNegative(DialogFragment dialogFragment, boolean applyAll) {
        switch (this.type) {
            case 0:
                // Each button handler dismisses the dialog before reporting, so the callback runs
                // after the dismiss request.
                dialogFragment.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("query_type", 1);
                bundle.putInt("option_type", 4);
                // The key is spelled "appy_all"; whoever reads the bundle must use the same
                // spelling.
                bundle.putBoolean("appy_all", applyAll);
                this.listener.onResult(bundle);
                return;
            default:
                dialogFragment.dismiss();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("query_type", 1);
                bundle2.putInt("option_type", 4);
                bundle2.putBoolean("appy_all", applyAll);
                this.listener.onResult(bundle2);
                return;
        }
    }

    @Override // app.dialogs.CheckDialogListener
    public final void onNeutral(DialogFragment dialogFragment, boolean applyAll) {
        switch (this.type) {
            case 0:
                dialogFragment.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("query_type", 1);
                // Neutral reports option_type 3 and passes the checkbox state unchanged.
                bundle.putInt("option_type", 3);
                bundle.putBoolean("appy_all", applyAll);
                this.listener.onResult(bundle);
                return;
            default:
                dialogFragment.dismiss();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("query_type", 1);
                bundle2.putInt("option_type", 3);
                bundle2.putBoolean("appy_all", applyAll);
                this.listener.onResult(bundle2);
                return;
        }
    }

    @Override // app.dialogs.CheckDialogListener
    public final void onPositive(DialogFragment dialogFragment, boolean applyAll) {
        switch (this.type) {
            case 0:
                dialogFragment.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("query_type", 1);
                // Positive reports option_type 2; apart from this code, its bundle is the same as
                // the negative and neutral ones.
                bundle.putInt("option_type", 2);
                bundle.putBoolean("appy_all", applyAll);
                this.listener.onResult(bundle);
                return;
            default:
                dialogFragment.dismiss();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("query_type", 1);
                bundle2.putInt("option_type", 2);
                bundle2.putBoolean("appy_all", applyAll);
                this.listener.onResult(bundle2);
                return;
        }
    }
}
