/*
 * Shows favorite folders as list rows. It reuses ArrayAdapter's row binding, then sets an icon by
 * category and shows or hides the drag handle. FavoriteLongClickListener reads showDragHandle to
 * suppress its menu while rows can be reordered.
 */
package app.archive.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.FavoriteInfo;

import java.util.List;

public final class FavoriteAdapter extends ArrayAdapter {
    /**
     * Read each time a row is bound, so visible rows change only after they are rebound.
     */
    public boolean showDragHandle;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The super call fills the text view given at construction and recycles convertView.
        View view = super.getView(position, convertView, parent);
        FavoriteInfo item = (FavoriteInfo) getItem(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivIcon);
        int category = item.category;
        int res;
        // Categories 1 to 4 pick archive, download, music and camera icons; any other value, for
        // example 0, falls back to the plain folder icon.
        switch (category) {
            case 1:
                res = R.drawable.ic_slide_favorite_archive_selector;
                break;
            case 2:
                res = R.drawable.ic_slide_favorite_down_selector;
                break;
            case 3:
                res = R.drawable.ic_slide_favorite_music_selector;
                break;
            case 4:
                res = R.drawable.ic_slide_favorite_dcim_selector;
                break;
            default:
                res = R.drawable.ic_slide_favorite_dir_selector;
        }
        imageView.setImageResource(res);
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden handle takes no space in the row.
        view.findViewById(R.id.drag_handle).setVisibility(showDragHandle ? 0 : 8);
        return view;
    }

    public FavoriteAdapter(Context context, int layoutId, int textViewId, List items) {
        super(context, layoutId, textViewId, items);
    }
}
