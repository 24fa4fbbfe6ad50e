/*
 * Target for an image load: it shows a loading state first, then the decoded bitmap.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapView {

	void showBitmap(Bitmap bitmap);

	void showLoading();
}
