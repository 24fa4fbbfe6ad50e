/*
 * Holds the fixed views of one grid cell: checkbox, icon, name, date, size and an extra info line,
 * all set once at construction.
 */
package app.filelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class GridViewHolder extends BaseViewHolder {
    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView name;
    public final TextView date;
    public final TextView size;
    public final TextView info;

    /**
     * All six views are final, so a holder cannot be repointed after it is built.
     */
    public GridViewHolder(final CheckBox checkBox, final ImageView icon, final TextView name, final TextView date, final TextView size, final TextView info) {
        super();
        this.checkBox = checkBox;
        this.icon = icon;
        this.name = name;
        this.date = date;
        this.size = size;
        this.info = info;
    }
}
