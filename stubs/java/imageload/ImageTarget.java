// Stand-in for an image-loading library's internal (the first commit names it; no served library
// holds it): only the members that crashlytics.bridge.CallbackAdapter's image-target role uses.
// The load callbacks of an image request.
package imageload;

import android.graphics.drawable.Drawable;

public interface ImageTarget {
    void onPrepareLoad(Drawable placeHolderDrawable);

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);
}
