package app.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Used as a view holder.
 */
public final class PageHolder {
    /**
     * Set in instantiateItem. view is also the pager's key object for its page.
     */
    public View view;
    public ImageView imageView;
    public ProgressBar progressBar;
}
