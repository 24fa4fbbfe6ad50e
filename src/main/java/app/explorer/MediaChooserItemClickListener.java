/*
 * Item click handler that opens MediaChooserActivity for a result. It passes a request code from
 * the clicked position and a path derived from the current root's parentPath. Positions 0 to 3 map
 * to the same request value, and every later position maps to 4. startActivityForResultSafely logs
 * the call and skips a null intent before starting the activity from the fragment.
 */
package app.explorer;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.util3.AppUtils;

import com.dorvira.tortedor.MediaChooserActivity;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.safedk.android.utils.Logger;

import java.io.File;

public final class MediaChooserItemClickListener implements AdapterView.OnItemClickListener
{
	public final ExplorerFragment owner;

	public MediaChooserItemClickListener(ExplorerFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		int request;

		switch (position)
		{
			case 0:
				request = 0;
				break;
			case 1:
				request = 1;
				break;
			case 2:
				request = 2;
				break;
			case 3:
				request = 3;
				break;
			default:
				request = 4;
		}

		final ExplorerFragment _fragment = owner;
		final FileItem parentItem = _fragment.controller.getCurrentRoot();

		if (parentItem == null)
			return;

		// The current root must be a FileInfo for this cast to work; the extra sent is
		// AppUtils.getParentPath applied to its parentPath with File.separatorChar.
		final String parentParh = ((FileInfo) parentItem).parentPath;
		final String path = AppUtils.getParentPath(parentParh, File.separatorChar);
		final Intent intent = new Intent(_fragment.getActivity(), MediaChooserActivity.class);
		intent.putExtra("request", request);
		intent.putExtra("current_archive_parent_path", path);
		startActivityForResultSafely(_fragment, intent, 0);
	}

	public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");

		if (intent == null)
			return;

		fragment.startActivityForResult(intent, requestCode);
	}
}
