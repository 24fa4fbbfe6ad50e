/*
 * A dialog whose confirmation the shared positive-button action (home.DialogClickAction kind 2)
 * hands back to it.
 */
package dialogfragments;

import android.app.DialogFragment;

public abstract class ConfirmDialogFragment extends DialogFragment {
    public abstract void onConfirm();
}
