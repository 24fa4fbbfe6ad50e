/*
 * Handles the negative button of a dialog for an ExplorerFragment, with the behaviour chosen by
 * the mode given at construction. Mode 0 dismisses the dialog and starts zipping the adapter's
 * entries into a new temporary directory through the controller, storing the returned task id in
 * the fragment's taskId. Any other mode dismisses the dialog, cancels the task whose id the
 * fragment holds, closes a dialog tagged "check_dialog" if one exists, reloads the current path
 * and clears pendingUri.
 */
package app.explorer;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;

import app.dialog2.DialogDismisser;
import app.list.FileEntry;

import com.dorvira.example.data.FileItem;

import app.util3.AppUtils;
import app.util3.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CompressDialogListener extends DialogDismisser
{
	public final ExplorerFragment fragment;
	public final int mode;

	public CompressDialogListener(ExplorerFragment fragment, int mode)
	{
		super();
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onNegative(DialogFragment dialog)
	{
		switch (mode)
		{
			case 0:
			{
				final DialogFragment _dialog = dialog;
				final ExplorerFragment _fragment = fragment;

				_dialog.dismiss();

				final FileItem root = _fragment.controller.getCurrentRoot();
				final String tempPath = StorageUtils.createTempDirectory();

				final ArrayList<FileItem> list = new ArrayList<FileItem>();
				final List<FileEntry> entries = _fragment.fileAdapter.getEntries();
				// list gets the FileItem of every entry, but dirs only gets the paths of items
				// that are not inherited; dirs goes to startCompress and list to the
				// ZipCompressTask.
				final ArrayList<String> dirs = new ArrayList<String>(entries.size());

				for (FileEntry entry : entries)
				{
					final int index = entry.getIndex();
					final FileItem file = _fragment.controller.getCurrentRoot().getChild(index);
					list.add(file);

					if (!file.isInherited())
						dirs.add(file.path);
				}

				final String nameRoot = root.getDisplayPath();
				String name2 = nameRoot;

				// A single entry names the archive after itself, otherwise the current root's
				// display path is used; for example one entry whose display path is "photos" gives
				// tempPath joined with "photos", plus ".zip".
				if (list.size() == 1)
					name2 = list.get(0).getDisplayPath();

				final char sep = File.separatorChar;
				final String targetPath = AppUtils.joinPath(tempPath, name2).concat(".zip");
				_fragment.taskId = _fragment.controller.startCompress(dirs, new ZipCompressTask(_fragment, _fragment.progressBar, list, targetPath));
				break;
			}
			default:
			{
				final DialogFragment _dialog = dialog;
				final ExplorerFragment _fragment = fragment;

				_dialog.dismiss();

				_fragment.controller.cancelTask(_fragment.taskId);
				final FragmentTransaction ft = _fragment.getFragmentManager().beginTransaction();
				final Fragment prev = _fragment.getFragmentManager().findFragmentByTag("check_dialog");

				if (prev instanceof DialogFragment)
				{
					ft.remove(prev);
					final DialogFragment d = (DialogFragment) prev;

					// getDialog() can return null, so cancel is only called when a dialog exists,
					// while dismiss runs either way.
					if (d.getDialog() != null)
						d.getDialog().cancel();

					d.dismiss();
				}

				_fragment.loadCurrentPath();

				_fragment.pendingUri = null;
				break;
			}
		}
	}
}
