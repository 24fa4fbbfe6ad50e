/*
 * Static helpers for logging, thumbnail bitmap decoding, ad error conversion, locale-based
 * promotion content lookup, list-entry resolution, parcel and hex helpers, plus abstract instance
 * hooks for UTF-8 handling and child view measurement. Most helpers are independent, but some work
 * in pairs. decodeSampledBitmap relies on calculateInSampleSize between its two decode passes.
 * writeNullableParcelable and readNullableParcelable share a 1/0 presence marker, so they must be
 * used in matching order.
 */
package app.util2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.lifecycle.ViewModel;

import com.applovin.mediation.MaxError;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import ad.data.AdException;
import ad.data.AdLoadException;


























import app.promotion.Placement;
import app.promotion.ValteZoLocalizedContent;










import java.io.FileDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Abstract so that subclasses supply the UTF-8 validation, decoding and encoding hooks and the
 * child measurement and animation hooks declared at the end. The static helpers need no instance.
 */
public abstract class CommonUtils {

    /**
     * Declared volatile, so a write from one thread is visible to readers on other threads without
     * extra locking.
     */
    public static volatile boolean isInitialized;

    /**
     * The 1.3 threshold is inclusive, so a font scale of exactly 1.3 counts as large.
     */
    public static boolean isLargeFontScale(Context context) {
        final float fontScale = context.getResources().getConfiguration().fontScale;
        return fontScale >= 1.3f;
    }

    public static void logWithStackTrace(int severity, Throwable tr, String messageFormat, Object... args) {
        String message = messageFormat;
        // Formatting happens only when arguments are given, so a format string containing a
        // literal % is logged verbatim when called with no arguments.
        if (args.length > 0) {
            message = String.format(messageFormat, args);
        }

        if (tr != null) {
            // With a throwable and no message, the throwable's own message is used as the first
            // line, and the stack trace is appended after a newline.
            if (message == null) {
                message = tr.getMessage();
            }

            String stackTrace = Log.getStackTraceString(tr);
            message = String.format("%1$s\n%2$s", message, stackTrace);
        }

        // Uses the fixed tag "d", with the caller's severity passed straight through as the Log
        // priority.
        Log.println(severity, "d", message);
    }

    /**
     * Decodes in two passes over the same descriptor: a bounds-only pass to learn the dimensions,
     * then a full ARGB_8888 decode at the computed sample size. Returns null when the bounds pass
     * was cancelled or reported -1 dimensions, or when memory runs out. The descriptor is always
     * closed in the finally block, so callers must not reuse it afterward.
     */
    public static Bitmap decodeSampledBitmap(ParcelFileDescriptor pfd) {
        Bitmap bitmap = null;

        try {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                FileDescriptor fd = pfd.getFileDescriptor();
                // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight
                // and allocates no pixels.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFileDescriptor(fd, null, options);
                if (!options.mCancel && options.outWidth != -1 && options.outHeight != -1) {
                    // The sample size must be computed before inJustDecodeBounds is cleared,
                    // because calculateInSampleSize reads the outWidth and outHeight filled by the
                    // first pass.
                    options.inSampleSize = calculateInSampleSize(options);
                    options.inJustDecodeBounds = false;
                    options.inDither = false;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
                }
            } catch (OutOfMemoryError error) {
                // out of memory: no bitmap is returned
                TorteDorAndroid app = TorteDorAndroid.instance;
            }
        } finally {
            try {
                // Errors while closing are swallowed so that they cannot replace the decoded
                // bitmap or the null result.
                pfd.close();
            } catch (Throwable ignored) {
            }
        }

