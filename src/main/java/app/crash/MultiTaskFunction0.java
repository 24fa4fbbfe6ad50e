/*
 * Implements Function0 as one dispatcher: the constructor stores a target object and an integer
 * kind, and invoke switches on kind, casts target to the type that branch expects and runs that
 * branch's work. Side-effect branches return Unit.INSTANCE; the others return a built or looked-up value.
 * Kind and target must agree, because every branch casts without checking and a mismatch fails
 * with ClassCastException inside invoke. The largest branch decodes an image into a
 * BitmapDrawable: it peeks the stream for bounds and orientation, picks a bitmap config, sample
 * size and density scaling, decodes, then mirrors and rotates the result. Any Throwable from a
 * branch leaves invoke unchanged, checked ones included.
 */
package app.crash;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;

import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.collection.MutableScatterSet;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.ads.rewards.LibraryInternals;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.altoolslogin.ui.weblogin.EstLoginBridgeActivity;
import com.dorvira.tortedor.WebViewActivity;
import com.dorvira.splunk.api.AppContext;
import com.dorvira.splunk.api.Splunk;
import com.dorvira.splunk.internal.data.NetworkStatusCallback;
import com.google.android.gms.internal.ads.fk_2;
import com.google.android.gms.internal.ads.xg_2;
import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity;



import fm.s0_2;


import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import ad.data.CoupangBannerAd;

import kotlin.Lazy;
import kotlin.Unit;


import kotlinx.serialization.descriptors.SerialDescriptor;




