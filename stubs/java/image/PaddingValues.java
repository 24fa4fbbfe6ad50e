// Stand-in for an image-loading library's internal (the first commit names it; no served library
// holds it): only the members that crashlytics.bridge.CallbackAdapter's image-target role uses.
// The image holder that a failed load updates: it keeps the latest state and converts drawables
// as they are (no painter library is rebuilt).
package image;

import android.graphics.drawable.Drawable;

public class PaddingValues {
    public DrawableState state;

    public void update(DrawableState state) {
        this.state = state;
    }

    public Object convert(Drawable drawable) {
        return drawable;
    }
}
