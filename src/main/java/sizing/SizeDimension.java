/*
 * One side of an image request's target size (app.imagesize.Size2): a pixel count
 * (PixelDimension) or undefined (UndefinedDimension).
 */
package sizing;

public abstract class SizeDimension {
}