import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.explorer.home.ExplorerHomeFragment;
import app.resource.AuthApi;
import app.resource.ResourceHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class MultiTaskFunction0 implements Function0 {
    /**
     * Cast by invoke to the type the selected branch expects, so it must match kind or the cast
     * throws.
     */
    public final Object target;
    /**
     * Chooses the switch branch in invoke; any value other than 0 to 28 reaches default, which
     * treats target as an AdBannerFragment.
     */
    public final int kind;

    public MultiTaskFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 9, the branch that unregisters callback from the ConnectivityManager; only
     * callback is kept as target.
     */
    public MultiTaskFunction0(app.ui.ListenerAdapter owner, NetworkStatusCallback callback) {
        this.kind = 9;
        this.target = callback;
    }

    /**
     * Declares no checked exceptions, yet branches can throw them; the surrounding try sends every
     * Throwable through rethrow so it escapes with its original type.
     */
    @Override
    public final Object invoke() {
        try {
            int currentKind = this.kind;
            Object obj = this.target;
            switch (currentKind) {
                case 0:
                    CoupangBannerAd coupangBannerAd = (CoupangBannerAd) obj;
                    BuildersKt.launch(CoupangBannerAdManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SignalEmitter(coupangBannerAd, 0).emitSignal(continuation));
                    return Unit.INSTANCE;
                case 1:
                    Recomposer recomposer = (Recomposer) obj;
                    CancellableContinuation frameAwaiter;
                    // The awaiter and the state check are read together under the recomposer's
                    // stateLock, so both describe the same moment.
                    synchronized (LibraryInternals.get(recomposer, "stateLock")) {
                        frameAwaiter = (CancellableContinuation) LibraryInternals.call(recomposer, "deriveStateLocked");
                        // A state ordered at or below ShuttingDown means no frame will ever come,
                        // so instead of resuming it throws a CancellationException whose cause is
                        // the recomposer's closeCause.
                        MutableStateFlow state = (MutableStateFlow) LibraryInternals.get(recomposer, "_state");
                        if (((Recomposer.State) state.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                            Throwable closeCause = (Throwable) LibraryInternals.get(recomposer, "closeCause");
                            Throwable cancellation = new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
                            cancellation.initCause(closeCause);
                            throw cancellation;
                        }
                    }
                    // Resumption happens only after the synchronized block ends, so it never runs
                    // while the lock is held; a null awaiter means nothing was waiting.
                    if (frameAwaiter != null) {
                        frameAwaiter.resumeWith(Unit.INSTANCE);
                    }
                    return Unit.INSTANCE;
                case 2:
                    LibraryInternals.set((androidx.lifecycle.CoroutineLiveData) obj, "blockRunner", null);
                    return Unit.INSTANCE;
                case 3:
                    return androidx.lifecycle.SavedStateHandleSupport.getSavedStateHandlesVM((androidx.lifecycle.ViewModelStoreOwner) obj);
                case 4:
                    kotlinx.serialization.PolymorphicSerializer polymorphicSerializer = (kotlinx.serialization.PolymorphicSerializer) obj;
                    // Builds a descriptor named kotlinx.serialization.Polymorphic of the open polymorphic kind
                    // with no type parameters, filled with the type and value elements, and pairs it with
                    // the serializer's base class.
                    return kotlinx.serialization.descriptors.ContextAwareKt.withContext(kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic", kotlinx.serialization.descriptors.PolymorphicKind.OPEN.INSTANCE, new SerialDescriptor[0],
                            builder -> describePolymorphic(builder, "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.getBaseClass().getSimpleName() + ">", null, (java.util.List) LibraryInternals.get(polymorphicSerializer, "_annotations"))), polymorphicSerializer.getBaseClass());
                case 5:
                    kotlinx.serialization.SealedClassSerializer errorSerializer = (kotlinx.serialization.SealedClassSerializer) obj;
                    // Same construction for the Kakao error type, with the sealed kind and the known
                    // subclasses as the value's elements.
                    return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor("com.kakao.sdk.common.model.KakaoSdkError", kotlinx.serialization.descriptors.PolymorphicKind.SEALED.INSTANCE, new SerialDescriptor[0],
                            builder -> describePolymorphic(builder, "kotlinx.serialization.Sealed<" + errorSerializer.getBaseClass().getSimpleName() + ">", (java.util.Map) LibraryInternals.get(errorSerializer, "serialName2Serializer"), (java.util.List) LibraryInternals.get(errorSerializer, "_annotations")));
                case 6:
                    coil.decode.BitmapFactoryDecoder decoder = (coil.decode.BitmapFactoryDecoder) obj;
                    // One Options object serves both passes: the bounds-only pass fills
                    // outMimeType, outWidth, outHeight and outConfig, and those values drive every
                    // choice for the real decode.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    coil.request.Options decodeOptions = (coil.request.Options) LibraryInternals.get(decoder, "options");
                    coil.decode.ImageSource imageSource = (coil.decode.ImageSource) LibraryInternals.get(decoder, "source");
                    okio.BufferedSource rawSource = imageSource.source();
                    // The exception field of this wrapper is checked after each pass; if it holds an Exception
                    // that exception is thrown, so a failure recorded while reading ends the
                    // decode even when BitmapFactory returned normally.
                    okio.ForwardingSource safeSource = (okio.ForwardingSource) libraryStatic("coil.decode.BitmapFactoryDecoder$ExceptionCatchingSource", "<init>", rawSource);
                    okio.BufferedSource bufferedSource = okio.Okio.buffer(safeSource);
                    // With inJustDecodeBounds set, decodeStream reads only the header; it reads a
                    // peek of the buffered source so the bytes stay available for the later
                    // passes.
                    options.inJustDecodeBounds = true;
                    okio.BufferedSource boundsSource = bufferedSource.peek();
                    BitmapFactory.decodeStream(boundsSource.inputStream(), null, options);
                    Exception boundsError = (Exception) LibraryInternals.get(safeSource, "exception");
                    if (boundsError != null) {
                        throw boundsError;
                    }
                    // Cleared so the final decode produces pixels rather than just bounds.
                    options.inJustDecodeBounds = false;
                    Paint paint = (Paint) libraryStatic("coil.decode.ExifUtils", "PAINT");
                    String outMimeType = options.outMimeType;
                    coil.decode.ExifOrientationPolicy exifPolicy = (coil.decode.ExifOrientationPolicy) LibraryInternals.get(decoder, "exifOrientationPolicy");
                    Set exifMimeTypes = (Set) libraryStatic("coil.decode.ExifUtilsKt", "RESPECT_PERFORMANCE_MIME_TYPES");
                    // Ordinal 0 uses ExifData.NONE without reading metadata; 1 reads orientation only
                    // when the MIME type is in the respected set and otherwise uses ExifData.NONE; 2 always reads
                    // it; any other ordinal throws NoWhenBranchMatchedException.
                    int policyOrdinal = exifPolicy.ordinal();
                    coil.decode.ExifData exifData;
                    readExif:
                    {
                        if (policyOrdinal != 0) {
                            if (policyOrdinal != 1) {
                                if (policyOrdinal != 2) {
                                    assertions.AppAssertions.noWhenBranchMatched();
                                    return null;
                                }
                            } else if (outMimeType == null || !exifMimeTypes.contains(outMimeType)) {
                                exifData = coil.decode.ExifData.NONE;
                                break readExif;
                            }
                            boolean exifClassFlag = (Boolean) libraryStatic("androidx.exifinterface.media.ExifInterface", "DEBUG");
                            // A second peek, so parsing metadata also leaves the stream unread for
                            // the final decode.
                            okio.BufferedSource exifSource = bufferedSource.peek();
                            java.io.InputStream exifStream = exifSource.inputStream();
                            java.io.InputStream exifInput = (java.io.InputStream) libraryStatic("coil.decode.ExifInterfaceInputStream", "<init>", exifStream);
                            androidx.exifinterface.media.ExifInterface exifInterface = new androidx.exifinterface.media.ExifInterface(exifInput);
                            // Orientation is read twice, once for mirroring and once for rotation;
                            // a missing tag or a NumberFormatException counts as 1 in both.
                            String flipAttribute = exifInterface.getAttribute("Orientation");
                            int flipOrientation;
                            if (flipAttribute != null) {
                                try {
                                    flipOrientation = exifInterface.getAttributeInt("Orientation", 1);
                                } catch (NumberFormatException ignored) {
                                    flipOrientation = 1;
                                }
                            } else {
                                flipOrientation = 1;
                            }
                            // Values 2, 4, 5 and 7 are the mirrored orientations; for example 7
                            // gives flipped true here and 90 degrees below, while 1 gives false
                            // and 0.
                            boolean flipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5;
                            String rotationAttribute = exifInterface.getAttribute("Orientation");
                            int rotationOrientation;
                            if (rotationAttribute != null) {
                                try {
                                    rotationOrientation = exifInterface.getAttributeInt("Orientation", 1);
                                } catch (NumberFormatException ignored) {
                                    rotationOrientation = 1;
                                }
                            } else {
                                rotationOrientation = 1;
                            }
                            int degrees;
                            // Clockwise degrees per orientation, applied after the mirror; 1 and
                            // unknown values mean no rotation.
                            switch (rotationOrientation) {
                                case 3:
                                case 4:
                                    degrees = 180;
                                    break;
                                case 5:
                                case 8:
                                    degrees = 270;
                                    break;
                                case 6:
                                case 7:
                                    degrees = 90;
                                    break;
                                default:
                                    degrees = 0;
                                    break;
                            }
                            exifData = new coil.decode.ExifData(flipped, degrees);
                        } else {
                            exifData = coil.decode.ExifData.NONE;
                        }
                    }
                    int rotationDegrees = exifData.getRotationDegrees();
                    boolean isFlipped = exifData.isFlipped();
                    // A read failure during metadata parsing surfaces here, before any pixel
                    // decode is attempted.
                    Exception exifError = (Exception) LibraryInternals.get(safeSource, "exception");
                    if (exifError != null) {
                        throw exifError;
                    }
                    // The decode is immutable; a mirrored or rotated result is drawn into a new
                    // bitmap later regardless.
                    options.inMutable = false;
                    ColorSpace colorSpace = decodeOptions.getColorSpace();
                    Context context = decodeOptions.getContext();
                    coil.size.Size targetSize = decodeOptions.getSize();
                    if (colorSpace != null) {
                        options.inPreferredColorSpace = colorSpace;
                    }
                    options.inPremultiplied = decodeOptions.getPremultipliedAlpha();
                    Bitmap.Config config = decodeOptions.getConfig();
                    // Mirroring and rotation are done by drawing on a software Canvas, which
                    // cannot read a HARDWARE bitmap, so a transform forces a null or HARDWARE
                    // config to ARGB_8888.
                    if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // With allowRgb565 set, an ARGB_8888 JPEG decodes as RGB_565, halving memory; JPEG
                    // has no alpha, so no transparency is lost.
                    if (decodeOptions.getAllowRgb565() && config == Bitmap.Config.ARGB_8888 && kotlin.jvm.internal.Intrinsics.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    Bitmap.Config outConfig = options.outConfig;
                    Bitmap.Config highPrecision = Bitmap.Config.RGBA_F16;
                    // Keeps RGBA_F16 when the header reports it, unless HARDWARE was requested, so
                    // high-precision images are not narrowed to the chosen config.
                    options.inPreferredConfig = outConfig == highPrecision && config != Bitmap.Config.HARDWARE ? highPrecision : config;
                    coil.decode.ImageSource.Metadata sourceMetadata = imageSource.getMetadata();
                    // For a resource source with an original-size request, scaling uses density alone,
                    // from its density to the screen density, with no sampling.
                    if (sourceMetadata instanceof coil.decode.ResourceMetadata && kotlin.jvm.internal.Intrinsics.areEqual(targetSize, coil.size.Size.ORIGINAL)) {
                        options.inSampleSize = 1;
                        options.inScaled = true;
                        options.inDensity = ((coil.decode.ResourceMetadata) sourceMetadata).getDensity();
                        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                    } else {
                        // Without positive bounds from the header, neither sampling nor scaling is
                        // set up and the image decodes at its stored size.
                        int srcWidth = options.outWidth;
                        if (srcWidth > 0) {
                            int srcHeight = options.outHeight;
                            if (srcHeight > 0) {
                                // Targets are compared with the image as displayed, so width and
                                // height swap for quarter turns.
                                int rotatedWidth = (rotationDegrees == 90 || rotationDegrees == 270) ? srcHeight : srcWidth;
                                int rotatedHeight = (rotationDegrees == 90 || rotationDegrees == 270) ? srcWidth : srcHeight;
                                coil.size.Scale scale = decodeOptions.getScale();
                                coil.size.Size originalSize = coil.size.Size.ORIGINAL;
                                // An original-size request keeps the rotated dimensions; otherwise
                                // toPx turns each requested dimension into pixels using scale.
                                int dstWidth = kotlin.jvm.internal.Intrinsics.areEqual(targetSize, originalSize) ? rotatedWidth : (int) libraryStatic("coil.util.-Utils", "toPx", targetSize.getWidth(), scale);
                                int dstHeight = kotlin.jvm.internal.Intrinsics.areEqual(targetSize, originalSize) ? rotatedHeight : (int) libraryStatic("coil.util.-Utils", "toPx", targetSize.getHeight(), scale);
                                // Each ratio is rounded down to a power of two, the only sample
                                // sizes this picks. Example: 4000x3000 to a 1000x1000 target gives
                                // 4 and 2, since 3 rounds down to 2.
                                int widthRatio = Integer.highestOneBit(rotatedWidth / dstWidth);
                                int heightRatio = Integer.highestOneBit(rotatedHeight / dstHeight);
                                // Ordinal 0 takes the smaller ratio, keeping the decode at least
                                // target size in both dimensions; ordinal 1 takes the larger,
                                // keeping it within the target. In the example, 2 gives 2000x1500
                                // and 4 gives 1000x750.
                                int sampleOrdinal = scale.ordinal();
                                int sampleSize;
                                if (sampleOrdinal != 0) {
                                    if (sampleOrdinal != 1) {
                                        assertions.AppAssertions.noWhenBranchMatched();
                                        return null;
                                    }
                                    sampleSize = Math.max(widthRatio, heightRatio);
                                } else {
                                    sampleSize = Math.min(widthRatio, heightRatio);
                                }
                                // A ratio is 0 when the image is smaller than the target, so the
                                // sample size is floored at 1.
                                if (sampleSize < 1) {
                                    sampleSize = 1;
                                }
                                options.inSampleSize = sampleSize;
                                double sampleDouble = sampleSize;
                                // Scale still needed after sampling, per dimension. Continuing the
                                // example with ordinal 0 and sample 2: 1000/2000 is 0.5 and
                                // 1000/1500 about 0.667; the larger, 0.667, makes 1333x1000, which
                                // covers the target.
                                double widthScale = dstWidth / (rotatedWidth / sampleDouble);
                                double heightScale = dstHeight / (rotatedHeight / sampleDouble);
                                int scaleOrdinal = scale.ordinal();
                                double scaleFactor;
                                if (scaleOrdinal != 0) {
                                    if (scaleOrdinal != 1) {
                                        assertions.AppAssertions.noWhenBranchMatched();
                                        return null;
                                    }
                                    scaleFactor = Math.min(widthScale, heightScale);
                                } else {
                                    scaleFactor = Math.max(widthScale, heightScale);
                                }
                                // allowInexactSize forbids upscaling, so any factor above 1 is capped at 1.
                                if (decodeOptions.getAllowInexactSize() && scaleFactor > 1.0d) {
                                    scaleFactor = 1.0d;
                                }
                                boolean unscaled = scaleFactor == 1.0d;
                                options.inScaled = !unscaled;
                                // BitmapFactory scales by inTargetDensity over inDensity; putting
                                // Integer.MAX_VALUE on one side keeps the ratio fine-grained. For
                                // 0.5, inDensity is MAX_VALUE and inTargetDensity about half of
                                // it, via roundToInt.
                                if (!unscaled) {
                                    if (scaleFactor > 1.0d) {
                                        options.inDensity = kotlin.math.MathKt.roundToInt(Integer.MAX_VALUE / scaleFactor);
                                        options.inTargetDensity = Integer.MAX_VALUE;
                                    } else {
                                        options.inDensity = Integer.MAX_VALUE;
                                        options.inTargetDensity = kotlin.math.MathKt.roundToInt(Integer.MAX_VALUE * scaleFactor);
                                    }
                                }
                            } else {
                                options.inSampleSize = 1;
                                options.inScaled = false;
                            }
                        } else {
                            options.inSampleSize = 1;
                            options.inScaled = false;
                        }
                    }
                    Bitmap decodeStream;
                    // If the decode throws, the buffered source and the Throwable go to closeFinally in
                    // the finally block, and the original Throwable keeps propagating.
                    try {
                        decodeStream = BitmapFactory.decodeStream(bufferedSource.inputStream(), null, options);
                    } catch (Throwable decodeFailure) {
                        try {
                            throw decodeFailure;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(bufferedSource, decodeFailure);
                        }
                    }
                    // After a normal decode the source is closed; a read error recorded by the
                    // wrapper then wins over the returned bitmap.
                    bufferedSource.close();
                    Exception readError = (Exception) LibraryInternals.get(safeSource, "exception");
                    if (readError != null) {
                        throw readError;
                    }
                    if (decodeStream != null) {
                        // Tagging the bitmap with the screen density makes the BitmapDrawable draw
                        // it one pixel per screen pixel, not rescaled again.
                        decodeStream.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                        if (isFlipped || rotationDegrees > 0) {
                            Matrix matrix = new Matrix();
                            // The transform works about the bitmap's center: mirror horizontally
                            // first, then rotate.
                            float width = decodeStream.getWidth() / 2.0f;
                            float height = decodeStream.getHeight() / 2.0f;
                            if (isFlipped) {
                                matrix.postScale(-1.0f, 1.0f, width, height);
                            }
                            if (rotationDegrees > 0) {
                                matrix.postRotate(rotationDegrees, width, height);
                            }
                            // Rotating about the center moves a non-square image off the origin,
                            // so the mapped bounds' top-left is translated back to 0,0. Example:
                            // 400x200 turned 90 degrees about (200,100) maps to left 100, top
                            // -100, so it shifts by (-100, 100).
                            RectF rectF = new RectF(0.0f, 0.0f, decodeStream.getWidth(), decodeStream.getHeight());
                            matrix.mapRect(rectF);
                            float left = rectF.left;
                            if (left != 0.0f || rectF.top != 0.0f) {
                                matrix.postTranslate(-left, -rectF.top);
                            }
                            Bitmap transformed;
                            // Quarter turns swap the output's width and height; a null config
                            // falls back to ARGB_8888.
                            if (rotationDegrees == 90 || rotationDegrees == 270) {
                                int rotatedBitmapWidth = decodeStream.getHeight();
                                int rotatedBitmapHeight = decodeStream.getWidth();
                                Bitmap.Config rotatedConfig = decodeStream.getConfig();
                                if (rotatedConfig == null) {
                                    rotatedConfig = Bitmap.Config.ARGB_8888;
                                }
                                transformed = Bitmap.createBitmap(rotatedBitmapWidth, rotatedBitmapHeight, rotatedConfig);
                            } else {
                                int bitmapWidth = decodeStream.getWidth();
                                int bitmapHeight = decodeStream.getHeight();
                                Bitmap.Config bitmapConfig = decodeStream.getConfig();
                                if (bitmapConfig == null) {
                                    bitmapConfig = Bitmap.Config.ARGB_8888;
                                }
                                transformed = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapConfig);
                            }
                            // Draws through the matrix with the shared paint, then recycles the
                            // source, since only the transformed copy is returned.
                            new Canvas(transformed).drawBitmap(decodeStream, matrix, paint);
                            decodeStream.recycle();
                            decodeStream = transformed;
                        }
                        Resources resources = context.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, decodeStream);
                        // The flag is true whenever sampling or density scaling changed the size,
                        // so the DecodeResult records that the drawable is not at stored size.
                        boolean sampled = options.inSampleSize > 1 || options.inScaled;
                        return new coil.decode.DecodeResult(drawable, sampled);
                    }
                    // A null bitmap without a recorded read error fails with this message.
                    throw new IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                case 7:
                    return MelberaLoginManager.createLazyValue((MelberaLoginManager) obj);
                case 8:
                    Splunk.INSTANCE.initializeWithContext((AppContext) obj);
                    return Unit.INSTANCE;
                case 9:
                    NetworkStatusCallback networkCallback = (NetworkStatusCallback) obj;
                    // getConnectivityManager may give null; then nothing is unregistered and Unit.a is still
                    // returned.
                    ConnectivityManager connectivityManager = app.ui.ListenerAdapter.getConnectivityManager();
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    }
                    return Unit.INSTANCE;
                case 10:
                    return NidOAuthBridgeActivity.o((NidOAuthBridgeActivity) obj);
                case 11:
                    boolean descriptorFlag = ((dm.e_2) obj).k;
                    return s0_2.e((dm.e_2) obj, descriptorFlag);
                case 12:
                    Activity bridgeActivity = (EstLoginBridgeActivity) obj;
                    // Result code 0 is RESULT_CANCELED, reported before the bridge activity
                    // closes.
                    bridgeActivity.setResult(0);
                    bridgeActivity.finish();
                    return Unit.INSTANCE;
                case 13:
                    obj.getClass();
                    // Returns a new random UUID string on every call; target is only null-checked
                    // through getClass.
                    UUID randomUUID = UUID.randomUUID();
                    randomUUID.getClass();
                    String uuid = randomUUID.toString();
                    uuid.getClass();
                    return uuid;
                case 14:
                    ResourceHolder apiConfig = (ResourceHolder) obj;
                    // Both client timeouts are set to 15 seconds.
                    okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder()
                            .connectTimeout(15L, TimeUnit.SECONDS)
                            .readTimeout(15L, TimeUnit.SECONDS);
                    // With logging on, bodies are logged and the Authorization header is redacted,
                    // whatever its casing.
                    if (apiConfig.enabled) {
                        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
                        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
                        loggingInterceptor.redactHeader("Authorization");
                        clientBuilder.addInterceptor(loggingInterceptor);
                    }
                    okhttp3.OkHttpClient client = clientBuilder.build();
                    String baseUrl = apiConfig.name;
                    // The base URL gets a trailing "/" when it has none, before it reaches the
                    // builder.
                    if (!baseUrl.endsWith("/")) {
                        baseUrl = baseUrl + "/";
                    }
                    // Response bodies go through the kotlinx JSON converter for application/json;
                    // the built Retrofit then yields the API implementation.
                    okhttp3.MediaType mediaType = okhttp3.MediaType.get("application/json");
                    return new retrofit2.Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(client)
                            .addConverterFactory(retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(kotlinx.serialization.json.Json.Default, mediaType))
                            .build()
                            .create(AuthApi.class);
                case 15:
                    WebViewActivity webViewActivity = (WebViewActivity) obj;
                    int flags = WebViewActivity.stateFlags;
                    // Gets the root view of the lazily created binding held by a new fd.f_2 and
                    // binds it again, returning a fresh binding over the same view.
                    ConstraintLayout rootLayout = ((v8.WebViewActivityBinding) ((Lazy) new fd.f_2(webViewActivity).c).getValue()).root;
                    rootLayout.getClass();
                    return v8.WebViewActivityBinding.bind(rootLayout);
                case 16:
                    Activity loginWebViewActivity = (com.dorvovia.solsavia.internal.webview.WebViewActivity) obj;
                    com.dorvovia.solsavia.internal.webview.WebViewActivity.Companion companion = com.dorvovia.solsavia.internal.webview.WebViewActivity.Companion;
                    // Result code 0 is RESULT_CANCELED, set before finish so the caller sees a
                    // cancel.
                    loginWebViewActivity.setResult(0);
                    loginWebViewActivity.finish();
                    return Unit.INSTANCE;
                case 17:
                    ((h7.r_2) obj).a();
                    return Unit.INSTANCE;
                case 18:
                    return (String) obj;
                case 19:
                    Object[] values = (Object[]) obj;
                    values.getClass();
                    return new dm.f_2(values);
                case 20:
                    return ((Iterable) obj).iterator();
                case 21:
                    ((Runnable) obj).run();
                    return Unit.INSTANCE;
                case 22:
                    return ((xg_2) obj).a;
                case 23:
                    return obj;
                case 24:
                    SnapshotStateObserver applier = (SnapshotStateObserver) obj;
                    // Repeats whole passes until drainChanges returns false. The flag
                    // sendingNotifications, read and set under the scope maps' lock, stops nested
                    // passes: a call made from inside an observer on the same thread re-enters the
                    // lock, finds it set and goes straight to the drainChanges check; other
                    // threads wait on the lock.
                    for (;;) {
                        MutableVector observers = (MutableVector) LibraryInternals.get(applier, "observedScopeMaps");
                        synchronized (observers) {
                            if (!(Boolean) LibraryInternals.get(applier, "sendingNotifications")) {
                                LibraryInternals.set(applier, "sendingNotifications", true);
                                try {
                                    // Each observer gets every element of its invalidated set
                                    // passed to onChanged, and then the set is cleared.
                                    Object[] observerArray = observers.getContent();
                                    int observerCount = observers.getSize();
                                    for (int index = 0; index < observerCount; index++) {
                                        Object observer = observerArray[index];
                                        MutableScatterSet pending = (MutableScatterSet) LibraryInternals.get(observer, "invalidated");
                                        Function1 onChanged = (Function1) LibraryInternals.get(observer, "onChanged");
                                        Object[] elements = pending.elements;
                                        long[] controlWords = pending.metadata;
                                        int lastGroup = controlWords.length - 2;
                                        if (lastGroup >= 0) {
                                            // Walks the set's control bytes and visits every occupied slot.
                                            for (int group = 0; ; group++) {
                                                long word = controlWords[group];
                                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                                    // Evaluates to 8 for every group before lastGroup
                                                    // and to 7 for lastGroup itself.
                                                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                                    for (int slot = 0; slot < slots; slot++) {
                                                        // A low byte below 128 marks an occupied slot, whose
                                                        // element sits at group*8+slot; shifting the word by
                                                        // 8 brings the next slot's byte down.
                                                        if ((255 & word) < 128) {
                                                            onChanged.invoke(elements[(group << 3) + slot]);
                                                        }
                                                        word >>= 8;
                                                    }
                                                    // Only the last group has fewer than 8 slots, so
                                                    // reaching it ends the walk.
                                                    if (slots != 8) {
                                                        break;
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break;
                                                }
                                            }
                                        }
                                        pending.clear();
                                    }
                                    // Reset on both the normal and the failing path, so an
                                    // observer that throws does not leave later passes skipped.
                                    LibraryInternals.set(applier, "sendingNotifications", false);
                                } catch (Throwable failure) {
                                    LibraryInternals.set(applier, "sendingNotifications", false);
                                    throw failure;
                                }
                            }
                        }
                        if (!(Boolean) LibraryInternals.call(applier, "drainChanges")) {
                            return Unit.INSTANCE;
                        }
                    }
                case 25:
                    androidx.savedstate.SavedStateRegistryOwner lifecycleOwner = (androidx.savedstate.SavedStateRegistryOwner) obj;
                    // Registers a Recreator on the owner's own lifecycle.
                    lifecycleOwner.getLifecycle().addObserver(new androidx.savedstate.Recreator(lifecycleOwner));
                    return Unit.INSTANCE;
                case 26:
                    androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper helperFactory = (androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper) obj;
                    androidx.sqlite.db.SupportSQLiteOpenHelper.Callback helperCallback = (androidx.sqlite.db.SupportSQLiteOpenHelper.Callback) LibraryInternals.get(helperFactory, "callback");
                    Context helperContext = (Context) LibraryInternals.get(helperFactory, "context");
                    String databaseName = (String) LibraryInternals.get(helperFactory, "name");
                    SQLiteOpenHelper openHelper;
                    // With a name and flag d set, the database file lives under
                    // getNoBackupFilesDir by absolute path; otherwise the name, possibly null,
                    // goes straight to the framework open helper.
                    if (databaseName != null && (Boolean) LibraryInternals.get(helperFactory, "useNoBackupDirectory")) {
                        helperContext.getClass();
                        String absolutePath = new File(Objects.requireNonNull(helperContext.getNoBackupFilesDir()), databaseName).getAbsolutePath();
                        openHelper = newOpenHelper(helperFactory, helperContext, absolutePath, helperCallback);
                    } else {
                        openHelper = newOpenHelper(helperFactory, helperContext, databaseName, helperCallback);
                    }
                    // Write-ahead logging follows flag f and is set before the helper is returned,
                    // so callers get it already configured.
                    openHelper.setWriteAheadLoggingEnabled((Boolean) LibraryInternals.get(helperFactory, "writeAheadLoggingEnabled"));
                    return openHelper;
                case 27:
                    return ((v7.e_2) obj).a;
                case 28:
                    ak.f_2 keysetSpec = (ak.f_2) obj;
                    com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder keysetBuilder = new com.google.crypto.tink.integration.android.AndroidKeysetManager.Builder();
                    // The spec supplies context e, strings c and b, and string d; the template
                    // comes from the AES256_GCM name.
                    keysetBuilder.withSharedPref((Context) keysetSpec.e, (String) keysetSpec.c, (String) keysetSpec.b);
                    keysetBuilder.withKeyTemplate(com.google.crypto.tink.KeyTemplates.get("AES256_GCM"));
                    keysetBuilder.withMasterKeyUri((String) keysetSpec.d);
                    com.google.crypto.tink.integration.android.AndroidKeysetManager keysetManager = keysetBuilder.build();
                    com.google.crypto.tink.KeysetHandle keysetHandle;
                    synchronized (keysetManager) {
                        keysetHandle = keysetManager.getKeysetHandle();
                    }
                    // The handle is read under the manager's lock and converted to its Aead
                    // primitive.
                    return keysetHandle.getPrimitive(com.google.crypto.tink.Aead.class);
                // Zero is View.VISIBLE; any kind not listed above lands here and shows the
                // fragment's banner.
                default:
                    ((ExplorerHomeFragment) obj).bannerContainer.setVisibility(0);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...), and the method
        // never returns.
        throw (T) thrown;
    }

    /** The framework helper's own SQLiteOpenHelper (package-private in androidx.sqlite), with an empty database holder. */
    private static SQLiteOpenHelper newOpenHelper(androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper owner, Context context, String name,
            androidx.sqlite.db.SupportSQLiteOpenHelper.Callback callback) throws ReflectiveOperationException {
        Class<?> holderClass = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper$DBRefHolder");
        java.lang.reflect.Constructor<?> holder = holderClass.getDeclaredConstructor(androidx.sqlite.db.framework.FrameworkSQLiteDatabase.class);
        java.lang.reflect.Constructor<?> constructor = Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper$OpenHelper")
                .getDeclaredConstructor(Context.class, String.class, holderClass, androidx.sqlite.db.SupportSQLiteOpenHelper.Callback.class, boolean.class);
        holder.setAccessible(true);
        constructor.setAccessible(true);
        return (SQLiteOpenHelper) constructor.newInstance(context, name, holder.newInstance((Object) null), callback,
                LibraryInternals.get(owner, "allowDataLossOnRecovery"));
    }

    /**
     * The elements of a polymorphic descriptor: the "type" name and a contextual "value" whose elements are the known
     * subclasses (sealed serializers only), with the serializer's annotations.
     */
    private static Unit describePolymorphic(kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder builder, String valueName,
            java.util.Map<String, kotlinx.serialization.KSerializer<?>> subclasses, java.util.List<java.lang.annotation.Annotation> annotations) {
        builder.element("type", kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE).getDescriptor(),
                java.util.Collections.emptyList(), false);
        builder.element("value", kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(valueName, kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL.INSTANCE,
                new SerialDescriptor[0], values -> {
                    if (subclasses != null) {
                        for (java.util.Map.Entry<String, kotlinx.serialization.KSerializer<?>> entry : subclasses.entrySet()) {
                            values.element(entry.getKey(), entry.getValue().getDescriptor(), java.util.Collections.emptyList(), false);
                        }
                    }
                    return Unit.INSTANCE;
                }), java.util.Collections.emptyList(), false);
        builder.setAnnotations(annotations);
        return Unit.INSTANCE;
    }

    /** A static member of a library class that Java cannot name (private, or in a file class such as coil.util.-Utils). */
    private static Object libraryStatic(String className, String member, Object... args) throws ReflectiveOperationException {
        Class<?> type = Class.forName(className);
        if ("<init>".equals(member)) {
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        }
        if (args.length == 0) {
            java.lang.reflect.Field field = type.getDeclaredField(member);
            field.setAccessible(true);
            return field.get(null);
        }
        for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(member) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(member);
    }
}
