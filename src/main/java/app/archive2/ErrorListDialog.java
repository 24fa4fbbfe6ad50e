/*
 * Shows a titled list of error entries with an optional summary line and a single close button.
 * The title, message and entries come from the arguments and are replaced by saved state when the
 * fragment is recreated; onSaveInstanceState writes them under "title", "message" and "infos".
 * onCreateDialog passes the entries to an ErrorListAdapter that fills the list view.
 */
package app.archive2;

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

import java.util.ArrayList;

import app.filelist.ErrorListAdapter;

public class ErrorListDialog extends DialogFragment
{
	public static final int DEFAULT_FLAG = 0;

	/**
	 * Parcelable error entries shown in the list. They are read from "error_infos" in the
	 * arguments but saved and restored under "infos".
	 */
	public ArrayList errorInfos;

	public Button positiveButton;

	public ListView errorList;

	public String title;

	public String message;

	public ErrorListDialog()
	{
	}

	public ErrorListDialog(int i)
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
			if (arguments.containsKey("message"))
			{
				message = arguments.getString("message");
			}
			if (arguments.containsKey("error_infos"))
			{
				errorInfos = arguments.getParcelableArrayList("error_infos");
			}
		}

		// Saved state overrides the arguments for all three fields, and a key missing from the
		// bundle sets its field to null.
		if (savedInstanceState != null)
		{
			title = savedInstanceState.getString("title");
			message = savedInstanceState.getString("message");
			errorInfos = savedInstanceState.getParcelableArrayList("infos");
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_error_list, null);

		TextView textView = (TextView) view.findViewById(R.id.title);
		textView.setText(title);

		TextView messageText = (TextView) view.findViewById(R.id.message);
		view.findViewById(R.id.messagePanel).setVisibility(View.GONE);
		messageText.setVisibility(View.GONE);

		TextView result = (TextView) view.findViewById(R.id.result);
		// A missing or empty message hides the result line.
		if (message == null || message.isEmpty())
		{
			result.setVisibility(View.GONE);
		}
		else
		{
			result.setText(message);
		}

		errorList = (ListView) view.findViewById(R.id.error_list);

		// The positive button only dismisses and is styled gray. The negative button is hidden, so
		// apart from cancelling this is the one way to close.
		positiveButton = (Button) view.findViewById(R.id.btnPositive);
		positiveButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		positiveButton.setBackgroundResource(R.drawable.bg_btn_light_gray_selector);
		positiveButton.setTextColor(getResources().getColor(R.color.dialog_light_gray_font));
		Button negativeButton = (Button) view.findViewById(R.id.btnNegative);
		negativeButton.setVisibility(View.GONE);

		Context activity = getActivity();
		ErrorListAdapter errorListAdapter = new ErrorListAdapter(activity, R.layout.list_item_error_list, errorInfos);
		// The adapter's inflater field is assigned from the activity's layout inflater service
		// before the adapter is attached to the list.
		errorListAdapter.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		errorList.setAdapter(errorListAdapter);

		builder.setView(view);

		return builder.create();
	}

	@Override
	public final void onDestroyView()
	{
		Dialog dialog = getDialog();

		// For a retained instance, clearing the dismiss message keeps the dialog from being
		// dismissed when its view is destroyed during a configuration change.
		if ((dialog != null) && getRetainInstance())
			dialog.setDismissMessage(null);

		super.onDestroyView();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putString("title", title);
		outState.putString("message", message);
		outState.putParcelableArrayList("infos", errorInfos);
	}
}
