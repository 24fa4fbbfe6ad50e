/*
 * Runnable that asks the viewer to load the thumbnail for one position at the slider's thumbnail
 * size, with itself as progress listener. A bitmap that arrives while the viewer is alive and the
 * loader is not cancelled is shown centre-cropped and bound to the position. A null result shows
 * the shared error thumbnail centred, taking it from resources the first time.
 */
package app.viewer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.image.ImageViewerActivity;
import com.dorvira.example.view.BoxedImageView;

import app.bitmap.ProgressListener;

public final class ThumbnailLoader implements Runnable, ProgressListener {

  public final ImageViewerActivity viewer;
  public final int position;
  public final BoxedImageView view;
  /**
   * Read in onBitmapReady; when true, an arriving bitmap is released rather than shown.
   */
  public boolean cancelled;

  public ThumbnailLoader(ImageViewerActivity viewer, int position, BoxedImageView v){
     this.viewer = viewer;
     this.position = position;
     this.view = v;
  }


  @Override
  public final void run() {
    TorteDorAndroid app = TorteDorAndroid.instance;

    // Width and height come from the slider when the runnable runs, not when it is built.
    int width = viewer.thumbnailSlider.getThumnailWidth();
    int height = viewer.thumbnailSlider.getThumnailHeight();
    int position = this.position;

    viewer.loadImage(position, width, height, this);
  }


  public final void onLoadStarted(){
  }


  public final void onBitmapReady(Bitmap b) {

    ImageViewerActivity v1 = this.viewer;
    BoxedImageView v2 = this.view;

    // A bitmap arriving after destroy or cancel is not shown. Unless it is the error thumbnail,
    // the viewer releases the page's thumbnail instead.
    if(b != null){
      if (!v1.destroyed && !this.cancelled) {
        v2.setImageBitmap(b);
        v2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v1.bindThumbnail(v2, this.position);
      } else {
        Bitmap temp = ImageViewerActivity.fallbackBitmap;
        // The shared error bitmap is compared by reference and left alone, since it serves every
        // failed position.
        if( b != temp){
          v1.releaseThumbnail(this.position);
        }
      }

    }else {
      // Failed loads show the shared error thumbnail
      Bitmap temp = ImageViewerActivity.fallbackBitmap;
      // fallbackBitmap is static, so the first failure in any ThumbnailLoader fills it and later
      // failures reuse that one bitmap.
      if(temp == null) {
        Resources resources = v1.getResources();
        int id = R.drawable.img_viewer_thumb_error_file;
        Drawable drawable = resources.getDrawable(id);
        ImageViewerActivity.fallbackBitmap = ((BitmapDrawable)drawable).getBitmap();

        v2.setImageBitmap(ImageViewerActivity.fallbackBitmap);
        v2.setScaleType(ImageView.ScaleType.CENTER);

      } else {
        v2.setImageBitmap(ImageViewerActivity.fallbackBitmap);
        v2.setScaleType(ImageView.ScaleType.CENTER);
      }

    }
  }


  /** The viewer's load callback (ImageViewerActivity.loadImage) under its other names. */
  @Override
  public final void showLoading() {
    onLoadStarted();
  }

  @Override
  public final void showBitmap(Bitmap b) {
    onBitmapReady(b);
  }
}
