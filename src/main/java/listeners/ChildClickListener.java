package listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dorvira.lib.baseexplorer.view.SeparatedItemsView;

/**
 * Scrolls a clicked item fully into view first and delivers the selection to the view's item click
 * listener (the navigation bar's) only after the scroll settles.
 */
public final class ChildClickListener
    implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener, Runnable {

  public View view;
  public int position;
  public int targetScrollX;
  public final SeparatedItemsView itemsView;
  private int lastScrollX;

  public ChildClickListener(SeparatedItemsView itemsView) {
    this.itemsView = itemsView;
  }

  @Override
  public final void onClick(View v) {
    // Clicks are dropped while a scroll is pending. onScrollChanged clears the flag once the
    // target offset is reached, passed or moved away from.
    if (itemsView.itemClickListener == null || itemsView.inScroll) {
      return;
    }

    // Lines the item's right edge up with the viewport's right edge. For example, right 500 in a
    // 300-wide viewport gives 200.
    targetScrollX = v.getRight() - itemsView.scrollView.getWidth();
    // Never scroll to a negative offset
    targetScrollX = targetScrollX > 0 ? targetScrollX : 0;

    // If we don't scroll => notify click immediately
    if (targetScrollX == itemsView.scrollView.getScrollX() || targetScrollX < 0) {
      itemsView.itemClickListener.onItemClick(itemsView, view, position);
      return;
    }

    // The listener is registered before the scroll starts so that no scroll change is missed.
    lastScrollX = itemsView.scrollView.getScrollX();
    itemsView.getViewTreeObserver().addOnScrollChangedListener(this);
    itemsView.scrollView.smoothScrollTo(targetScrollX, 0);
    itemsView.inScroll = true;
  }

  @Override
  public final void onScrollChanged() {
    // Reaching or passing the target, or moving away from it, ends the wait. run reads position
    // later, so position must already be set.
    int scrollX = itemsView.scrollView.getScrollX();
    int before = targetScrollX - lastScrollX;
    int now = targetScrollX - scrollX;
    lastScrollX = scrollX;
    if (now == 0 || (now > 0) != (before > 0) || Math.abs(now) > Math.abs(before)) {
      itemsView.getViewTreeObserver().removeOnScrollChangedListener(this);
      itemsView.inScroll = false;
      // Deliver the click once the scroll has reached its target
      itemsView.post(this);
    }
  }

  @Override
  public final void run() {
    itemsView.itemClickListener.onItemClick(itemsView, view, position);
  }
}