        return bitmap;
    }

    /**
     * Maps a MaxError to an AdLoadException carrying the same code. Every listed code keeps the
     * original message, and getClass makes a null message throw. Any unlisted code gets a message
     * of the form "Unknown error code: N, message: M". Whichever branch runs, the request latency
     * ends up in the result's cause field.
     */
    public static final AdException convertMaxError(MaxError maxError) {
        AdException adError;
        switch (maxError.getCode()) {
            case -5201:
            case -5200:
                maxError.getRequestLatencyMillis();
                int tempCode = maxError.getCode();
                String tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -4205:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -1009:
            case -1000:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -1001:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -24:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -23:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5400:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5302:
            case 204:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5214:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5213:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5212:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5211:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5210:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5209:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5208:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5207:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5206:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5205:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5204:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5203:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5202:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            case -5001:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
            // Java matches cases by value, not by position, so placing default before the -5601 to
            // -5603 cases does not stop those codes from reaching their own branch.
            default: {
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                String tempMsg2 = maxError.getMessage();
                String message4 = "Unknown error code: " + maxError.getCode() + ", message: " + tempMsg2;
                adError = new AdLoadException(tempCode, message4);
                break;
            }
            case -5603:
            case -5602:
            case -5601:
                maxError.getRequestLatencyMillis();
                tempCode = maxError.getCode();
                tempMessage = maxError.getMessage();
                tempMessage.getClass();
                adError = new AdLoadException(tempCode, tempMessage);
                break;
        }

        // This is the only place the latency is stored. The getRequestLatencyMillis calls inside
        // the branches discard their results.
        adError.cause = maxError.getRequestLatencyMillis();
        return adError;
    }

    /**
     * Wraps the code read into adErrorCode and the message in an AdLoadException, and
     * requireNonNull throws if the message is null. The cause field is then set to the total of
     * the adapter latencies that are strictly positive, or to null when none are positive. For
     * example, latencies of 120, 0 and 80 give 200, while all-zero latencies give null rather than
     * 0.
     */
    public static final AdException convertLoadAdError(LoadAdError loadAdError) {
        loadAdError.getClass();
        final int adErrorCode = loadAdError.getCode();
        final String message = loadAdError.getMessage();
        final AdException adError = switch (adErrorCode) {
            case 3,
                    8,
                    9
                    -> new AdLoadException(adErrorCode, Objects.requireNonNull(message));
            default -> new AdLoadException(adErrorCode, Objects.requireNonNull(message));
        };

        final ResponseInfo info = loadAdError.getResponseInfo();
        // A missing response info or response list is replaced by an empty list, which leads to a
        // null total rather than a crash.
        final List<AdapterResponseInfo> responseInfoList = info != null
                ? info.getAdapterResponses()
                : null;
        final Iterable responses = responseInfoList != null
                ? responseInfoList
                : Collections.emptyList();
        final Collection latencies = new ArrayList();

        for (final AdapterResponseInfo responseInfo : (Iterable<AdapterResponseInfo>) responses) {
            final long latencyMillis = responseInfo.getLatencyMillis();
            final Object latency = latencyMillis;
            latencies.add(latency);
        }

        final Collection tempNotNullList = new ArrayList();

        for (final Object element : (List) latencies) {
            // Zero and negative latencies are dropped here, so they neither add to the sum nor
            // keep the result from becoming null.
            if ((long) ((Number) element).longValue() > 0L) {
                tempNotNullList.add(element);
            }
        }

        List positiveLatencies = (List) tempNotNullList;

        // An empty filtered list becomes null so that totalLatency stays null instead of being set
        // to a sum of 0.
        if (positiveLatencies.isEmpty()) {
            positiveLatencies = null;
        }

        Long totalLatency = null;

        if (positiveLatencies != null) {
            final Iterator iterator = positiveLatencies.iterator();

            long sum = 0L;
            while (iterator.hasNext()) {
                sum += ((Number) iterator.next()).longValue();
            }

            totalLatency = sum;
        }

        adError.cause = totalLatency;
        return adError;
    }


    /**
     * Looks up a Placement by locale keys from most to least specific: language_COUNTRY, then
     * zh-Script for Chinese only, then the bare language, then "en". The first entry that exists
     * and has the content needed for the requested type wins. For example, Chinese with country TW
     * and script Hant tries "zh_TW", "zh-Hant", "zh" and "en" in that order. All arguments must be
     * non-null.
     */
    public static ValteZoLocalizedContent findLocalizedEntry(final Map map, final Locale locale, final Placement type) {
        map.getClass();
        locale.getClass();
        type.getClass();

        final String language = locale.getLanguage();
        language.getClass();
        // Case conversion uses Locale.ROOT so that the keys do not change under locale-specific
        // casing rules such as Turkish dotted and dotless i.
        final String lang = language.toLowerCase(Locale.ROOT);
        lang.getClass();
        final String countryName = locale.getCountry();
        countryName.getClass();
        final String country = countryName.toUpperCase(Locale.ROOT);
        country.getClass();

        final String script = locale.getScript();
        // A LinkedHashSet keeps the insertion order and drops duplicates, so an English locale
        // does not try "en" twice.
        final Collection languageCodes = new LinkedHashSet();
        if (lang.length() > 0 && country.length() > 0) {
            languageCodes.add(lang + "_" + country);
        }

        if (lang.equals("zh")) {
            // Locale.getScript returns an empty string when there is no script, so the zh-Script
            // key is added only for Chinese locales that actually carry one.
            script.getClass();
            if (script.length() > 0) {
                languageCodes.add("zh-".concat(script));
            }
        }

        if (lang.length() > 0) {
            languageCodes.add(lang);
        }

        languageCodes.add("en");

        // Iterates over a copy of the candidate keys. A missing entry, or one without the required
        // text, moves on to the next key instead of ending the search.
        for (final String key : new ArrayList<String>(languageCodes)) {
            final ValteZoLocalizedContent entry = (ValteZoLocalizedContent) map.get(key);
            if (entry == null) {
                continue;
            }

            switch (type) {
                case HOME: {
                    final String homeContent = entry.homeContent;
                    if (homeContent != null && homeContent.length() != 0) {
                        return entry;
                    }
                    break;
                }
                case MYPAGE: {
                    final String mypageName = entry.mypageName;
                    // MYPAGE needs both mypageName and mypageContent1 to be non-empty. HOME needs
                    // only homeContent.
                    if (mypageName != null && mypageName.length() != 0) {
                        final String mypageContent1 = entry.mypageContent1;
                        if (mypageContent1 != null && mypageContent1.length() != 0) {
                            return entry;
                        }
                    }
                    break;
                }
                // No other type exists.
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }

        return null;
    }



    /**
     * With at least one item, the result is the middle of the width starting at offset, and base
     * is ignored. For example, an offset of 10 and a width of 4 give 12. With no items, base is
     * returned.
     */
    public static float computeTickPosition(float base, float offset, float width, int count) {
        if (count > 0) {
            return offset + width / 2.0f;
        } else {
            return base;
        }
    }

    /**
     * Writes the int marker 1 before the parcelable's own data, or writes 0 alone for null.
     * readNullableParcelable expects exactly this layout.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable value, int flags) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Returns true if the given byte is not a UTF-8 continuation byte (of the form 10xxxxxx).
     */
    public static boolean isNotContinuationByte(byte b) {
        // (byte) 0xBF is -65 as a signed byte, so the continuation range 0x80 to 0xBF maps to -128
        // to -65 and is exactly what fails this test.
        return b > (byte) 0xBF;
    }

    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        int status = parcel.readInt();

        // Any non-zero marker counts as present, matching the 1 written by
        // writeNullableParcelable. The creator must match the type that was written.
        if (status != 0) {
            return creator.createFromParcel(parcel);
        } else {
            return null;
        }
    }

    /**
     * Counts of 0 and 1 both return start, because the multiplier is clamped at 0. For example, 5
     * items with a spacing of 10 starting at 2 put the last one at 42.
     */
    public static float computeLastTickPosition(float start, float spacing, int count) {
        return Math.max(0, count - 1) * spacing + start;
    }

    public static float computeCenteredOffset(float base, float width, int count) {
        // Returns the centre of the width measured from base, or base itself when there are no
        // items. For example, a base of 5 and a width of 6 give 8.
        if (count > 0) {
            return width / 2.0f + base;
        } else {
            return base;
        }
    }

    public static void logDebug(String tag, Object arg, String format) {
        String newTag = "TRuntime.".concat(tag);
        // Level 3 is Log.DEBUG. The message is formatted only when that level is enabled for the
        // "TRuntime."-prefixed tag, so disabled logging costs no formatting.
        if (Log.isLoggable(newTag, 3)) {
            Log.d(newTag, String.format(format, arg));
        }
    }

    public static void logError(String tag, String msg, Exception e) {
        String newTag = "TRuntime.".concat(tag);
        // Level 6 is Log.ERROR, checked against the same "TRuntime."-prefixed tag that logDebug
        // uses.
        if (Log.isLoggable(newTag, 6)) {
            Log.e(newTag, msg, e);
        }
    }

    /**
     * Takes the larger of two candidates: the factor that brings the pixel count down to at most
     * 512 * 384 = 196608, and the smaller of the width-based and height-based factors against 320.
     * Up to 8, the result is rounded up to a power of two, and beyond 8 to a multiple of 8. For
     * example, 4000x3000 gives a pixel factor of ceil(sqrt(61.03)) = 8 and a width factor of
     * min(12, 9) = 9, so 9 is rounded up to 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options) {
        final int THUMBMAIL_WIDTH = 320;
        final int THUMBMAIL_HEIGHT = 320;
        final int TOTAL_PIXELS = 512 * 384;
        final int MAX_INSAMPLE_SIZE = 8;

        double width = options.outWidth;
        double height = options.outHeight;

        int size_pixel = (int) Math.ceil(Math.sqrt((width * height) / TOTAL_PIXELS));
        int size_width = (int) Math.min(Math.floor(width / THUMBMAIL_WIDTH), Math.floor(height / THUMBMAIL_HEIGHT));

        if (size_width < size_pixel) size_width = size_pixel;

        // A zero or one candidate leaves the loop unrun and returns 1, so tiny or zero-sized
        // bounds never produce a sample size of 0. For example, 100x100 gives 1.
        if (size_width <= MAX_INSAMPLE_SIZE) {
            /*
             * round up to a power of two
             */
            int temp_size = 1;
            while (temp_size < size_width) {
                temp_size = temp_size << 1;
            }

            return temp_size;
        } else {
            return ((size_width + MAX_INSAMPLE_SIZE - 1) / MAX_INSAMPLE_SIZE) * MAX_INSAMPLE_SIZE;
        }
    }

    /**
     * Emits two lowercase digits per byte, high nibble first. Masking before the shift keeps
     * negative bytes from sign-extending, so -1 becomes "ff". The output is accepted by
     * hexToBytes.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexDigits = "0123456789abcdef".toCharArray();
        StringBuilder result = new StringBuilder(2 * bytes.length);

        for (byte b : bytes) {
            int firstIndex = ((b & 240) >>> 4);
            int secondIndex = (b & 15);

            result.append(hexDigits[firstIndex]).append(hexDigits[secondIndex]);
        }

        return result.toString();
    }

    /**
     * Trusts the entry's stored index only if it is in range for the parent's children and the
     * child there has the same path as the entry. A stale index that now points at a different
     * child therefore yields null instead of the wrong item. A null parent also yields null.
     */
    public static final FileItem resolveFileItem(final FileEntry entry, final FileItem parent) {
        entry.getClass();
        if (parent == null) return null;

        final int count = parent.getChildCount(false);
        final int index = entry.getIndex();
        if (index >= 0 && index < count) {
            final FileItem item = parent.getChild(entry.getIndex());
            if (item != null && Objects.equals(item.path, entry.getPath())) {
                return item;
            } else {
                return null;
            }
        }

        return null;
    }

    public static final int getBitmapByteSize(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                // If getAllocationByteCount throws, the catch estimates the size as width times
                // height times bytes per pixel. For example, a 100x50 RGB_565 bitmap gives 10000.
                // A null or unlisted config is counted as 4 bytes per pixel.
                return bitmap.getAllocationByteCount();
            } catch (Exception e) {
                int width = bitmap.getWidth();
                int pixelCount = bitmap.getHeight() * width;
                Bitmap.Config config = bitmap.getConfig();
                int bytesPerPixel;
                if (config == Bitmap.Config.ALPHA_8) {
                    bytesPerPixel = 1;
                } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                    bytesPerPixel = 2;
                } else if (config == Bitmap.Config.RGBA_F16) {
                    bytesPerPixel = 8;
                } else {
                    bytesPerPixel = 4;
                }

                return pixelCount * bytesPerPixel;
            }
        } else {
            String message = "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth()
                    + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig();
            // A recycled bitmap is rejected with its dimensions and config in the message rather
            // than returning a misleading size.
            throw new IllegalStateException(message.toString());
        }
    }

    public static int getDimensionPixelSizeAttr(Context context, TypedArray a, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // A TYPE_ATTRIBUTE value is a theme attribute reference whose data is the attribute id, so
        // it is resolved against the context theme. Plain dimensions are read directly.
        // defaultValue applies in both paths.
        if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            int[] attrs = {value.data};
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(attrs);
            int resolved = themeArray.getDimensionPixelSize(0, defaultValue);
            themeArray.recycle();
            return resolved;
        }

        return a.getDimensionPixelSize(index, defaultValue);
    }

    public abstract int getItemCount();

    public abstract int measureChild(View child, ViewGroup.MarginLayoutParams lp);

    public abstract ViewPropertyAnimator animateViewProperty(int dx, View child);

    /**
     * isValidEncoding treats a result of 0 as valid input for the given range.
     */
    public abstract int validateUtf8(final byte[] bytes, final int index, final int limit);

    public boolean isValidEncoding(byte[] bytes, int index, int size) {
        return this.validateUtf8(bytes, index, size) == 0;
    }

    public abstract String decodeString(byte[] bytes, int index, int size) throws com.google.protobuf.InvalidProtocolBufferException;

    public abstract int encodeUtf8Into(String in, byte[] out, int offset, int length);

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception escapes without being
        // declared. The RuntimeException return type lets callers write "throw sneakyThrow(e)",
        // which the compiler accepts as ending the path, although the method never actually
        // returns.
        throw (T) thrown;
    }
}
