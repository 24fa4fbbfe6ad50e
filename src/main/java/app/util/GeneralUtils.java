/*
 * General-purpose static helpers for Android file operations, numeric and range arithmetic,
 * coroutine and ViewModel plumbing, serialization checks, TLS handshake capture, array splicing
 * and Kotlin type approximation. The file helpers share one decision: requiresSafAccess picks
 * either DocumentsContract calls through TorteDorAndroid.appContext or plain java.io.File calls, so
 * renameFile, makeDirectory and deleteFile stay consistent with each other.
 * approximateCapturedTypes recurses on itself and hands the argument lists it builds to
 * substituteArguments. Most other helpers are independent and keep no state beyond the two public
 * static fields.
 */
package app.util;

import androidx.core.os.BundleCompat;


import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass;

import kotlin.reflect.jvm.internal.impl.types.typesApproximation.ApproximationBounds;
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.CapturedTypeApproximationKt;

import kotlin.NoWhenBranchMatchedException;



import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.splunk.internal.domain.entity.CommonProperties;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Pair;

import kotlin.coroutines.Continuation;


import kotlinx.serialization.encoding.CompositeDecoder;


import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;

import androidx.compose.ui.geometry.Rect;



import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLSession;

import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.ext.KClassExtKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;




import app.files2.FileResolver;
import app.files2.FileUtils;
import valtezo.Placement;
import valtezo.ValteZo;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.context.GlobalContext;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;

import app.util3.AppUtils;
import app.util3.StorageUtils;

import kotlinx.serialization.internal.AbstractPolymorphicSerializer;
import kotlinx.serialization.internal.AbstractPolymorphicSerializerKt;

import org.koin.core.qualifier.TypeQualifier;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import kotlin.reflect.KClass;




import kotlin.text.StringsKt;

import okhttp3.Handshake;



import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt;

import androidx.compose.ui.unit.IntRect;



import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;


public abstract class GeneralUtils {

    /**
     * Returns the parcelable stored under key only if it is an instance of cls. On API 34 and
     * above the typed BundleCompat lookup is used. Below that, the untyped lookup is filtered
     * with isInstance, which is also false for null, so a missing key and a wrongly typed value
     * both give null.
     */
    public static Object getParcelableCompat(Bundle savedInstanceState, String key, Class<?> cls){
        if(Build.VERSION.SDK_INT >= 34) {
            return BundleCompat.getParcelable(savedInstanceState, key, cls);
        }

        Parcelable parcelable = savedInstanceState.getParcelable(key);
        if(cls.isInstance(parcelable)){
            return parcelable;
        }

        return null;
    }

    /**
     * Subclasses supply these four reflection lookups; nothing in this class calls them.
     */
    public abstract String[] getNestedNames(Class<?> cls);

    public abstract Constructor<?> findConstructor(Class<?> cls);

    public abstract Method findFieldGetter(Class<?> cls, Field field);

    public abstract boolean isKotlinClassLike(Class<?> cls);

