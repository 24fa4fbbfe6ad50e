/*
 * Negative-button handler for deleting a favorite: it dismisses the dialog, then removes the
 * favorite through LeftMenuFragment.removeFavorite. Action 0 and every other action take the same
 * steps.
 */
package app.explorer;

import android.app.DialogFragment;

import app.dialog2.DialogDismisser;

import com.dorvira.tortedor.data.FavoriteInfo;

public final class FavoriteDeleteConfirm extends DialogDismisser
{
	public final LeftMenuFragment host;
	public final FavoriteInfo favorite;
	public final int action;

	public FavoriteDeleteConfirm(LeftMenuFragment host, FavoriteInfo favorite, int action)
	{
		super();
		this.action = action;
		this.host = host;
		this.favorite = favorite;
	}

	@Override
	public void onNegative(DialogFragment dialog)
	{
		switch (action)
		{
			case 0:
			{
				final DialogFragment _dialog = dialog;
				final LeftMenuFragment _fragment = host;
				final FavoriteInfo item = favorite;

				// The dialog is dismissed before the favorite is removed from the menu fragment.
				_dialog.dismiss();

				LeftMenuFragment.removeFavorite(_fragment, item);
				break;
			}
			default:
			{
				final DialogFragment _dialog = dialog;
				final LeftMenuFragment _fragment = host;
				final FavoriteInfo item = favorite;

				_dialog.dismiss();

				LeftMenuFragment.removeFavorite(_fragment, item);
				break;
			}
		}
	}
}
