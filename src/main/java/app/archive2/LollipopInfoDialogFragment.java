/*
 * Shows a cancelable dialog with a fixed title, a hidden message and two styled buttons whose
 * clicks go to ButtonClickListener with ids 0 and 1. The instance is retained across configuration
 * changes. onDestroyView stores the content view's hierarchy state, and the next onCreateDialog
 * restores it once and then drops it. The creator must set host before the fragment is created,
 * because a fragment without one closes itself in onCreate.
 */
package app.archive2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.ListenerAdapter;

import com.dorvira.tortedor.R;

public class LollipopInfoDialogFragment extends DialogFragment {
    public View contentView;
    public Button positiveButton;
    public Button negativeButton;
    /**
     * Hierarchy state carried from onDestroyView to the next onCreateDialog; it is null when
     * nothing is pending.
     */
    public SparseArray savedViewState;

    /**
     * Set by whoever creates the dialog. The positive button's listener reads it to reach the
     * explorer fragment through its delegate.
     */
    public ListenerAdapter host;

    public LollipopInfoDialogFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setRetainInstance(true);

        getArguments();

        if (this.host == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_message_pic, null);

        TextView titleTV = (TextView) contentView.findViewById(R.id.title);
        TextView messageTV = (TextView) contentView.findViewById(R.id.message);
        titleTV.setText(R.string.dialog_lollipop_title);
        messageTV.setVisibility(View.GONE);

        positiveButton = (Button) contentView.findViewById(R.id.btnPositive);
        negativeButton = (Button) contentView.findViewById(R.id.btnNegative);
        negativeButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        positiveButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
        negativeButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
        positiveButton.setTextColor(getResources().getColor(R.color.dialog_orange_font));

        positiveButton.setText(R.string.dialog_lollipop_positive_title);
        positiveButton.setOnClickListener(new ButtonClickListener(this, 0));
        negativeButton.setText(android.R.string.cancel);
        negativeButton.setOnClickListener(new ButtonClickListener(this, 1));
        adb.setView(contentView);

        // The saved state is applied to the freshly inflated views and then cleared, so it is
        // applied only once.
        if (savedViewState != null) {
            contentView.restoreHierarchyState(savedViewState);
            savedViewState = null;
        }

        AlertDialog alertDialog = adb.create();
        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message of a retained dialog stops the view teardown during a
        // configuration change from dismissing it. The same fragment can then show its dialog
        // again.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        // Saving here covers every view teardown, including rotation, since the retained instance
        // keeps this field across it.
        if (contentView != null) {
            savedViewState = new SparseArray();
            contentView.saveHierarchyState(savedViewState);
        }

        super.onDestroyView();
    }

    public LollipopInfoDialogFragment(int i) {}

}
