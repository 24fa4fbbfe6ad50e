/*
 * Queries the MediaStore images table and turns each row into a gallery item, in one of two modes.
 * Mode 0 limits rows to the three MIME types, reads the full projection and builds MediaStoreImage
 * objects carrying orientation. Any other mode applies no MIME filter, reads the shorter
 * projection and builds VideoThumbnail objects. loadItem reads columns by position, so it must
 * match the projection createCursor chose. getBuckets runs a separate query under the same
 * filters.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;

import com.dorvira.tortedor.TorteDorAndroid;

import java.util.HashMap;

/**
 * A partially random-access list of images.
 */
public final class MediaStoreImageSource extends SingleImageList {
	/**
	 * The three entries fill the three placeholders of the MIME filter in order, and a bucket id,
	 * when present, takes a fourth slot after them.
	 */
	public static final String[] IMAGE_MIME_TYPES = { "image/jpeg",
			"image/png", "image/gif" };

	/**
	 * These positions are what loadItem's mode 0 branch reads: 0 id, 1 data, 2 date taken, 4
	 * orientation, 5 title, 6 MIME type, 7 date modified, 8 size.
	 */
	public static final String[] FULL_PROJECTION = new String[] {
			ImageColumns._ID, ImageColumns.DATA, Images.ImageColumns.DATE_TAKEN,
			Images.Media.MINI_THUMB_MAGIC, ImageColumns.ORIENTATION,
			ImageColumns.TITLE, ImageColumns.MIME_TYPE, ImageColumns.DATE_MODIFIED,
			ImageColumns.SIZE };

	/**
	 * There is no orientation column here, so positions shift: 3 is title, 5 MIME type, 6 date
	 * modified and 7 size, as loadItem's default branch reads them.
	 */
	public static final String[] THUMB_PROJECTION = new String[] {
			ImageColumns._ID, ImageColumns.DATA, Images.ImageColumns.DATE_TAKEN,
			ImageColumns.TITLE, Images.Media.MINI_THUMB_MAGIC,
			ImageColumns.MIME_TYPE, ImageColumns.DATE_MODIFIED, ImageColumns.SIZE };

	public final int mode;

	public MediaStoreImageSource(ContentResolver resolver, Uri uri,
			int imageSet, String bucketId, int mode) {
		super(resolver, uri, imageSet, bucketId);
		this.mode = mode;
	}

	@Override
	public final Cursor createCursor() {
		var mode = this.mode;

		return switch (mode) {
			case 0 -> {
				ContentResolver cr = resolver;
				String bucketId = this.bucketId;

				String where;
				if (bucketId == null) {
					where = "(mime_type in (?, ?, ?))";
				} else {
					where = "(mime_type in (?, ?, ?)) AND bucket_id = ?";
				}
				String[] selection;
				String selectedBucket;
				
				// With a bucket, a new four-element array is built and the shared MIME array is
				// not written to; without one, the shared array is passed directly.
				if (bucketId != null) {
					selection = new String[4];
					selectedBucket = bucketId;
					System.arraycopy(IMAGE_MIME_TYPES, 0, selection, 0,
										IMAGE_MIME_TYPES.length);
					selection[3] = selectedBucket;
				} else {
					selection = IMAGE_MIME_TYPES;
				}
				
				String sort = sortOrder();
				
				// Inside this branch mode is 0, so the full projection is always chosen.
				Cursor cursor = Images.Media.query(cr, baseUri,
							mode == 0 ? FULL_PROJECTION
									: THUMB_PROJECTION, where, selection,
							 sort);
				
				yield cursor;
			}

			default -> {
				ContentResolver cr = resolver;
				String bucketId = this.bucketId;

				String where;
				String[] selection;
				if (bucketId == null) {
					where = null;
					selection = null;
				} else {
					where = "bucket_id = ?";
					selection = new String[] { bucketId };
				}
				String sort = sortOrder();

				// Here mode is never 0, so the thumb projection is always used.
				Cursor cursor = Images.Media.query(cr, baseUri,
							mode == 0 ? FULL_PROJECTION
									: THUMB_PROJECTION, where, selection,
							 sort);
				yield cursor;
			}
		};
	}

