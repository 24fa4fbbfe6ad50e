/*
 * The adapter type of SeparatedItemsView (the breadcrumb strip of NavigationBarView): a plain
 * list adapter whose change notices make the strip rebuild its items.
 */
package adapter;

import android.widget.BaseAdapter;

public abstract class SeparatedItemsAdapter extends BaseAdapter {
}
