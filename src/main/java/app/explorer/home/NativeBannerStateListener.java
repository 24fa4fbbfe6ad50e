/*
 * Bridges the list view model's two flows to SelectItemFragment: one instance per flow, chosen by
 * kind, is passed as the collector callback and returns Unit for each value. The state branch
 * feeds the adapter and manages the sticky native banner through fields kept on the fragment,
 * namely lastIdentity, bannerView and bannerShown. The event branch reads the fragment's observing
 * and successLogged flags.
 */
package app.explorer.home;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ads.AdAnalytics;
import app.ads.AdFormat;
import app.fileselect.ClearSelectionAction;
import app.fileselect.FileListState;
import app.fileselect.ItemListViewModel;
import app.fileselect.ShortCutClickListener;
import app.fileselect.ScrollToTopAction;
import app.fileselect.ViewEvent;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Collects the view model's flows for {@link SelectItemFragment}.
 *
 * kind 0 = collect viewModel.state (FileListState):
 *   - push file list into adapter
 *   - show or hide native ad banner
 *
 * other kinds = collect viewModel.events (ShortCutClickListener):
 *   - on ClearSelectionAction, reset the state through the view model
 *     unless the fragment is already observing
 *   - on ScrollToTopAction, log the native ad show_succ event once
 */
public final class NativeBannerStateListener implements Function2 {
    public final int kind;
    public final SelectItemFragment fragment;

    public NativeBannerStateListener(SelectItemFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (kind != 0) {
            // The clear and scroll checks are tested one after the other rather than as
            // alternatives, so each is decided on its own.
            ShortCutClickListener event = (ShortCutClickListener) obj;
            SelectItemFragment fileListFragment = fragment;
            if (event instanceof ClearSelectionAction) {
                ItemListViewModel itemListViewModel = fileListFragment.viewModel;
                if (fileListFragment.observing) {
                    itemListViewModel.getClass();
                } else {
                    itemListViewModel.reduce(ViewEvent.INITIAL, itemListViewModel.mutableState.getValue());
                }
            }
            if (event instanceof ScrollToTopAction) {
                // successLogged lives on the fragment, so show_succ is sent at most once per
                // fragment instance, however many scroll-to-top events arrive.
                if (!fileListFragment.successLogged) {
                    AdAnalytics.sendNativeEvent(AdFormat.NATIVE_FSEL, "show_succ", null, null, null, null, 60);
                    fileListFragment.successLogged = true;
                }
            } else {
                int zeroId = SelectItemFragment.ZERO_ID;
            }
            return Unit.INSTANCE;
        }

        FileListState state = (FileListState) obj;
        SelectItemFragment fileListFragment2 = fragment;
        // Items are pushed on every state before the banner check, so the early return below never
        // skips a list update.
        fileListFragment2.adapter.setItems(state.entityList);
        // INVISIBLE rather than GONE keeps the holder's layout space while the ad is hidden or
        // missing.
        if (!state.isStickyNativeAdVisible || state.stickyNativeAd == null) {
            fileListFragment2.bannerHolder.setVisibility(View.INVISIBLE);
            return Unit.INSTANCE;
        }
        // The banner view is rebuilt only when a different ad object arrives. lastIdentity starts
        // at -1, so the first ad normally builds a view, and later states carrying the same ad
        // object reuse it.
        if (System.identityHashCode(state.stickyNativeAd) != fileListFragment2.lastIdentity) {
            fileListFragment2.bannerHolder.removeAllViews();
            fileListFragment2.bannerView = fileListFragment2.tortedorHelper.b(state.stickyNativeAd);
            fileListFragment2.lastIdentity = System.identityHashCode(state.stickyNativeAd);
        }
        View view = fileListFragment2.bannerView;
        if (view != null) {
            // A View can have only one parent, and addView throws IllegalStateException otherwise.
            // The view is therefore detached from its current parent first, which on a repeated
            // state is this same holder.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
            fileListFragment2.bannerHolder.addView(fileListFragment2.bannerView);
        }
        if (!fileListFragment2.bannerShown) {
            fileListFragment2.bannerShown = true;
        }
        fileListFragment2.bannerHolder.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
