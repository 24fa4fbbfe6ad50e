/*
 * Animates the current image's zoom state over 200 ms, posting itself to
 * the current page's image view until it is done. On the first frame, when the viewer is not yet
 * animating, it sets animating, notes the start time and calls onStart so a subclass can fill in
 * the start and end values. Each frame turns elapsed time into a fraction from 0 to 1 and passes
 * it through the linear interpolator. It then moves the state's offsets and scale from the from
 * values to the to values by that fraction and applies the state to the image view.
 */
package app.bitmap;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.dorvira.example.image.ImageViewerActivity;
import app.viewer.PageHolder;
import app.viewer.ZoomState;

public abstract class ZoomAnimator implements Runnable {

    public final Interpolator interpolator;
    public final ZoomState state;
    public long startTime;
    public float toX;
    public float fromY;
    public float fromX;
    public float toScale;
    public float toY;
    public float fromScale;
    public boolean running;
    public final ImageViewerActivity activity;
    public final ImageViewerActivity viewer;


    public ZoomAnimator(ImageViewerActivity activity) {
        this.activity = activity;
        viewer = activity;
        state = activity.stateAt(activity.currentPage);

        interpolator = AnimationUtils.loadInterpolator(
                activity, android.R.interpolator.linear);
    }

    public void onStart() {
    }

    /**
     * Ends the animation (sets running, clears the viewer's animating flag) and reports true, so
     * the viewer drops it; ScaleAnimator can refuse instead.
     */
    public boolean isFinished() {
        running = true;
        boolean active = false;

        ImageViewerActivity ac = viewer;
        ac.animating = active;

        return true;
    }

    @Override
    public final void run() {

        if (running) {
            return;
        }

        ImageViewerActivity ac1 = viewer;
        ImageViewerActivity ac2 = viewer;

        boolean animating = ac1.animating;

        if (!animating) {
            ac2.animating = true;
            startTime = SystemClock.elapsedRealtime();

            onStart();
        }

        long elapsedRealtime = SystemClock.elapsedRealtime();
        long elapsed = elapsedRealtime - startTime;

        boolean finished = false;
        long aniEnd = 200;

        // Elapsed time is capped at 200 ms, so a late frame still lands on the final values and
        // marks the animation finished; for example, 250 ms gives a fraction of exactly 1.
        if (elapsed > aniEnd) {
            elapsed = aniEnd;
            finished = true;
        }

        float elapsed2 = (float) elapsed;
        float aniEnd2 = 200.0f;
        float normalValue = elapsed2 / aniEnd2;

        Interpolator ip = interpolator;

        if (ip != null) {
            normalValue = ip.getInterpolation(normalValue);
        }

        float x = toX;
        float y = fromX;
        state.offsetX = (x - y) * normalValue + y;

        float y2 = fromY;
        float y3 = toY;
        state.offsetY = (y3 - y2) * normalValue + y2;

        float scale = toScale;
        float scale2 = fromScale;
        state.scale = (scale - scale2) * normalValue + scale2;

        ImageViewerActivity act = activity;
        int currentIndex = act.currentPage;
        ImageView iv = ((PageHolder) act.holders.get(currentIndex)).imageView;

        ImageViewerActivity aci2 = activity;
        ZoomState zoomState = aci2.stateAt(aci2.currentPage);
        act.applyMatrix(iv, zoomState);

        // Another frame is posted until the cap is reached, and the last frame clears animating so
        // the next run starts again through onStart.
        if (!finished) {
            ((PageHolder) viewer.holders.get(viewer.currentPage))
                    .imageView.post(this);
        } else {
            viewer.animating = false;
        }
    }
}
