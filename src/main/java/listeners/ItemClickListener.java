/*
 * Told when an item of a SeparatedItemsView (the navigation bar's path strip) is tapped, with the
 * adapter position of that item.
 */
package listeners;

import android.view.View;

import com.dorvira.lib.baseexplorer.view.SeparatedItemsView;

public interface ItemClickListener {

	void onItemClick(SeparatedItemsView parent, View view, int position);
}
