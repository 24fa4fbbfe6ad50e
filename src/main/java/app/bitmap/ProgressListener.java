/*
 * The viewer's page-load callback (ImageViewerActivity.loadImage / loadThumbnail): a BitmapView
 * that shows its page's progress bar while loading and the picture once it is decoded.
 */
package app.bitmap;

public interface ProgressListener extends BitmapView {
}
