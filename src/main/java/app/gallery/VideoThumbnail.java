/*
 * Represents a video as a gallery item whose thumbnail TaggedHolder loads by content resolver and
 * id, with identity taken from its content uri.
 */
package app.gallery;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;

import app.media.TaggedHolder;

import com.dorvira.tortedor.TorteDorAndroid;

public final class VideoThumbnail extends BaseImageItem {
	public boolean equals(Object object) {
		if ( object == null ) return false;

		if ( !(object instanceof VideoThumbnail)  )  {
			return false;
		}

		VideoThumbnail other = (VideoThumbnail) object;
		// Both equality and hashCode rest on the uri, so two objects with the same uri match even
		// if their ids differ.
		return uri.equals(other.uri);
	}

	@Override
	public Bitmap loadThumbnail() {
		// Any failure, errors included, yields a null thumbnail.
		try {
			return TaggedHolder.getInstance().getThumbnail(resolver, id, true);
		} catch (Throwable t) {
			TorteDorAndroid app = TorteDorAndroid.application;
		}

		return null;
	}

	@Override
	public int hashCode() {
		return uri.toString().hashCode();
	}

	@Override
	public String toString() {
		return "VideoObject" + super.id;
	}

	public VideoThumbnail(ContentResolver resolver, long id, Uri uri, String photoPath,
							 long take, String title, long filesize) {
		super(resolver, id, uri, photoPath, take, title, filesize);
	}
}
