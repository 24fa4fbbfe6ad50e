/*
 * Negative-button handler that dismisses the dialog and then asks the ExplorerFragment to delete
 * the FileInfo given at construction. Actions 0, 1 and every other value take identical steps, so
 * the action value does not change the result.
 */
package app.explorer;

import android.app.DialogFragment;

import app.dialog2.DialogDismisser;

import com.dorvira.tortedor.core.FileInfo;

public final class FileActionDialogListener extends DialogDismisser
{
	public final ExplorerFragment fragment;
	public final FileInfo file;
	public final int action;

	public FileActionDialogListener(ExplorerFragment fragment, FileInfo file, int action)
	{
		super();
		this.action = action;
		this.fragment = fragment;
		this.file = file;
	}

	@Override
	public void onNegative(DialogFragment dialog)
	{
		switch (action)
		{
			case 0:
			{
				final FileInfo file = this.file;
				final ExplorerFragment _fragment = fragment;
				final DialogFragment _dialog = dialog;

				// The dialog is dismissed before deleteItem runs, so it is already closed when the
				// deletion is requested.
				_dialog.dismiss();

				_fragment.deleteItem(file);
				break;
			}
			case 1:
			{
				final FileInfo file = this.file;
				final ExplorerFragment _fragment = fragment;
				final DialogFragment _dialog = dialog;

				_dialog.dismiss();

				_fragment.deleteItem(file);
				break;
			}
			default:
			{
				final FileInfo file = this.file;
				final ExplorerFragment _fragment = fragment;
				final DialogFragment _dialog = dialog;

				_dialog.dismiss();

				_fragment.deleteItem(file);
				break;
			}
		}
	}
}
