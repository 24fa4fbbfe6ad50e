/*
 * Lists strings from the "list_string_array" argument under a title and closes after any pick.
 * Each click is first passed to itemClickListener when one is set, and then the dialog dismisses
 * itself. Because the fragment is retained, the listener field survives configuration changes
 * along with the instance.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import java.util.ArrayList;

public class ListDialogFragment extends DialogFragment
		implements AdapterView.OnItemClickListener {
    public String title;
    public ArrayList items;

    public ListView listView;

	/**
	 * Optional; when it is null, a click only dismisses the dialog.
	 */
	public AdapterView.OnItemClickListener itemClickListener;

    public ListDialogFragment(){}

    public ListDialogFragment(int i){}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setRetainInstance(true);

        Bundle arguments = getArguments();
        if( arguments != null ) {
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }

            if( arguments.containsKey("list_string_array") ) {
                items = arguments.getStringArrayList("list_string_array");
            }
        }

        if ( savedInstanceState != null && savedInstanceState.containsKey("title") ) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.dialog_list, null);

        ((TextView)rootView.findViewById(R.id.title)).setText(title);

        TextView message = (TextView)rootView.findViewById(R.id.message);
        rootView.findViewById(R.id.messagePanel).setVisibility(View.GONE);
        message.setVisibility(View.GONE);

		listView = ((ListView)rootView.findViewById(R.id.list));
		listView.setOnItemClickListener(this);

        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_1, R.id.text1,items);

        listView.setAdapter(adapter);

        builder.setView(rootView);

        Dialog dialog = builder.create();
        // A tap outside closes the list without a choice, and in that case itemClickListener is
        // not called.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if( itemClickListener != null ) {
			itemClickListener.onItemClick(parent, view, position, id);
		}

		// Dismissal happens after the listener returns, whether or not a listener is set.
		dismiss();
	}
}
