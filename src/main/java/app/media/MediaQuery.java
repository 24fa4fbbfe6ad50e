/*
 * Builds one media source for a content resolver: an empty source, a single-URI source, or
 * media-store queries over images and video. The types argument is a bit mask in which bit 1 asks
 * for images and bit 4 asks for video. External collections are queried only while external
 * storage is mounted, read-write or read-only, but internal images are added whenever images are
 * asked for. Queries with no rows are closed and dropped. The rest are returned as they are or
 * merged under the same sort.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import thumbnail.BaseMediaSource;
import thumbnail.MediaSource;
import thumbnail.MediaStoreSource;
import thumbnail.MergedMediaSource;
import thumbnail.RotatedMediaItem;
import thumbnail.SingleMediaSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public abstract class MediaQuery {
	public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	public static final Uri VIDEO_URI;

	static {
		Uri thumbnailUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
		// Parsed from a literal content URI, and used for the external video query below.
		VIDEO_URI = Uri.parse("content://media/external/video/media");
		Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String.valueOf((Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera").toLowerCase(Locale.ENGLISH).hashCode());
	}
	
	public static MediaSource queryMedia(ContentResolver resolver, int types, int sort, String selection) {
		// A null resolver yields an empty source before any query runs.
		if (resolver == null) {
			return new EmptyImageList();
		}

		// No single URI is asked for by queryMedia's callers; a single URI would skip the
		// collection queries entirely.
		Uri singleUri = null;
		if (singleUri != null) {
			SingleMediaSource source = new SingleMediaSource();
			source.item = new RotatedMediaItem(resolver, ContentUris.parseId(singleUri), singleUri, singleUri.getPath(), 0L, "", 0L);
			
			return source;
		}

		String volumeState = Environment.getExternalStorageState();
		boolean external = Environment.MEDIA_MOUNTED.equals(volumeState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(volumeState);
		ArrayList<BaseMediaSource> list = new ArrayList<BaseMediaSource>();
		
		if (external) {
			if ((types & 1) != 0) {
				// Image sources get 0 as the last argument and video sources get 1.
				list.add(new MediaStoreSource(resolver, IMAGE_URI, sort, selection, 0));
			}
			if ((types & 4) != 0) {
				list.add(new MediaStoreSource(resolver, VIDEO_URI, sort, selection, 1));
			}
		}
		// This runs regardless of mount state, so types = 5 with storage unmounted leaves only
		// this internal image source.
		if ((types & 1) != 0) {
			list.add(new MediaStoreSource(resolver, MediaStore.Images.Media.INTERNAL_CONTENT_URI, sort, selection, 0));
		}

		// Removal goes through the iterator so the list can shrink during the loop, and each empty
		// source is closed before it is dropped.
		Iterator<BaseMediaSource> iterator = list.iterator();//병합할 소스를 검사한다.
		while (iterator.hasNext()) {
			BaseMediaSource source = iterator.next();
			if (source.getCount() == 0) {
				source.close();
				iterator.remove();
			}
		}
		
		// Exactly one survivor is returned unwrapped; zero or several are wrapped in
		// MergedMediaSource, so an empty list becomes a merge of no sources.
		if (list.size() == 1) {
			return list.get(0);
		}
		else {
			return new MergedMediaSource(list.toArray(new MediaSource[list.size()]), sort);
		}
	}
}
