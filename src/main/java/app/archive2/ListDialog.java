/*
 * Shows a titled list of strings, forwards a tapped row to itemClickListener, and then dismisses
 * itself. The title and items come from the arguments, and a saved title overrides the argument
 * when the fragment is recreated. The fragment is retained, so items and a listener set on the
 * instance survive configuration changes.
 */
package app.archive2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import java.util.ArrayList;

import app.explorer.FavoriteItemClickListener;

public class ListDialog extends DialogFragment implements AdapterView.OnItemClickListener
{
	public ArrayList items;

	public String title;

	/**
	 * Optional; when it is null a tap only dismisses the dialog.
	 */
	public FavoriteItemClickListener itemClickListener;

	public ListView listView;

	public ListDialog()
	{
	}

	public ListDialog(int i)
	{
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setCancelable(true);
		setRetainInstance(true);

		Bundle arguments = getArguments();
		if (arguments != null)
		{
			if (arguments.containsKey("title"))
			{
                title = arguments.getString("title");
			}
			if (arguments.containsKey("list_string_array"))
			{
				items = arguments.getStringArrayList("list_string_array");
			}
		}

		// Only the title is read from saved state, and the items come from the arguments alone.
		if (savedInstanceState != null && savedInstanceState.containsKey("title"))
		{
			title = savedInstanceState.getString("title");
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_list, null);

		TextView textView = (TextView) view.findViewById(R.id.title);
		textView.setText(title);

		TextView messageText = (TextView) view.findViewById(R.id.message);
		view.findViewById(R.id.messagePanel).setVisibility(View.GONE);
		messageText.setVisibility(View.GONE);

		listView = (ListView) view.findViewById(R.id.list);

		listView.setOnItemClickListener(this);
		// Each entry is shown in the text1 view of the layout's simple_list_item_1 row.
		ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.simple_list_item_1, R.id.text1, items);
		listView.setAdapter(adapter);

		builder.setView(view);

		Dialog dialog = builder.create();
		// Touching outside the dialog cancels it as well.
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The listener gets exactly the arguments of this callback, and the dialog is dismissed
		// whether or not a listener is set.
		if (itemClickListener != null)
		{
			itemClickListener.onItemClick(parent, view, position, id);
		}
		dismiss();
	}
}
