package ui.scroll;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dorvira.example.view.NavigationBarView;
import com.dorvira.lib.baseexplorer.view.SeparatedItemsView;

import navigation.NavigationClickHandler;

/**
 * Scrolls a clicked item fully into view first and delivers the selection to the navigation bar
 * only after the scroll settles.
 */
public final class SeparatedItemsScroller
    implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener, Runnable {

  public View anchor;
  public int index;
  public int targetScrollX;
  public final SeparatedItemsView itemsView;

  public SeparatedItemsScroller(SeparatedItemsView itemsView) {
    this.itemsView = itemsView;
  }

  @Override
  public final void onClick(View v) {
    // Clicks are dropped while a scroll is pending. onScrollChanged clears the flag once the
    // target offset is reached.
    if (itemsView.itemClickListener == null || itemsView.scrollPending) {
      return;
    }

    // Lines the item's right edge up with the viewport's right edge. For example, right 500 in a
    // 300-wide viewport gives 200.
    targetScrollX = v.getRight() - itemsView.scrollView.getWidth();
    // Never scroll to a negative offset
    targetScrollX = targetScrollX > 0 ? targetScrollX : 0;

    // If we don't scroll => notify click immediately
    if (targetScrollX == itemsView.scrollView.getScrollX() || targetScrollX < 0) {
      NavigationBarView navigationBar =
          (NavigationBarView) ((NavigationClickHandler) itemsView.itemClickListener).target;
      navigationBar.selectItem(navigationBar.adapter.getItem(index), true);
      return;
    }

    // The listener is registered before the scroll starts so that no scroll change is missed.
    itemsView.getViewTreeObserver().addOnScrollChangedListener(this);
    itemsView.scrollView.smoothScrollTo(targetScrollX, 0);
    itemsView.scrollPending = true;
  }

  @Override
  public final void onScrollChanged() {
    // Only an exact match with the target ends the wait. run reads index later, so index must
    // already be set.
    if (itemsView.scrollView.getScrollX() == targetScrollX) {
      itemsView.getViewTreeObserver().removeOnScrollChangedListener(this);
      itemsView.scrollPending = false;
      // Deliver the click once the scroll has reached its target
      itemsView.post(this);
    }
  }

  @Override
  public final void run() {
    NavigationBarView navigationBar =
        (NavigationBarView) ((NavigationClickHandler) itemsView.itemClickListener).target;
    navigationBar.selectItem(navigationBar.adapter.getItem(index), true);
  }
}
