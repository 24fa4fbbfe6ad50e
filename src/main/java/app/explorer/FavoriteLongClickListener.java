/*
 * Long-press handler for the favorites list. It shows a ListDialog titled with the favorite's
 * title, listing edit, delete, order and property, and hands clicks in it to a
 * FavoriteItemClickListener for that favorite. While drag mode is on it returns false and shows
 * nothing, so the long press is not consumed.
 */
package app.explorer;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.archive2.ListDialog;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.FavoriteInfo;

import java.util.ArrayList;

public final class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener
{
	public final LeftMenuFragment host;

	public FavoriteLongClickListener(LeftMenuFragment host)
	{
		this.host = host;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		final LeftMenuFragment _fragment = host;
		final FavoriteAdapter adapter = _fragment.favoriteAdapter;

		if (adapter.dragEnabled)
			return false;

		final FavoriteInfo item = (FavoriteInfo) adapter.getItem(position);

		final ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(_fragment.getString(R.string.favorite_edit));
		arrayList.add(_fragment.getString(R.string.favorite_delete));
		arrayList.add(_fragment.getString(R.string.favorite_order));
		arrayList.add(_fragment.getString(R.string.favorite_property));

		final String title = item.title;
		final FavoriteItemClickListener listener = new FavoriteItemClickListener(_fragment, item);
		final FragmentTransaction ft = _fragment.getFragmentManager().beginTransaction();
		final Fragment prev = _fragment.getFragmentManager().findFragmentByTag("list_dialog");

		// The old list_dialog is removed in the same transaction that dialog.show(ft, ...)
		// commits, so only one list dialog stays attached.
		if (prev != null)
			ft.remove(prev);

		final ListDialog dialog = new ListDialog(0);
		final Bundle args = new Bundle();
		args.putString("title", title);
		args.putStringArrayList("list_string_array", arrayList);
		dialog.setArguments(args);
		dialog.listItemClickListener = listener;
		dialog.setTargetFragment(_fragment, 0);
		dialog.show(ft, "list_dialog");
		return true;
	}
}
