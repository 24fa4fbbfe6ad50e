package app.filelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one gallery cell's checkbox, thumbnail and title. They are fixed at construction, so a
 * holder never points at another cell's views.
 */
public final class GalleryViewHolder extends BaseViewHolder {
    public final CheckBox checkBox;
    public final ImageView thumbnail;
    public final TextView title;

    public GalleryViewHolder(final CheckBox checkBox, final ImageView thumbnail, final TextView title) {
        super();
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.title = title;
    }
}
