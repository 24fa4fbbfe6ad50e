/*
 * General-purpose static helpers for Android file operations, numeric clamps, array splicing and
 * the analytics common parameters. The file helpers share one decision: requiresSafAccess picks
 * either DocumentsContract calls through TorteDorAndroid.appContext or plain java.io.File calls, so
 * renameFile, makeDirectory and deleteFile stay consistent with each other. Most other helpers are
 * independent and keep no state beyond the two public static fields.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.core.os.BundleCompat;

import com.dorvira.splunk.internal.domain.entity.CommonProperties;
import com.dorvira.tortedor.TorteDorAndroid;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import app.files2.FileResolver;
import app.files2.FileUtils;
import app.promotion.Placement;
import app.promotion.ValteZo;
import app.util3.AppUtils;
import app.util3.StorageUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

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

                    // The moved-aside file is looked up again by its new path and deleted, so only
                    // one file with the target name remains.
                    if(nameConflict != null){
                        if(nameConflict.exists()){
                            Uri nameConflictUri = FileResolver.getDocumentUri(nameConflict.getAbsolutePath());
                            if (nameConflictUri != null) {
                                contentResolver = context.getContentResolver();
                                try {
                                    DocumentsContract.deleteDocument(contentResolver, nameConflictUri);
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

    public static boolean useScopedStorage = false;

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

    public static Method cachedMethod = null;

    /**
     * True as soon as one character is at or above 128 or is a letter. So "a*" and "é" give true,
     * while "1+2" and the empty string give false.
     */
    public static final boolean containsLetterOrNonAscii(String pattern){
        for(int index = 0; index < pattern.length(); index++){
            char character = pattern.charAt(index);
            if(character >= 128) return true;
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
     * The values come from sharedParams, except "osver", which always comes from the running
     * device's Build.VERSION.RELEASE.
     */
    public static final Map buildCommonParams(CommonProperties sharedParams) {
        Map params = new LinkedHashMap();
        params.put("appid", sharedParams.getAppId());
        params.put("appver", sharedParams.getAppVersion());
        params.put("os", sharedParams.getOsName());
        params.put("osver", Build.VERSION.RELEASE);
        params.put("auid", sharedParams.getAuid());
        params.put("uuid", sharedParams.getUuid());
        params.put("user_id", sharedParams.getUserId());
        return params;
    }

    /**
     * Tries the placement's landing URL first; when it is null, blank, or cannot be opened, it
     * falls back to the Play Store. FLAG_ACTIVITY_NEW_TASK is set on every intent so that a
     * non-Activity context can start it.
     */
    public static void openStoreOrUrl(Context context, ValteZo app, Placement placement) {
        String landingUrl;
        switch (placement) {
            case HOME -> landingUrl = app.homeLandingUrl;
            case MYPAGE -> landingUrl = app.mypageLandingUrl;
            default -> throw new kotlin.NoWhenBranchMatchedException();
        }

        if (landingUrl != null && !landingUrl.isBlank()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
                return;
            } catch (Throwable ignored) {
            }
        }

        String storeID = app.playStoreId;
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

    /** Native archive calls report success with an odd status code. */
    public static boolean isSuccess(int status) {
        return isOdd(status);
    }

    public static boolean exists(String path) {
        return StorageUtils.exists(path);
    }
}
