/*
 * Static helpers that delete a directory tree file by file, look up list and grid icons by
 * lowercase file extension, find and cache a removable SD card root, and flatten FileInfo trees
 * into id lists. The SD card state lives in two static caches, sdCardChecked and sdCardPath. Both
 * are filled lazily on the first query and cleared only by resetSdCardCache. getSdCardPath depends
 * on isSdCardAvailable, so the availability cache must be valid before the path is computed. The
 * id collectors walk a tree depth-first and append to lists the caller owns.
 */
package app.files2;

import android.os.Build;
import android.os.Environment;

import app.util.GeneralUtils;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import models.ThumbnailSize;
import app.util3.AppUtils;
import app.util3.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FileUtils {
	/**
	 * Cached SD card root, where null means not yet computed. Only a completed climb in
	 * getSdCardPath stores a value, so the early empty-string results are worked out again on the
	 * next call.
	 */
	public static String sdCardPath = null;
	/**
	 * Cached availability answer, where null means unchecked. Once created, it holds the first
	 * computed answer until resetSdCardCache sets it back to null.
	 */
	public static AtomicBoolean sdCardChecked = null;
	/**
	 * Extension-to-drawable map for list-size icons. getFileIconRes lowercases its key before the
	 * lookup, so keys here must stay lowercase or they can never match.
	 */
	public static final TreeMap<String, Integer> smallIconByExt = new TreeMap<>();
	/**
	 * Grid-size counterpart of smallIconByExt, registered with the same extensions, so both sizes
	 * resolve the same set of types.
	 */
	public static final TreeMap<String, Integer> bigIconByExt = new TreeMap<>();
	static {
		IconMapper.putIconPair(R.drawable.ic_list_7z, smallIconByExt, "7z", R.drawable.ic_list_ai, "ai");
		IconMapper.putIconPair(R.drawable.ic_list_alz, smallIconByExt, "alz", R.drawable.ic_list_avi, "avi");
		IconMapper.putIconPair(R.drawable.ic_list_bmp, smallIconByExt, "bmp", R.drawable.ic_list_doc, "doc");
		IconMapper.putIconPair(R.drawable.ic_list_docx, smallIconByExt, "docx", R.drawable.ic_list_egg, "egg");
		IconMapper.putIconPair(R.drawable.ic_list_eps, smallIconByExt, "eps", R.drawable.ic_list_etc, "etc");
		IconMapper.putIconPair(R.drawable.ic_list_exe, smallIconByExt, "exe", R.drawable.ic_list_fla, "fla");
		IconMapper.putIconPair(R.drawable.ic_list_gif, smallIconByExt, "gif", R.drawable.ic_list_giff, "giff");
		IconMapper.putIconPair(R.drawable.ic_list_htm, smallIconByExt, "htm", R.drawable.ic_list_html, "html");
		IconMapper.putIconPair(R.drawable.ic_list_hwp, smallIconByExt, "hwp", R.drawable.ic_list_ico, "ico");
		IconMapper.putIconPair(R.drawable.ic_list_jar, smallIconByExt, "jar", R.drawable.ic_list_jpeg, "jpeg");
		IconMapper.putIconPair(R.drawable.ic_list_jpg, smallIconByExt, "jpg", R.drawable.ic_list_lzh, "lzh");
		IconMapper.putIconPair(R.drawable.ic_list_mov, smallIconByExt, "mov", R.drawable.ic_list_mp3, "mp3");
		IconMapper.putIconPair(R.drawable.ic_list_mp4, smallIconByExt, "mp4", R.drawable.ic_list_pdf, "pdf");
		IconMapper.putIconPair(R.drawable.ic_list_png, smallIconByExt, "png", R.drawable.ic_list_ppt, "ppt");
		IconMapper.putIconPair(R.drawable.ic_list_pptx, smallIconByExt, "pptx", R.drawable.ic_list_psd, "psd");
		IconMapper.putIconPair(R.drawable.ic_list_rar, smallIconByExt, "rar", R.drawable.ic_list_rtf, "rtf");
		IconMapper.putIconPair(R.drawable.ic_list_swf, smallIconByExt, "swf", R.drawable.ic_list_tar, "tar");
		IconMapper.putIconPair(R.drawable.ic_list_tbz, smallIconByExt, "tbz", R.drawable.ic_list_tif, "tif");
		IconMapper.putIconPair(R.drawable.ic_list_tiff, smallIconByExt, "tiff", R.drawable.ic_list_tgz, "tgz");
		IconMapper.putIconPair(R.drawable.ic_list_txt, smallIconByExt, "txt", R.drawable.ic_list_wma, "wma");
		IconMapper.putIconPair(R.drawable.ic_list_wmv, smallIconByExt, "wmv", R.drawable.ic_list_xls, "xls");
		IconMapper.putIconPair(R.drawable.ic_list_xlsx, smallIconByExt, "xlsx", R.drawable.ic_list_zip, "zip");
		IconMapper.putIconPair(R.drawable.ic_list_bz, smallIconByExt, "bz", R.drawable.ic_list_bz2, "bz2");
		IconMapper.putIconPair(R.drawable.ic_list_gz, smallIconByExt, "gz", R.drawable.ic_list_lha, "lha");
		// tbz2 and mkv are put directly here, while the grid map registers the same two through
		// putIconPair, which keeps the two maps' extensions aligned.
		smallIconByExt.put("tbz2", R.drawable.ic_list_tbz2);
		smallIconByExt.put("mkv", R.drawable.ic_list_mkv);
		
		IconMapper.putIconPair(R.drawable.ic_grid_7z, bigIconByExt, "7z", R.drawable.ic_grid_ai, "ai");
		IconMapper.putIconPair(R.drawable.ic_grid_alz, bigIconByExt, "alz", R.drawable.ic_grid_avi, "avi");
		IconMapper.putIconPair(R.drawable.ic_grid_bmp, bigIconByExt, "bmp", R.drawable.ic_grid_doc, "doc");
		IconMapper.putIconPair(R.drawable.ic_grid_docx, bigIconByExt, "docx", R.drawable.ic_grid_egg, "egg");
		IconMapper.putIconPair(R.drawable.ic_grid_eps, bigIconByExt, "eps", R.drawable.ic_grid_etc, "etc");
		IconMapper.putIconPair(R.drawable.ic_grid_exe, bigIconByExt, "exe", R.drawable.ic_grid_fla, "fla");
		IconMapper.putIconPair(R.drawable.ic_grid_gif, bigIconByExt, "gif", R.drawable.ic_grid_giff, "giff");
		IconMapper.putIconPair(R.drawable.ic_grid_htm, bigIconByExt, "htm", R.drawable.ic_grid_html, "html");
		IconMapper.putIconPair(R.drawable.ic_grid_hwp, bigIconByExt, "hwp", R.drawable.ic_grid_ico, "ico");
		IconMapper.putIconPair(R.drawable.ic_grid_jar, bigIconByExt, "jar", R.drawable.ic_grid_jpeg, "jpeg");
		IconMapper.putIconPair(R.drawable.ic_grid_jpg, bigIconByExt, "jpg", R.drawable.ic_grid_lzh, "lzh");
		IconMapper.putIconPair(R.drawable.ic_grid_mov, bigIconByExt, "mov", R.drawable.ic_grid_mp3, "mp3");
		IconMapper.putIconPair(R.drawable.ic_grid_mp4, bigIconByExt, "mp4", R.drawable.ic_grid_pdf, "pdf");
		IconMapper.putIconPair(R.drawable.ic_grid_png, bigIconByExt, "png", R.drawable.ic_grid_ppt, "ppt");
		IconMapper.putIconPair(R.drawable.ic_grid_pptx, bigIconByExt, "pptx", R.drawable.ic_grid_psd, "psd");
		IconMapper.putIconPair(R.drawable.ic_grid_rar, bigIconByExt, "rar", R.drawable.ic_grid_rtf, "rtf");
		IconMapper.putIconPair(R.drawable.ic_grid_swf, bigIconByExt, "swf", R.drawable.ic_grid_tar, "tar");
		IconMapper.putIconPair(R.drawable.ic_grid_tbz, bigIconByExt, "tbz", R.drawable.ic_grid_tif, "tif");
		IconMapper.putIconPair(R.drawable.ic_grid_tiff, bigIconByExt, "tiff", R.drawable.ic_grid_tgz, "tgz");
		IconMapper.putIconPair(R.drawable.ic_grid_txt, bigIconByExt, "txt", R.drawable.ic_grid_wma, "wma");
		IconMapper.putIconPair(R.drawable.ic_grid_wmv, bigIconByExt, "wmv", R.drawable.ic_grid_xls, "xls");
		IconMapper.putIconPair(R.drawable.ic_grid_xlsx, bigIconByExt, "xlsx", R.drawable.ic_grid_zip, "zip");
		IconMapper.putIconPair(R.drawable.ic_grid_bz, bigIconByExt, "bz", R.drawable.ic_grid_bz2, "bz2");
		IconMapper.putIconPair(R.drawable.ic_grid_gz, bigIconByExt, "gz", R.drawable.ic_grid_lha, "lha");
		IconMapper.putIconPair(R.drawable.ic_grid_tbz2, bigIconByExt, "tbz2", R.drawable.ic_grid_mkv, "mkv");
	}
	
  /**
   * Deletes each file under path with GeneralUtils.deleteFile, recursing into subdirectories, and
   * then deletes path itself. If path cannot be listed (missing, not a directory, or unreadable),
   * listFiles returns null and nothing happens. A failed file delete returns from this level at
   * once, leaving this directory and its remaining entries in place.
   */
  public static void scanFiles(String path){
    File f = new File(path);
    File[] items = f.listFiles();
    if (items == null) return;
    
    boolean result = false;
    
    for (File item : items){
      if (item.isDirectory()) {
        scanFiles(item.getAbsolutePath());
        result = !item.exists();
        
        if (!result) return;
        continue;
      }
      
      result = GeneralUtils.deleteFile(item.getAbsolutePath());
      if (!result) return;
    }

    // Reached only when the loop finished without an early return. The boolean result is ignored,
    // so a failure to remove the directory goes unreported.
    GeneralUtils.deleteFile(f.getAbsolutePath());
  }
	
	/**
	 * Returns the public Downloads directory path and creates it if it is missing. The mkdirs
	 * result is not checked, so the returned path may not exist if creation failed.
	 */
	public static String getDownloadDirectory () {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
	
	/**
	 * Uses the grid map for BIGICON and the list map for any other size, then looks up the
	 * lowercased extension, so "PDF" matches "pdf". ext must be non-null because toLowerCase is
	 * called on it. Unknown extensions, including an empty one, get the etc icon of the chosen
	 * size.
	 */
	public static Integer getFileIconRes(ThumbnailSize size, String ext) {
		TreeMap<String, Integer> mapper = size==ThumbnailSize.BIGICON ?
				bigIconByExt : smallIconByExt;
		final Integer ret = mapper.get(ext.toLowerCase(Locale.ROOT));
		if(ret == null) {
			return size==ThumbnailSize.BIGICON ? R.drawable.ic_grid_etc:
					R.drawable.ic_list_etc;
		}
		return ret;
	}
  
	/**
	 * Takes the second entry of getExternalFilesDirs, the app directory on secondary storage, and
	 * climbs its parents while they remain accessible. Returns "" when no SD card is reported
	 * available, when fewer than two directories are listed, or when the second entry is null;
	 * none of these results are cached.
	 */
	public static synchronized String getSdCardPath() {
	  if(!isSdCardAvailable()){
	    return "";
	  }
	  
		if (sdCardPath == null) {
			File[] files = TorteDorAndroid.instance.getExternalFilesDirs(null);
		  if(files == null || files.length < 2) {
		    return "";
		  }
		  File external = files[1];
		  if(external == null) {
		    return "";
		  }
		  String filesPath = external.getAbsolutePath();
			String oneUp = AppUtils.getParentPath(filesPath, File.separatorChar);
			String lastPath = StorageUtils.createTempName(oneUp);
			// Invariant of the climb: lastPath is the normalized oneUp, and oneUp is the parent of
			// oneDown. Example with files dir /a/b/c/d where /a is not accessible: /a/b/c passes,
			// then /a/b passes, then /a fails, which leaves oneDown = /a/b.
			String oneDown = filesPath;
			// climb up while the parent is still accessible; the last one reached is the SD root
			while (StorageUtils.canCreateDirectory(lastPath)) {
				String next = AppUtils.getParentPath(oneUp, File.separatorChar);
				lastPath = StorageUtils.createTempName(next);
				oneDown = oneUp;
				oneUp = next;
			}
			// Stored for later calls; resetSdCardCache is the only place that clears it.
			sdCardPath = oneDown;
		}
		return sdCardPath;
	}

	/**
	 * Caches true only when a second app storage directory exists,
	 * StorageUtils.getExternalSdCardPath is non-empty, and its temp name fails
	 * StorageUtils.canCreateDirectory. Every other outcome caches false. After the first call, the cached
	 * answer is returned without rechecking.
	 */
	public static synchronized boolean isSdCardAvailable() {
		if (sdCardChecked == null) {
			// Created before any early return, so a negative answer is also cached and the checks
			// run only once.
			sdCardChecked = new AtomicBoolean(false);
			File[] files = TorteDorAndroid.instance.getExternalFilesDirs(null);
			if(files == null || files.length < 2) {
				return sdCardChecked.get();
			}
			if(files[1] == null) {
				return sdCardChecked.get();
			}

			String extPath = StorageUtils.getExternalSdCardPath();
			if(extPath.isEmpty()) {
				return sdCardChecked.get();
			}
			String path = StorageUtils.createTempName(extPath);
			if(!StorageUtils.canCreateDirectory(path)){
				sdCardChecked.set(true);
			} else {
				return sdCardChecked.get();
			}
		}
		return sdCardChecked.get();
	}
	
	/**
	 * Pre-order walk: an item's own childCount2 is added before its children's whenever it is not
	 * -1, so idList ends up in tree order. Entries flagged as parent entries are skipped, so the
	 * walk only descends. Each child is cast to FileInfo, so every child returned by getChild must
	 * be one.
	 */
	public static void collectIds (final FileInfo item, final List<Integer> idList) {
		if(item.childCount2 != -1){
			idList.add(item.childCount2);
		}
		if(item.isDirectory()){
			final int childCount = item.getChildCount(false);
			FileItem sub = null;
			for (int i = 0; i<childCount; i++) {
				sub = item.getChild(i);
				if(!sub.isParentEntry()){
					collectIds((FileInfo) sub, idList);
				}
			}
		}
	}
	
	/**
	 * Same walk as collectIds, but each added id also appends targetDepth to depthList, which
	 * keeps the two lists index-aligned. The depth is passed to children unchanged, so a whole
	 * subtree is tagged with the depth of its top item rather than each node's own level.
	 */
	public static void collectIdsWithDepth (final FileInfo item, 
			final List<Integer> idList, final int targetDepth, final List<Integer> depthList) {
		if(item.childCount2 != -1){
			idList.add(item.childCount2);
			depthList.add(targetDepth);
		}
		if(item.isDirectory()){
			final int childCount = item.getChildCount(false);
			FileItem sub = null;
			for (int i = 0; i<childCount; i++) {
				sub = item.getChild(i);
				if(!sub.isParentEntry()){
					collectIdsWithDepth((FileInfo) sub, idList, targetDepth, depthList);
				}
			}
		}
	}
	
	/**
	 * With a null depthList, only ids are gathered. Otherwise each top-level item gets a depth
	 * derived from its relative path, and that depth is paired with every id in its subtree.
	 */
	public static void collectAllIds(final FileInfo[] items, final ArrayList<Integer> idList, 
	                                 final ArrayList<Integer> depthList) {
		final int len = items.length;
		
		if(depthList == null) {
			for (int i = 0; i<len; i++) {
				collectIds(items[i], idList);
			}
		}
		else {
		  String relPath, basePath;
		  for(final FileInfo item : items) {
		    relPath = item.getRelativePath();
		    basePath = AppUtils.getParentPath(relPath, File.separatorChar);
		    // If getParent returns the relative path unchanged, the item counts as top level with
		    // depth 0. Otherwise the depth is AppUtils.countPathSegments of its parent path.
		    final int targetDepth = !relPath.equals(basePath) ?
		        AppUtils.countPathSegments(basePath) : 0;
		    
		    collectIdsWithDepth(item, idList, targetDepth, depthList);
		  }
		}
	}
	
  /**
   * True for the folders that apps may not reach with plain file access from Android 11 on: the
   * Android/data and Android/obb folders of a storage volume and what lies under them.
   */
  public static boolean isRestrictedPath(final String path)
  {
    if (path == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
      return false;
    final String p = path.endsWith(File.separator) ? path : path + File.separator;
    return p.matches("^/storage/[^/]+(/\\d+)?/Android/(data|obb)/.*");
  }

  public static boolean isWritable(final String path)
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
      if (Environment.isExternalStorageManager())
      {
        return false;
      }
    }
    
    // Outside the all-files-access case on Android R and newer, the answer rests entirely on
    // whether StorageUtils treats the path as being on the SD card.
    return StorageUtils.isInSdCard(path);
  }
	
  /**
   * Order matters here. getSdCardPath returns "" whenever isSdCardAvailable is false, so
   * availability is recomputed first and the path second. Both are refilled immediately, and
   * synchronized stops two resets from interleaving.
   */
  public static synchronized void resetSdCardCache()
  {
    sdCardChecked = null;
    isSdCardAvailable();
    
    sdCardPath = null;
    getSdCardPath();
  }
	
  /**
   * Sets the modification time in milliseconds since the epoch and does nothing if the file is
   * missing. The boolean result of setLastModified and any exception are both discarded, so
   * callers get no signal of failure.
   */
  public static void setModifiedTime (final long modifiedTime, final String path)
  {
    final File file = new File(path);
    if (file.exists())
    {
      try
      {
        file.setLastModified(modifiedTime);
      }
      catch (Exception e)
      {
      }
    }
  }

	/** Puts two extension-to-icon pairs into map. */
	static final class IconMapper {
		static void putIconPair(int firstRes, TreeMap<String, Integer> map, String firstExt, int secondRes, String secondExt) {
			map.put(firstExt, firstRes);
			map.put(secondExt, secondRes);
		}
	}

	/** The lower-case extension of path ("" without one): the file format that analytics report. */
	public static String getFileFormat(String path) {
		String name = new java.io.File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
	}

	/** The MIME type of path by its extension, or null when the extension is unknown. */
	public static String getMimeType(String path) {
		return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileFormat(path));
	}
}
