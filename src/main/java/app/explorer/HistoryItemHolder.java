package app.explorer;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the icon and text views of one history row so HistoryAdapter can reuse them through the
 * view tag.
 */
public final class HistoryItemHolder {
   public ImageView icon;
   public TextView text;
}
