/*
 * Stand-in for Coil's view target (ViewTarget) (the image loader's request classes; the app names them in package target).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package target;

import android.view.View;

public class ViewDisplayTarget implements DisplayTarget {
    public final View view;

    public ViewDisplayTarget(View view) {
        this.view = view;
    }
}
