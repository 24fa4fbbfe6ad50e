/*
 * Adapter of the path-shortcut dropdowns (left menu header, navigation bar), shown in a
 * StaticListView. Parallel lists keep one entry per shortcut id: the id, its icon, its label
 * and, in the left menu's list, its selected icon.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.example.view.ItemAdapter;

import java.util.ArrayList;

public class PopupListAdapter extends ItemAdapter {

	public final Context context;
	public final int layoutRes;
	public final int textId;
	public final int iconId;
	public final ArrayList<Integer> ids = new ArrayList<>();
	public final ArrayList<Integer> icons = new ArrayList<>();
	public final ArrayList<String> labels = new ArrayList<>();
	public final ArrayList<Integer> selectedIcons = new ArrayList<>();
	/** Position drawn with its selected icon, -1 for none. */
	public int selectedPosition = -1;

	public PopupListAdapter(Context context, int layoutRes, int textId, int iconId) {
		this.context = context;
		this.layoutRes = layoutRes;
		this.textId = textId;
		this.iconId = iconId;
	}

	public int itemCount() {
		return ids.size();
	}

	/** Removes the entry of a shortcut id from the four lists. */
	public void removeAt(int id) {
		int position = ids.indexOf(id);
		if (position < 0) return;
		ids.remove(position);
		icons.remove(position);
		labels.remove(position);
		// Only the left menu's list has selected icons (NavigationBarView adds none).
		if (position < selectedIcons.size()) selectedIcons.remove(position);
		if (position <= selectedPosition) selectedPosition = position == selectedPosition ? -1 : selectedPosition - 1;
		if (listView != null) listView.populateItems();
	}

	@Override
	public int getCount() {
		return ids.size();
	}

	@Override
	public int getItemType(int position) {
		return 0;
	}

	/** The shortcut id at the position. */
	@Override
	public int getItemValue(int position) {
		return ids.get(position);
	}

	@Override
	public View getView(int position) {
		View view = LayoutInflater.from(context).inflate(layoutRes, listView, false);
		TextView text = view.findViewById(textId);
		if (text != null) text.setText(labels.get(position));
		ImageView icon = view.findViewById(iconId);
		if (icon != null) icon.setImageResource(position == selectedPosition ? selectedIcons.get(position) : icons.get(position));
		return view;
	}
}
