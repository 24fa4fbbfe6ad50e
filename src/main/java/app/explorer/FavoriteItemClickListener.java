/*
 * Handles the entry picked in the long-press menu for one favorite, using the clicked position as
 * the action. 0 opens an edit dialog with the favorite's title and key, 1 asks for delete
 * confirmation, 2 turns on drag mode in the favorites adapter, and 3 opens a property dialog for
 * the favorite's path. The positions follow the order of the four strings
 * FavoriteLongClickListener puts in the list; any other position does nothing.
 */
package app.explorer;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.archive2.EditFavoriteDialog;
import app.dialog2.FilePropertyDialog;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.FavoriteInfo;
import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.ArrayList;

public final class FavoriteItemClickListener implements AdapterView.OnItemClickListener
{
	public final LeftMenuFragment host;
	public final FavoriteInfo favorite;

	public FavoriteItemClickListener(LeftMenuFragment host, FavoriteInfo favorite)
	{
		this.host = host;
		this.favorite = favorite;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		final LeftMenuFragment _fragment = host;
		final FavoriteInfo _item = favorite;

		switch (position)
		{
			case 0:
			{
				final String path = _item.key;
				final String title = _item.title;

				final FavoriteHolder listener = new FavoriteHolder(_fragment, _item);

				// An older dialog with the same tag is removed first, in its own committed
				// transaction, so show does not add a second fragment under that tag.
				if (_fragment.getFragmentManager().findFragmentByTag("edit_favorite_dialog") != null)
				{
					_fragment.getFragmentManager().beginTransaction()
							.remove(_fragment.getFragmentManager().findFragmentByTag("edit_favorite_dialog"))
							.commit();
				}

				final EditFavoriteDialog dialog = new EditFavoriteDialog();
				final Bundle args = new Bundle();
				args.putString("name", title);
				args.putString("path", path);
				dialog.setArguments(args);
				// editListener gets the FavoriteHolder, which carries the favorite being edited;
				// editDismisser and the target fragment are the menu fragment itself.
				dialog.editListener = listener;
				dialog.editDismisser = _fragment;
				dialog.setTargetFragment(_fragment, 0);
				dialog.show(_fragment.getFragmentManager(), "edit_favorite_dialog");
				break;
			}
			case 1:
			{
				final FavoriteDeleteConfirm listener = new FavoriteDeleteConfirm(_fragment, _item, 0);
				_fragment.showConfirmDialog
						(
								_fragment.getString(R.string.dialog_delete_confirm_title),
								String.format(_fragment.getString(R.string.dialog_favorite_delete_confirm_message_templete), _item.title),
								listener,
								2
						);
				break;
			}
			case 2:
			{
				// Drag mode is switched on only when favoriteList exists; notifyDataSetChanged
				// redraws the rows so each one shows its drag handle.
				if (_fragment.favoriteList != null)
				{
					final FavoriteAdapter adapter = _fragment.favoriteAdapter;
					adapter.dragEnabled = true;
					adapter.notifyDataSetChanged();
				}
				break;
			}
			case 3:
			{
				final String path = _item.key;
				final FragmentManager fm = _fragment.getFragmentManager();
				{
					final Fragment fragment = fm.findFragmentByTag("property_dialog");

					if (fragment != null)
						fm.beginTransaction().remove(fragment).commit();
				}

				final FilePropertyDialog dialog = new FilePropertyDialog(0);
				// The property dialog gets a one-element list built from the favorite's key used
				// as a file path, with hidden files included.
				final FileItem file = new FileItem(new File(path));
				final ArrayList<FileItem> files = new ArrayList<FileItem>(1);
				files.add(file);
				final Bundle args = new Bundle();
				args.putParcelableArrayList("files", files);
				args.putBoolean("include_hidden", true);
				dialog.setArguments(args);
				dialog.setTargetFragment(_fragment, 0);
				dialog.show(fm, "property_dialog");
				break;
			}
		}
	}
}
