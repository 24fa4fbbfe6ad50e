/*
 * Keeps the six child views of one detail list row, so a recycled row can be rebound without
 * looking them up again. FileListAdapter.createItemView fills it and tags the row with it.
 */
package app.ui.filelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemHolder extends ItemViewHolder {

    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView nameView;
    public final TextView pathView;
    public final TextView sizeView;
    public final TextView dateView;

    public ListItemHolder(CheckBox checkBox, ImageView icon, TextView nameView, TextView pathView, TextView sizeView, TextView dateView) {
        this.checkBox = checkBox;
        this.icon = icon;
        this.nameView = nameView;
        this.pathView = pathView;
        this.sizeView = sizeView;
        this.dateView = dateView;
    }

}