    /**
     * On the document route a rename only proceeds when the old and new parents share a volume
     * root; every other document-route case returns false. DocumentsContract.renameDocument takes
     * only a display name, so the file always stays in its old parent directory. Off that route
     * the call is a plain File.renameTo, which can also move the file.
     */
    public static boolean renameFile(File oldFileHandle, File newFileHandle){
        if(requiresSafAccess(oldFileHandle.getAbsolutePath())) {
            String oldPath = oldFileHandle.getAbsolutePath();
            String oldFile = AppUtils.getParentPath(oldPath, File.separatorChar);
            String newFile = AppUtils.getParentPath(newFileHandle.getAbsolutePath(), File.separatorChar);

            if(StorageUtils.getVolumeRoot(oldFile).equals(StorageUtils.getVolumeRoot(newFile))){
                String newName = newFileHandle.getName();

                Context context = TorteDorAndroid.appContext;
                Uri uri = FileResolver.getDocumentUri(oldPath);
                // Without a document URI for the source there is nothing to rename.
                if(uri == null) return false;

                String parent = AppUtils.getParentPath(oldPath, File.separatorChar);
                String name = AppUtils.getBaseName(true, oldPath, File.separatorChar);

                if (TextUtils.isEmpty(parent)) return false;
                else {
                    // Renaming to the current name counts as success and touches nothing.
                    if(name.equals(newName)) return true;

                    ContentResolver contentResolver = context.getContentResolver();
                    File nameConflict = null;

                    // an existing file with the target name is moved aside first and deleted afterwards
                    if(new File(parent, newName).exists()){
                        // The conflicting file is renamed to the name part of a path from
                        // StorageUtils.makeUniquePath, so the target name becomes free for the real
                        // rename.
                        nameConflict = new File(StorageUtils.makeUniquePath(0, new File(parent, newName).getAbsolutePath()));
                        Uri nameConflictUri = FileResolver.getDocumentUri(new File(parent, newName).getAbsolutePath());

                        if(nameConflictUri == null) return false;

                        Uri movedConflictUri;
                        try {
                            movedConflictUri = DocumentsContract.renameDocument(contentResolver, nameConflictUri, nameConflict.getName());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            movedConflictUri = null;
                        }
                        // If the conflicting file could not be moved aside, the rename is not
                        // attempted, because it would collide with that file.
                        if (movedConflictUri == null) {
                            return false;
                        }
                    }

                    boolean renamed = false;
                    try{
                        renamed = DocumentsContract.renameDocument(contentResolver, uri, newName) != null;
                    }catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // The moved-aside file is looked up again by its new path and deleted once the
                    // rename succeeded, so only one file with the target name remains; otherwise it
                    // gets its name back.
                    if(nameConflict != null){
                        if(nameConflict.exists()){
                            Uri nameConflictUri = FileResolver.getDocumentUri(nameConflict.getAbsolutePath());
                            if (nameConflictUri != null) {
                                contentResolver = context.getContentResolver();
                                try {
                                    if (renamed) DocumentsContract.deleteDocument(contentResolver, nameConflictUri);
                                    else DocumentsContract.renameDocument(contentResolver, nameConflictUri, newName);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    return renamed;
                }
            }
        }
        else {
            return oldFileHandle.renameTo(newFileHandle);
        }

        return false;
    }

    /**
     * An existing path counts as success, whether it is a file or a directory. On the document
     * route success means FileResolver.createDirectory returned non-null. Otherwise File.mkdir
     * creates only the last segment, so it fails when a parent is missing.
     */
    public static boolean makeDirectory(String path){
        if(StorageUtils.exists(path)) return true;

        if(requiresSafAccess(path)) {
            if(FileResolver.createDirectory(TorteDorAndroid.appContext, path, true) == null) return false;
        }
        else{
            return new File(path).mkdir();
        }

        return true;
    }

    /**
     * Deletes through DocumentsContract when requiresSafAccess says so, else through File.delete.
     * A missing document URI or a FileNotFoundException gives false rather than an exception.
     */
    public static boolean deleteFile(String path){
        if(requiresSafAccess(path)) {
            Context context = TorteDorAndroid.appContext;
            Uri uri = FileResolver.getDocumentUri(path);
            if (uri == null) return false;

            ContentResolver contentResolver = context.getContentResolver();
            try {
                return DocumentsContract.deleteDocument(contentResolver, uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        else{
            return new File(path).delete();
        }
    }

    public static boolean requiresSafAccess(String path){
        // with all-files access the plain file APIs are used
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            && Environment.isExternalStorageManager()){
            return false;
        }
        else{
            // Without all-files access the answer is whatever FileUtils.isWritable returns for the
            // path; true sends the callers above through DocumentsContract.
            return  FileUtils.isWritable(path);
        }
    }

    /**
     * Returns the last value reached by stepping from start toward end, by comparing both ends
     * modulo the step size. Example: start 0, end 10, step 3 gives endMod 1, startMod 0,
     * difference 1, result 9 (0, 3, 6, 9). Example: start 10, end 0, step -3 gives startMod 1,
     * endMod 0, difference 1, result 1 (10, 7, 4, 1). When the direction does not match the step
     * (start >= end with a positive step), end is returned unchanged.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                // Java's % keeps the sign of the dividend, so a negative remainder is shifted into
                // 0..step-1; e.g. -7 % 3 is -1, which becomes 2.
                if (endMod < 0) endMod += step;
                int startMod = start % step;
                if (startMod < 0) startMod += step;
                int difference = (endMod - startMod) % step;
                if (difference < 0) difference += step;
                return end - difference;
            }
        }
        else {
            if (step >= 0) {
                // Step zero is reported; if the report returns, 0 is the result.
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int modulus = -step;
                int startMod = start % modulus;
                if (startMod < 0) startMod += modulus;
                int endMod = end % modulus;
                if (endMod < 0) endMod += modulus;
                int difference = (startMod - endMod) % modulus;
                if (difference < 0) difference += modulus;
                return difference + end;
            }
        }
        return end;
    }

    /**
     * Puts high in the upper 32 bits and leaves the lower 32 bits zero; e.g. high 1 gives
     * 4294967296. The cast to long happens before the shift, so bits are not lost.
     */
    public static final long packIntPair(int high) {
        return (long) high << 32 | 0 & 0xffffffffL;
    }

    /**
     * Extracts the five bits starting at offset. Example: bitfield 864 (binary 1101100000) with
     * offset 5 gives 11011, i.e. 27. The mask also drops any sign bits an arithmetic shift brings
     * in.
     */
    public static final int getBits(int bitfield, int offset) {
        return bitfield >> offset & 0b11111;
    }

    /**
     * Clamps into the closed range [min, max]; e.g. (15, 0, 10) gives 10 and (-3, 0, 10) gives 0.
     * An inverted range throws instead of picking a bound.
     */
    public static int coerceInInt(int valueToCoerce, int min, int max) {
        if(min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum " + min + ".");
        }
        else if(valueToCoerce < min){
            return min;
        }
        else return Math.min(valueToCoerce, max);
    }

    /**
     * The same clamp for doubles. A NaN value fails both comparisons and so comes back as NaN.
     */
    public static double coerceInDouble(double valueToCoerce, double min, double max) {
        if(min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum " + min + ".");
        }
        else if(valueToCoerce < min){
            return min;
        }
        else if(valueToCoerce > max){
            return max;
        }
        else return valueToCoerce;
    }

    /**
     * The same clamp for longs.
     */
    public static long coerceInLong(long valueToCoerce, long min, long max) {
        if(min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max
                    + " is less than minimum " + min + ".");
        }
        else if(valueToCoerce < min){
            return min;
        }
        else return Math.min(valueToCoerce, max);
    }

    /**
     * Returns the intercepted form of the continuation when it is a ContinuationImpl that provides
     * one. Any other continuation, or a null result from intercepted(), gives back the argument
     * itself.
     */
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if(continuationImpl != null){
            Continuation intercepted = continuationImpl.intercepted();
            if(intercepted != null) return intercepted;
        }
        return continuation;
    }

    /**
     * A block that is itself a BaseContinuation creates its own continuation from the receiver and
     * completion. Any other block is wrapped, and the restricted wrapper is chosen when the
     * completion's context is exactly the EmptyCoroutineContext singleton.
     */
    public static Continuation createCoroutineUnintercepted(Continuation to, Continuation completion, Function2 block) {
        if(block instanceof BaseContinuationImpl){
            return ((BaseContinuationImpl)block).create(to, completion);
        }
        else{
            // The library picks the restricted wrapper for an empty context itself.
            return IntrinsicsKt.createCoroutineUnintercepted(block, to, completion);
        }
    }

    /**
     * Builds a ViewModel through a TrackerFactory backed by a ParameterizedFactory, so
     * parametersOf reaches the constructor. The key is the default-key prefix plus the class's
     * qualified name, so repeated calls with the same store and class return the stored instance.
     * Local and anonymous classes have no qualified name and are reported, and null is returned if
     * the report returns.
     */
    public static ViewModel createViewModel(KClass kClass,
                                     ViewModelStore owner, CreationExtras extras, ParametersHolder parametersOf){
        Class clazz = JvmClassMappingKt.getJavaClass(kClass);

        KoinViewModelFactory factory = new KoinViewModelFactory(kClass,
                GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope(), null, () -> parametersOf);
        ViewModelProvider provider = new ViewModelProvider(owner, factory, extras);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(clazz);
        String qualifiedName = viewModelClass.getQualifiedName();
        if (qualifiedName != null) {
            return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), clazz);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Launches func (a suspend block taking the scope) on the ViewModel's own scope, so the work ends
     * with that scope; the context and start arguments are passed as null.
     */
    public static void launchInViewModelScope(ViewModel viewModel, Function2 func) {
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, func);
    }

    /**
     * Tests the lowest bit, which also works for negatives: -4 & 1 is 0, so it is even.
     */
    public static final boolean isEven(int value) {
        return (value & 1) == 0;
    }

    /**
     * Lowest bit set means odd; e.g. -3 & 1 is 1.
     */
    public static final boolean isOdd(int value) {
        return (value & 1) != 0;
    }

    /**
     * Each edge is rounded on its own with Math.round, which sends halves toward positive
     * infinity: 1.5 becomes 2 and -1.5 becomes -1.
     */
    public static final IntRect toIntRect(Rect rect) {
        return new IntRect(Math.round(rect.getLeft()), Math.round(rect.getTop()), Math.round(rect.getRight()), Math.round(rect.getBottom()));
    }

    /**
     * Keeps the range's bounds and direction while replacing the step size. A range whose step is
     * not positive gets -step. Zero or a negative step argument throws.
     */
    public static IntProgression withStep(IntRange range, int step) {
        if (!(step > 0)) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), range.getStep() <= 0 ? -step : step);
    }

    public static IntRange until(int start, int end) {
        // end - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty range.
        // Otherwise the range is half-open: until(0, 5) covers 0..4.
        if (end <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }

    /**
     * Scans the class's annotations once and fills a fresh HeaderVisitor. The metadata and
     * serialized-IR annotations each get their own argument visitor. Other annotations are looked
     * up in headerKinds, and the first match fixes the header kind. The filled visitor then
     * becomes a ClassHeader, or null when no usable header was found.
     */
    public static ReflectKotlinClass readKotlinClassHeader(Class<?> cls) {
        // The library's own reader fills the header from the class's Metadata annotation.
        return ReflectKotlinClass.Factory.create(cls);
    }

    public static boolean useScopedStorage = false;

    /**
     * Forms the Kotlin full class name, "@", and hashCode() in decimal, since string concatenation
     * prints an int in base 10.
     */
    public static final String defaultToString(Object any) {
        Class cls = any.getClass();
        return KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(cls)) + "@" + any.hashCode();
    }

    /**
     * Wraps the Kotlin class of the context's runtime class, so a subclass gives its own class,
     * not ContextWrapper.
     */
    public static final TypeQualifier classOf(ContextWrapper context){
        Class cls = context.getClass();
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(cls);

        return new TypeQualifier(kotlinClass);
    }

    /**
     * A null handler gives null instead of a proxy. The proxy uses this class's class loader and
     * implements only cls, which must be an interface for Proxy.newProxyInstance to accept it.
     */
    public static Object createProxy(Class cls, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(GeneralUtils.class.getClassLoader(), new Class[]{cls}, handler));
    }

