/*
 * Forwards list scroll events from an ExplorerFragment (kind 0) or a SelectItemFragment (other
 * kinds) to that fragment's FileListViewModel. While the list scrolls, the visible item range is
 * reported. When scrolling stops, the view model receives PaywallAction.idle with its current
 * state, and the fragment's scrolling flag is updated. ViewUpdateAction reads that flag on
 * ExplorerFragment to skip an idle reduction while the list is moving.
 */
package app.explorer2;

import android.app.Fragment;
import android.widget.AbsListView;

import app.imageconfig.ImageRequestHelper;
import app.imageloader.ImageScrollListener;
import filelist2.FileListViewModel;
import filelist2.PaywallAction;

public final class ScrollListener extends ImageScrollListener {
    public final int kind;
	public final Fragment fragment;
    public ScrollListener(Fragment fragment, ImageRequestHelper ir, int kind) {
        super(ir);
        this.kind = kind;
		this.fragment = fragment;
    }
	
	
	
	@Override
    public final void onScroll(AbsListView av, int first, int visible, int total) {
        int type = kind;
        int f1 = first;
        int v1 = visible;
        int v2;
        FileListViewModel vmm;
        FileListViewModel vmm0;
        int i1;
        switch (type) {
        default:
            SelectItemFragment frag1 = (SelectItemFragment) fragment;
            vmm = frag1.viewModel;
            i1 = f1;
            v2 = v1;
            // first is the index of the first visible item and visible is the count; for example,
            // 10 and 8 cover items 10 to 17.
            vmm.updateItemRange(i1, v2);
            return;

        case 0:
            ExplorerFragment frag = (ExplorerFragment) fragment;
            vmm0 = frag.viewModel;
                i1 = f1;
                v2 = v1;
            vmm0.updateItemRange(i1, v2);
            return;
        }
    }
	
	
	@Override
    public final void onScrollStateChanged(AbsListView av, int scrollState) {
        int st = kind;
        ExplorerFragment f;
        boolean scrolling;
        FileListViewModel vmm;
        switch (st) {
        default:
            SelectItemFragment frag1 = (SelectItemFragment) fragment;
            // The base class sees the state change before the fragment flag and the view model are
            // updated.
            super.onScrollStateChanged(av, scrollState);
            // 0 is AbsListView.SCROLL_STATE_IDLE; both touch scrolling and flinging count as
            // scrolling.
            scrolling = scrollState != 0;

            vmm = frag1.viewModel;
                if (!scrolling) {
                    vmm.reduce(PaywallAction.idle, vmm.state.getValue());
                }
            
            frag1.backgroundSet = scrolling;
            return;

        case 0:
            f = (ExplorerFragment) fragment;
            super.onScrollStateChanged(av, scrollState);
            scrolling = scrollState != 0;
            
            vmm = f.viewModel;
                if (!scrolling) {
                    vmm.reduce(PaywallAction.idle, vmm.state.getValue());
                }
            
            f.scrolling = scrolling;
            return;
        }
    }
}
