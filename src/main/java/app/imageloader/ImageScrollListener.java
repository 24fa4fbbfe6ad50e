package app.imageloader;

import android.widget.AbsListView;

import app.imageconfig.ImageRequestHelper;

/**
 * Base of the file lists' scroll listeners (app.explorer2.ScrollListener), holding the lists' image
 * loader. The loader keeps no paused state, so scrolling changes nothing here; subclasses react to
 * the list's position and scroll state.
 */
public class ImageScrollListener implements AbsListView.OnScrollListener {
    public final ImageRequestHelper imageLoader;

    public ImageScrollListener(ImageRequestHelper imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
