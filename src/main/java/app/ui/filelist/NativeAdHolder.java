package app.ui.filelist;

import android.widget.FrameLayout;

/**
 * Holds a row's frame layout. position stays zero unless it is set after construction.
 */
public final class NativeAdHolder extends ItemViewHolder {
    public final FrameLayout container;

    public NativeAdHolder(FrameLayout frame) {
        this.container = frame;
    }
}
