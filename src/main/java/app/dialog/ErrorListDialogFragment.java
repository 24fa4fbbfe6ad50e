/*
 * Shows a title, an optional result message and a list of error entries in a single-button
 * retained dialog. onCreate reads the "title", "message" and "error_infos" arguments. When a
 * saved-state bundle exists, it replaces all three with the saved values, which
 * onSaveInstanceState writes under "title", "message" and "infos". onCreateDialog hands the list
 * to ErrorListAdapter and hides the layout's generic message panel and its negative button.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import app.ui.filelist.ErrorListAdapter;

import java.util.ArrayList;

public class ErrorListDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    public String title;
    public String message;
    /**
     * Parcelable entries rendered by ErrorListAdapter; the argument key is "error_infos", but the
     * saved-state key is "infos".
     */
    public ArrayList infos;

    public Button positiveButton;
    public ListView errorList;

    public ErrorListDialogFragment(){}

    public ErrorListDialogFragment(int i){}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setRetainInstance(true);

        Bundle arguments = getArguments();
        if( arguments != null ) {
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }

            if (arguments.containsKey("message")) {
                message = arguments.getString("message");
            }

            if( arguments.containsKey("error_infos") ) {
                infos = arguments.getParcelableArrayList("error_infos");
            }
        }

        // Saved values take precedence over arguments, even for keys that were saved as null.
        if ( savedInstanceState != null ) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            infos = savedInstanceState.getParcelableArrayList("infos");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.dialog_error_list, null);

        ((TextView)rootView.findViewById(R.id.title)).setText(title);

        TextView message = (TextView)rootView.findViewById(R.id.message);

        View messagePanel = rootView.findViewById(R.id.messagePanel);
        messagePanel.setVisibility(View.GONE);
        message.setVisibility(View.GONE);

        TextView result = (TextView)rootView.findViewById(R.id.result);
        // An empty message hides the result line instead of leaving a blank row.
        if( this.message == null || this.message.isEmpty() ) {
            result.setVisibility(View.GONE);
        }
        else {
            result.setText(this.message);
        }

        errorList = ((ListView)rootView.findViewById(R.id.error_list));

        positiveButton = ((Button)rootView.findViewById(R.id.btnPositive));
        positiveButton.setOnClickListener(view -> dismiss());

        positiveButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
        positiveButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));

        // Only the positive button is kept in this dialog.
        rootView.findViewById(R.id.btnNegative).setVisibility(View.GONE);

        Context activity = getActivity();
        ErrorListAdapter adapter = new ErrorListAdapter(activity, R.layout.list_item_error_list,infos);
        // The adapter's inflater is assigned after construction, from the activity's layout
        // inflater service.
        adapter.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        errorList.setAdapter(adapter);

        builder.setView(rootView);

        Dialog dialog = builder.create();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // As in the other retained dialogs, clearing the dismiss message keeps view teardown on a
        // configuration change from dismissing the fragment.
        if ( dialog != null && getRetainInstance() ) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        outBundle.putString("title", title);
        outBundle.putString("message", message);
        outBundle.putParcelableArrayList("infos", infos);
    }
}
