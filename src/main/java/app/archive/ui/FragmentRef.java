/*
 * The favorites list's drop listener: a favorite dragged from one row to another moves there, and
 * the new order is stored.
 */
package app.archive.ui;

import com.mobeta.android.dslv.DragSortListView;

public final class FragmentRef implements DragSortListView.DropListener {
    public final SlideMenuFragment fragment;

    public FragmentRef(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        SlideMenuFragment fragment = this.fragment;
        if (from == to || fragment.favorites == null) {
            return;
        }
        Object moved = fragment.favorites.remove(from);
        fragment.favorites.add(to, moved);
        fragment.databaseHolder.saveOrder(fragment.favorites);
        fragment.reloadFavorites();
    }
}
