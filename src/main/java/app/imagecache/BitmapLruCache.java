/*
 * Serves one of four roles picked by the constructor, reusing the same three fields for each: a
 * size-bounded bitmap cache, a stream opener for image URIs, a reader for an MP4 stsz sample size
 * table, or a plain value holder. In the cache role, put, remove and trimToSize keep sampleCount
 * equal to the summed rowBytes times height of the stored bitmaps, and evict least recently used
 * entries once that total passes fixedSampleSize. In the downloader role the two ints are connect
 * and read timeouts in milliseconds. Role methods cast storage, so calling one on an instance
 * built for another role throws ClassCastException.
 */
package app.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.SparseArray;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;


import com.nostra13.universalimageloader.cache.memory.MemoryCache;

/**
 * Shared implementation whose role depends on {@code cacheType}: 0 is a bitmap LRU cache,
 * 1 an image stream downloader, 2 a sample size reader, 3 a plain holder.
 */
public class BitmapLruCache implements MemoryCache, ImageDownloader {
    /**
     * Only toString reads this; every other method assumes the caller uses the role that matches
     * the constructor that ran.
     */
    public final int cacheType;

    /**
     * Maximum total bitmap bytes in the cache role, connect timeout in milliseconds for the
     * downloader, and the shared sample size, or -1 when sizes vary, for the stsz reader.
     */
    public final int fixedSampleSize;

    /**
     * A LinkedHashMap of key to Bitmap, the application Context, the ParsableByteArray being read,
     * or the given SparseArray, depending on the role.
     */
    public final Object storage;

    /**
     * Running byte total of cached bitmaps, read timeout in milliseconds, or the stsz sample
     * count; the cache role starts it at the default 0.
     */
    public int sampleCount;

    public BitmapLruCache(int fixedSampleSize, int sampleCount, SparseArray sparseArray) {
        this.cacheType = 3;
        this.fixedSampleSize = fixedSampleSize;
        this.sampleCount = sampleCount;
        this.storage = sparseArray;
    }

    public BitmapLruCache(int maxSize) {
        this.cacheType = 0;
        // maxSize must be positive.
        if (maxSize <= 0) {
            IllegalArgumentException error = new IllegalArgumentException("maxSize <= 0");
            throw error;
        }
        this.fixedSampleSize = maxSize;
        // Access order (the third argument) moves an entry to the tail on each get or put, so the
        // head is always the least recently used entry, which trimToSize evicts first.
        this.storage = new LinkedHashMap(0, 0.75f, true);
    }

    public BitmapLruCache(ParsableByteArray data, Format format) {
        this.cacheType = 2;
        ParsableByteArray parsableByteArray = data;
        this.storage = parsableByteArray;

        // Skips the 12-byte full-box header (size, type, version and flags) so the next read is
        // the sample_size field.
        parsableByteArray.setPosition(12);
        int u = parsableByteArray.readUnsignedIntToInt();
        if ("audio/raw".equals(format.sampleMimeType)) {
            int pcmFrameSize = Util.getPcmFrameSize(format.pcmEncoding, format.channelCount);
            // For raw PCM a zero or non-multiple size is replaced by the frame size; for example
            // 16-bit stereo gives a frame size of 4, so a declared size of 6 (6 % 4 = 2) becomes
            // 4.
            if (u == 0 || u % pcmFrameSize != 0) {
                Log.w("AtomParsers", "Audio sample size mismatch. stsd sample size: " + pcmFrameSize + ", stsz sample size: " + u);
                u = pcmFrameSize;
            }
        }
        // A sample_size of 0 means each sample has its own table entry, marked as -1 so
        // readNextSampleSize reads sizes from the table.
        this.fixedSampleSize = u == 0 ? -1 : u;
        // Reading the count leaves the position at the start of the per-sample table, which
        // readNextSampleSize then consumes in order.
        this.sampleCount = parsableByteArray.readUnsignedIntToInt();
    }

    public BitmapLruCache(Context context) {
        this.cacheType = 1;
        // Keeps the application context so the instance does not hold on to a shorter-lived
        // context that was passed in.
        this.storage = context.getApplicationContext();

        // Connect and read timeouts in milliseconds, applied to every HTTP connection in
        // getStream, including each redirect.
        this.fixedSampleSize = 5000;
        this.sampleCount = 20000;
    }

    @Override
    public Collection keys() {
        HashSet hashSet;
        synchronized (this) {
            // Copies the key set under the lock so callers can iterate the result while other
            // threads change the cache.
            hashSet = new HashSet(((LinkedHashMap) this.storage).keySet());
        }
        return hashSet;
    }

