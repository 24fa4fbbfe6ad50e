/*
 * Caches the path, message and icon views of one error row.
 */
package app.ui.filelist;

import android.widget.ImageView;
import android.widget.TextView;

public final class ErrorItemHolder {

    public TextView pathView;
    public TextView messageView;
    public ImageView icon;
}
