/*
 * Scrolls the grid to a stored position just before its next draw, removing itself first so it
 * runs once; returning true lets that draw go ahead.
 */
package app.explorer2;

import android.view.ViewTreeObserver;

public final class ScrollToPositionListener implements ViewTreeObserver.OnPreDrawListener {
    public final int position;
    public final ExplorerFragment fragment;
    public ScrollToPositionListener(ExplorerFragment fragment, int pos) {
        this.fragment = fragment;
        this.position = pos;
    }

    @Override
    public final boolean onPreDraw() {
        ExplorerFragment f = this.fragment;
        ViewTreeObserver v = f.gridView.getViewTreeObserver();
        v.removeOnPreDrawListener(this);
        f.gridView.setSelection(this.position);
        return true;
    }

}
