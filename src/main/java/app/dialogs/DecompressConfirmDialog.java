/*
 * Builds a confirmation dialog from the dialog_decompress layout and passes its two buttons to
 * CheckboxConfirmClickListener instances, one tagged 0 and one tagged 1. Three required views are
 * looked up in a fixed order and bound into a MultiHolder kept in binding; onDestroyView drops
 * that binding. If any of the three views is absent, no dialog is built: onCreateDialog throws
 * with the missing ID.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.MultiHolder;
import com.dorvira.tortedor.R;
import androidx.viewbinding.ViewBindings;
import callbacks.DecompressChoiceCallback;

public final class DecompressConfirmDialog extends DialogFragment {

    public static final int defaultCode = 0;
    public MultiHolder binding;
    public DecompressChoiceCallback listener;

    public DecompressConfirmDialog() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_decompress, null, false);
        // id tracks the view being looked up, so the exception names the first one that was missing.
        // Each nested lookup sets id2 before it is tested. Example: the buttons and text are found
        // but the checkbox is null, so id2 is dontAskAgainCheckBox and is copied into id after the
        // block.
        int id = R.id.buttonsLayout;
        View v = ViewBindings.findChildViewById(view, R.id.buttonsLayout);
        if (v != null) {
            MultiHolder multiHolder = MultiHolder.bind(v);
            int id2 = R.id.dialogTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dialogTextView);
            if (textView != null) {
                id2 = R.id.dontAskAgainCheckBox;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(
                        view, R.id.dontAskAgainCheckBox);
                if (checkBox != null) {
                    // binding.first is the root layout used as the dialog view. binding.second is
                    // the buttons holder, whose third and first slots hold the two buttons wired
                    // below.
                    this.binding = new MultiHolder(14, (ConstraintLayout) view,
                            multiHolder, checkBox);
                    ((Button) multiHolder.third).setText(
                            getString(R.string.continue_open_file_with_decompressing));
                    ((Button) ((MultiHolder) this.binding.second)
                            .third).setOnClickListener(
                            new CheckboxConfirmClickListener(this, 0));
                    ((Button) ((MultiHolder) this.binding.second)
                            .first).setOnClickListener(
                            new CheckboxConfirmClickListener(this, 1));
                    return new AlertDialog.Builder(getActivity())
                            .setView((ConstraintLayout) this.binding.first).create();
                }
            }
            id = id2;
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone; anything reading binding afterwards
        // sees null.
        this.binding = null;
    }

    public DecompressConfirmDialog(int i) {
    }
}