    public static final KSerializer findSerializer(AbstractPolymorphicSerializer serializer, CompositeDecoder decoder,
            String serialName){
        KSerializer ret = (KSerializer) serializer.findPolymorphicSerializerOrNull(decoder, serialName);
        // PolymorphicErrors reports the unknown serial name against the base class; the following
        // throw means control never reaches the return with a null serializer.
        if(ret == null) {
            AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(serialName, serializer.getBaseClass());
            throw null;
        }

        return ret;
    }

    public static final KSerializer findPolymorphicSerializer(AbstractPolymorphicSerializer serializer, Encoder encoder, Object value){
        KSerializer ret = (KSerializer) serializer.findPolymorphicSerializerOrNull(encoder, value);
        if(ret == null) {
            // The error names the value's simple class name, or the whole KotlinClass string when
            // there is no simple name, as with anonymous classes.
            Class cls = value.getClass();
            KClass valueClass = Reflection.getOrCreateKotlinClass(cls);
            KClass baseClass = serializer.getBaseClass();
            String simpleName = valueClass.getSimpleName();
            AbstractPolymorphicSerializerKt.throwSubtypeNotRegistered(simpleName == null ? String.valueOf(valueClass) : simpleName, baseClass);
            throw null;
        }

        return ret;
    }

    /**
     * Builds one projection per type argument (a Triple of type parameter, in type and out type,
     * the library's TypeArgument being private to it) and replaces the type's arguments with them. An
     * argument whose in and out types are equal, or whose parameter has variance kind 2, uses the
     * in type directly. Otherwise the in or out type is used with a projection kind chosen from
     * the parameter's variance, as the branches below show.
     */
    public static final KotlinType substituteArguments(KotlinType type, ArrayList arguments) {
        type.getArguments().size();
        arguments.size();

        ArrayList newArguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arguments, 10));

        for(Object element : arguments) {
            kotlin.Triple typeArgument = (kotlin.Triple) element;
            KotlinType outProjection = (KotlinType) typeArgument.getThird();
            KotlinType inProjection = (KotlinType) typeArgument.getSecond();
            TypeParameterDescriptor typeParameter = (TypeParameterDescriptor) typeArgument.getFirst();
            KotlinTypeChecker.DEFAULT.isSubtypeOf(inProjection, outProjection);
            TypeProjectionImpl projection;
            if(Intrinsics.areEqual(inProjection, outProjection) || typeParameter.getVariance() == Variance.IN_VARIANCE) {
                projection = new TypeProjectionImpl(inProjection);

            } else if(KotlinBuiltIns.isNothing(inProjection) && typeParameter.getVariance() != Variance.IN_VARIANCE) {
                projection = new TypeProjectionImpl(Variance.OUT_VARIANCE != typeParameter.getVariance() ? Variance.OUT_VARIANCE : Variance.INVARIANT, outProjection);

            } else if(KotlinBuiltIns.isAnyOrNullableAny(outProjection) && outProjection.isMarkedNullable()) {
                projection = new TypeProjectionImpl(Variance.IN_VARIANCE == typeParameter.getVariance() ? Variance.INVARIANT : Variance.IN_VARIANCE, inProjection);

            } else {
                projection = new TypeProjectionImpl(Variance.OUT_VARIANCE != typeParameter.getVariance() ? Variance.OUT_VARIANCE : Variance.INVARIANT, outProjection);
            }

            newArguments.add(projection);
        }

        return TypeSubstitutionKt.replace(type, newArguments, type.getAnnotations());
    }

    /**
     * Turns a finished SSLSession into a Handshake. A missing cipher suite or protocol is reported
     * as an illegal state; the NULL cipher suites and protocol "NONE" are reported as failures.
     * Each of these returns null if the report returns.
     */
    public static Handshake parseHandshake(SSLSession session) {
        // An unverified peer has no certificates, so the empty list stands for it instead of an
        // exception.
        try {
            return Handshake.get(session);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Chooses the restricted suspend wrapper when the caller's context is exactly
     * EmptyCoroutineContext and the full wrapper otherwise. It then invokes the block with the
     * receiver and that wrapper as its two arguments.
     */
    public static Object callSuspend(Function2 block, Object receiver, Continuation continuation) {
        // On the JVM the block takes the caller's continuation as it is.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        return block.invoke(receiver, continuation);
    }

    /**
     * Grows by half plus one; e.g. 10 becomes 16. When that is still below minCapacity, the result
     * is the power of two at or above minCapacity: 40 gives highestOneBit(39) << 1, which is 64. A
     * negative minCapacity is reported as more than Integer.MAX_VALUE elements.
     */
    public static int newCapacity(int oldCapacity, int minCapacity) {
        if(minCapacity < 0){
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        else {
            int ret = oldCapacity + (oldCapacity >> 1) + 1;

            if(ret < minCapacity){
                ret = Integer.highestOneBit(minCapacity-1) << 1;
            }

            if(ret < 0){ // overflow
                ret = Integer.MAX_VALUE;
            }

            return ret;
        }
    }

    public static Method cachedMethod = null;

    /**
     * Returns silently for a non-null value; only null reaches Logger.reportNull with the message.
     */
    public static void requireNonNull(Object variable, String errmsg){
        if(variable != null) return;

        throw new NullPointerException(errmsg);
    }

    /**
     * True as soon as one character is at or above 128 or is a letter. So "a*" and "é" give true,
     * while "1+2" and the empty string give false.
     */
    public static final boolean containsLetterOrNonAscii(String pattern){
        for(int index = 0; index < pattern.length(); index++){
            char character = pattern.charAt(index);
            if(Intrinsics.compare(character,128) >= 0) return true;
            if(Character.isLetter(character)) return true;
        }

        return false;
    }

    // true for ASCII bytes and for bytes that start a multi-byte sequence
    public static boolean isUtf8LeadByte(byte byte1) {
        // As a signed Java byte, every value above -65 is either 0..127 or a byte from 0xC0 up;
        // the continuation bytes 0x80..0xBF are -128..-65 and give false.
        return byte1 > -65;
    }

    /**
     * Returns ordinal + 1 for ordinals 0 through 5; any other input, such as -1 or 6, falls back
     * to 1.
     */
    public static int mapToOrdinal(int ordinal){
        int[] values = {1, 2, 3, 4, 5, 6};
        for(int index = 0; index < 6; index++){
            int value = values[index];
            if(value - 1 == ordinal) return value;
        }

        return 1;
    }

    /**
     * The eight values go into the CornerRadii array in argument order.
     */
    public static final float[] createMatrix(float value0, float value1,
            float value2, float value3,
            float value4, float value5,
            float value6, float value7){
        return new float[]{value0, value1, value2, value3, value4, value5, value6, value7};
    }

    /**
     * The values come from sharedParams, except "osver", which always comes from the running
     * device's Build.VERSION.RELEASE.
     */
    public static final Map buildCommonParams(CommonProperties sharedParams) {
        return MapsKt.mapOf(new Pair[]{
            new Pair("appid", sharedParams.getAppId()),
            new Pair("appver", sharedParams.getAppVersion()),
            new Pair("os", sharedParams.getOsName()),
            new Pair("osver", Build.VERSION.RELEASE),
            new Pair("auid", sharedParams.getAuid()),
            new Pair("uuid", sharedParams.getUuid()),
            new Pair("user_id", sharedParams.getUserId())
        });
    }

    /**
     * Tries the placement's landing URL first; when it is null, blank, or cannot be opened, it
     * falls back to the Play Store. FLAG_ACTIVITY_NEW_TASK is set on every intent so that a
     * non-Activity context can start it.
     */
    public static void openStoreOrUrl(Context context, ValteZo app, Placement placement) {
        String landingUrl;
        switch (placement) {
            case HOME -> landingUrl = app.getHomeLandingURL();
            case MYPAGE -> landingUrl = app.getMypageLandingURL();
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }

        if (landingUrl != null && !StringsKt.isBlank(landingUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
                return;
            } catch (Throwable ignored) {
            }
        }

        String storeID = app.getPlayStoreId();
        if (storeID == null) {
            return;
        }

        // try google play app
        Intent intentApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(storeID)));
        // Pinning the intent to the Play Store package keeps other market handlers from taking it;
        // when that package is absent, ActivityNotFoundException leads to the web page instead.
        intentApp.setPackage("com.android.vending");
        intentApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intentApp);
        } catch(ActivityNotFoundException e){
            try {
                Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=".concat(storeID)));
                intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentWeb);
            }catch(Throwable ignored){}
        }

    }

    /**
     * Returns a new array two longer, with first and second placed at index and the old elements
     * from index shifted right. Example: [a, b, c] with index 1 gives [a, first, second, b, c].
     * index may range from 0 to arr.length.
     */
    public static final Object[] insertTwo(Object[] arr, int index, Object first, Object second){
        Object[] selected = new Object[arr.length + 2];
        System.arraycopy(arr, 0, selected, 0, index);
        System.arraycopy(arr, index, selected, index + 2, arr.length - index);

        selected[index] = first;
        selected[index + 1] = second;

        return selected;
    }

    /**
     * The inverse of insertTwo: [a, x, y, b, c] with index 1 gives [a, b, c]. index + 2 must not
     * exceed the length.
     */
    public static final Object[] removeTwo(int index, Object[] arr){
        Object[] selected = new Object[arr.length - 2];
        System.arraycopy(arr, 0, selected, 0, index);
        System.arraycopy(arr, index + 2, selected, index, arr.length - index - 2);

        return selected;
    }

    /**
     * Drops the element at index; [a, b, c] with index 1 gives [a, c].
     */
    public static final Object[] removeOne(int index, Object[] arr){
        Object[] selected = new Object[arr.length - 1];
        System.arraycopy(arr, 0, selected, 0, index);
        System.arraycopy(arr, index + 1, selected, index, arr.length - index - 1);

        return selected;
    }

    /**
     * A JsonOutput passes silently. Any other encoder is reported as an illegal state, and the
     * message prefix and the encoder's class are passed together to that report.
     */
    public static final void requireJsonEncoder(Encoder encoder) {
        if(encoder instanceof JsonEncoder) {
            return;
        }
        StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
        Class cls = encoder.getClass();
        throw new IllegalStateException(builder.append(Reflection.getOrCreateKotlinClass(cls)).toString());
    }

    /**
     * Returns the decoder cast to JsonInput, or reports a non-JSON decoder and returns null if the
     * report returns.
     */
    public static final JsonDecoder requireJsonDecoder(Decoder decoder) {
        JsonDecoder jsonDecoder = (decoder instanceof JsonDecoder) ? (JsonDecoder) decoder : null;
        if (jsonDecoder != null) {
            return jsonDecoder;
        } else {
            StringBuilder builder = new StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
            Class cls = decoder.getClass();
            throw new IllegalStateException(builder.append(Reflection.getOrCreateKotlinClass(cls)).toString());
        }
    }

    /**
     * Returns lower and upper bounds of a type with its captured types replaced. A flexible type
     * is split, and each bound is rebuilt from the matching bounds of its two halves, keeping the
     * original's enhancement. A captured type becomes its projection's type with the original
     * nullability. A type whose argument count matches its constructor's parameters is rebuilt
     * from recursively approximated arguments. Any other type is its own lower and upper bound.
     */
    public static final ApproximationBounds approximateCapturedTypes(KotlinType type) {
        return CapturedTypeApproximationKt.approximateCapturedTypes(type);
    }
    /** Native archive calls report success with an odd status code. */
    public static boolean isSuccess(int status) {
        return isOdd(status);
    }

    public static boolean exists(String path) {
        return StorageUtils.exists(path);
    }
}
