/*
 * Wraps a native archive handle from the "mystic" library, which is loaded when the class
 * initializes. Every operation passes the handle to a static native method and returns its int
 * status unchanged. The two info readers are the exception: they turn the status into an object or
 * null. attachHandler creates the handle lazily, so it must run before the other calls. release
 * finalizes and frees the handle and resets it to 0, so repeated releases, and finalize after an
 * explicit release, do nothing.
 */
package com.dorvira.mystic;

import app.tortedor.ArchiveFileStream;

import app.util.GeneralUtils;

public abstract class Archive {
   // Native archive handle, 0 while none is created
   public long handle;

   private static native int addEx(long handle, String path, int mode, int flags, int index, FileStreamCallback callback);

   private static native int close(long handle);

   private static native long createArchive();

   private static native int createEx(long handle, String path, String basePath, int format, int level, int flags, int option, FileStreamCallback callback, boolean append);

   private static native int deleteEx(long handle, String path, int[] indexes, FileStreamCallback callback);

   private static native int extractAllEx(long handle, String targetPath, FileStreamCallback callback);

   private static native int extractEx(long handle, String targetPath, int[] indexes, int[] modes, FileStreamCallback callback);

   private static native boolean fileNameExists(long handle, String name);

   /**
    * A static native overload that takes a handle, separate from the instance finalize() below,
    * which reaches it through release.
    */
   private static native void finalize(long handle);

   private static native void freeArchive(long handle);

   private static native int getArchiveInfo(long handle, ArchiveInfo info);

   private static native int getFileCount(long handle);

   private static native int getFileInfo(long handle, int index, FileInfo info);

   private static native int initialize(long handle, EventHandler handler);

   /**
    * Public and takes no handle, so it can be called before any archive exists.
    */
   public static native int initializeEnv(String first, String second);

   private static native boolean isOpened(long handle);

   private static native int open(long handle, String path, boolean readOnly);

   private static native int renameEx(long handle, String name, int[] indexes, FileStreamCallback callback);

   private static native void setEncoding(long handle, String encoding);

   public static native void setString(long handle, String value);

   static {
      // A missing native library makes class initialization fail with UnsatisfiedLinkError.
      System.loadLibrary("mystic");
   }

   public final int addFile(String path, int mode, ArchiveFileStream stream) {
      long handle = this.handle;
      // Flags are always 0 and the index is always -1. The stream is passed where a
      // FileStreamCallback is expected.
      return addEx(handle, path, mode, 0, -1, stream);
   }

   public int closeArchive() {
      // Closing does not free or zero the handle; release is still needed to free the native
      // archive.
      return close(this.handle);
   }

   public final int createFile(String path, String basePath, int format, int level, int option, ArchiveFileStream stream) {
      // Flags are always 0 and append is always false, so this path never appends to an existing
      // archive.
      return createEx(this.handle, path, basePath, format, level, 0, option, stream, false);
   }

   public final int deleteFiles(String path, int[] indexes, ArchiveFileStream stream) {
      return deleteEx(this.handle, path, indexes, stream);
   }

   @Override
   public void finalize() throws Throwable {
      // Frees the native handle when the object is collected without an explicit release; it does
      // nothing if release already ran.
      this.release();
      super.finalize();
   }

   public final int extractAll(String targetPath, ArchiveFileStream stream) {
      return extractAllEx(this.handle, targetPath, stream);
   }

   public final int extractFiles(String targetPath, int[] indexes) {
      // With null modes and a null callback, extraction runs with no per-entry modes and no
      // progress callback.
      return extractEx(this.handle, targetPath, indexes, (int[])null, (FileStreamCallback)null);
   }

   public final int extractFilesTo(String targetPath, int[] indexes, int[] modes, ArchiveFileStream stream) {
      return extractEx(this.handle, targetPath, indexes, modes, stream);
   }

   public final int extractFilesWithMode(String targetPath, int[] indexes, int mode, ArchiveFileStream stream) {
      // Same mode for every selected entry
      int[] modes = new int[indexes.length];

      // Example: indexes {3, 7} with mode 2 give modes {2, 2}. Empty indexes give an empty modes
      // array.
      for(int i = 0; i < indexes.length; ++i) {
         modes[i] = mode;
      }

      return extractEx(this.handle, targetPath, indexes, modes, stream);
   }

   public final void attachHandler(EventHandler handler) {
      long handle = this.handle;
      // The native archive is created only when none exists. A second call reuses the handle but
      // initializes it with the new handler.
      if (handle == 0L) {
         this.handle = createArchive();
      }

      initialize(this.handle, handler);
   }

   public final int countFiles() {
      return getFileCount(this.handle);
   }

   public final boolean hasFile(String name) {
      return fileNameExists(this.handle, name);
   }

   public final boolean isOpen() {
      return isOpened(this.handle);
   }

   public int openArchive(String path, boolean readOnly) {
      return open(this.handle, path, readOnly);
   }

   public final ArchiveInfo readArchiveInfo() {
      ArchiveInfo info = new ArchiveInfo();
      // The filled info is returned only when GeneralUtils.isOdd accepts the native status;
      // otherwise the result is null.
      return GeneralUtils.isOdd(getArchiveInfo(this.handle, info)) ? info : null;
   }

   public final FileInfo readFileInfo(int index) {
      FileInfo info = new FileInfo();
      // Uses the same status test as readArchiveInfo, applied to the entry at the given index.
      return GeneralUtils.isOdd(getFileInfo(this.handle, index, info)) ? info : null;
   }

   public final int renameFiles(String name, int[] indexes, ArchiveFileStream stream) {
      return renameEx(this.handle, name, indexes, stream);
   }

   public final void setArchiveEncoding(String encoding) {
      setEncoding(this.handle, encoding);
   }

   public void release() {
      long handle = this.handle;
      if (handle != 0L) {
         // The handle is finalized before it is freed. It is set to 0 afterwards, so a later
         // release or finalize skips both native calls.
         finalize(handle);
         freeArchive(this.handle);
         this.handle = 0L;
      }
   }
}
