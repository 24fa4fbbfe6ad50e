// Stand-in for an image-loading library's internal (the first commit names it; no served library
// holds it): only the members that crashlytics.bridge.CallbackAdapter's image-target role uses.
// One state of an image: the converted drawable, or null.
package image;

public final class DrawableState {
    public final Object painter;

    public DrawableState(Object painter) {
        this.painter = painter;
    }
}
