/*
 * Caches the views of one file row so recycled rows skip view lookups.
 */
package app.filelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class FileViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView date;
    public TextView path;
    public CheckBox checkBox;
    public TextView size;
}
