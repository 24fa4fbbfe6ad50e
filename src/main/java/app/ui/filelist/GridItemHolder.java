/*
 * Holds a grid cell's checkbox, image and title views for reuse.
 */
package app.ui.filelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class GridItemHolder extends ItemViewHolder {
    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView name;

    /**
     * The thumbnail argument becomes icon and title becomes name.
     */
    public GridItemHolder(final CheckBox checkBox, final ImageView thumbnail, final TextView title) {
        super();
        this.checkBox = checkBox;
        this.icon = thumbnail;
        this.name = title;
    }
}
