/*
 * Caches an error row's path, message and icon views for reuse.
 */
package app.filelist;

import android.widget.ImageView;
import android.widget.TextView;

public final class ErrorViewHolder {
    public TextView path;
    public TextView message;
    public ImageView icon;
}
