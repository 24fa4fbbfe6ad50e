/*
 * Caches the label and icon views of one history row for reuse.
 */
package app.archive.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class HistoryViewHolder {
    public TextView label;
    public ImageView icon;
}
