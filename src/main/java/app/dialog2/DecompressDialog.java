/*
 * Builds the dialog that asks whether to decompress an archived file in order to open it. The
 * layout is inflated and each required view is looked up, and the first missing one ends the
 * build. The two buttons in the button bar get DecompressChoiceListener actions 0 (continue) and
 * 1. The binding is dropped when the view is destroyed.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.holder2.AppComponent;
import pending.PendingOpen;

import com.dorvira.tortedor.R;
import com.google.protobuf.b2_2;

public final class DecompressDialog extends DialogFragment {

    public static final int defaultCode = 0;
    /**
     * The casts here and in the listener read primary as the root layout, secondary as the button
     * bar and tertiary as the don't-ask-again checkbox. The field is null after onDestroyView.
     */
    public AppComponent binding;
    public PendingOpen pending;

    public DecompressDialog() {}

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.dialog_decompress, null, false);
        int i = R.id.buttonsLayout;
        View view = ViewBindings.a(i, inflate);
        if (view != null) {
            AppComponent bind = AppComponent.bind(view);
            i = R.id.dialogTextView;
            if (ViewBindings.a(i, inflate) != null) {
                i = R.id.dontAskAgainCheckBox;
                CheckBox checkBox = (CheckBox) ViewBindings.a(i, inflate);
                if (checkBox != null) {
                    this.binding = new AppComponent((ConstraintLayout) inflate, bind, checkBox, 22);
                    ((Button) bind.tertiary).setText(getString(R.string.continue_open_file_with_decompressing));
                    ((Button) ((AppComponent) this.binding.secondary).tertiary).setOnClickListener(new DecompressChoiceListener(this, 0));
                    ((Button) ((AppComponent) this.binding.secondary).primary).setOnClickListener(new DecompressChoiceListener(this, 1));
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    AlertDialog create = builder.setView((ConstraintLayout) this.binding.primary).create();
                    return create;
                }
            }
        }
        // Reached when a lookup returned null; i still holds the ID of that view, so the message
        // names it, and no dialog is returned.
        b2_2.s("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Ignores its argument, so binding and pending stay null.
     */
    public DecompressDialog(int i) {}
}
