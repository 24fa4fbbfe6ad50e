/*
 * Plain holder for a media item's name, file path and content Uri.
 */
package app.files;

import android.net.Uri;

public final class MediaEntry {
    public String name;
    public String path;
    public Uri uri;
}
