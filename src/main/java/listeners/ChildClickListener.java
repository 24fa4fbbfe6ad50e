/*
 * Click listener of one item of a SeparatedItemsView: hands the item and its position to the
 * view's ItemClickListener, if one is set.
 */
package listeners;

import android.view.View;

import com.dorvira.lib.baseexplorer.view.SeparatedItemsView;

public final class ChildClickListener implements View.OnClickListener {

	public final SeparatedItemsView parent;
	public View view;
	public int position;

	public ChildClickListener(SeparatedItemsView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		ItemClickListener listener = parent.itemClickListener;
		if (listener != null) {
			listener.onItemClick(parent, view, position);
		}
	}
}
