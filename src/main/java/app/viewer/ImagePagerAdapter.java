/*
 * PagerAdapter whose pages are the viewer activity's PageHolder views, indexed by position in
 * pageHolders, with each page's bitmap in pageBitmaps. instantiateItem inflates a layout, makes a
 * holder on first use, binds an ImageItem for the position and adds the holder's view; destroyItem
 * releases the bitmap, clears both slots and removes the view. The page count comes from the
 * activity.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.image.ImageViewerActivity;

import items.ImageItem;

public final class ImagePagerAdapter extends PagerAdapter {
    public final ImageViewerActivity activity;
    public final LayoutInflater inflater;

    public ImagePagerAdapter(ImageViewerActivity activity) {
        super();
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public final void destroyItem(ViewGroup container,
                                  int position, Object object) {

        ImageViewerActivity viewer = this.activity;

        // An empty bitmap slot skips the release; a real bitmap goes through releasePage before
        // its slot is set to null.
        if (viewer.pageBitmaps.get(position) != null) {
            // The shared loading bitmap is never released
            if ((viewer.pageBitmaps.get(position) != ImageViewerActivity.loadingBitmap)) {
                Bitmap bitmap = (Bitmap)viewer.pageBitmaps.get(position);
                viewer.releasePage(position);

            }

            viewer.pageBitmaps.set(position, null);
        }

        // Relies on a holder existing at position, which instantiateItem sets up before it adds
        // the view.
        container.removeView(((PageHolder) viewer.pageHolders.get(position)).view);
        viewer.pageHolders.set(position, null);
    }

    @Override
    public final int getCount() {
        return this.activity.getPageCount();
    }

    @Override
    public final int getItemPosition(Object obj) {
        int index = 0;

        // Scans holders for one whose view is obj; a view not found gives -2,
        // PagerAdapter.POSITION_NONE, telling the pager the page is gone. With views A and B at
        // positions 0 and 1, asking for B returns 1.
        while(true) {
            ImageViewerActivity viewer = this.activity;
            if (index >= (viewer.pageHolders.size())){
                break;
            }

            if (viewer.pageHolders.get(index) != null && ((PageHolder) viewer.pageHolders.get(index)).view == obj) {
                return index;
            }

            index++;
        }

        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        View itemView;
        // A view is inflated on every call but used only when no holder exists yet; an existing
        // holder keeps its earlier view.
        itemView = this.inflater.inflate(R.layout.item_pager_image, container, false);

        TorteDorAndroid app = TorteDorAndroid.instance;

        ImageViewerActivity viewer = this.activity;

        if ((viewer.pageHolders.get(position)) == null) {
            viewer.pageHolders.set(position, new PageHolder());
            ((PageHolder) viewer.pageHolders.get(position)).view = (itemView);
            ((PageHolder) viewer.pageHolders.get(position)).imageView = ((ImageView)itemView.findViewById(com.bytedance.R.id.image));
            ((PageHolder) viewer.pageHolders.get(position)).progressBar = ((ProgressBar)itemView.findViewById(R.id.loading));
        }

        viewer.bindPage(position, new ImageItem(viewer, position, ((PageHolder) viewer.pageHolders.get(position)).progressBar));
        container.addView(((PageHolder) viewer.pageHolders.get(position)).view);
        return ((PageHolder) viewer.pageHolders.get(position)).view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
