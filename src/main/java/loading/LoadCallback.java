/*
 * Decodes image files into bitmaps, applying EXIF rotation, with two size-limited caches. It also
 * serves as a per-load callback that hands a folder load's outcome to ExplorerFragment. getBitmap
 * and getScaledBitmap each check their own cache and fall back to decodeBitmap, which can store
 * into either cache. onComplete, onProgress, onSuccess and onFailure2 forward to the fragment and
 * do nothing once it is detached. The fields are cast to the type of one role, so an object used
 * in the other role throws ClassCastException.
 */
package loading;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.example.data.FileItem;

import app.cache.ImageCache;
import app.transfer.callbacks.RequestCallback;
import app.storage2.CacheKey;
import app.explorer.home.ExplorerFragment;
import models.ScrollLocation;
import app.viewer.BitmapLoadTask;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

/**
 * Serves two roles depending on the constructor: the shared bitmap cache
 * (see {@link #getInstance()}) or a folder-load callback for an
 * {@link ExplorerFragment}. The fields are shared between both roles;
 * in the callback role {@code width} and {@code height} hold the scroll position.
 */
public class LoadCallback implements RequestCallback {
    public static LoadCallback instance;
    /**
     * In the cache role, the cache read by getScaledBitmap and hasCached and filled by
     * decodeBitmap when z2 is true. In the callback role, the ExplorerFragment.
     */
    public Object owner;
    /**
     * In the cache role, a Hashtable from path to the AsyncTask decoding it, used by cancelTask
     * and cancel.
     */
    public Serializable key;
    /**
     * In the cache role, the cache read by getBitmap and hasCachedThumb; decodeBitmap stores only
     * bitmaps under 8 MiB in it.
     */
    public Object extra;
    /**
     * Target size for getDecodeOptions; getInstance sets both to -1, which turns downsampling off.
     */
    public int width;
    public int height;

    public static LoadCallback getInstance() {
        if (instance == null) {
            LoadCallback il = new LoadCallback();
            // Each cache gets a sixteenth of the maximum heap in bytes. With a 256 MiB heap,
            // 262144 KiB / 16 = 16384 KiB, times 1024 gives 16777216 bytes per cache.
            int mx = (int) (Runtime.getRuntime().maxMemory() / 1024L);
            int cs = mx / 16;
            il.extra = new ImageCache(cs * 1024, 1);
            il.owner = new ImageCache(cs * 1024, 1);
            il.key = new Hashtable<>();
            il.width = -1;
            il.height = -1;
            instance = il;
        }
        return instance;
    }

    /**
     * Returns the larger of the truncated height and width ratios, or 1 when the image already
     * fits. For a 4000x3000 image and a 1000x1000 target, the ratios are 3 and 4, so the result is
     * 4. For 1500x500 the height ratio is 0 and the result is 1.
     */
    public static int calculateInSampleSize(int w, int h, int rw, int rh) {
        if (h <= rh && w <= rw) {
            return 1;
        }
        int hi = (int) ((float) h / ((float) rh));
        int wi = (int) ((float) w / ((float) rw));
        return hi > wi ? hi : wi;
    }

    public void cancelTask(String path) {
        // remove both fetches and unregisters the task, so a later call for the same path does
        // nothing; cancel(true) may interrupt the running thread.
        AsyncTask task = (AsyncTask) ((Hashtable) this.key).remove(path);
        if (task != null) {
            task.cancel(true);
        }
    }

