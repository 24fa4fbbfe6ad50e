/*
 * Mutable holder that pairs a content Uri with a path and a name.
 */
package app.files2;

import android.net.Uri;

public final class MediaItem {
  public Uri uri;
  public String path;
  public String name;
}
