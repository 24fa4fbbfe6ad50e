/*
 * Turns a filled ConfigBuilder into a fixed set of image-loading settings. The constructor copies
 * most builder values and fixes the thread pool size. It builds two helpers around the builder's
 * bitmap LRU cache. It also sets up an unbounded disk cache in the app cache directory as a
 * reserve.
 */
package app.imageconfig;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import app.imagecache.BitmapLruCache;
import app.media.TaggedHolder;
import app.ui.ListenerAdapter;
import com.nostra13.universalimageloader.utils.StorageUtils;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;


import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

public final class ImageLoaderConfig {

    public final Resources resources;
    public final Bitmap.CompressFormat compressFormat;
    public final int compressQuality;
    public final ThreadPoolExecutor taskExecutor;
    public final ThreadPoolExecutor cachedTaskExecutor;
    public final int threadPoolSize;
    public final int threadPriority;
    public final int processingMode;
    public final DiskCache diskCache;
    public final MemoryCache memoryCache;
    public final DisplayImageOptions displayOptions;
    public final BitmapLruCache bitmapLruCache;

    public final ImageDecoder imageDecoder;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final TaggedHolder taggedHolder;
    public final ListenerAdapter listenerAdapter;
    public final UnlimitedDiskCache reserveDiskCache;

    /**
     * Needs a builder whose context is non-null. Other values are taken as given, nulls included,
     * and object fields point at the same instances the builder holds.
     */
    public ImageLoaderConfig(ConfigBuilder configBuilder) {
        Context context = configBuilder.context;

        this.resources = context.getResources();
        this.compressFormat = configBuilder.compressFormat;
        this.compressQuality = configBuilder.compressQuality;
        this.taskExecutor = configBuilder.taskExecutor;
        this.cachedTaskExecutor = configBuilder.cachedTaskExecutor;
        // Fixed at 3 whatever the builder says; the builder has no pool size field.
        this.threadPoolSize = 3;
        this.threadPriority = configBuilder.threadPriority;
        this.processingMode = configBuilder.processingMode;
        this.diskCache = configBuilder.diskCache;
        this.memoryCache = configBuilder.memoryCache;
        this.displayOptions = configBuilder.displayOptions;
        this.bitmapLruCache = configBuilder.bitmapLruCache;
        this.imageDecoder = configBuilder.imageDecoder;
        this.cacheInMemory = configBuilder.cacheInMemory;
        this.cacheOnDisk = configBuilder.cacheOnDisk;
        // Both helpers are built around the same bitmapLruCache instance this config exposes.
        this.taggedHolder = new TaggedHolder(this.bitmapLruCache, 17);
        this.listenerAdapter = new ListenerAdapter(this.bitmapLruCache, 13);
        // StorageUtils is asked for the cache directory with external storage not preferred. The
        // "uil-images" subfolder is then tried inside it.
        File cacheDirectory = StorageUtils.getCacheDirectory(context, false);
        File file = new File(cacheDirectory, "uil-images");
        // Fall back to the cache directory itself when the subfolder cannot be created
        if (file.exists() || file.mkdir()) {
            cacheDirectory = file;
        }
        // The reserve cache has no size limit and no reserve directory of its own, and it names
        // files with the library's default generator.
        this.reserveDiskCache = new UnlimitedDiskCache(cacheDirectory, null, DefaultConfigurationFactory.createFileNameGenerator());
    }
}
