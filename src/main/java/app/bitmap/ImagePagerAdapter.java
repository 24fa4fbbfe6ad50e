/*
 * Supplies the image viewer's ViewPager with one page per image, keeping per-position state in the
 * activity's pageHolders and bitmaps lists. instantiateItem builds a PageHolder the first time a
 * position is used, requests that position's bitmap and adds the holder's view to the pager.
 * destroyItem recycles the bitmap, removes the view and clears both slots. The holder's view is
 * itself the page object, so isViewFromObject and getItemPosition compare views by identity.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.image.ImageViewerActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.viewer.PageHolder;

public final class ImagePagerAdapter extends PagerAdapter {

    public final LayoutInflater inflater;

    public final ImageViewerActivity activity;

    public ImagePagerAdapter(ImageViewerActivity imageViewerActivity) {
        super();

        activity = imageViewerActivity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int position, Object obj) {

        ImageViewerActivity activity = this.activity;

        if (activity.bitmaps.get(position) != null) {

            // The shared placeholder is not recycled, only real bitmaps are; either way the slot
            // is reset to null.
            if (activity.bitmaps.get(position) !=
                    ImageViewerActivity.placeholderBitmap) {

                Bitmap bitmap = (Bitmap) activity.bitmaps.get(position);

                activity.releasePage(position);
            }

            activity.bitmaps.set(position, null);
        }

        // Clearing the holder slot makes the next instantiateItem at this position build a new
        // holder and view.
        PageHolder holder = (PageHolder) activity.holders.get(position);
        View oldView = holder.view;
        viewPager.removeView(oldView);

        (activity.holders)
                .set(position, null);
    }

    @Override
    public final int getCount() {
        return activity.getPageCount();
    }

    @Override
    public final int getItemPosition(Object object) {
        int position;
        int i;

        i = 0;

        while (i < activity.holders.size()) {

            if (activity.holders.get(i) != null && ((PageHolder) activity.holders.get(i))
                    .view == object)
                position = i;
            else {
                i += 1;
                continue;
            }

            return position;
        }

        // -2 is ViewPager's POSITION_NONE, returned when no holder owns the view, so the pager
        // treats that page as gone.
        position = -2;

        return position;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int index) {
        View page = inflater.inflate(R.layout.item_pager_image, viewPager, false);
        TorteDorAndroid application = TorteDorAndroid.instance;
        ImageViewerActivity activity = this.activity;

        // A holder left from an earlier call is reused as is, so the freshly inflated page is only
        // used when the slot is empty.
        if (activity.holders.get(index) == null) {
            activity.holders.set(index, new PageHolder());
            PageHolder holder = (PageHolder) activity.holders.get(index);
            holder.view = page;
            PageHolder holder2 = (PageHolder) activity.holders.get(index);
            holder2.imageView = ((ImageView) page.findViewById(R.id.image));
            PageHolder holder3 = (PageHolder) activity.holders.get(index);
            holder3.progressBar = ((ProgressBar) page.findViewById(R.id.loading));
        }

        // The bitmap is requested every time, even for a reused holder, and the callback receives
        // the holder's progress bar.
        activity.loadThumbnail(index, new com.google.android.gms.common.api.internal.n_2(
                activity, index, ((PageHolder) activity.holders
                .get(index))
                .progressBar));

        PageHolder holder = (PageHolder) activity.holders.get(index);
        View newPage = holder.view;
        viewPager.addView(newPage);

        return ((PageHolder) activity.holders
                .get(index))
                .view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
