/*
 * Receives a decoded bitmap, and a state value through setState.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapListener {

	void setState(long value);

	void onBitmap(Bitmap bitmap);
}
