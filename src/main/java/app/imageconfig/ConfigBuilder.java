/*
 * Holds public, mutable image-loading settings that ImageLoaderConfig's constructor reads into its
 * final fields. Nothing here validates a value or supplies a default, so every field starts as
 * null, false or 0 until a caller sets it.
 */
package app.imageconfig;

import android.content.Context;
import android.graphics.Bitmap;

import app.imagecache.BitmapLruCache;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.util.concurrent.ThreadPoolExecutor;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

public final class ConfigBuilder {
    /**
     * Must be set before an ImageLoaderConfig is built, because that constructor dereferences it
     * for resources and the cache directory.
     */
    public Context context;
    public Bitmap.CompressFormat compressFormat;
    public int compressQuality;
    public ThreadPoolExecutor taskExecutor;
    public ThreadPoolExecutor cachedTaskExecutor;
    public boolean cacheInMemory;
    public boolean cacheOnDisk;
    public int threadPriority;
    public boolean writeLogs;
    public MemoryCache memoryCache;
    public DiskCache diskCache;
    /** The disk cache's file name generator. */
    public FileNameGenerator memoryPolicy;
    public BitmapLruCache bitmapLruCache;
    public ImageDecoder imageDecoder;
    public DisplayImageOptions displayOptions;
    public int processingMode;
}