    @Override
    public boolean put(String obj, Bitmap bitmap) {
        String str = (String) obj;
        synchronized (this) {
            // Adds the new bitmap's bytes before inserting; a 100x100 ARGB_8888 bitmap has 400 row
            // bytes, so 40000 is added. A null bitmap throws here before the map changes.
            int i = this.sampleCount;
            int rowBytes = bitmap.getRowBytes();
            int height = bitmap.getHeight();
            this.sampleCount = (rowBytes * height) + i;
            Bitmap bitmap2 = (Bitmap) ((LinkedHashMap) this.storage).put(str, bitmap);
            // Replacing an existing key subtracts the old bitmap's bytes, so the total counts each
            // key once.
            if (bitmap2 != null) {
                int i2 = this.sampleCount;
                int rowBytes2 = bitmap2.getRowBytes();
                int height2 = bitmap2.getHeight();
                this.sampleCount = i2 - (rowBytes2 * height2);
            }
        }
        // Eviction runs after the lock is released; trimToSize takes the lock again for each entry
        // it removes.
        trimToSize(this.fixedSampleSize);
        return true;
    }

    public InputStream openFileStream(String str) throws FileNotFoundException {
        String path = Scheme.FILE.crop(str);
        FileInputStream fileInputStream = new FileInputStream(path);
        // The length is read from the File at open time and cast to int for the content-length
        // wrapper; a missing file throws FileNotFoundException from the FileInputStream
        // constructor.
        return new ContentLengthInputStream(new BufferedInputStream(fileInputStream, 32768), (int) new File(path).length());
    }

    @Override
    public void clear() {
        // A non-negative total can never be at most -1, so trimToSize keeps evicting until the map
        // is empty.
        trimToSize(-1);
    }

    public void trimToSize(int i) {
        Bitmap bitmap;
        String str;
        while (true) {
            synchronized (this) {
                // Catches totals that no longer match the stored bitmaps, which happens when a
                // bitmap's rowBytes or height differ between the time it was added and the time it
                // is removed.
                if (this.sampleCount < 0 || (((LinkedHashMap) this.storage).isEmpty() && this.sampleCount != 0)) {
                    throw new IllegalStateException(new StringBuilder(BitmapLruCache.class.getName())
                            .append(".sizeOf() is reporting inconsistent results!").toString());
                }
                // Stops once the total fits the limit or nothing is left; each pass removes one
                // entry under its own lock.
                if (this.sampleCount <= i || ((LinkedHashMap) this.storage).isEmpty()) {
                    return;
                }
                // The head of the access-ordered map is the least recently used entry.
                Map.Entry entry = (Map.Entry) ((LinkedHashMap) this.storage).entrySet().iterator().next();
                if (entry == null) {
                    return;
                }
                str = (String) entry.getKey();
                bitmap = (Bitmap) entry.getValue();
                ((LinkedHashMap) this.storage).remove(str);
                int i2 = this.sampleCount;
                int rowBytes = bitmap.getRowBytes();
                int height = bitmap.getHeight();
                this.sampleCount = i2 - (rowBytes * height);
            }
        }
    }

    @Override
    public Bitmap get(String obj) {
        Bitmap bitmap;
        String str = (String) obj;
        synchronized (this) {
            // With access order this lookup also moves a found entry to the tail, making it the
            // last to be evicted; a missing key gives null.
            bitmap = (Bitmap) ((LinkedHashMap) this.storage).get(str);
        }
        return bitmap;
    }

    /** The stsz box reader's role (ExoPlayer keeps its SampleSizeBox private). */
    public int getFixedSampleSize() {
        return this.fixedSampleSize;
    }

    /** Number of samples in the stsz box. */
    public int getSampleCount() {
        return this.sampleCount;
    }

