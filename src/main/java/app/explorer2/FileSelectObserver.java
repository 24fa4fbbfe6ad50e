/*
 * Collector callback that SelectItemFragment attaches to its view model, with one instance for the
 * state flow and one for the event flow. State updates push the entity list into the fragment's
 * adapter and show, swap or hide the sticky native ad in bannerHolder. Events trigger a reload on
 * refresh requests and log the first native ad impression. Both paths read and write the
 * fragment's fields directly and rely on the views built in its onCreateView.
 */
package app.explorer2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import collections.AnalyticsParams;
import filelist2.FileListEvent;
import filelist2.FileListState;
import filelist2.FileListViewModel;
import filelist.LoadTrigger;
import filelist.NativeAdShown;
import filelist.RefreshRequested;
import functions.BinaryFunction;
import lang.Unit;
import ad.model.NativeAd;
import app.util3.AppUtils;

// Mode 0 collects the list state, any other mode collects the list events
public final class FileSelectObserver implements BinaryFunction {

    public final int mode;
    public final SelectItemFragment fragment;

    public FileSelectObserver(SelectItemFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0: {
                FileListState it = (FileListState) o;

                fragment.adapter.setItems(it.entityList);

                if (it.isStickyNativeAdVisible && it.stickyNativeAd != null) {
                    NativeAd ad = it.stickyNativeAd;
                    // identityHashCode tracks object identity, so a new ad view is built only when
                    // a different ad object arrives, and the same ad in a later state reuses
                    // nativeAdView.
                    if (System.identityHashCode(ad) != fragment.lastBackgroundHash) {
                        fragment.nativeAdView = fragment.adFactory.createNativeAdView(ad);
                        fragment.lastBackgroundHash = System.identityHashCode(ad);
                    }
                    if (fragment.nativeAdView != null) {
                        ViewParent parent = fragment.nativeAdView.getParent();
                        // The reused view may still sit in an earlier container, and Android
                        // refuses to add a view that already has a parent, so it is detached
                        // first.
                        if (parent instanceof ViewGroup) {((ViewGroup) parent).removeAllViews();}
                        fragment.bannerHolder.removeAllViews();
                        fragment.bannerHolder.addView(fragment.nativeAdView);
                    }
                    // Logged at most once per fragment instance, because the flag is never reset
                    // here.
                    if (!fragment.observedFileFlag) {
                        AppUtils.logAnalyticsEvent("a7_nat_fsel_top_show_succ", AnalyticsParams.EMPTY);
                        fragment.observedFileFlag = true;
                    }
                    fragment.bannerHolder.setVisibility(View.VISIBLE);
                } else {
                    fragment.bannerHolder.setVisibility(View.INVISIBLE);
                }
                return Unit.INSTANCE;
            }
            default: {
                FileListEvent event = (FileListEvent) o;
                if (event instanceof RefreshRequested) {
                    FileListViewModel viewModel = fragment.viewModel;
                    // Reloads with the view model's current load parameters unless the fragment
                    // has suppressed refreshes.
                    if (!fragment.refreshSuppressed) {
                        viewModel.load(LoadTrigger.INSTANCE, viewModel.loadParams.getValue());
                    }
                }
                if (event instanceof NativeAdShown) {
                    if (!fragment.nativeAdLogged) {
                        AppUtils.logAnalyticsEvent("a7_nat_fsel_show_succ", AnalyticsParams.EMPTY);
                        fragment.nativeAdLogged = true;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
