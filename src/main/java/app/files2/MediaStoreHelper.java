/*
 * Deletes MediaStore rows whose DATA column matches the given file paths. Each delete method joins
 * one DATA=? per path with OR, queries a collection (audio, video, images or all files), and
 * deletes every returned row by its id. When fewer rows come back than paths were given, the same
 * paths are tried against the images collection using canonical paths. deleteByMimeType and
 * deleteMediaBatch choose the collection from the MIME type of each file's extension. toMediaPath
 * maps each path before it becomes a selection argument.
 */
package app.files2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.dorvira.tortedor.TorteDorAndroid;
import pathutil.PathHelper;
import pathutil.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public abstract class MediaStoreHelper {
	/**
	 * Primary shared storage root, which toMediaPath substitutes for PathHelper's internal root.
	 */
	public static final File externalStorage = Environment.getExternalStorageDirectory();

	/**
	 * For paths on neither an SD card nor an external device, the path is canonicalized; if it
	 * starts with PathHelper.getInternalRootPath(), that root is swapped for the shared storage
	 * root, and otherwise the original, non-canonical path is returned. SD card and external
	 * device paths are only canonicalized. Example: with internal root R and storage root S,
	 * R/x.mp3 becomes S/x.mp3.
	 */
	public static String toMediaPath(String path) {
		String result;
		if (!PathHelper.isSdCardPath(path) && !PathHelper.isExternalDevicePath(path)) {
			String androidExtStorage = externalStorage
					.getAbsolutePath();
			String zipInternalRoot = PathHelper
					.getInternalRootPath();
			String copyPath = PathHelper
					.getCanonicalPath(path);
			String targetPath = copyPath;
			if (copyPath.indexOf(zipInternalRoot) == 0) {
				targetPath = copyPath.replace(zipInternalRoot,
						androidExtStorage);
			} else {
				targetPath = path;
			}
			result = targetPath;
		} else {
			result = PathHelper.getCanonicalPath(path);
		}
		return result;
	}
	
	/**
	 * paths must be non-empty, because an empty array yields an empty selection string;
	 * deleteMediaBatch only passes non-empty groups.
	 */
	public static void deleteAudio(String[] paths) {
		Uri targetUri = null;
		Cursor cursor = null;
		String selection = "";
		String[] projection = { MediaStore.Audio.Media._ID, 
				MediaStore.Audio.Media.DATA };

		final String[] selectionArgs = new String[paths.length];
		// Adds one placeholder per path, so three paths give DATA=? OR DATA=? OR DATA=?, with
		// selectionArgs[i] holding the mapped form of paths[i].
		for (int i = 0, len = paths.length; i < len; i++) {
			if (!selection.isEmpty()) {
				selection = selection.concat(" OR ");
			}
			selectionArgs[i] = toMediaPath(paths[i]);
			selection = selection.concat(MediaStore.Files.FileColumns.DATA + "=?");
		}
		targetUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		
		int foundCount = 0;
		final ContentResolver content = TorteDorAndroid.instance.getContentResolver();
		cursor = content.query(targetUri, projection, selection, selectionArgs, null);
		if(cursor != null) {
			try {
			// The row count is read before any deletes so it can be compared with the number of
			// paths afterwards.
			foundCount = cursor.getCount();
			while (cursor.moveToNext()) {
				Uri foundUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						cursor.getLong(0));
				content.delete(foundUri, null, null);
			}
			} finally {
				cursor.close();
			}
		}
		// Fewer rows than paths means some file was not found as audio, so every path is tried
		// again against images with canonical paths. Duplicate paths or duplicate rows shift this
		// comparison.
		if(foundCount<paths.length){
			deleteImages(paths, true);
		}
	}

	/**
	 * Routes a single path by MIME prefix to image, audio or video, and sends anything else,
	 * including an unknown or missing extension, to the all-files collection. Lowercasing with
	 * Locale.ENGLISH keeps the lookup independent of the device locale.
	 */
	public static void deleteByMimeType(final String path) {
	  String ext = PathUtils.getExtension(PathUtils.getLastSegment(path, File.separatorChar, true));
	  String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ENGLISH));
	  
	  if(mimeType == null || mimeType.isEmpty()){
	    mimeType = "etc";
	  }
	  
	  if (mimeType.indexOf("image") == 0) {
	    final String[] pathArray = {path};
	    deleteImages(pathArray, false);
	  } else if (mimeType.indexOf("audio") == 0) {
	    final String[] pathArray = {path};
	    deleteAudio(pathArray);
	  } else if (mimeType.indexOf("video") == 0) {
	    final String[] pathArray = {path};
	    deleteVideos(pathArray);
	  } else {
	    final String[] pathArray = {path};
	    deleteFiles(pathArray);
	  }
	}
	
	  /**
	   * Groups paths by the same MIME rule as deleteByMimeType and sends one query per group. A
	   * group is flushed as soon as it exceeds 500 paths, which caps the placeholders in one
	   * selection. For example, 1203 image paths go out as 501 and 501 during the loop, then the
	   * remaining 201 after it.
	   */
	  public static void deleteMediaBatch(String[] paths) {
	    if(paths == null || paths.length == 0) {
	      return;
	    }
	    
	    ArrayList<String> imagePaths = new ArrayList<>();
	    ArrayList<String> audioPaths = new ArrayList<>();
	    ArrayList<String> videoPaths = new ArrayList<>();
	    ArrayList<String> etcPaths = new ArrayList<>();
	    
	    for(String path : paths) {
        String ext = PathUtils.getExtension(PathUtils.getLastSegment(path, File.separatorChar, true));
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ENGLISH));
        
        if(mimeType == null || mimeType.isEmpty()) {
          mimeType = "etc";
        }
        
        if (mimeType.indexOf("image") == 0) {
          imagePaths.add(path);
          if(imagePaths.size() > 500) {
            deleteImages(imagePaths.toArray(new String[] {} ), false);
            imagePaths.clear();
          }
          
          continue;
        } else if (mimeType.indexOf("audio") == 0) {
          audioPaths.add(path);
          if(audioPaths.size() > 500) {
            deleteAudio(audioPaths.toArray(new String[] {}));
            audioPaths.clear();
          }
          
          continue;
        } else if (mimeType.indexOf("video") == 0) {
          videoPaths.add(path);
          if(videoPaths.size() > 500) {
            deleteVideos(videoPaths.toArray(new String[] {}));
            videoPaths.clear();
          }
          
          continue;
        }
        
        etcPaths.add(path);
        if(etcPaths.size() > 500) {
          deleteFiles(etcPaths.toArray(new String[] {}));
          etcPaths.clear();
        }
	    }

	    // Flushes the leftovers, and only non-empty groups are sent.
	    if(!imagePaths.isEmpty()) {
	      deleteImages(imagePaths.toArray(new String[] {} ), false);
	    }
	    
	    if(!audioPaths.isEmpty()) {
	      deleteAudio(audioPaths.toArray(new String[] {} ));
	    }
	    
	    if(!videoPaths.isEmpty()) {
	      deleteVideos(videoPaths.toArray(new String[] {} ));
	    }
	    
	    if(!etcPaths.isEmpty()) {
	      deleteFiles(etcPaths.toArray(new String[] {} ));
	    }
	  }
	
	/**
	 * Queries the all-files collection of the external volume, which spans every media type. It
	 * falls back to images with canonical paths when some paths matched no row.
	 */
	public static void deleteFiles(String[] paths) {
		Uri targetUri = null;
		Cursor cursor = null;
		String selection = "";
		String[] projection = { MediaStore.Files.FileColumns._ID, 
				MediaStore.Files.FileColumns.DATA };

		final String[] selectionArgs = new String[paths.length];
		for (int i = 0, len = paths.length; i < len; i++) {
			if (!selection.isEmpty()) {
				selection = selection.concat(" OR ");
			}
			selectionArgs[i] = toMediaPath(paths[i]);
			selection = selection.concat(MediaStore.Files.FileColumns.DATA + "=?");
		}
		targetUri = MediaStore.Files.getContentUri("external");
		
		int foundCount = 0;
		final ContentResolver content = TorteDorAndroid.instance.getContentResolver();
		cursor = content.query(targetUri, projection, selection, selectionArgs, null);
		if(cursor != null) {
			try {
			foundCount = cursor.getCount();
			while (cursor.moveToNext()) {
				Uri foundUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"),
						cursor.getLong(0));
				content.delete(foundUri, null, null);
			}
			} finally {
				cursor.close();
			}
		}
		if(foundCount<paths.length){
			deleteImages(paths, true);
		}
	}
	
	public static void deleteImages(String[] paths, boolean directPath) {
		Uri targetUri = null;
		Cursor cursor = null;
		String selection = "";
		String[] projection = { MediaStore.Images.Media._ID, 
				MediaStore.Images.Media.DATA };
		
		final String[] selectionArgs = new String[paths.length];
		for (int i = 0, len = paths.length; i < len; i++) {
			if (!selection.isEmpty()) {
				selection = selection.concat(" OR ");
			}
			// With directPath true, each argument is PathHelper.getCanonicalPath(path) instead of
			// the toMediaPath mapping.
			if(directPath){
				final String path = paths[i];
				selectionArgs[i] = PathHelper.isSdCardPath(path) || PathHelper.isExternalDevicePath(path) ?
						PathHelper.getCanonicalPath(path) : PathHelper.getCanonicalPath(path);
			} else {
				selectionArgs[i] = toMediaPath(paths[i]);
			}
			selection = selection.concat(MediaStore.Files.FileColumns.DATA + "=?");
		}
		targetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		
		int foundCount = 0;
		final ContentResolver content = TorteDorAndroid.instance.getContentResolver();
		cursor = content.query(targetUri, projection, selection, selectionArgs, null);
		if(cursor != null) {
			try {
			foundCount = cursor.getCount();
			while (cursor.moveToNext()) {
				Uri foundUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						cursor.getLong(0));
				content.delete(foundUri, null, null);
			}
			} finally {
				cursor.close();
			}
		}
		// Retries at most once: the retry passes directPath true, and this condition never holds
		// when directPath is true, so the recursion ends there.
		if(foundCount<paths.length && !directPath){
			deleteImages(paths, !directPath);
		}
	}
	
	/**
	 * Video counterpart of deleteAudio, with the same selection building and the same fallback to
	 * images on a partial match.
	 */
	public static void deleteVideos(String[] paths) {
		Uri targetUri = null;
		Cursor cursor = null;
		String selection = "";
		String[] projection = { MediaStore.Video.Media._ID, 
				MediaStore.Video.Media.DATA };

		final String[] selectionArgs = new String[paths.length];
		for (int i = 0, len = paths.length; i < len; i++) {
			if (!selection.isEmpty()) {
				selection = selection.concat(" OR ");
			}
			selectionArgs[i] = toMediaPath(paths[i]);
			selection = selection.concat(MediaStore.Files.FileColumns.DATA + "=?");
		}
		targetUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		
		int foundCount = 0;
		final ContentResolver content = TorteDorAndroid.instance.getContentResolver();
		cursor = content.query(targetUri, projection, selection, selectionArgs, null);
		if(cursor != null) {
			try {
			foundCount = cursor.getCount();
			while (cursor.moveToNext()) {
				Uri foundUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						cursor.getLong(0));
				content.delete(foundUri, null, null);
			}
			} finally {
				cursor.close();
			}
		}
		if(foundCount<paths.length){
			deleteImages(paths, true);
		}
	}
}
