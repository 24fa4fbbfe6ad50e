/*
 * Brings a tree item into view. It optionally selects a row, then scrolls the horizontal container
 * just far enough that the target item's start offset becomes visible.
 */
package app.archive.ui;

import com.dorvira.example.view.TreeListHorizontalScrollView;

public final class ScrollToItemRunnable implements Runnable {
    public final SlideMenuFragment fragment;
    public final int selection;
    public final int target;

    public ScrollToItemRunnable(SlideMenuFragment fragment, int selection, int target) {
        this.fragment = fragment;
        this.selection = selection;
        this.target = target;
    }

    @Override
    public final void run() {
        SlideMenuFragment fragment = this.fragment;
        int selection = this.selection;
        // A negative selection skips setSelection and only adjusts the horizontal scroll.
        if (selection >= 0) {
            fragment.treeView.setSelection(selection);
        }
        int offset = fragment.treeAdapter.getPositionIndent(target);
        int scrollX = fragment.treeContainer.getScrollX();
        // An offset of -1 means the adapter has no offset for target, so nothing scrolls.
        if (offset != -1) {
            // Scroll left when the item starts before the visible area
            if (scrollX > offset) {
                int padding = fragment.itemLeftPadding;
                // For example, offset 300, padding 40 and scrollX 500 give scrollTo(260); an
                // offset of 30 with padding 40 scrolls to 30, so x never goes negative.
                int x = offset > padding ? offset - padding : offset;
                TreeListHorizontalScrollView view = fragment.treeContainer;
                view.scrollTo(x, view.getScrollY());
                return;
            }
            // Scroll right when the item starts past the visible area
            if (fragment.pendingIndex + scrollX < offset) {
                TreeListHorizontalScrollView view = fragment.treeContainer;
                // For example, scrollX 0, pendingIndex 200 and offset 350 give scrollTo(350); the
                // vertical scroll is kept in every case.
                view.scrollTo(offset, view.getScrollY());
            }
        }
    }
}
