/*
 * Static helpers for paths on the device's storage volumes: the internal storage, an external SD
 * card and USB volumes. The map from MiscUtils.findStorageVolumes lives in the shared static
 * volumes field, filled by initialize or lazily by whichever getter first finds it null. It is
 * read under the keys "sdCard", "externalSdCard" and "externalUSB_0", "externalUSB_1" and so on,
 * until a key is missing. Membership tests compare a path by prefix against a volume's absolute
 * and canonical paths. Other helpers build "name (n).ext" copy names and "_AZTMP_" temp names,
 * delete trees and measure free space.
 */
package app.util3;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.dorvira.tortedor.TorteDorAndroid;

import models.AppPaths;
import app.util.GeneralUtils;
import app.util.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public abstract class StorageUtils {
    /**
     * Raw map from volume key to File; null until initialize or the first lazy lookup fills it,
     * and replaced as a whole on each initialize.
     */
    public static HashMap volumes;

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
        HashSet<String> documentExtensions = new HashSet<>();
        documentExtensions.add("docx");
        documentExtensions.add("doc");
        documentExtensions.add("hwp");
        documentExtensions.add("ppt");
        documentExtensions.add("pptx");
        documentExtensions.add("xlsx");
        documentExtensions.add("xls");
        HashSet<String> imageExtensions = new HashSet<>();
        imageExtensions.add("jpg");
        imageExtensions.add("jpeg");
        imageExtensions.add("jpe");
        imageExtensions.add("jfif");
        imageExtensions.add("jif");
        imageExtensions.add("png");
        imageExtensions.add("gif");
        imageExtensions.add("bmp");
        imageExtensions.add("eps");
        imageExtensions.add("psd");
        imageExtensions.add("ico");
        imageExtensions.add("cur");
        imageExtensions.add("tif");
        imageExtensions.add("tiff");
        imageExtensions.add("crw");
        imageExtensions.add("cr2");
        imageExtensions.add("nef");
        imageExtensions.add("pef");
        imageExtensions.add("ps");
        imageExtensions.add("ps1");
        imageExtensions.add("ps2");
        HashSet<String> audioExtensions = new HashSet<>();
        audioExtensions.add("mid");
        audioExtensions.add("mp3");
        audioExtensions.add("ra");
        audioExtensions.add("wav");
        HashSet<String> videoExtensions = new HashSet<>();
        videoExtensions.add("mpeg");
        videoExtensions.add("mpg");
        videoExtensions.add("mov");
        videoExtensions.add("asf");
        videoExtensions.add("asx");
        videoExtensions.add("avi");
        videoExtensions.add("mp4");
        HashSet<String> textExtensions = new HashSet<>();
        textExtensions.add("css");
        textExtensions.add("htm");
        textExtensions.add("html");
        textExtensions.add("c");
        textExtensions.add("h");
        textExtensions.add("txt");
        textExtensions.add("log");
        textExtensions.add("pdf");
        externalRoot = Environment.getExternalStorageDirectory();
    }

    /**
     * Primary external storage root, taken once when the class loads; resolveStoragePath uses this
     * value, while resolveExternalPath asks Environment again on each call.
     */
    public static final File externalRoot;

    /**
     * Reloads the volume map, holding the class lock. The granted SD/USB trees need no reload:
     * FileResolver (the tree-URI helper) reads the persisted grants on each call.
     */
    public static synchronized void initialize(Activity activity) {
        volumes = MiscUtils.findStorageVolumes();
        // The granted trees (app.files2.FileResolver) are read live, so no cache is reloaded here.
    }

    /**
     * Removes a trailing "(n)" copy suffix and the spaces before it, so "report (3)" becomes
     * "report". It needs a final ')' (char 41), scans back over digits, and cuts only if the char
     * reached is '(' (char 40); with no digits, "a()" becomes "a".
     */
    public static String stripCopySuffix(String name) {
        if (!name.isEmpty() && name.charAt(name.length() - 1) == 41) {
            int index;
            for(index = name.length() - 2; index >= 1 && Character.isDigit(name.charAt(index)); --index) {
                ;
            }

            if (name.charAt(index) == 40) {
                name = name.substring(0, index).trim();
            }
        }

        return name;
    }

    /**
     * Only builds the path string with the "_AZTMP_" prefix that deleteTempFiles looks for;
     * nothing is created on disk.
     */
    public static String createTempName(String path) {
        String tempName = "_AZTMP_" + AppUtils.getTimestamp();
        return AppUtils.appendSeparator(path, File.separatorChar).concat(tempName);
    }

    /**
     * Probes whether path can be made by creating it and then deleting it again. It returns false
     * for an empty path or one that already exists, even a writable folder. delete removes only
     * the last level, so any parents that mkdirs made remain.
     */
    public static boolean canCreateDirectory(String path) {
        boolean empty = path.isEmpty();
        boolean created = false;
        if (!empty) {
            File file = new File(path);
            if (!file.exists() && file.mkdirs()) {
                file.delete();
                created = true;
            }
        }

        return created;
    }

    /**
     * Looks in file's parent folder for an entry whose name matches ignoring case and whose
     * modification time is equal; the first match in listFiles order wins, and that can be file
     * itself. Returns null for a null or missing file or when nothing matches.
     */
    public static File findSameFile(File file) {
        if (file == null) {
            return null;
        } else if (file.exists() && file.getParent() != null) {
            String name = file.getName();
            File[] files = (new File(file.getParent())).listFiles();
            if (files != null && files.length > 0) {
                int count = files.length;

                for(int i = 0; i < count; ++i) {
                    File candidate = files[i];
                    if (name.equalsIgnoreCase(candidate.getName()) && candidate.lastModified() == file.lastModified()) {
                        return candidate;
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Outside the SD card and USB volumes, a canonical form that starts with the sdCard path gets
     * that path swapped for externalRoot; String.replace swaps every occurrence, not just the
     * leading one. With no such prefix the raw input comes back. Paths on the SD card or a USB
     * volume come back canonicalized.
     */
    public static String resolveStoragePath(String path) {
        if (!isInSdCard(path) && !isInUsbVolume(path)) {
            String rootPath = externalRoot.getAbsolutePath();
            String sdCardPath = getSdCardPath();
            String canonicalPath = canonicalize(path);
            if (canonicalPath.indexOf(sdCardPath) == 0) {
               return canonicalPath.replace(sdCardPath, rootPath);
            }
            return path;
        } 
		else 
		{
            return canonicalize(path);
        }
    }

    /**
     * Deletes depth-first and stops at the first failed delete, so part of the tree can remain;
     * returns false as well when path is not a listable folder.
     */
    public static boolean deleteDirectory(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files == null) {
            return false;
        } else {
            int count = files.length;

            for(int i = 0; i < count; ++i) {
                File file = files[i];
                if (file.isDirectory()) {
                    if (!deleteDirectory(file.getAbsolutePath())) {
                        return false;
                    }
                } else if (!GeneralUtils.deleteFile(file.getAbsolutePath())) {
                    return false;
                }
            }

            
            return GeneralUtils.deleteFile(directory.getAbsolutePath());
        }
    }

    /**
     * listFiles also yields null for a plain file or an unreadable folder, so an existing file at
     * path is deleted too, not only an empty folder.
     */
    public static boolean deleteIfEmpty(String path) {
        File directory = new File(path);
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files == null || files.length == 0) {
                return GeneralUtils.deleteFile(directory.getAbsolutePath());
            }
        }


        return false;
    }

    /**
     * Looks in path plus AppPaths.tempDirPath with any trailing separator trimmed. Failed
     * deletions are ignored.
     */
    public static void deleteTempFiles(String path) {
        String tempDir = AppUtils.trimTrailingSeparator(
                path + AppPaths.tempDirPath,
                File.separatorChar);
        File[] files = (new File(tempDir)).listFiles();
        if (files != null) {
            int count = files.length;

            for(int i = 0; i < count; ++i) {
                File file = files[i];
                // Only entries named with the "_AZTMP_" prefix from createTempName and
                // createTempDirectory are removed; anything else in the folder is left.
                if (file.getName().indexOf("_AZTMP_") == 0) {
                    if (file.isDirectory()) {
                        deleteDirectory(file.getAbsolutePath());
                    } else {
                        file.delete();
                    }
                }
            }

        }
    }

    public static boolean exists2(String path) {
        return (new File(path)).exists();
    }

	/**
	 * Same test as resolveStoragePath, but it reads the external storage root on each call and
	 * returns the canonical form, not the raw input, when no sdCard prefix is found.
	 */
	public static String resolveExternalPath(String path) {
      
      if(!isInSdCard(path) && !isInUsbVolume(path)) 
	  {
         String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
         String sdCardPath = getSdCardPath();
         String canonicalPath = canonicalize(path);
         if(canonicalPath.indexOf(sdCardPath) == 0) {
            path = canonicalPath.replace(sdCardPath, rootPath);
         } else {
            path = canonicalize(path);
         }
      } 
	  else 
	  {
         path = canonicalize(path);
      }
      
      return path;
   }

    /**
     * Null or empty input is returned as is. A canonical path under AppPaths.externalRoot gets
     * that prefix replaced by the sdCard path.
     */
    public static String canonicalize(String path) {
        if (TextUtils.isEmpty(path)) return path;
        File file = new File(path);
        try {
            String canonicalPath = file.getCanonicalPath();
            // indexOf(...) == 0 is a plain prefix test with no separator check, so only the
            // leading root length of characters is replaced by the sdCard path.
            if (canonicalPath.indexOf(AppPaths.externalRoot) == 0) {
                String storageRoot = AppPaths.externalRoot;
                String sdCardPath = getSdCardPath();
                StringBuilder builder = new StringBuilder(canonicalPath);
                int rootLength = storageRoot.length();
                return builder.replace(0, rootLength, sdCardPath).toString();
            } else {
                return canonicalPath;
            }
        } catch (IOException e) {
            e.toString();
            TorteDorAndroid application = TorteDorAndroid.instance;
        }
        // On an IOException the input comes back unchanged.
        return path;
    }

    /**
     * Parses the text between the last '(' and a final ')' of the base name: "x (12)" gives 12 and
     * a sign is accepted, so "x (-3)" gives -3. A missing bracket, empty text as in "x ()" or a
     * parse failure as in "x (ab)" yields 0.
     */
    public static int parseCopyNumber(String path)
    {
        int num = 0;
        String filename = AppUtils.getBaseName(false, path, File.separatorChar);
        if(filename.isEmpty()) return num;
        if(filename.charAt(filename.length() - 1) != ')') return num;
      
        int start = filename.lastIndexOf(40);
        if(start == -1) return num;
      
        int end = filename.length() - 1;
        start++;
        String sNum = filename.substring(start, end);
        if(sNum.isEmpty()) return num;
      
        try {
            num = Integer.valueOf(sNum);
        }
        catch(Exception e ){}
      
        return num;
    }

	/**
	 * The File under "externalSdCard", or null when the map has no such key.
	 */
	public static File getExternalSdCard() {
      if(volumes == null) {
         volumes = MiscUtils.findStorageVolumes();
      }

      return (File)volumes.get("externalSdCard");
   }

	/**
	 * Canonical path of the external card, or its absolute path when resolving fails; an empty
	 * string when there is no card.
	 */
	public static String getExternalSdCardPath() {
      if(volumes == null) {
         volumes = MiscUtils.findStorageVolumes();
      }

      String path = "";
      File sdCard = (File)volumes.get("externalSdCard");
      if(sdCard != null) {
         try {
            path = sdCard.getCanonicalPath();
         } catch (IOException e) {
            path = sdCard.getAbsolutePath();
         }
      }

      return path;
   }

	/**
	 * Canonical path of the "sdCard" volume, with the same absolute-path fallback and empty result
	 * as getExternalSdCardPath.
	 */
	public static String getSdCardPath() {
      if(volumes == null) {
         volumes = MiscUtils.findStorageVolumes();
      }
      
      String path = "";
      File sdCard = (File)volumes.get("sdCard");
      if(sdCard != null) {
         try {
            path = sdCard.getCanonicalPath();
         } catch (IOException e) {
            path = sdCard.getAbsolutePath();
         }
      }

      return path;
   }

	/**
	 * Makes a "_AZTMP_" folder under AppPaths.getTempDir and returns its path whether or not
	 * mkdirs succeeds.
	 */
	public static String createTempDirectory() 
    {
      String tempName = "_AZTMP_" + AppUtils.getTimestamp();
      char separator = File.separatorChar;
      String tempPath = AppPaths.getTempDir();
      tempPath = AppUtils.joinPath(tempPath, tempName);
      File directory = new File(tempPath);
      if(!directory.exists()) 
      {
         directory.mkdirs();
      }

      return tempPath;
   }

	/**
	 * Picks the volume that holds path by a case-insensitive prefix match on canonical paths: the
	 * sdCard volume first, then the external card, then each USB path in order, and the first
	 * match wins. When none matches, Long.MAX_VALUE is returned, so callers see unlimited space.
	 */
	public static long getAvailableSpace(String path) {
      File file = new File(path);
      File volume = null;
      String sdCardPath = getSdCardPath();
      String filePath = file.getAbsolutePath();
      String prefix = canonicalize(sdCardPath).toLowerCase();
      if(canonicalize(filePath).toLowerCase().startsWith(prefix)) {
         if(volumes == null) {
            volumes = MiscUtils.findStorageVolumes();
         }

         volume = (File)volumes.get("sdCard");
      }

      if(volume == null) {
         File externalSdCard = getExternalSdCard();
         if(externalSdCard != null) {
            String cardPath = externalSdCard.getAbsolutePath();
            String absolutePath = file.getAbsolutePath();
            prefix = canonicalize(cardPath).toLowerCase();
            if(canonicalize(absolutePath).toLowerCase().startsWith(prefix)) {
               volume = externalSdCard;
            }
         }
      }

      if(volume == null) {
         ArrayList usbPaths = getUsbVolumePaths();
         if(!usbPaths.isEmpty()) {
            Iterator iterator = usbPaths.iterator();

            while(iterator.hasNext()) {
               String usbPath = (String)iterator.next();
               String absolutePath = file.getAbsolutePath();
               prefix = canonicalize(usbPath).toLowerCase();
               if(canonicalize(absolutePath).toLowerCase().startsWith(prefix)) {
                  volume = new File(usbPath);
                  break;
               }
            }
         }
      }

      if(volume == null) {
         return Long.MAX_VALUE;
      }

      StatFs stat = new StatFs(volume.getPath());
      long blockSize = stat.getBlockSize();
      // blockSize is a long, so the product is computed in long: 1,000,000 blocks of 4096 bytes
      // give 4,096,000,000 without overflowing int.
      return stat.getAvailableBlocks() * blockSize;
   }

	/**
	 * Returns the first free path among fullPath itself (when copyNum is 0) and "base (n).ext" for
	 * n = copyNum, copyNum + 1 and so on. base is the name with any "(n)" suffix stripped, and the
	 * ".ext" part is left off when there is no extension. A negative copyNum counts as 0. Returns
	 * "" for null or empty input or when the parent or name comes back empty.
	 */
	public static String makeUniqueName(int copyNum, String fullPath)
    {
        String result = "";
      
      if(fullPath == null) return result;
      if(fullPath.isEmpty()) return result;
      
      char sep = File.separatorChar;
      String path = AppUtils.getParentPath(fullPath, sep);
      String fname = AppUtils.getBaseName(true, fullPath, sep);
      String name = AppUtils.stripExtension(fname);
      String ext = AppUtils.getFileExtension(fname);
      
      if(name.isEmpty() || path.isEmpty()) return result;
      
      String baseName = stripCopySuffix(name);
      if(copyNum < 0) copyNum = 0;
      String decidedPath = "";
      int num = 0;
      
      // Try "name (n).ext" with growing n until no file has that path
      while(true) 
      {
         
         if(copyNum == 0) 
		 {
            decidedPath = fullPath;
            num = 2;
         } 
		 else if(!ext.isEmpty()) 
		 {
            Object[] formatArgs = new Object[5];
            formatArgs[0] = path;
            formatArgs[1] = File.separator;
            formatArgs[2] = baseName;
            formatArgs[3] = copyNum;
            num = copyNum + 1;
            formatArgs[4] = ext;
            decidedPath = String.format("%s%s%s (%d).%s", formatArgs);
         } 
		 else 
		 {
            Object[] formatArgs = new Object[4];
            formatArgs[0] = path;
            formatArgs[1] = File.separator;
            formatArgs[2] = baseName;
            formatArgs[3] = copyNum;
            num = copyNum + 1;
            decidedPath = String.format("%s%s%s (%d)", formatArgs);
         }

         File file = new File(decidedPath);
         if(!file.exists()) 
		 {
            result = decidedPath;
            break;
         }
         
          // num is one past the number just tried, so when fullPath is taken the 0 case jumps
          // straight to "(2)" and never tries "(1)".
          copyNum = num;
      }

      return result;
   }

	/**
	 * Continues from the path's own suffix: a base name ending in "(4)" starts the search at 5,
	 * and one with no suffix starts at 1.
	 */
	public static String nextUniqueName(String path) {
      int copyNum = parseCopyNumber(path);
      return makeUniqueName(copyNum + 1, path);
   }

	/**
	 * Walks the keys externalUSB_0, externalUSB_1 and so on until one is missing. It returns the
	 * first key whose volume's absolute or canonical path prefixes path or path's canonical form,
	 * or "" when none does. A failure to resolve a volume moves on to the next key.
	 */
	public static String findUsbVolumeId(String path) {
     
      if(volumes == null) {
         volumes = MiscUtils.findStorageVolumes();
      }

      int index = 0;
      String volumeId = "externalUSB_0";
      File volume = (File)volumes.get("externalUSB_0");

      while(volume != null) 
	  {
         // index is raised before the tests, so after a miss it already names the next key.
         index += 1;
         if(path.indexOf(volume.getAbsolutePath()) == 0) 
		 {
            return volumeId;
         }
         
         try 
		 {
            String canonicalPath = volume.getCanonicalPath();
            if(path.indexOf(canonicalPath) == 0) {
               return volumeId;
            }

            String resolvedPath = canonicalize(path);
            if(resolvedPath.indexOf(canonicalPath) == 0) 
			{
               return volumeId;
            }
         } 
		 catch (Exception e)
		 {
         }

         volumeId = "externalUSB_" + index;
         volume = (File)volumes.get(volumeId);
		 
      }

      return "";
   }

   /**
    * Prefers the /storage/extSdCard alias when it exists and resolves, ignoring case, to the
    * card's path; otherwise returns the card's canonical path, which may be empty.
    */
   public static String getExtSdCardPath() {

      if(volumes == null) 
      {
         volumes = MiscUtils.findStorageVolumes();
      }
      String path = getExternalSdCardPath();
       
      try {
         File extSdCard = new File("/storage/extSdCard");
         String canonicalPath = extSdCard.getCanonicalPath();
         if(extSdCard.exists() && path.equalsIgnoreCase(canonicalPath)) 
         {
            path = extSdCard.getAbsolutePath();
         }
      } catch (IOException e) {
            
      }

      return path;
   }

   /**
    * Returns /storage/sdcard0 or /storage/sdcard when that alias exists and resolves to the sdCard
    * path. Failing that, it returns the Environment external storage folder if it exists, else the
    * sdCard path itself. An IOException keeps the value reached so far.
    */
   public static String getSdCardStoragePath()
    {
        if(volumes == null)
        {
            volumes = MiscUtils.findStorageVolumes();
        }

        String path = getSdCardPath();

        try
        {
            File sdcard0 = new File("/storage/sdcard0");
            String canonicalPath = sdcard0.getCanonicalPath();
            if(sdcard0.exists() && path.equalsIgnoreCase(canonicalPath))
            {
                return sdcard0.getAbsolutePath();
            }

            File sdcard = new File("/storage/sdcard");
            String sdcardCanonicalPath = sdcard.getCanonicalPath();
            if(sdcard.exists() && path.equalsIgnoreCase(sdcardCanonicalPath))
            {
                return sdcard.getAbsolutePath();
            }

            File externalStorage = Environment.getExternalStorageDirectory();
            if(externalStorage.exists())
            {
                path = externalStorage.getAbsolutePath();
            }
        }
        catch(IOException e)
        {
        }

        return path;
    }

	/**
	 * Absolute paths of externalUSB_0, externalUSB_1 and so on, stopping at the first missing
	 * index, so a gap hides any later volume. Each call builds a fresh list, which isStorageRoot
	 * then appends to.
	 */
	public static ArrayList getUsbVolumePaths() {
      if(volumes == null) {
         volumes = MiscUtils.findStorageVolumes();
      }

      ArrayList paths = new ArrayList();
      int index = 0;
      String volumeId = "externalUSB_0";
      File volume = (File)volumes.get(volumeId);

      while(volume != null) {
         paths.add(volume.getAbsolutePath());
         ++index;
         volumeId = "externalUSB_" + index;
         volume = (File)volumes.get(volumeId);
      }
      
      return paths;
   }

	public static boolean isDirectory2(String path) {
      return (new File(path)).isDirectory();
   }

   /**
    * True when the path starts with the external card's absolute or canonical path, or when the
    * path's canonical form does. False for a null or empty path, when there is no card, or when
    * resolving the card fails.
    */
   public static boolean isInSdCard(String paramString)
	{
	 	boolean result = false;

		if(!TextUtils.isEmpty(paramString)) {

			File sdCard = getExternalSdCard();
			if (sdCard != null) {
				if (paramString.indexOf(sdCard.getAbsolutePath()) == 0)
					result = true;
				else {
					try {
						String canonicalPath = sdCard.getCanonicalPath();
						if (paramString.indexOf(canonicalPath) == 0)
							result = true;
						else {
							String resolvedPath = canonicalize(paramString);
							if (resolvedPath.indexOf(canonicalPath) == 0)
								result = true;
						}
					} catch (Exception e) {
					}
				}
			}
		}

		return result;
	}

	public static boolean isInUsbVolume(String path) {

      if(!findUsbVolumeId(path).isEmpty()) 
	  {
         return true;
      }
	  else
	  {
	
	  return false;
	}	
   }

	/**
	 * Only the parent folder is resolved, so a difference between the canonical and absolute paths
	 * points at the last component being a link. The result starts as true, so an IOException
	 * reports a link.
	 */
	public static boolean isSymlink(String path) 
	{
     
      File file = new File(path);
      
      File parent;
      boolean symlink = true;
      try 
	  {
         
         if(file.getParent() != null) 
		 {
            parent = file.getParentFile().getCanonicalFile();
            file = new File(parent, file.getName());
         }
         symlink = (!file.getCanonicalPath().equals(file.getAbsolutePath()));
      } 
	  catch (IOException e) 
	  {		
      	}
      
      return symlink;
   }

    public static boolean exists(String path) {
        return exists2(path);
    }

    public static boolean fileExists(String path) {
        return exists2(path);
    }

    /** The internal storage folder that the explorer opens by default. */
    public static String getDefaultPath() {
        return getSdCardStoragePath();
    }

    public static String normalize(String path) {
        return resolveExternalPath(path);
    }

    /** True for "/" and for the root folder of the internal storage, the SD card or a USB volume. */
    public static boolean isStorageRoot(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Both sides are canonicalized and lose any trailing separator before the comparison, so a
        // root written with or without a final separator matches. Empty roots, as for a missing
        // card, are skipped so they cannot match.
        String target = AppUtils.trimTrailingSeparator(canonicalize(path), File.separatorChar);
        if (target.equals(File.separator)) {
            return true;
        }
        ArrayList roots = getUsbVolumePaths();
        roots.add(getSdCardPath());
        roots.add(getExternalSdCardPath());
        roots.add(getSdCardStoragePath());
        for (Object root : roots) {
            String rootPath = (String) root;
            if (!rootPath.isEmpty() && target.equals(AppUtils.trimTrailingSeparator(canonicalize(rootPath), File.separatorChar))) {
                return true;
            }
        }
        return false;
    }

    public static void refreshVolumes(Activity activity) {
        initialize(activity);
    }

    public static boolean isUsbStorage(String path) {
        return isInUsbVolume(path);
    }

    public static boolean isExternalSdCard(String path) {
        return isInSdCard(path);
    }

    public static File getExternalSdRoot() {
        return getExternalSdCard();
    }

    public static boolean deleteRecursive(String path) {
        return deleteDirectory(path);
    }

    public static String getStorageId(String path) {
        return findUsbVolumeId(path);
    }

    public static long getFreeSpace(String path) {
        return getAvailableSpace(path);
    }

    /** The canonical form of file, or null when it can't be resolved. */
    public static File resolveCanonical(File file) {
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            return null;
        }
    }

    public static File resolvePath(File file) {
        return resolveCanonical(file);
    }

    public static String makeUniquePath(int copyNum, String fullPath) {
        return makeUniqueName(copyNum, fullPath);
    }

    /** The copy number that a new copy of name gets: one past its own "(n)" suffix. */
    public static int getDuplicateIndex(String name) {
        return parseCopyNumber(name) + 1;
    }

    /** Scratch folder for the app's own files; the explorer deletes it when it closes. */
    public static String getCacheDir() {
        return AppUtils.joinPath(AppPaths.getFilesRoot(), ".cache");
    }

    /** Where a single archive entry is extracted to be opened. */
    public static String getExtractCacheDir() {
        return AppUtils.joinPath(getCacheDir(), "extract");
    }

    /** Where files are copied to be shared with other apps. */
    public static String getShareDir() {
        return AppUtils.joinPath(AppPaths.getFilesRoot(), ".share");
    }

    /** The root folder of the volume that holds path: the SD card, a USB volume or the internal storage. */
    public static String getVolumeRoot(String path) {
        if (isInSdCard(path)) {
            return getExternalSdCardPath();
        }
        String usbId = findUsbVolumeId(path);
        if (!usbId.isEmpty()) {
            // findUsbVolumeId has already filled volumes and returns only a key that maps to a
            // File, so this lookup is not null.
            return ((File) volumes.get(usbId)).getAbsolutePath();
        }
        // Any other path, including one on no known volume, falls back to the sdCard path.
        return getSdCardPath();
    }
}
