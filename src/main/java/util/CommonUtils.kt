/*
 * Groups stateless static helpers: FIPS checks for Tink and Conscrypt, mappings from integer codes
 * to names, string-building shortcuts, null checks that throw, and a one-pair analytics logger.
 */
package util

import app.util3.AppUtils
import com.google.crypto.tink.config.internal.TinkFipsUtil
import java.util.Collections
import java.util.logging.Logger
import kotlin.jvm.internal.Ref

object CommonUtils {

    /**
     * mode is ignored; the result is true exactly when Tink's FIPS-only mode is off.
     */
    @JvmStatic
    fun isConscryptUnavailable(mode: Int) = !TinkFipsUtil.useOnlyFips()

    // Outside FIPS-only mode this is always true; inside it, Conscrypt must be a BoringSSL FIPS build.
    @JvmStatic
    fun isBoringSslFips(mode: Int) =
        !TinkFipsUtil.useOnlyFips() ||
            try {
                // This runs only in FIPS-only mode. Reflection keeps Conscrypt optional, and a
                // missing class or method, a failed call or a non-Boolean result all log at info
                // level and yield false.
                val conscrypt = Class.forName("org.conscrypt.Conscrypt")
                val m = conscrypt.getMethod("isBoringSslFIPSBuild")
                m.invoke(null) as Boolean
            } catch (e: Exception) {
                Logger.getLogger(CommonUtils::class.java.name).info("Conscrypt is not available or does not support checking for FIPS build.")
                false
            }


    // Only the values 1 to 4 are accepted.
    @JvmStatic
    fun normalizeMode(mode: Int) = when (mode) {
        // Each accepted code maps to itself; a code such as 0 or 5 throws NullPointerException
        // rather than getting a default.
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }


    @JvmStatic
    fun operationName(mode: Int) = when (mode) {
        // Codes 13 to 20 are the in-archive forms, e.g. 15 gives rename_in_archive; any code
        // outside 1 to 21 throws NullPointerException.
        1 -> "none"
        2 -> "getlist"
        3 -> "new_folder"
        4 -> "rename"
        5 -> "delete"
        6 -> "move"
        7 -> "copy"
        8 -> "search"
        9 -> "get_folder_size"
        10 -> "copyURIData2File"
        11 -> "compress"
        12 -> "decompress"
        13 -> "getlist_in_archive"
        14 -> "new_folder_in_archive"
        15 -> "rename_in_archive"
        16 -> "delete_in_archive"
        17 -> "move_in_archive"
        18 -> "copy_in_archive"
        19 -> "add_in_archive"
        20 -> "search_in_archive"
        21 -> "background_recursive_getlist"
        else -> throw NullPointerException()
    }

    // Consumes the next element (which must not be null) and hands back an exception for the caller to throw.
    @JvmStatic
    fun nextAsClassCastException(iterator: Iterator<*>): ClassCastException {
        // An empty iterator throws NoSuchElementException and a null element throws
        // NullPointerException before anything is returned.
        iterator.next()!!
        return ClassCastException()
    }

    /**
     * The char goes last despite its parameter position: ('!', "ab", "cd") gives "abcd!".
     */
    @JvmStatic
    fun concatWithChar(last: Char, first: String, second: String): String =
        StringBuilder(first).append(second).append(last).toString()

    // The number only sets the builder's initial capacity.
    @JvmStatic
    fun concatWithCapacity(capacity: Int, text: String): String =
        StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun appendMessage(e: Exception, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    /**
     * Uses the boxed class's full name, so 5 with suffix ":" gives java.lang.Integer:.
     */
    @JvmStatic
    fun numberClassNameWith(number: Number, suffix: String): String =
        number.javaClass.name + suffix

    @JvmStatic
    fun prefixBuilder(prefix: String, builder: StringBuilder): String =
        StringBuilder(prefix).append(builder).toString()

    @JvmStatic
    fun appendLabeledInt(builder: StringBuilder, label: String, value: Int, suffix: String): String {
        builder.append(label)
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun newObjectRef(result: Any?): Ref.ObjectRef<Any?> {
        // A failed Result rethrows its exception; any other value yields a fresh holder whose
        // element is null, and the argument is not kept.
        if (result is Result.Failure) throw result.exception
        return Ref.ObjectRef()
    }

    @JvmStatic
    fun requireNonNulls(first: String?, second: String?, third: String?) {
        first!!
        second!!
        third!!
    }

    @JvmStatic
    fun requireFiveNotNull(first: String?, second: String?, third: String?, fourth: String?, fifth: String?) {
        first!!
        second!!
        third!!
        fourth!!
        fifth!!
    }

    @JvmStatic
    fun singletonMapPut(key: String, value: String, name: String) {
        // The map holds exactly this one pair and cannot be changed by the analytics calls.
        val map = Collections.singletonMap<String, Any>(key, value)
        AppUtils.logAnalyticsEvent(name, map)
    }

    @JvmStatic
    fun logEvent(key: String, value: String, name: String) = singletonMapPut(key, value, name)

    @JvmStatic
    fun jsonTokenName(token: Int) = when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}
