/*
 * ArrayAdapter for FavoriteInfo rows that keeps the default row binding, then picks an icon from
 * the item's type and shows or hides the drag handle according to dragEnabled. A change to
 * dragEnabled only reaches the rows when they are redrawn, which FavoriteItemClickListener
 * triggers with notifyDataSetChanged.
 */
package app.explorer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.FavoriteInfo;

import java.util.List;

public final class FavoriteAdapter extends ArrayAdapter<FavoriteInfo>
{
	/**
	 * Applies to all rows at once; while it is true, FavoriteLongClickListener shows no menu and
	 * lets the long press through.
	 */
	public boolean dragEnabled;

	public FavoriteAdapter(Context context, int resource, int textViewResourceId, List<FavoriteInfo> objects)
	{
		super(context, resource, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final View view = super.getView(position, convertView, parent);
		final FavoriteInfo item = getItem(position);

		final ImageView ivIcon = (ImageView) view.findViewById(R.ViewIds.ivIcon);
		int iconResId = -1;

		// Types 1 to 4 each get their own icon; any other value, including 0 and negatives, falls
		// back to the directory icon.
		switch (item.type)
		{
			case 1:
			{
				iconResId = R.drawable.ic_slide_favorite_archive_selector;
				break;
			}
			case 2:
			{
				iconResId = R.drawable.ic_slide_favorite_down_selector;
				break;
			}
			case 3:
			{
				iconResId = R.drawable.ic_slide_favorite_music_selector;
				break;
			}
			case 4:
			{
				iconResId = R.drawable.ic_slide_favorite_dcim_selector;
				break;
			}
			default:
			{
				iconResId = R.drawable.ic_slide_favorite_dir_selector;
				break;
			}
		}

		ivIcon.setImageResource(iconResId);

		final View tvDragHandle = view.findViewById(R.ViewIds.drag_handle);
		tvDragHandle.setVisibility(dragEnabled ? View.VISIBLE : View.GONE);

		return view;
	}
}
