/*
 * Moves the image viewer's ViewPager to a stored position when run. Mode 0 first records the
 * pager's current width and height into the activity and attaches the activity's adapter, then
 * moves; every other mode only moves.
 */
package app.bitmap;

import androidx.viewpager.widget.ViewPager;

import com.dorvira.example.image.ImageViewerActivity;

public final class PageSwitchRunnable implements Runnable {

    public final int mode;

    public final ImageViewerActivity activity;
    public final int position;

    public PageSwitchRunnable(
            ImageViewerActivity verticalViewPager, int position, int mode) {

        this.mode = mode;
        activity = verticalViewPager;
        this.position = position;
    }

    @Override
    public final void run() {

        switch (mode) {
            default:
                ViewPager viewPager = activity.viewPager;
                // Jumps without smooth scrolling.
                viewPager.setCurrentItem(position, false);
                return;

            case 0:
                // The size is captured before the adapter is attached, so viewWidth and viewHeight
                // are already set when the adapter goes in.
                activity.viewWidth = activity.viewPager.getWidth();
                activity.viewHeight = activity.viewPager.getHeight();
                activity.viewPager.setAdapter(activity.pagerAdapter);
                int index = position;
                ViewPager viewPager2 = activity.viewPager;
                // Jumps without smooth scrolling.
                viewPager2.setCurrentItem(index, false);
                return;
        }

    }
}
