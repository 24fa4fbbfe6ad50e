/*
 * Keeps the frame that a native ad row shows its ad view in; FileListAdapter hides it outside the
 * detail mode and in selection mode.
 */
package app.ui.filelist;

import android.widget.FrameLayout;

public final class NativeAdHolder extends ItemViewHolder {

    public final FrameLayout container;

    public NativeAdHolder(FrameLayout container) {
        this.container = container;
    }
}
