package app.imageconfig;

import android.content.Context;
import android.graphics.Bitmap;

import app.imagecache.BitmapLruCache;

import cachepolicy.MemoryPolicy;

import image.decode.ImageDecoder;

import diskcache.DiskCache;

import java.util.concurrent.ThreadPoolExecutor;

import memcache.MemoryCache;

/**
 * Mutable settings read once by ImageLoaderConfig's constructor. context must be set, because
 * resources and the cache directory come from it.
 */
public final class ConfigBuilder {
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
    public MemoryPolicy memoryPolicy;
    public BitmapLruCache bitmapLruCache;
    public ImageDecoder imageDecoder;
    public DisplayOptions displayOptions;
    public int processingMode;
}
