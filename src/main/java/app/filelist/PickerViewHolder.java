/*
 * Caches one picker row's views; date and size exist only in the detail layout.
 */
package app.filelist;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvira.tortedor.image.GalleryPickerItem;

public final class PickerViewHolder {
    public CheckBox checkBox;
    public GalleryPickerItem thumbnail;
    public TextView name;
    public TextView date;
    public TextView size;
}
