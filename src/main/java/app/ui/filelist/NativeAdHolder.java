package app.filelist;

import android.widget.FrameLayout;

/**
 * Holds a row's frame layout. type stays zero unless it is set after construction.
 */
public final class FrameViewHolder extends BaseViewHolder {
    public final FrameLayout frame;

    public FrameViewHolder(FrameLayout frame) {
        this.frame = frame;
    }
}
