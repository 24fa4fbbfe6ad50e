package image.decode;

import android.graphics.Bitmap;
import coil.decode.ImageSource;

import java.io.IOException;

/**
 * Contract for turning an ImageSource into a Bitmap. Read failures surface as IOException.
 */
public interface ImageDecoder {
  Bitmap decode(ImageSource bytes) throws IOException;
}
