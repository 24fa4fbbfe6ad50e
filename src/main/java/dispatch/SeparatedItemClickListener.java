/*
 * The app's merged item-click listener of a SeparatedItemsView (its callers name it so; kind 8 is
 * the path bar's breadcrumb): a click on a level navigates the NavigationBarView to that level's
 * path.
 */
package dispatch;

import android.view.View;

import com.dorvira.example.view.NavigationBarView;
import com.dorvira.lib.baseexplorer.view.SeparatedItemsView;

import listeners.ItemClickListener;

public final class SeparatedItemClickListener implements ItemClickListener {
    public final Object target;
    public final int kind;

    public SeparatedItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(SeparatedItemsView parent, View view, int position) {
        NavigationBarView bar = (NavigationBarView) target;
        bar.navigateToPath(bar.presenter.getPath(position), position == 0);
    }
}
