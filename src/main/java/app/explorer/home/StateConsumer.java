/*
 * Applies view model output to an ExplorerFragment. With kind 0 it renders a FileListState: list
 * or grid visibility, adapter mode and items, and the native ad slot. Any other kind handles
 * one-off ViewEvents: visible-item refreshes, a single ad-shown analytics event and scroll
 * restoration. The continuation argument is ignored, and Unit is always returned.
 */
package app.explorer.home;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ui.filelist.FileListAdapter;

import ad.data.NativeAd;

import app.ads.AdAnalytics;
import app.ads.AdFormat;

import app.fileselect.ScrollToTopAction;
import app.fileselect.FileListState;
import app.fileselect.ItemListViewModel;
import app.fileselect.ClearSelectionAction;
import app.fileselect.ScrollToLocationAfterUpdate;
import app.fileselect.ViewEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import models.ThumbnailSize;

public final class StateConsumer implements Function2 {
  public final int kind;
  public final ExplorerFragment fragment;

  public StateConsumer(ExplorerFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object object, Object object2) {
    Unit unit = Unit.INSTANCE;
    Continuation continuation = (Continuation) object2;
    switch (kind) {
      case 0: {
        FileListState it = (FileListState) object;
        View listView = fragment.listView;
        // BIGICON uses the grid and every other mode uses the list, so exactly one of the two
        // views is visible.
        if (it.viewMode == ThumbnailSize.BIGICON) {
          listView.setVisibility(View.GONE);
          fragment.gridView.setVisibility(View.VISIBLE);
        } else {
          listView.setVisibility(View.VISIBLE);
          fragment.gridView.setVisibility(View.GONE);
        }
        FileListAdapter adapter = fragment.adapter;
        if (adapter != null) {
          ThumbnailSize newMode = it.viewMode;
          // notifyDataSetChanged runs only when the mode actually changes, so repeated states with
          // the same mode just replace the items.
          if (adapter.viewMode != newMode) {
            adapter.viewMode = newMode;
            adapter.notifyDataSetChanged();
          }
          fragment.adapter.setItems(it.entityList);
        }
        if (it.isStickyNativeAdVisible) {
          NativeAd nativeAd = it.stickyNativeAd;
          if (nativeAd != null) {
            // The identity hash records which ad object adView was built for. Re-emitting the same
            // ad reuses the view, and only a different ad object rebuilds it.
            if (System.identityHashCode(nativeAd) != fragment.adIdentity) {
              fragment.adView = fragment.contextHelper.createView(nativeAd);
              fragment.adIdentity = System.identityHashCode(nativeAd);
            }

            View adView = fragment.adView;
            if (adView != null) {
              // A view can have only one parent, so the ad view is detached before being added to
              // adContainer; removeAllViews clears every child of the old parent.
              ViewParent parent1 = adView.getParent();
              if (parent1 instanceof ViewGroup) {
                ((ViewGroup) parent1).removeAllViews();
              }
              fragment.stickyBannerHolder.removeAllViews();
              fragment.stickyBannerHolder.addView(fragment.adView);
            }

            if (!fragment.adShown) {
              fragment.adShown = true;
            }
            // The container is shown whenever an ad object is present, even if no view was created
            // for it.
            fragment.stickyBannerHolder.setVisibility(View.VISIBLE);
            return unit;
          }
        }
        // Reached when ads are off or no ad object is loaded.
        fragment.stickyBannerHolder.setVisibility(View.GONE);
        return unit;
      }
      default: {
        Object event = object;
        // Events are tested independently rather than with else-if, so every matching branch runs.
        if (event instanceof ClearSelectionAction) {
          ItemListViewModel viewModel = fragment.viewModel;
          // The refresh is skipped while scrolling; ScrollListener issues it once the scroll state
          // is idle.
          if (!fragment.scrolling) {
            viewModel.handle(ViewEvent.INITIAL, viewModel.state.getValue());
          }
        }
        if (event instanceof ScrollToTopAction) {
          // adShowLogged limits the analytics event to once per fragment instance.
          if (!fragment.adShowLogged) {
            AdAnalytics.sendNativeEvent(AdFormat.NATIVE_MAIN, "show_succ", null, null, null, null, 60);
            fragment.adShowLogged = true;
          }
        }
        if (event instanceof ScrollToLocationAfterUpdate) {
          ScrollToLocationAfterUpdate scroll = (ScrollToLocationAfterUpdate) event;
          fragment.restoreScrollPosition(scroll.selectionIndex, scroll.offset);
        }
        return unit;
      }
    }
  }
}
