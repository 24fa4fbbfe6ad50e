/*
 * Forwards list scroll events to the view model of either ExplorerFragment (kind 0) or
 * SelectItemFragment (any other kind). Scroll state changes update the fragment's scrolling
 * flag, which StateConsumer reads to hold back visible-item refreshes while the list moves.
 */
package app.explorer.home;

import android.app.Fragment;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import app.fileselect.ItemListViewModel;
import app.fileselect.ViewEvent;


public final class ScrollListener extends PauseOnScrollListener {
  public final int kind;
  public final Fragment fragment;

  public ScrollListener(Fragment fragment, ImageLoader imageLoader, int kind) {
    // The image loader pauses while the list flings, through the super calls below.
    super(imageLoader, false, true);
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    switch (kind) {
      case 0:
        ((ExplorerFragment) fragment).viewModel.onScroll(firstVisibleItem, visibleItemCount);
        return;
      default:
        ((SelectItemFragment) fragment).viewModel.onScroll(firstVisibleItem, visibleItemCount);
        return;
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    switch (kind) {
      case 0: {
        ExplorerFragment explorer = (ExplorerFragment) fragment;
        super.onScrollStateChanged(view, scrollState);
        // Every state other than idle, fling included, counts as scrolling. An idle state
        // dispatches RefreshVisibleAction with the current state value before the flag is stored.
        boolean scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        ItemListViewModel viewModel = explorer.viewModel;
        if (!scrolling) {
          viewModel.handle(ViewEvent.INITIAL, viewModel.state.getValue());
        }
        explorer.scrolling = scrolling;
        return;
      }
      default: {
        SelectItemFragment browser = (SelectItemFragment) fragment;
        super.onScrollStateChanged(view, scrollState);
        boolean scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        ItemListViewModel viewModel = browser.viewModel;
        if (!scrolling) {
          viewModel.handle(ViewEvent.INITIAL, viewModel.state.getValue());
        }
        browser.scrolling = scrolling;
        return;
      }
    }
  }
}