    @Override
    public InputStream getStream(String str, Object extra) throws IOException {
        InputStream inputStream;
        int readTimeout = this.sampleCount;
        Context context = (Context) this.storage;
        Scheme fromUri = Scheme.ofUri(str);
        int bitmap2 = 0;
        switch (fromUri) {
            case HTTP:
            case HTTPS:
                // Characters in the allowed list, including %, are kept so existing escapes and
                // URL delimiters survive, while others such as spaces are percent-encoded.
                String encode = Uri.encode(str, "@#&=*+-_.,:!?()/~'%");
                URLConnection openConnection = new URL(encode).openConnection();
                HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                int i = this.fixedSampleSize;
                httpURLConnection.setConnectTimeout(i);
                httpURLConnection.setReadTimeout(readTimeout);
                // Follow at most five redirects.
                while (httpURLConnection.getResponseCode() / 100 == 3 && bitmap2 < 5) {
                    // Each Location header is encoded the same way and opened with the same
                    // timeouts; getResponseCode in the loop test is what sends each request.
                    String encode2 = Uri.encode(httpURLConnection.getHeaderField("Location"), "@#&=*+-_.,:!?()/~'%");
                    URLConnection openConnection2 = new URL(encode2).openConnection();
                    HttpURLConnection httpURLConnection2 = (HttpURLConnection) openConnection2;
                    httpURLConnection2.setConnectTimeout(i);
                    httpURLConnection2.setReadTimeout(readTimeout);
                    bitmap2++;
                    httpURLConnection = httpURLConnection2;
                }
                try {
                    // HttpURLConnection throws IOException here for error statuses such as 404,
                    // which sends them to the error branch.
                    inputStream = httpURLConnection.getInputStream();
                } catch (IOException e) {
                    // The error stream can be null when there is no error body, in which case only
                    // the exception is rethrown.
                    inputStream = httpURLConnection.getErrorStream();
                    if (inputStream != null) {
                        // Drain the error body so the connection can be reused.
                        byte[] bArr = new byte[32768];
                        try {
                            while (inputStream.read(bArr, 0, 32768) != -1) {
                            }
                        } catch (IOException unused) {
                        } catch (Throwable th) {
                            try {
                                inputStream.close();
                            } catch (Exception unused2) {
                            }
                            throw th;
                        }
                        try {
                            inputStream.close();
                        } catch (Exception unused3) {
                        }
                    }
                    // The original IOException is rethrown once the error body has been drained
                    // and closed.
                    throw e;
                }
                // The reported length comes from the Content-Length header, which is -1 when the
                // header is absent.
                return new ContentLengthInputStream(new BufferedInputStream(inputStream, 32768), httpURLConnection.getContentLength());
            case FILE:
                return openFileStream(str);
            case CONTENT:
                return context.getContentResolver().openInputStream(Uri.parse(str));
            case ASSETS:
                // The path after the scheme prefix is opened relative to the app's assets.
                return context.getAssets().open(Scheme.ASSETS.crop(str));
            case DRAWABLE:
                // The text after the scheme must be a decimal resource id, or parseInt throws
                // NumberFormatException, and the drawable must be a BitmapDrawable, or the cast
                // throws.
                BitmapDrawable bitmapDrawable2 = (BitmapDrawable) context.getResources().getDrawable(Integer.parseInt(Scheme.DRAWABLE.crop(str)));
                Bitmap bitmap = bitmapDrawable2.getBitmap();
                ByteArrayOutputStream m = new ByteArrayOutputStream();
                // The bitmap is re-encoded into memory as PNG; PNG is lossless, so the quality
                // argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, m);
                return new ByteArrayInputStream(m.toByteArray());
            default:
                L.w("UIL doesn't support scheme(protocol) by default [" + str + "]. You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))");
                // Schemes not handled above yield null, so callers must check the result.
                return null;
        }
    }

    /** The size of the next sample. */
    public int readNextSampleSize() {
        int i = this.fixedSampleSize;
        // With a fixed size it returns that size without reading; with variable sizes each call
        // consumes the next 4-byte entry, so calls must not outnumber sampleCount.
        return i == -1 ? ((ParsableByteArray) this.storage).readUnsignedIntToInt() : i;
    }

    @Override
    public Bitmap remove(String obj) {
        String str = (String) obj;
        Bitmap bitmap;
        synchronized (this) {
            bitmap = (Bitmap) ((LinkedHashMap) this.storage).remove(str);
            // Only a found entry changes the total; removing an absent key returns null and leaves
            // the total unchanged.
            if (bitmap != null) {
                int i = this.sampleCount;
                int rowBytes = bitmap.getRowBytes();
                int height = bitmap.getHeight();
                this.sampleCount = i - (rowBytes * height);
            }
        }
        return bitmap;
    }

    @Override
    public String toString() {
        // Only the cache role reports its byte limit; every other role falls back to
        // Object.toString.
        switch (this.cacheType) {
            case 0:
                synchronized (this) {
                    return String.format("LruCache[maxSize=%d]", Integer.valueOf(this.fixedSampleSize));
                }
            default:
                return super.toString();
        }
    }
}
