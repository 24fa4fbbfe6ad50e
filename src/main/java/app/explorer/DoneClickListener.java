/*
 * Click handler that finishes the host activity. In action 0, when the fragment's resultRequested
 * is set, it first returns the paths of the checked entries as a String array under
 * "result_items_path" with RESULT_OK.
 */
package app.explorer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.list.FileEntry;

import java.util.List;

public final class DoneClickListener implements View.OnClickListener
{
	public final ExplorerFragment fragment;
	public final int action;

	public DoneClickListener(ExplorerFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		final ExplorerFragment _fragment = fragment;

		switch (action)
		{
			case 0:
			{
				if (_fragment.resultRequested)
				{
					// The array length follows the checked-item count, and the paths are those of
					// the checked entries.
					final int count = _fragment.fileAdapter.checkedItems.size();
					final List<FileEntry> entries = _fragment.fileAdapter.getSelectedEntries();
					final String[] resultItems = new String[count];

					// getSelectedEntries must return at least count entries; if it returns fewer,
					// get(i) throws IndexOutOfBoundsException.
					for (int i = 0; i < count; ++i)
						resultItems[i] = entries.get(i).getPath();

					final Intent intent = new Intent();
					intent.putExtra("result_items_path", resultItems);
					_fragment.getActivity().setResult(Activity.RESULT_OK, intent);
				}

				// finish runs whether or not a result was set; without resultRequested no result
				// is set here.
				_fragment.getActivity().finish();
				break;
			}
			default:
			{
				_fragment.getActivity().finish();
				break;
			}
		}
	}
}
