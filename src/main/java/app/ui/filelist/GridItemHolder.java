/*
 * Keeps the three child views of one grid cell (check box, icon and name), so a recycled cell can
 * be rebound without looking them up again. FileListAdapter.createItemView fills it and tags the
 * cell with it.
 */
package app.ui.filelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class GridItemHolder extends ItemViewHolder {

    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView name;

    public GridItemHolder(CheckBox checkBox, ImageView icon, TextView name) {
        this.checkBox = checkBox;
        this.icon = icon;
        this.name = name;
    }
}
