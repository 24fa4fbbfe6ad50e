/*
 * Renders ExplorerFragment from view model output, chosen by kind. kind 0 receives a FileListState
 * and updates list or grid visibility, the adapter and the sticky native ad banner. Any other kind
 * receives a ScrollEvent and handles scroll-to-start, reset and restore events. The second
 * argument is not read, and every path returns a0_2.a. State lives on the fragment: selectedIndex
 * and nativeAdView remember the current ad view, topAdShown and mainAdShown make each analytics
 * event fire once per fragment, and scrolling comes from ScrollListener.
 */
package app.explorer2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ad.model.NativeAd;
import app.filelist.FileListAdapter;
import app.storage2.ViewMode;
import app.util3.AppUtils;
import cg.p_2;
import filelist2.FileListState;
import filelist2.FileListViewModel;
import filelist2.PaywallAction;
import filelist2.ResetScrollPosition;
import filelist2.ScrollEvent;
import filelist2.ScrollToLocationAfterUpdate;
import filelist2.ScrollToStart;
import mf.a0_2;
import nf.y_2;

public final class ViewUpdateAction implements p_2 {
    public final int kind;
    public final ExplorerFragment owner;
    public ViewUpdateAction(ExplorerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final Object invoke(Object o1, Object o2) {
        int type = kind;
        a0_2 u = a0_2.a;
        y_2 ap = y_2.a;
        ExplorerFragment eff = owner;
        switch (type) {
        case 0:
            FileListState state = (FileListState) o1;

            ViewMode viewMode = state.viewMode;
            View listView = eff.listView;
        // Show the grid for big icons, the list otherwise
            if (viewMode == ViewMode.BIGICON) {
                listView.setVisibility(View.GONE);
                eff.gridView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                eff.gridView.setVisibility(View.GONE);
            }

            // With no adapter, the items are not applied, but visibility and the ad banner are
            // still updated.
            FileListAdapter featureAdapter = eff.fileAdapter;
            if (featureAdapter != null) {
                ViewMode mode = state.viewMode;
                ViewMode xx = featureAdapter.displayMode;
                // notifyDataSetChanged runs only when the mode changes, so item views are rebuilt
                // for the new layout; setItems then applies the list.
                if (xx != mode) {
                    featureAdapter.displayMode = mode;
                    featureAdapter.notifyDataSetChanged();
                }
                featureAdapter.setItems(state.entityList);
            }
            if (!state.isStickyNativeAdVisible) {
                eff.nativeBannerHolder.setVisibility(View.GONE);
            } else {
                NativeAd ad = state.stickyNativeAd;
                if (ad != null) {
                    // Recreate the ad view only when the ad object changes
                    if (System.identityHashCode(ad) != eff.selectedIndex) {
                        eff.nativeBannerHolder.removeAllViews();
                        View nativeAdView = eff.navigator.createAdView(ad);
                        eff.nativeAdView = nativeAdView;
                        int index2 = System.identityHashCode(ad);
                        eff.selectedIndex = index2;
                    }

                    View nativeAdView2 = eff.nativeAdView;
                    if (nativeAdView2 != null) {
                        // A View can have only one parent, so the cached ad view is detached from
                        // its old parent before addView, which would otherwise throw.
                        ViewParent vp = nativeAdView2.getParent();
                        if (vp instanceof ViewGroup) {
                            ViewGroup group = (ViewGroup) vp;
                            group.removeAllViews();
                        }

                        eff.nativeBannerHolder.addView(eff.nativeAdView);
                    }
                    if (!eff.topAdShown) {
                        AppUtils.logAnalyticsEvent("a7_nat_main_top_show_succ", ap);
                        eff.topAdShown = true;
                    }
                    eff.nativeBannerHolder.setVisibility(View.VISIBLE);
                    return u;
                }
                // Reached when the ad is flagged visible but is null; the banner is hidden.
                eff.nativeBannerHolder.setVisibility(View.GONE);
            }
            return u;

        default:
            ScrollEvent newViewMode = (ScrollEvent) o1;
            // While scrolling is true the idle reduction is skipped; ScrollListener sends it once
            // the scroll settles.
            if (newViewMode instanceof ScrollToStart) {
                FileListViewModel vmm = eff.viewModel;
                if (!eff.scrolling) {
                    vmm.reduce(PaywallAction.idle, vmm.state.getValue());
                }
            }
            boolean no = newViewMode instanceof ResetScrollPosition;
            if (no){
                if (!eff.mainAdShown) {
                    AppUtils.logAnalyticsEvent("a7_nat_main_show_succ", ap);
                    eff.mainAdShown = true;
                }
            }
            // The event is tested against each type in turn; only ScrollToLocationAfterUpdate
            // moves the list, using its selection index and offset.
            boolean yes = newViewMode instanceof ScrollToLocationAfterUpdate;
            if (yes) {
                ScrollToLocationAfterUpdate bud = (ScrollToLocationAfterUpdate) newViewMode;
                eff.restoreScrollPosition(bud.selectionIndex, bud.offset);
                return u;
            }else {
                return u;
            }
        }
    }

}