	@Override
	public final BaseImageItem loadItem(Cursor cursor) {
		var mode = this.mode;
		Uri itemUri = baseUri;

		return switch (mode) {
			case 0 -> {
				long id = cursor.getLong(0);
				String data = cursor.getString(1);
				long dateTaken = cursor.getLong(2);

				// A zero date taken falls back to the modification time, which is in seconds, so
				// 1,500 becomes 1,500,000 milliseconds.
				if (dateTaken == 0) {
					dateTaken = cursor.getLong(7) * 1000;
				}
				int orientation = cursor.getInt(4);
				String title = cursor.getString(5);
				String mimetype = cursor.getString(6);
				// A missing or empty title is replaced by the file path.
				if (title == null || title.length() == 0) {
					title = data;
				}
				long size = cursor.getLong(8);

				ContentResolver cr = resolver;

				cursor.getPosition();

				// parseId reads the base URI's last path segment; when that segment is not a
				// number it throws, and the row id is appended, so a collection URI gains /42 for
				// id 42. A base URI already ending in a number is kept unchanged.
				try {
					long parsedId = ContentUris.parseId(itemUri);
					if (parsedId != id) {
						TorteDorAndroid app = TorteDorAndroid.instance;
					}
				} catch (NumberFormatException e) {
					itemUri = ContentUris.withAppendedId(itemUri, id);
				}

				MediaStoreImage image = new MediaStoreImage(cr, id,
						itemUri, data, dateTaken, title, size);
				image.rotation = orientation;

				yield image;
			}

			default -> {
				long id = cursor.getLong(0);
				String data = cursor.getString(1);
				long dateTaken = cursor.getLong(2);

				if (dateTaken == 0) {
					// Column 6 is date modified in the thumb projection; it is also in seconds and
					// is scaled the same way.
					dateTaken = cursor.getLong(6) * 1000;
				}

				String title = cursor.getString(3);
				String mimetype = cursor.getString(5);
				if (title == null || title.length() == 0) {
					title = data;
				}
				long size = cursor.getLong(7);

				ContentResolver cr = resolver;

				cursor.getPosition();

				try {
					long parsedId = ContentUris.parseId(itemUri);
					if (parsedId != id) {
						TorteDorAndroid app = TorteDorAndroid.instance;
					}
				} catch (NumberFormatException e) {
					itemUri = ContentUris.withAppendedId(itemUri, id);
				}
				BaseImageItem output = new VideoThumbnail(cr,
						id, itemUri, data, dateTaken, title, size);

				yield output;
			}
		};
	}

	@Override
	public final HashMap getBuckets() {
		var mode = this.mode;

		return switch (mode) {
			case 0 -> {
				Uri uri = baseUri.buildUpon()
						.appendQueryParameter("distinct", "true").build();
				ContentResolver cr = resolver;
				String[] projection = new String[] {
						ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.BUCKET_ID };
				String bucketId = this.bucketId;

				String where;

				if (bucketId == null) {
					where = "(mime_type in (?, ?, ?))";
				} else {
					where = "(mime_type in (?, ?, ?)) AND bucket_id = ?";
				}
				String[] selection;
				String selectedBucket;

				if (bucketId != null) {
					selection = new String[4];
					selectedBucket = bucketId;
					System.arraycopy(IMAGE_MIME_TYPES, 0, selection, 0,
									IMAGE_MIME_TYPES.length);
					selection[3] = selectedBucket;
				} else {
					selection = IMAGE_MIME_TYPES;
				}

				Cursor cursor = Images.Media.query(cr, uri, projection, where,
						 selection, null);
				// The finally block closes the cursor on the normal yield and on any exception
				// while reading rows.
				try {
					HashMap map = new HashMap();

					while (cursor.moveToNext()) {
						String bucket = cursor.getString(1);
						String bucketName = cursor.getString(0);

						// Rows without a display name are skipped, so their bucket ids never enter
						// the map; a later row with the same id overwrites an earlier name.
						if (bucketName == null) {
							continue;
						} else {
							map.put(bucket, bucketName);
						}
					}
					yield map;
				} finally {
					cursor.close();
				}
			}

			default -> {
				Uri uri = baseUri.buildUpon()
						.appendQueryParameter("distinct", "true").build();
				ContentResolver cr = resolver;
				String[] projection = new String[] {
						ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.BUCKET_ID };
				String bucketId = this.bucketId;

				String where;
				String[] selection;

				if (bucketId == null) {
					where = null;
					selection = null;
				} else {
					where = "bucket_id = ?";
					selection = new String[] { bucketId };
				}

				Cursor cursor = Images.Media.query(cr, uri, projection, where,
						selection, sortOrder());
				try {
					HashMap map = new HashMap();
					while (cursor.moveToNext()) {
						String bucket = cursor.getString(1);
						String bucketName = cursor.getString(0);
						// Unlike mode 0, null display names are stored too, and this query is
						// ordered by sortOrder.
						map.put(bucket, bucketName);
					}
					yield map;
				} finally {
					cursor.close();
				}
			}
		};
	}
}