    public BitmapFactory.Options getDecodeOptions(String path) {
        // -1 means no target size, so the caller decodes at full resolution.
        if (this.width == -1 || this.height == -1) {
            return null;
        }
        Point imageSize = getImageSize(path);
        if (imageSize.x == 0 || imageSize.y == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = calculateInSampleSize(imageSize.x, imageSize.y, this.width, this.height);
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;
        // A sample size of 1 gains nothing, so null tells decodeBitmap to decode without options.
        if (inSampleSize == 1) {
            return null;
        }
        return options;
    }

    public LoadCallback() {
    }

    /**
     * In the callback role, key is the folder path passed to onLoadStarted and reloadPath, and extra
     * goes into the ScrollLocation.
     */
    public LoadCallback(ExplorerFragment fg, String str, String str2) {
        this.owner = fg;
        this.key = str;
        this.extra = str2;
    }

    public LoadCallback(ExplorerFragment fg, String str) {
        this.owner = fg;
        this.key = str;
        this.extra = "";
    }

    public LoadCallback(ExplorerFragment fg, String str, int i, int i2) {
        this.owner = fg;
        this.key = str;
        this.extra = "";
        this.width = i;
        this.height = i2;
    }

    public void cancel() {
        Set<String> keySet = ((Hashtable) this.key).keySet();
        // Copy the keys first, cancelTask removes entries from the table
        ArrayList<String> arrayList = new ArrayList<>(keySet.size());
        for (String val : keySet) {
            arrayList.add(val);
        }

        for (String val : arrayList) {
            cancelTask(val);
        }
    }

    public Bitmap decodeBitmap(String str, long j, BitmapFactory.Options options, boolean z, boolean z2) {
        ImageCache imageCache = (ImageCache) this.owner;
        ImageCache imageCache2 = (ImageCache) this.extra;
        Bitmap decodeFile;
        try {
            if (options == null) {
                decodeFile = BitmapFactory.decodeFile(str);
            } else {
                decodeFile = BitmapFactory.decodeFile(str, options);
            }
        } catch (Error th) {
            th.toString();
            return null;
        } catch (Exception e) {
            e.toString();
            return null;
        }
        if (decodeFile == null) {
            return null;
        }
        int i = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(str);
            // EXIF orientations 3, 6 and 8 mean rotations of 180, 90 and 270 degrees. Any other
            // value, including the default 1, or an unreadable EXIF block leaves the bitmap as
            // decoded.
            int attributeInt = exifInterface.getAttributeInt("Orientation", 1);
            switch (attributeInt) {
                case 3:
                    i = 180;
                    break;
                case 6:
                    i = 90;
                    break;
                case 8:
                    i = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException ignored) {
        }
        if (i > 0) {
            Matrix matrix = new Matrix();
            matrix.preRotate((float) i);
            try {
                // The rotated copy replaces the original, which is recycled only once the copy
                // exists.
                Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
                if (createBitmap != null) {
                    decodeFile.recycle();
                    decodeFile = createBitmap;
                }
            } catch (Error th) {
                th.toString();
                return null;
            } catch (Exception e) {
                e.toString();
                return null;
            }
        }
        // z caches in extra only when the bitmap is under 8388608 bytes (8 MiB); z2 caches in
        // owner regardless of size. Both use a CacheKey of path and j, so the same path with a
        // different j is a separate entry.
        if (z && decodeFile.getByteCount() < 8388608L) {
            imageCache2.put(new CacheKey(str, j), decodeFile);
            imageCache2.putCount();
            imageCache2.size();
        }
        if (z2) {
            imageCache.put(new CacheKey(str, j), decodeFile);
            imageCache.putCount();
            imageCache.size();
        }
        return decodeFile;
    }

    /**
     * i is the target width and i2 the target height for calculateInSampleSize. The bitmap goes
     * into owner only when z is true, and never into extra.
     */
    public Bitmap decodeScaled(int i, String str, long j, int i2, boolean z) {
        Point imageSize = getImageSize(str);
        if (imageSize.x == 0 || imageSize.y == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(imageSize.x, imageSize.y, i, i2);
        return decodeBitmap(str, j, options, false, z);
    }

    /**
     * Looks in extra first; on a miss, decodes with getDecodeOptions and stores the result in
     * extra, not owner.
     */
    public Bitmap getBitmap(long j, String str) {
        Bitmap bitmap = (Bitmap) ((ImageCache) this.extra).get(new CacheKey(str, j));
        if (bitmap == null) {
            return decodeBitmap(str, j, getDecodeOptions(str), true, false);
        }
        return bitmap;
    }

    /**
     * Looks in owner first; on a miss, decodes at the sample size for the given width and height
     * and stores the result in owner.
     */
    public Bitmap getScaledBitmap(int i, int i2, String str, long j) {
        Bitmap bitmap = (Bitmap) ((ImageCache) this.owner).get(new CacheKey(str, j));
        if (bitmap == null) {
            return decodeScaled(i, str, j, i2, true);
        }
        return bitmap;
    }

    public boolean hasCached(long j, String str) {
        return ((ImageCache) this.owner).get(new CacheKey(str, j)) != null;
    }

    public boolean hasCachedThumb(long j, String str) {
        boolean z = ((ImageCache) this.extra).get(new CacheKey(str, j)) != null;
        return z;
    }

    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the header is read and no pixels are allocated; the
        // dimensions land in outWidth and outHeight.
        BitmapFactory.decodeFile(path, options);
        Point size = new Point(options.outWidth, options.outHeight);
        try {
            int orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
            // Orientations 6 and 8 turn the image by 90 or 270 degrees, so width and height swap:
            // a 4000x3000 image becomes 3000x4000, matching the rotated output of decodeBitmap.
            if (orientation == 6 || orientation == 8) {
                int width = size.x;
                size.x = size.y;
                size.y = width;
            }
        } catch (IOException ignored) {
        }
        return size;
    }

    @Override
    public void onComplete() {
        ExplorerFragment explorerFragment = (ExplorerFragment) this.owner;
        if (!explorerFragment.isAdded()) {
            return;
        }
        explorerFragment.onLoadStarted((String) this.key, true);
    }

    /** A folder load reports its failure as an error status (onProgress). */
    @Override
    public void onError(Object error) {
    }

    /** The load's error status; the fragment shows the message of its code. */
    @Override
    public void onProgress(int status) {
        ExplorerFragment explorerFragment = (ExplorerFragment) this.owner;
        if (explorerFragment.isAdded()) {
            explorerFragment.onTaskFailed((String) this.key, status, explorerFragment.isPasteMode,
                    true);
            // The encoding control is hidden after both failure and success; 8 is View.GONE.
            Activity activity = explorerFragment.getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.encodingMenuVisibility = 8;
                mainActivity.encodingButton.setVisibility(8);
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        applyResult((FileItem) obj);
    }

    public void applyResult(FileItem fileItem) {
        String str = (String) this.extra;
        int i2 = this.height;
        ExplorerFragment explorerFragment = (ExplorerFragment) this.owner;
        if (explorerFragment.isAdded()) {
            int i = this.width;
            ScrollLocation scrollLocation = null;
            // Both branches give the same ScrollLocation, since a width and height of 0 produce
            // (0, 0, extra) either way.
            if (i != 0 || i2 != 0) {
                scrollLocation = new ScrollLocation(i, i2, str);
            } else {
                scrollLocation = new ScrollLocation(0, 0, str);
            }
            explorerFragment.onLoadCompleted(fileItem, !explorerFragment.isPasteMode, true,
                    scrollLocation);
            Activity activity = explorerFragment.getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.encodingMenuVisibility = 8;
                mainActivity.encodingButton.setVisibility(8);
            }
        }
    }

    @Override
    public void onFailure2(Object obj) {
        ExplorerFragment explorerFragment = (ExplorerFragment) this.owner;
        if (!explorerFragment.isAdded()) {
            return;
        }
        // A failure asks the fragment to load the same folder again through reloadPath.
        explorerFragment.reloadPath((String) this.key, true);
    }
}
