/*
 * Whenever a run finds the owner's animationPending false, it claims the flag, notes the start
 * time and lets onFirstFrame fill the start and end values. Each run then blends offsets and scale
 * by the elapsed fraction, writes them into the page's ZoomState and applies the page matrix; the
 * flag clears when the time is up or stop() is called.
 */
package app.viewer;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.dorvira.example.image.ImageViewerActivity;

/**
 * Animates offset and scale of a page's ZoomState over 200 ms and reposts itself each frame
 * until done.
 */
public abstract class ZoomAnimator implements Runnable {
    /**
     * Set only by stop(); once true, run does nothing.
     */
    public boolean finished;
    public long startTime;
    public float startOffsetX;
    public float startOffsetY;
    public float startScale;
    public float endOffsetX;
    public float endOffsetY;
    public float endScale;
    public final Interpolator interpolator;
    public final ZoomState state;

    public final ImageViewerActivity activity;
    public final ImageViewerActivity owner;

    public ZoomAnimator(ImageViewerActivity v) {
        this.activity = v;
        this.owner = v;
        state = v.getPageState(v.currentPosition);
        this.interpolator = AnimationUtils.loadInterpolator(v, android.R.interpolator.linear);
    }

    public boolean stop() {
        this.finished = true;
        this.owner.animationPending = false;

        return true;
    }


    public void onFirstFrame() {
    }

    @Override
    public final void run() {
        if (!this.finished) {

            // animationPending lives on the owner, so it is shared by every animator of that
            // viewer; a false flag on entry marks the first frame, so timing and targets are set
            // once.
            if (!this.owner.animationPending) {
                this.owner.animationPending = true;
                startTime = SystemClock.elapsedRealtime();

                this.onFirstFrame();
            }

            long endTime = SystemClock.elapsedRealtime();
            long diffTime = endTime - startTime;
            boolean done = false;

            // The animation lasts 200 ms
            if(diffTime > 200L) {
                done = true;
                diffTime = 200L;
            }

            // Example: 50 ms elapsed gives fraction 0.25, which the linear interpolator leaves at
            // 0.25; past 200 ms the time is clamped so the fraction ends at exactly 1.
            float fraction = (float)diffTime / (float)200L;
            TimeInterpolator timeInterpolator = this.interpolator;

            float value;

            if (timeInterpolator != null) {
                fraction = timeInterpolator.getInterpolation(fraction);
            }

            value = android.support.v4.media.session.f.a(this.endOffsetX, this.startOffsetX, fraction, this.startOffsetX);
            this.state.offsetX = value;

            value = android.support.v4.media.session.f.a(this.endOffsetY, this.startOffsetY, fraction, this.startOffsetY);

            this.state.offsetY = value;

            value = android.support.v4.media.session.f.a(this.endScale, this.startScale, fraction, this.startScale);
            this.state.scale = value;

            ImageViewerActivity viewer = this.activity;

            viewer.applyPageMatrix(((PageHolder) viewer.pageHolders.get(viewer.currentPosition)).imageView, viewer.getPageState(viewer.currentPosition));
            // Until the time is up the owner's activeAnimation is posted to the current page's
            // image view; the last frame clears the flag so a later animator can start.
            if (!done) {
                ((PageHolder) owner.pageHolders.get(owner.currentPosition)).imageView.post(owner.activeAnimation);
            } else {
                this.owner.animationPending = false;
            }

        }
    }
}
