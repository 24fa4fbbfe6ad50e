/*
 * Static helpers for theme attribute resolution, logging, thumbnail bitmap decoding, ad error
 * conversion, locale-based placement lookup, index and range checks, hex conversion, reflective
 * ViewModel creation and field-set access, plus abstract instance hooks for UTF-8 handling and
 * child view measurement. Most helpers are independent, but some work in pairs.
 * decodeSampledBitmap relies on calculateInSampleSize between its two decode passes.
 * writeNullableParcelable and readNullableParcelable share a 1/0 presence marker, so they must be
 * used in matching order. hexToBytes and bytesToHex round-trip each other. Several validators
 * report bad input through DialogHelper.showError and then return null or 0 instead of throwing.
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

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.lifecycle.ViewModel;

import com.applovin.mediation.MaxError;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import com.google.protobuf.ExtensionLite;
import com.google.protobuf.GeneratedMessageLite;

import ad.data.AdException;
import ad.data.AdLoadException;

import entries.FileEntry;

import kotlin.NoWhenBranchMatchedException;

import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;


import kotlin.collections.CollectionsKt;



import kotlin.Lazy;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;



import io.reactivex.exceptions.CompositeException;

import android.os.Build;


import kotlin.jvm.functions.Function0;











import androidx.compose.runtime.changelist.Operations;

import valtezo.Placement;
import valtezo.ValteZoLocalizedContent;




import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope;

import androidx.graphics.shapes.CornerRounding;
import androidx.graphics.shapes.RoundedPolygon;
import androidx.graphics.shapes.RoundedPolygonKt;





import java.io.FileDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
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

    /** A full turn in radians. */
    private static final float FULL_ANGLE = (float) (2 * Math.PI);

    /**
     * Links the RequestConfig and the RequestFuture in both directions before handing the config
     * to requestData.m. The config's type holds ao.class during that call and is replaced by an
     * empty string once the call returns normally. Any exception thrown by the call is passed to
     * the future's delegate through setException instead of propagating, so the caller always gets
     * a future back.
     */
    public static ListenableFuture executeRequest(CallbackToFutureAdapter.Resolver requestData) {
        // The library links the completer and the future, tags the completer with the resolver's
        // class, and passes any exception from attachCompleter to the future.
        return CallbackToFutureAdapter.getFuture(requestData);
    }

    public static int resolveDimensionAttr(Context context, int attrResId) {
        // A zero resource id short-circuits to 0 without touching the theme.
        if (attrResId == 0) {
            return 0;
        }

        TypedArray a = context.obtainStyledAttributes(attrResId, com.google.android.material.R.styleable.MaterialTextAppearance);
        TypedValue value = new TypedValue();
        // android:lineHeight is preferred, and the app's lineHeight is read only when the former
        // holds no value.
        boolean hasValue = a.getValue(com.google.android.material.R.styleable.MaterialTextAppearance_android_lineHeight, value);

        if (!hasValue) {
            hasValue = a.getValue(com.google.android.material.R.styleable.MaterialTextAppearance_lineHeight, value);
        }

        // Recycling before conversion is fine because getValue has already copied the data into
        // the local TypedValue.
        a.recycle();

        if (hasValue) {
            final int unit = value.getComplexUnit();
            final int size = value.data;
            // SP values are multiplied by density rather than scaled by the font setting. For
            // example, 14sp at density 2.0 always yields 28 px, whatever the user's font scale.
            if (unit == TypedValue.COMPLEX_UNIT_SP) {
                return Math.round(TypedValue.complexToFloat(size) * context.getResources().getDisplayMetrics().density);
            } else {
                return TypedValue.complexToDimensionPixelSize(size, context.getResources().getDisplayMetrics());
            }
        }

        return 0;
    }

    /**
     * Builds "owner:name:suffix". cache and suffix must be non-null because getClass throws on
     * null, while a null name, or a name whose value is null, becomes an empty middle part, giving
     * for example "Owner::s".
     */
    public static final String buildCacheKey(Object cache, Lazy name, Lazy suffix) {
        cache.getClass();
        suffix.getClass();
        String nameValue;
        if (name != null) {
            nameValue = (String) name.getValue();
        } else {
            nameValue = null;
        }

        if (nameValue == null) {
            nameValue = "";
        }

        return cache.getClass().getName() + ":" + nameValue + ":" + suffix.getValue();
    }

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
        adError.latencyMillis = maxError.getRequestLatencyMillis();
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
        // A missing response info or response list is replaced by EmptyList.INSTANCE, which leads
        // to a null total rather than a crash.
        final List<AdapterResponseInfo> responseInfoList = info != null
                ? info.getAdapterResponses()
                : null;
        final Iterable responses = responseInfoList != null
                ? responseInfoList
                : java.util.Collections.emptyList();
        // sizeOrDefault only sizes the list up front. The latencies are still added one by one in
        // the loop.
        final Collection latencies = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));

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

        adError.latencyMillis = totalLatency;
        return adError;
    }

    public static final androidx.compose.ui.Modifier resolveModifier(
            Composer composer,
            androidx.compose.ui.Modifier modifier
    ) {
        // Composed elements are expanded in place by the library, inside a balanced group.
        return ComposedModifierKt.materializeModifier(composer, modifier);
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
        for (final String key : (List<String>) new ArrayList<>(languageCodes)) {
            final ValteZoLocalizedContent entry = (ValteZoLocalizedContent) map.get(key);
            if (entry == null) {
                continue;
            }

            switch (type) {
                case HOME: {
                    final String homeContent = entry.getHomeContent();
                    if (homeContent != null && homeContent.length() != 0) {
                        return entry;
                    }
                    break;
                }
                case MYPAGE: {
                    final String mypageName = entry.getMypageName();
                    // MYPAGE needs both mypageName and mypageContent1 to be non-empty. HOME needs
                    // only homeContent.
                    if (mypageName != null && mypageName.length() != 0) {
                        final String mypageContent1 = entry.getMypageContent1();
                        if (mypageContent1 != null && mypageContent1.length() != 0) {
                            return entry;
                        }
                    }
                    break;
                }
                // Any type other than HOME or MY_PAGE reports through AppAssertions.unreachable
                // and returns null without trying the remaining keys.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return null;
    }

    /**
     * Clamps to the int range before rounding. For example, 3.0e9 gives Integer.MAX_VALUE, 2.5
     * gives 3 and -2.5 gives -2, because Math.round rounds half up. NaN reports an error and
     * returns 0.
     */
    public static int roundDoubleToInt(double value) {
        if (!Double.isNaN(value)) {
            if (value > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            if (value < Integer.MIN_VALUE) {
                return Integer.MIN_VALUE;
            }
            return (int) Math.round(value);
        } else {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
    }

    public static int roundFloatToInt(float value) {
        if (!Float.isNaN(value)) {
            // Math.round(float) already saturates at the int limits, so no explicit clamp is
            // needed in this version.
            return Math.round(value);
        } else {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
    }

    public static final void setArgument(final Operations stack, final int index, Object value) {
        // The slot is the stack's object count minus the objects of the last operation, plus the
        // index: a count of 10 and an operation with 4 objects give a base of 6, so index 2 writes
        // slot 8. The library's write scope does this; its method name is mangled for Java.
        writeObjectArgument(stack, index, value);
    }

    public static final void setTwoArguments(
            final Operations stack,
            final int index1,
            Object value1,
            final int index2,
            Object value2
    ) {

        // Both writes are relative to the same operation.
        writeObjectArgument(stack, index1, value1);
        writeObjectArgument(stack, index2, value2);
    }

    private static void writeObjectArgument(Operations stack, int index, Object value) {
        try {
            Operations.WriteScope.class.getMethod("setObject-DKhxnng", Operations.class, int.class, Object.class)
                    .invoke(null, stack, index, value);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Builds a star with an outer radius fixed at 1.0, so innerRadius must lie strictly between 0
     * and 1. Otherwise an error is reported and null returned. The coordinate array holds four
     * floats per point: outer x, outer y, inner x, inner y. Outer vertices fall on even multiples
     * of the angle step and inner vertices on odd multiples, so the two alternate around the
     * shape.
     */
    public static final RoundedPolygon createStar(
            final int points,
            final float innerRadius,
            final CornerRounding progress
    ) {

        progress.getClass();

        if (innerRadius <= 0.0f) {
            throw new IllegalArgumentException("Star radii must both be greater than 0");
        }

        if (innerRadius >= 1.0f) {
            throw new IllegalArgumentException("innerRadius must be less than radius");
        }

        // points of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        final float[] coordinates = new float[points * 4];
        int index = 0;

        for (int i = 0; i < points; i++) {

            final float angleStep = FULL_ANGLE / (points * 2);

            /* outer vertex */
            final float outerAngle = 2 * angleStep * i;
            // Adding 0.0f turns a negative zero from the unpacked coordinate into positive zero
            // and leaves every other value unchanged.
            coordinates[index] = (float) Math.cos(outerAngle) + 0.0f;
            coordinates[index + 1] = (float) Math.sin(outerAngle) + 0.0f;

            /* inner vertex */
            final float innerAngle = angleStep * (i * 2 + 1);
            coordinates[index + 2] = innerRadius * (float) Math.cos(innerAngle) + 0.0f;
            coordinates[index + 3] = innerRadius * (float) Math.sin(innerAngle) + 0.0f;

            index += 4;

        }

        return RoundedPolygonKt.RoundedPolygon(
                coordinates,
                progress,
                null,
                0.0f,
                0.0f
        );

    }


    /**
     * Attaches the errors returned by getter to t as a suppressed exception, unless t already
     * carries a CompositeException among its suppressed exceptions. In that case it returns false
     * without calling getter. It returns true only when getter produced a non-empty list. If
     * getter itself throws, that throwable is attached instead and the result is false.
     */
    public static final boolean addSuppressedFrom(Throwable t, final Function0 getter) {
        t.getClass();
        final Integer sdkInt = Build.VERSION.SDK_INT;
        List suppressedExceptions;
        // Throwable.getSuppressed exists only from API 19, so older SDKs read the list through the
        // reflective SuppressedAccess method. When that method is unavailable, an empty list is
        // used. A null SDK_INT takes the direct getSuppressed path.
        if (sdkInt != null && sdkInt.intValue() < 19) {
            Method suppressedMethod;
            try {
                suppressedMethod = Throwable.class.getMethod("getSuppressed");
            } catch (NoSuchMethodException e) {
                suppressedMethod = null;
            }
            if (suppressedMethod != null) {
                final Object invokedObj;
                try {
                    invokedObj = suppressedMethod.invoke(t, (Object[]) null);
                } catch (ReflectiveOperationException e) {
                    // Reflective failures are rethrown unchecked, unwrapped from any
                    // RuntimeException.
                    throw sneakyThrow(e);
                }
                if (invokedObj != null) {
                    suppressedExceptions = Arrays.asList((Throwable[]) invokedObj);
                    suppressedExceptions.getClass();
                } else {
                    suppressedExceptions = java.util.Collections.emptyList();
                }
            } else {
                suppressedExceptions = java.util.Collections.emptyList();
            }
        } else {
            final Throwable[] arr = t.getSuppressed();
            arr.getClass();
            suppressedExceptions = Arrays.asList(arr);
            suppressedExceptions.getClass();
        }

        // already carrying a composite: nothing more to add
        if (!suppressedExceptions.isEmpty()) {
            final Iterator iterator = suppressedExceptions.iterator();
            while (iterator.hasNext()) {
                // This check makes the call idempotent: a second call on the same throwable finds
                // the composite added by the first and stops.
                if ((Throwable) iterator.next() instanceof CompositeException) {
                    return false;
                }
            }
        }

        boolean hadErrors = false;
        Throwable compositeOrNull = null;
        try {
            final List errorsList = (List) getter.invoke();
            hadErrors = !errorsList.isEmpty();
            if (hadErrors) {
                compositeOrNull = new CompositeException(errorsList);
            }
        } catch (Throwable e) {
            compositeOrNull = e;
        }

        if (compositeOrNull != null) {
            t.addSuppressed(compositeOrNull);
        }

        return hadErrors;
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

    /**
     * Packs start into the high 32 bits and end into the low 32 bits. End is masked to avoid sign
     * extension overwriting start. For example, start 3 and end 7 give 0x0000000300000007.
     */
    public static final long packRange(int start, int end) {
        if (start < 0 || end < 0) {
            throw new IllegalArgumentException("start and end cannot be negative. [start: " + start + ", end: " + end + ']');
        }

        long packed = (0x0000_0000_FFFF_FFFFL & end) | ((long) start << 32);
        return packed;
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

    /**
     * Accepts the element indexes 0 to size - 1. With a size of 3, index 3 fails here but passes
     * checkPositionIndex, which also accepts the insertion point at the end.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    public static final void checkPositionIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return;
        }
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        // Bounds are checked first and reported through IndexErrors. A reversed but in-bounds
        // range, such as from 2 to 1 with a size of 5, instead goes to DialogHelper.showError.
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex <= toIndex) {
                return;
            }
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
        throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
    }

    /**
     * Needs a declared no-argument constructor that is public. A missing or non-public
     * constructor, or a failure to instantiate, passes a "Cannot create an instance of" message to
     * w0_2 and returns null. An exception thrown by the constructor itself is rethrown unchecked.
     * The cast throws ClassCastException if cls is not a ViewModel.
     */
    public static ViewModel newInstanceOf(Class cls) {
        try {
            Constructor constructor;
            try {
                constructor = cls.getDeclaredConstructor((Class[]) null);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }

            if (Modifier.isPublic(constructor.getModifiers())) {
                try {
                    final Object instance = constructor.newInstance((Object[]) null);
                    instance.getClass();
                    return (ViewModel) instance;
                } catch (InstantiationException e) {
                    throw new RuntimeException("Cannot create an instance of " + cls, e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + cls, e);
                }
            }

            throw new RuntimeException("Cannot create an instance of " + cls);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e);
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

    /**
     * Decodes pairs of hex digits in either case, high digit first. For example, "0aFF" gives {10,
     * -1}. Odd-length input and any non-hex character both report an error and return null, and no
     * partial array is returned.
     */
    public static byte[] hexToBytes(String input) {
        if (input.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        } else {
            byte[] result = new byte[input.length() / 2];
            for (int i = 0; i < result.length; i++) {
                int high = Character.digit(input.charAt(2 * i), 16);
                int low = Character.digit(input.charAt((2 * i) + 1), 16);
                if (high == -1 || low == -1) {
                    throw new IllegalArgumentException("input is not hexadecimal");
                }
                result[i] = (byte) (high * 16 + low);
            }
            return result;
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
     * Only the parity of n matters: even values, including 0, give 10 vertices, and odd values
     * give 8. A negative odd n also counts as odd, because n % 2 is then -1, not 0. The radius of
     * 1.0 is divided by the cosine of FULL_ANGLE / vertices before it is passed to createPolygon.
     */
    public static RoundedPolygon createRegularPolygon(int n) {
        float radius = 1.0f;
        int vertices = (n % 2 == 0) ? 10 : 8;

        return RoundedPolygonKt.RoundedPolygon(
                vertices,
                radius / ((float) Math.cos((FULL_ANGLE / vertices))),
                0.0f, 0.0f,
                CornerRounding.Unrounded,
                null
        );
    }

    /**
     * Collects each source's selector in order and keeps duplicates. No selectors give
     * SelectorNone.INSTANCE, and one is returned as it is. Two or more are combined in a
     * CompositeSelector under debugName, and that composite is then wrapped in a SingleSelector.
     * debugName is used only in that last case.
     */
    public static MemberScope createSelector(String debugName, Collection sources) {
        // The library chains the member scopes of the types under debugName, and wraps a chain of
        // two or more in an intersection scope.
        return TypeIntersectionScope.Companion.create(debugName, sources);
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

    /**
     * The two name kinds give distinct key shapes: a method signature joins name and descriptor
     * directly ("a" and "b" give "ab"), while a field signature puts '#' between them ("a#b"). Any
     * other subtype throws.
     */
    public static MemberSignature buildKey(JvmMemberSignature name) {
        if (name instanceof JvmMemberSignature.Method) {
            JvmMemberSignature.Method n = (JvmMemberSignature.Method) name;
            String prefix = n.getName();
            String suffix = n.getDesc();
            prefix.getClass();
            suffix.getClass();
            return MemberSignature.Companion.fromMethodNameAndDesc(prefix, suffix);
        }
        if (name instanceof JvmMemberSignature.Field) {
            JvmMemberSignature.Field n = (JvmMemberSignature.Field) name;
            String prefix = n.getName();
            String suffix = n.getDesc();
            prefix.getClass();
            suffix.getClass();
            return MemberSignature.Companion.fromFieldNameAndDesc(prefix, suffix);
        }
        throw new NoWhenBranchMatchedException();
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

    /**
     * A resource id is loaded first through AppCompatResources. If there is no resource id, or
     * loading returns null, the TintTypedArray fallback decides the result.
     */
    public static ColorStateList resolveColorStateList(Context context, TintTypedArray a, int index) {
        TypedArray ta = a.getWrappedTypeArray();
        if (ta.hasValue(index)) {
            int id = ta.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, id);
                if (csl != null) {
                    return csl;
                }
            }
        }

        return a.getColorStateList(index);
    }

    /**
     * Same order as resolveColorStateList, but the fallback is the TypedArray's own
     * getColorStateList.
     */
    public static ColorStateList resolveColorStateListFromArray(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                ColorStateList csl = AppCompatResources.getColorStateList(context, id);
                if (csl != null) {
                    return csl;
                }
            }
        }

        return a.getColorStateList(index);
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

    /**
     * A resource id is loaded through AppCompatResources.getDrawable first. Only when that gives
     * nothing does the TypedArray's own getDrawable decide.
     */
    public static Drawable getDrawableAttr(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            int id = a.getResourceId(index, 0);
            if (id != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, id);
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        return a.getDrawable(index);
    }

    public static final Object getFieldIfSet(GeneratedMessageLite.ExtendableMessage fieldSet, ExtensionLite field) {
        fieldSet.getClass();
        field.getClass();
        // Returning null for an unset field lets callers tell "not set" apart from a stored
        // default.
        return fieldSet.hasExtension(field)
                ? fieldSet.getExtension(field)
                : null;
    }

    /**
     * Returns the converted element at index from a repeated field. Fields are loaded before the
     * map is read. A non-repeated field reports an error and returns null. An index at or past the
     * end returns null rather than throwing, while a negative index passes the size check and
     * reaches List.get, which throws IndexOutOfBoundsException.
     */
    public static final Object getRepeatedFieldElement(
            final GeneratedMessageLite.ExtendableMessage fieldSet,
            final ExtensionLite field,
            final int index
    ) {
        fieldSet.getClass();
        field.getClass();
        // An index at or past the end returns null rather than throwing.
        if (index < fieldSet.getExtensionCount(field)) {
            return fieldSet.getExtension(field, index);
        }
        return null;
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
