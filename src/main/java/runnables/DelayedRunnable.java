/*
 * The app's merged delayed runnable (named by its callers). Kind 14: five seconds after the image
 * viewer showed its controls, it hides them again unless the user touched the viewer since.
 */
package runnables;

import android.os.SystemClock;

import com.dorvira.example.image.ImageViewerActivity;

public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ImageViewerActivity viewer = (ImageViewerActivity) target;
        if (viewer.controlsVisible && SystemClock.elapsedRealtime() - viewer.lastInteractionTime >= 5000L) {
            viewer.setControlsVisible(false);
        }
    }
}
