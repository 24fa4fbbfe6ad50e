package app.filelist;

import android.view.View;
import android.widget.CheckBox;

/**
 * Checks the box on a long click without consuming the event.
 */
public final class CheckOnLongClickListener implements View.OnLongClickListener
{
	public final CheckBox checkBox;


	public CheckOnLongClickListener(CheckBox checkBox)
	{
		this.checkBox = checkBox;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		// This only checks the box, so a long click never unchecks a selected row.
		checkBox.setChecked(true);
		return false;
	}
}
