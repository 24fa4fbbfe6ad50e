/*
 * A bitmap cache whose streams come from the local file system, opening each path after its file
 * scheme prefix has been cut off.
 */
package app.media;

import android.content.Context;

import app.imagecache.BitmapLruCache;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FileInputProvider extends BitmapLruCache {

  public FileInputProvider(Context context) {
    super(context);
  }

  @Override
  public final InputStream openFileStream(String path) throws FileNotFoundException {
    String filePath = Scheme.FILE.crop(path);
    // Wraps the file in a 32 KB buffer; a missing file throws FileNotFoundException from the
    // FileInputStream.
    return new BufferedInputStream(new FileInputStream(filePath), 32 * 1024);
  }

}
