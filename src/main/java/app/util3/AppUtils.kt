/*
 * Groups unrelated static helpers in the companion of an abstract class: file-name and path
 * strings, size and date formatting, overflow-aware Long arithmetic, list and binary-search
 * helpers, bitmap decoding and cache-directory choice, HTTP body and query-string parsing,
 * analytics logging, and a decoder for spherical mesh data. The path helpers build on one another:
 * getFileExtension feeds the extension checks, and findPackageRoot walks upward through
 * getBaseName and getParentPath. The only state the helpers share is the cached date pattern,
 * which datePattern fills on first use and formatDate reuses. The file-level Suppress lets the
 * code reach internal members of the Kotlin collections and coroutines libraries. Instances add a
 * set of abstract margin, offset and swipe queries, plus a log gate that calls writeLog only when
 * isLoggable allows it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.format.DateFormat
import android.text.format.Time
import android.util.Log
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.style.HostAppStyle
import app.tortedor.AlzArchive
import kotlin.collections.builders.ListBuilder
import com.dorvira.altoolslogin.data.api.request.CertRequestData
import com.dorvira.altoolslogin.domain.entity.IamportCertInfo
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.tortedor.R
import com.dorvira.splunk.api.AppContext
import com.dorvira.splunk.api.Splunk
import com.google.android.exoplayer2.util.ParsableBitArray
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.spherical.Projection.Mesh
import com.google.android.exoplayer2.video.spherical.Projection.SubMesh
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.jvm.javaio.copyTo
import ignite.IgniteLogger
import ignite.IgniteVersion
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.StringTokenizer
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.zip.Inflater
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturnIgnoreTimeout
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.reflect.typeOf
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.io.Source
import org.koin.core.logger.Level as LogLevel

abstract class AppUtils {
    companion object {
        @JvmField
        var cachedValue: String? = null

        /**
         * Cache for the date-time pattern. Empty means it has not been computed yet; formatDate
         * then goes through datePattern, which fills it. Once it is set, later locale changes are
         * not picked up unless something resets it to "".
         */
        @JvmField
        var dateFormatPattern = ""

        /**
         * Synchronized, so concurrent first calls build the pattern one at a time. Each call
         * recomputes it and overwrites the cache.
         */
        @get:Synchronized
        @JvmStatic
        val datePattern: String
            get() {
                val bestPattern = android.text.format.DateFormat.getBestDateTimePattern(
                    Locale.getDefault(),
                    "yyyy-MM-dd"
                )
                // Turns slashes and dots into dashes and drops spaces, so every locale's order
                // ends up dash-separated. For a best pattern of "dd.MM.yyyy." the steps give
                // "dd-MM-yyyy-".
                var replacePattern = bestPattern.replace("/", "-")
                replacePattern = replacePattern.replace(".", "-")
                replacePattern = replacePattern.replace(" ", "")
                // A trailing dash left by a locale's closing separator is cut before the time part
                // is appended. The example above becomes "dd-MM-yyyy a h:mm".
                dateFormatPattern =
                    (if (replacePattern[replacePattern.length - 1] == '-') replacePattern.substring(
                        0,
                        replacePattern.length - 1
                    ) else replacePattern) + " a h:mm"
                return dateFormatPattern
            }

        @Volatile
        @JvmField
        var appContext: AppContext? = null

        /**
         * Returns the text after the last dot anywhere in the string, including dots in directory
         * parts. "a.tar.gz" gives "gz", "name." gives "", and null, empty or dotless input gives
         * "".
         */
        @JvmStatic
        fun getFileExtension(fileName: String?): String {
            if (fileName == null || fileName.isEmpty()) return ""
            val dotPos = fileName.lastIndexOf('.')
            return if (dotPos != -1) {
                fileName.substring(dotPos + 1)
            } else ""
        }

        /**
         * For an empty collection this is 0..-1, which is an empty range.
         */
        @JvmStatic
        fun getIndices(collection: Collection<*>): IntRange {
            return 0..collection.size - 1
        }

        /**
         * Returns -1 for an empty list.
         */
        @JvmStatic
        fun getLastIndex(list: List<*>): Int {
            return list.size - 1
        }

        /**
         * Formats local time in the current timezone as four-digit year, month, day, an
         * underscore, then hours, minutes and seconds, all zero-padded. The resolution is one
         * second.
         */
        @JvmStatic
        fun getTimestamp(): String {
            val now = Time(Time.getCurrentTimezone())
            now.setToNow()
            return now.format("%Y%m%d_%H%M%S")
        }

        /**
         * Returns false for the first entry of APK_EXTENSIONS, even if the same extension also
         * appears among the known ones. Otherwise it matches the extension case-insensitively
         * against the known list.
         */
        @JvmStatic
        fun hasMediaExtension(fileName: String?): Boolean {
            val ext = getFileExtension(fileName)
            if (AlzArchive.APK_EXTENSIONS[0].equals(ext, ignoreCase = true)) return false
            var i = 0
            // Only the first 16 entries of KNOWN_EXTENSIONS are read, so that array must hold at
            // least 16 entries or this loop throws.
            while (i < 16) {
                if (AlzArchive.KNOWN_EXTENSIONS[i].equals(ext, ignoreCase = true)) return true
                i++
            }
            return false
        }

        /**
         * Divides by 1024 until the value drops below 1024 or TB is reached, then prints two
         * decimals, or none for bytes. 1536 gives "1.50 KB", 500 gives "500 bytes", and negative
         * sizes give "".
         */
        @JvmStatic
        fun formatFileSize(size: Long): String {
            if (size < 0) return ""
            var dsize = size.toDouble()
            var unitGroup: String
            var i = 0
            // i counts the divisions. The break at i == 4 stops at TB, so even larger sizes stay
            // in TB with a large number in front.
            while (dsize >= 1024) {
                dsize /= 1024
                if (++i > 3) break
            }
            unitGroup = when (i) {
                0 -> {
                    String.format("%.0f bytes", dsize)
                }
                1 -> {
                    String.format("%.02f KB", dsize)
                }
                2 -> {
                    String.format("%.02f MB", dsize)
                }
                3 -> {
                    String.format("%.02f GB", dsize)
                }
                else -> {
                    String.format("%.02f TB", dsize)
                }
            }
            // Removes a ".00" fraction, so 2048 bytes becomes "2 KB" instead of "2.00 KB". Other
            // fractions such as ".50" stay.
            if (unitGroup.indexOf(".00 ") != 0) unitGroup = unitGroup.replace(".00 ", " ")
            return unitGroup
        }

        /**
         * Two calls within the same second return the same name, because the timestamp only has
         * second resolution.
         */
        @JvmStatic
        fun createTempName(): String {
            return "_AZTMP_" + getTimestamp()
        }

        /**
         * A timestamp of 0 is treated as no date and gives "". Any other value is formatted with
         * the cached pattern, which is computed on the first call.
         */
        @JvmStatic
        fun formatDate(timestamp: Long): String {
            return if (timestamp == 0.toLong()) "" else DateFormat.format(
                if (dateFormatPattern.isEmpty()) datePattern else dateFormatPattern,
                timestamp
            ).toString()
        }

        /**
         * HostAppStyle receives the five colors by position, so their order must match its
         * constructor's parameter order.
         */
        @JvmStatic
        fun getThemeColors(context: Context): HostAppStyle {
            return HostAppStyle(
                context.getColor(R.color.cta_color),
                context.getColor(R.color.black1),
                context.getColor(R.color.text_secondary),
                context.getColor(R.color.black4),
                context.getColor(R.color.white)
            )
        }

        /**
         * Adds the platform separator only when the parent lacks one. "/a" and "/a/" both join
         * with "b" to "/a/b", and an empty parent yields the child alone. A child that starts with
         * a separator gives a doubled separator.
         */
        @JvmStatic
        fun joinPath(parent: String, child: String): String {
            val sb = StringBuilder(appendSeparator(parent, File.separatorChar))
            sb.append(child)
            return sb.toString()
        }

        /**
         * An empty path is returned unchanged, without a separator.
         */
        @JvmStatic
        fun appendSeparator(path: String, separator: Char): String {
            var ret: String
            ret = path
            if (path.isNotEmpty() && path[path.length - 1] != separator) {
                ret += separator
            }
            return ret
        }

        /**
         * Removes at most one trailing separator: "a//" becomes "a/". A lone "/" is kept, because
         * a length of 1 is excluded.
         */
        @JvmStatic
        fun trimTrailingSeparator(path: String, sep: Char): String {
            var ret: String
            ret = path
            if (path.length > 1 && path[path.length - 1] == sep) {
                ret = path.substring(0, path.length - 1)
            }
            return ret
        }

        /**
         * Case-sensitive comparison after trimming one trailing separator, so "/a/" equals "/a"
         * but "/a//" does not.
         */
        @JvmStatic
        fun pathEquals(a: String, b: String): Boolean {
            val sep = File.separatorChar
            return trimTrailingSeparator(a, sep).compareTo(trimTrailingSeparator(b, sep)) == 0
        }

        /**
         * "/x/y/file.txt" gives "file" without the extension or "file.txt" with it. For
         * "/x/y.d/file" the dot lies before the last separator, so the name stays "file". A
         * trailing separator is ignored, so "dir/" gives "dir".
         */
        @JvmStatic
        fun getBaseName(
            includeExtension: Boolean,
            fullPath: String,
            pathSeparator: Char
        ): String {
            // An empty path or a lone separator has no last segment and is returned as is.
            if (fullPath.isEmpty() || fullPath.length == 1 && fullPath[0] == pathSeparator) {
                return fullPath
            }
            var path = fullPath
            if (path[path.length - 1] == pathSeparator) {
                path = path.substring(0, path.length - 1)
            }
            val sepIdx = path.lastIndexOf(pathSeparator)
            val extIdx = path.lastIndexOf('.')
            val basename: String
            basename = if (sepIdx == -1) {
                if (includeExtension || extIdx == -1) path else path.substring(0, extIdx)
            } else if (includeExtension || extIdx == -1 || sepIdx >= extIdx) {
                path.substring(sepIdx + 1)
            } else {
                path.substring(sepIdx + 1, extIdx)
            }
            return basename
        }

        /**
         * Strips only the last extension: "a.b.c" gives "a.b". A dotless name is returned whole
         * and null gives "".
         */
        @JvmStatic
        fun stripExtension(fileName: String?): String {
            if (fileName == null || fileName.isEmpty()) return ""
            val dotPos = fileName.lastIndexOf('.')
            return if (dotPos != -1) {
                fileName.substring(0, dotPos)
            } else fileName
        }

        /**
         * "/a/b" gives "/a", and "/a" gives the root. A name with no separator is returned as
         * itself, which findPackageRoot relies on to detect the top.
         */
        @JvmStatic
        fun getParentPath(fullPath: String, pathSeparator: Char): String {
            if (fullPath.isEmpty()) {
                return fullPath
            }
            val path = trimTrailingSeparator(fullPath, pathSeparator)
            val seperatorIndex = path.lastIndexOf(pathSeparator)
            return if (seperatorIndex == -1) {
                path
            } else if (seperatorIndex == 0) {
                // For a child of the root this returns the platform File.separator, not the
                // pathSeparator argument.
                File.separator
            } else {
                path.substring(0, seperatorIndex)
            }
        }

        /**
         * Walks from the path itself up through its parents and returns the first one whose last
         * segment has a known extension. For "/s/b.zip/d/f.txt" it returns "/s/b.zip", provided
         * "zip" is in the list and "txt" is not. It returns "" when no segment matches or the path
         * is null.
         */
        @JvmStatic
        fun findPackageRoot(path: String?): String {
            if (path == null) return ""
            var path: String = path
            while (path.isNotEmpty() && !path.equals("/", ignoreCase = true)) {
                val separator = File.separatorChar
                val baseName = getBaseName(true, path, separator)
                if (hasImageExtension(baseName)) return path
                val parent = getParentPath(path, separator)
                // A relative name with no separator is its own parent, so without this check the
                // loop would never end.
                if (parent == path) break
                path = parent
            }
            return ""
        }

        /**
         * Same case-insensitive check against the first 16 KNOWN_EXTENSIONS entries as
         * hasMediaExtension, but without the APK exclusion.
         */
        @JvmStatic
        fun hasImageExtension(name: String?): Boolean {
            val ext = getFileExtension(name)
            var i = 0
            while (i < 16) {
                if (AlzArchive.KNOWN_EXTENSIONS[i].equals(ext, ignoreCase = true)) return true
                i++
            }
            return false
        }

        /**
         * StringTokenizer skips empty tokens, so "/a//b/" counts as 2 segments.
         */
        @JvmStatic
        fun countPathSegments(path: String?): Int {
            if (path == null || path.isEmpty()) return 0
            val st = StringTokenizer(path, File.separator)
            return st.countTokens()
        }

        /**
         * Precondition: the future must already be done, otherwise check throws
         * IllegalStateException. An ExecutionException from get reaches the caller, and a
         * cancelled future makes get throw as well.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getDoneUninterruptibly(future: Future<*>): Any? {
            check(future.isDone) { "Future was expected to be done: $future" }
            var interrupted = false
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                // Interrupts caught while waiting are swallowed so the loop can retry get, then
                // the thread's interrupt flag is set again before returning.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * -0x41 is the signed byte for 0xBF. Continuation bytes 0x80..0xBF are -128..-65 and give
         * false. ASCII bytes and lead bytes from 0xC0 upward give true; for example 0xC3 is -61.
         */
        @JvmStatic
        fun isUtf8StartByte(b: Byte): Boolean {
            // A UTF-8 start byte must not start with bits 10.
            return b > (-0x41).toByte()
        }

        /**
         * Returns true for any char at or above 0x80 and also for any letter, ASCII letters
         * included, so "abc" gives true. Only strings made entirely of non-letter ASCII, such as
         * "12-3 ", give false.
         */
        @JvmStatic
        fun containsNonAscii(s: String): Boolean {
            for (i in 0 until s.length) {
                val ch = s[i].toInt()
                if (ch >= 0x80 || Character.isLetter(ch)) {
                    return true
                }
            }
            return false
        }

        /**
         * Starts from the smaller of width/320 and height/320, raises it to
         * ceil(sqrt(pixels/196608)), then rounds it up. For 4000x3000 that is min(12, 9) = 9,
         * against ceil(7.81) = 8, which gives 9 and then 16. For 1000x800 it is 2, raised to 3,
         * which gives 4. For 300x200 it gives 1.
         */
        @JvmStatic
        fun calculateInSampleSize(
            options: BitmapFactory.Options
        ): Int {
            val MIN_DECODABLE_PIXELS = 320
            val width = options.outWidth.toDouble()
            val height = options.outHeight.toDouble()
            val wr = ceil(sqrt(width * height / 196608))
            var rw = floor(width / MIN_DECODABLE_PIXELS)
            var rh = floor(height / MIN_DECODABLE_PIXELS)
            var initialSize = min(rw, rh).toInt()
            if (initialSize < wr) initialSize = wr.toInt()
            // Results of 8 or less are rounded up to a power of two, so 3 becomes 4. Larger ones
            // are rounded up to a multiple of 8, so 9 becomes 16.
            if (initialSize <= 8) {
                var roundedSize = 1
                while (roundedSize < initialSize) {
                    roundedSize = roundedSize shl 1
                }
                return roundedSize
            } else {
                initialSize = ((initialSize + 7) / 8) * 8
            }
            return initialSize
        }

        /**
         * Returns null when the bounds can't be read, when decoding is cancelled, or on
         * OutOfMemoryError. A null descriptor throws NullPointerException to the caller.
         */
        @JvmStatic
        fun decodeBitmap(
            pfd: ParcelFileDescriptor?
        ): Bitmap? {
            return try {
                if (pfd == null) throw NullPointerException()
                var thumbnail: Bitmap? = null
                try {
                    val options = BitmapFactory.Options()
                    val fd = pfd.fileDescriptor
                    // First pass: with inJustDecodeBounds set, only outWidth and outHeight are
                    // filled in, which calculateInSampleSize needs before the real decode.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFileDescriptor(fd, null, options)
                    // outWidth or outHeight of -1 means the stream could not be read as an image.
                    // Returning here still runs the finally block, which closes the descriptor.
                    if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) return null
                    options.inSampleSize = calculateInSampleSize(options)
                    options.inJustDecodeBounds = false
                    options.inDither = false
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    thumbnail = BitmapFactory.decodeFileDescriptor(fd, null, options)
                } catch (e: OutOfMemoryError) {
                    // An OutOfMemoryError leaves thumbnail null, so the method returns null
                    // instead of failing.
                    TorteDorAndroid.instance
                }
                thumbnail
            } finally {
                // The descriptor is closed on every path, including the early return and the
                // thrown NullPointerException. Errors from close are ignored.
                try {
                    pfd?.close()
                } catch (e: Throwable) {
                }
            }
        }

        /**
         * Uses external Android/data/<package>/cache only when external storage is preferred,
         * mounted and writable by permission. Otherwise, or if that directory can't be created, it
         * uses context.cacheDir, and as a last resort a fixed /data/data path.
         */
        @JvmStatic
        fun getCacheDirectory(
            context: Context,
            preferExternal: Boolean
        ): File {
            var cacheDir: File? = null
            if (preferExternal && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() &&
                context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                cacheDir =
                    File(File(File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.packageName)
                cacheDir = File(cacheDir, "cache")
                // The .nomedia marker is written only when the directory is created here. An
                // existing external cache directory is used as is.
                if (!cacheDir.exists()) {
                    cacheDir =
                        if (cacheDir.mkdirs()) {
                            try {
                                val noMedia = File(cacheDir, ".nomedia")
                                noMedia.createNewFile()
                            } catch (e: IOException) {
                                Log.i(
                                    "AppUtils",
                                    "Can't create \".nomedia\" file in application external cache directory"
                                )
                            }
                            cacheDir
                        } else {
                            Log.w("AppUtils", "Unable to create external cache directory")
                            null
                        }
                }
            }
            if (cacheDir == null) {
                cacheDir = context.cacheDir
            }
            if (cacheDir == null) {
                // A directory at this fallback path is not created here, so callers may get a path
                // that does not exist yet.
                val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
                Log.w("AppUtils", "Can't define system cache directory! '$cacheDirPath' will be used.")
                cacheDir = File(cacheDirPath)
            }
            return cacheDir
        }

        /**
         * Without arguments this returns the shared empty list. With arguments it returns a list
         * view over the vararg array.
         */
        @JvmStatic
        fun listOfVarargs(vararg elements: Any?): List<Any?> {
            return if (elements.isNotEmpty()) elements.asList() else emptyList()
        }

        /**
         * Always returns a new ArrayList holding its own copy of the elements, so callers can add
         * to it. mutableListOfElements below behaves the same.
         */
        @JvmStatic
        fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
            if (elements.isEmpty()) {
                return ArrayList()
            }
            return ArrayList(elements.asList())
        }

        @JvmStatic
        fun mutableListOfElements(vararg elements: Any?): ArrayList<Any?> {
            if (elements.isEmpty()) {
                return ArrayList()
            }
            return ArrayList(elements.asList())
        }

        /**
         * Sizes 0 and 1 get compact immutable replacements. Larger lists are returned as the same
         * instance, so later changes to a mutable input still show through.
         */
        @JvmStatic
        fun optimizeReadOnlyList(list: List<Any?>): List<Any?> {
            return when (list.size) {
                0 -> emptyList()
                1 -> listOfOne(list[0])
                else -> list
            }
        }

        /**
         * The builder is flagged read-only even when empty, but an empty one is replaced by
         * the shared empty list, so the returned instance may differ.
         */
        @JvmStatic
        internal fun finishList(builder: ListBuilder<Any?>): List<Any?> {
            return builder.build()
        }

        /**
         * Initial capacity 10. The builder stays mutable until it is passed to finishList.
         */
        @JvmStatic
        internal fun createGrowableList(): ListBuilder<Any?> {
            return ListBuilder(10)
        }

        /**
         * Both arguments must be non-negative, otherwise require throws. If one of them is 0 the
         * other is returned, so gcd(0, 0) is 0. Example: gcd(12, 18) has odd parts 3 and 9 with
         * shifts 2 and 1; the loop ends at 3, and 3 shl 1 gives 6.
         */
        @JvmStatic
        fun gcd(p: Long, q: Long): Long {
            require(p >= 0) { "a ($p) must be >= 0" }
            require(q >= 0) { "b ($q) must be >= 0" }
            if (p == 0L) return q
            if (q == 0L) return p
            val p_tz: Int = java.lang.Long.numberOfTrailingZeros(p)
            var s: Long = p shr p_tz
            val q_tz: Int = java.lang.Long.numberOfTrailingZeros(q)
            var t: Long = q shr q_tz

            // Branch-free binary GCD
            while (s != t) {
                val delta = s - t
                // delta shr 63 is all ones for a negative delta and zero otherwise, so this is
                // delta when negative and 0 when not.
                val minDeltaOrZero = (delta shr 63) and delta
                // absDelta is |s - t|. Adding minDeltaOrZero to t below leaves t as min(s, t), and
                // s becomes the odd part of the difference. For s = 3, t = 9: delta -6, t becomes
                // 3, and s becomes 6 shr 1 = 3.
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                t += minDeltaOrZero
                s = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }
            // Restores the power of two both inputs share, which is the smaller of the two
            // trailing-zero counts.
            return s shl Math.min(p_tz, q_tz)
        }

        /**
         * Overflow is only possible when a and b have the same sign and the result's sign differs
         * from a's. Long.MAX_VALUE + 1 throws, while any mix of signs never does.
         */
        @JvmStatic
        fun checkedAdd(a: Long, b: Long): Long {
            val result = a + b
            if (!(((a xor b) < 0L) or ((a xor result) >= 0L))) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return result
        }

        /**
         * Returns a * b, clamped to Long.MAX_VALUE or Long.MIN_VALUE on overflow. Example: 3 * -5
         * has a leading-zero sum of 123, so it is multiplied directly and gives -15. 2^32 * 2^32
         * sums to 62 and returns Long.MAX_VALUE.
         */
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) +
                java.lang.Long.numberOfLeadingZeros(b.inv())
            // A sum above 65 proves the product fits in 64 bits, so no check is needed.
            if (leadingZeros > 65) {
                return a * b
            }
            // Long.MAX_VALUE when the signs agree. Adding 1 for differing signs wraps to
            // Long.MIN_VALUE.
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
            // Sums below 64 always overflow, and Long.MIN_VALUE times a negative number overflows
            // too. Only the cases in between are multiplied and checked by dividing back.
            if (!((leadingZeros < 64) or ((b == Long.MIN_VALUE) and (a < 0L)))) {
                val result = a * b
                if (a == 0L || result / a == b) {
                    return result
                }
            }
            return limit
        }

        /**
         * Division with an explicit rounding mode. A q of 0 throws ArithmeticException at the
         * first division. Examples: divide(7, 2, HALF_EVEN) is 4 because 3 is odd; divide(-7, 2,
         * FLOOR) is -4.
         */
        @JvmStatic
        fun divide(p: Long, q: Long, mode: RoundingMode): Long {
            val div = p / q
            val rem = p - q * div
            if (rem == 0L) {
                return div
            }
            // Gives -1 when p and q have different signs and +1 otherwise. A rounding step moves
            // div by this amount, away from zero.
            val signum = ((p xor q) shr 63).toInt() or 1
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = abs(rem)
                    // Equals 2|rem| - |q|, so it is zero at an exact half, positive above a half
                    // and negative below. For 7/2 it is 1 - (2 - 1) = 0.
                    val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)
                    if (cmpRemToHalfDivisor == 0L) {
                        mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L
                    } else {
                        cmpRemToHalfDivisor > 0L
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) div + signum else div
        }

        /**
         * String input is encoded with the encoder's charset through toByteArray. Other
         * CharSequences go through encoder.encode on the fromIndex..toIndex slice.
         */
        @JvmStatic
        fun encodeToByteArray(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): ByteArray {
            if (input is String) {
                if (fromIndex == 0 && toIndex == input.length) {
                    return input.toByteArray(encoder.charset())
                }
                return input.substring(fromIndex, toIndex).toByteArray(encoder.charset())
            }
            val buffer = encoder.encode(CharBuffer.wrap(input, fromIndex, toIndex))
            var bytes: ByteArray? = null
            // The buffer's backing array is returned directly only when it starts at offset 0 and
            // holds exactly the encoded bytes. Otherwise the remaining bytes are copied into a new
            // array.
            if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                val backing = buffer.array()
                if (backing.size == buffer.remaining()) {
                    bytes = backing
                }
            }
            if (bytes == null) {
                val copy = ByteArray(buffer.remaining())
                buffer.get(copy)
                return copy
            }
            return bytes
        }

        /**
         * Runs the block at once in the calling thread, without dispatching. The result is the
         * block's value, or COROUTINE_SUSPENDED when the block suspended.
         */
        @JvmStatic
        internal fun startUndispatchedIgnoringTimeout(
            coroutine: ScopeCoroutine<Any?>,
            ignoreTimeout: Boolean,
            receiver: Any?,
            block: suspend Any?.() -> Any?
        ): Any? {
            // With ignoreTimeout false every failed state is rethrown. With true, a timeout of this
            // same coroutine yields the block's own outcome instead.
            return if (ignoreTimeout) {
                coroutine.startUndispatchedOrReturnIgnoreTimeout(receiver, block)
            } else {
                coroutine.startUndispatchedOrReturn(receiver, block)
            }
        }


        /**
         * Two nulls are equal through the identity check. A null first argument never reaches
         * equals.
         */
        @JvmStatic
        fun equal(first: Any?, second: Any?): Boolean {
            return first === second || first != null && first == second
        }

        /**
         * Always throws. The Unit return type lets callers use it as a statement.
         */
        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * The range start is fixed at 0. A negative toIndex throws IllegalArgumentException, and a
         * toIndex past size throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun rangeCheck(size: Int, toIndex: Int) {
            if (toIndex < 0) {
                throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Searches indices 0 until toIndex, which must be sorted so that comparison is negative
         * before the key and positive after it. On a miss it returns -(insertion point + 1), so -3
         * means the key belongs at index 2.
         */
        @JvmStatic
        fun binarySearchBy(list: List<Any?>, toIndex: Int, comparison: (Any?) -> Int): Int {
            rangeCheck(list.size, toIndex)
            var low = 0
            var high = toIndex - 1

            while (low <= high) {
                // ushr keeps the midpoint non-negative even if low + high overflows Int.
                val mid = (low + high).ushr(1)
                val cmp = comparison(list[mid])
                if (cmp < 0) low = mid + 1 else if (cmp > 0) high = mid - 1 else return mid // key found
            }
            return -(low + 1) // key not found
        }

        /**
         * Searches the whole list. Elements are cast to Comparable and compared with
         * compareValues, which puts nulls first. An element that is not Comparable throws
         * ClassCastException.
         */
        @JvmStatic
        fun binarySearchItem(list: ArrayList<*>, item: Comparable<*>): Int {
            val size = list.size
            rangeCheck(list.size, size)
            var low = 0
            var high: Int = size - 1

            while (low <= high) {
                val mid = (low + high).ushr(1)
                val cmp: Int = compareValues(list[mid] as Comparable<*>?, item)
                if (cmp < 0) low = mid + 1 else if (cmp > 0) high = mid - 1 else return mid // key found
            }
            return -(low + 1) // key not found
        }

        /**
         * TimeUnit.convert truncates. When the source unit is larger, it counts as a whole number
         * of target units, so seconds to milliseconds multiplies by 1000. When the source is
         * smaller that count is 0, so the value is divided instead: 1500 ms becomes 1.5 s.
         */
        @JvmStatic
        fun convertDurationUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val targetTimeUnit = targetUnit.toTimeUnit()
            val sourceTimeUnit = sourceUnit.toTimeUnit()
            val sourceInTargets = targetTimeUnit.convert(1L, sourceTimeUnit)
            if (sourceInTargets > 0L) {
                return value * sourceInTargets
            }
            return value / sourceTimeUnit.convert(1L, targetTimeUnit)
        }

        /**
         * Hashes a fresh random UUID, so every call returns a different value and no device data
         * goes in. The 64-byte SHA-512 digest is 86 Base64 characters without padding.
         */
        @JvmStatic
        fun getDeviceHash(): String {
            val digest = MessageDigest.getInstance("SHA-512")
            val bytes = UUID.randomUUID().toString().toByteArray(Charsets.UTF_8)
            return Base64.encodeToString(digest.digest(bytes), Base64.NO_PADDING or Base64.NO_WRAP)
        }

        /**
         * The output stream is always closed, even on failure. NoContent writes nothing, and any
         * other OutgoingContent kind throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        suspend fun writeContent(content: OutgoingContent, output: OutputStream) {
            output.use { stream ->
                when (content) {
                    is OutgoingContent.ByteArrayContent -> stream.write(content.bytes())
                    is OutgoingContent.ReadChannelContent -> content.readFrom().copyTo(stream, Long.MAX_VALUE)
                    is OutgoingContent.NoContent -> {
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        @JvmStatic
        suspend fun readBodyChannel(response: HttpResponse): ByteReadChannel {
            val call = response.call
            // If typeOf fails at runtime, the TypeInfo is built from the class alone with a null
            // type.
            val type = try {
                typeOf<ByteReadChannel>()
            } catch (e: Throwable) {
                null
            }
            return call.body(TypeInfo(ByteReadChannel::class, type)) as ByteReadChannel
        }

        /**
         * Uses the charset from the response's Content-Type header, or defaultCharset when the
         * header or its charset is missing. Errors from ContentType.parse are not caught here.
         */
        @JvmStatic
        suspend fun readTextBody(body: HttpResponse, defaultCharset: Charset): String {
            val headers = body.headers
            val contentTypeHeader = headers.get("Content-Type")
            val contentType: ContentType?
            if (contentTypeHeader != null) {
                contentType = ContentType.parse(contentTypeHeader)
            } else {
                contentType = null
            }
            var charset: Charset? = null
            if (contentType != null) {
                charset = contentType.charset()
            }
            if (charset == null) charset = defaultCharset
            val decoder = charset.newDecoder()

            val type = try {
                typeOf<Source>()
            } catch (e: Throwable) {
                null
            }
            val packet = body.call.body(TypeInfo(Source::class, type)) as Source
            return decoder.decode(packet)
        }

        /**
         * Returns the first non-whitespace index in start until end, or end if there is none. For
         * "  a b  " over 0..7 it returns 2.
         */
        @JvmStatic
        fun skipLeadingSpaces(start: Int, end: Int, text: String): Int {
            var index = start
            while (index < end && text[index].isWhitespace()) {
                index++
            }
            return index
        }

        /**
         * Returns the exclusive end after trimming whitespace, never below start. For "  a b  "
         * from 2 to 7 it returns 5.
         */
        @JvmStatic
        fun trimTrailingSpaces(start: Int, end: Int, text: String): Int {
            var index = end
            while (index > start && text[index - 1].isWhitespace()) {
                index--
            }
            return index
        }

        /**
         * With no '=' the trimmed segment becomes a name with no values. With '=', the trimmed
         * text before it is the name and the trimmed text after it is the value. A blank name is
         * dropped even when it has a value, and no percent-decoding is done.
         */
        @JvmStatic
        fun appendQueryParameter(
            builder: ParametersBuilder,
            text: String,
            start: Int,
            equalsIndex: Int,
            end: Int
        ) {
            if (equalsIndex == -1) {
                val nameStart = skipLeadingSpaces(start, end, text)
                val nameEnd = trimTrailingSpaces(nameStart, end, text)
                if (nameEnd > nameStart) {
                    builder.appendAll(text.substring(nameStart, nameEnd), emptyList<String>())
                }
            } else {
                val nameStart = skipLeadingSpaces(start, equalsIndex, text)
                val nameEnd = trimTrailingSpaces(nameStart, equalsIndex, text)
                if (nameEnd > nameStart) {
                    val name = text.substring(nameStart, nameEnd)
                    val valueStart = skipLeadingSpaces(equalsIndex + 1, end, text)
                    builder.append(name, text.substring(valueStart, trimTrailingSpaces(valueStart, end, text)))
                }
            }
        }

        /**
         * Splits on '&' and uses only the first '=' in each segment, so "d=e=f" gives d = "e=f".
         * "a=1&b&=c" gives a:[1], b:[] and drops "=c". Repeated names collect all their values in
         * order.
         */
        @JvmStatic
        fun parseQueryString(query: String): Parameters {
            if (query.length - 1 < 0) {
                return Parameters.Empty
            }
            val builder = ParametersBuilder(1)
            val lastIndex = query.length - 1
            var count = 0
            var equalsIndex = -1
            var start = 0
            // At most 1000 parameters are parsed
            for (index in 0..lastIndex) {
                // After 1000 '&'-separated parameters the rest of the query is ignored, including
                // the final segment.
                if (count == 1000) break
                val ch = query[index]
                if (ch == '&') {
                    appendQueryParameter(builder, query, start, equalsIndex, index)
                    start = index + 1
                    count++
                    equalsIndex = -1
                } else if (ch == '=' && equalsIndex == -1) {
                    equalsIndex = index
                }
            }
            // The text after the last '&' has no terminator in the loop, so it is added here. A
            // trailing '&' leaves an empty segment, which appendQueryParameter skips.
            if (count != 1000) {
                appendQueryParameter(builder, query, start, equalsIndex, query.length)
            }
            return builder.build()
        }

        /**
         * The returned list is immutable: set and add throw UnsupportedOperationException.
         */
        @JvmStatic
        fun listOfOne(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        /**
         * Null fields become "" or false. Gender is sent as its enum name.
         */
        @JvmStatic
        fun toCertRequestData(certResult: IamportCertInfo): CertRequestData {
            val impUid = certResult.impUid ?: ""
            val birthDay = certResult.birthday ?: ""
            val gender = certResult.gender.name
            val telecom = certResult.carrier ?: ""
            val isForeigner = certResult.foreigner ?: false
            // CertRequestData receives its arguments by position: uid, birthday, gender, carrier,
            // foreigner flag, origin, unique key. Their order must match its constructor.
            return CertRequestData(
                impUid,
                birthDay,
                gender,
                telecom,
                isForeigner,
                certResult.origin ?: "",
                certResult.uniqueKey ?: ""
            )
        }

        /**
         * Matches MIME prefixes case-sensitively, so "Image/png" falls through to the general
         * files collection of the external volume.
         */
        @JvmStatic
        fun getMediaContentUri(mimeType: String): Uri {
            return when {
                mimeType.startsWith("audio/") -> {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                mimeType.startsWith("video/") -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                mimeType.startsWith("image/") -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                else -> {
                    MediaStore.Files.getContentUri("external")
                }
            }
        }

        /**
         * Gives the block only the readable bytes of the buffer's head segment, not the whole
         * buffer. The block consumes bytes by advancing the ByteBuffer position. An empty source
         * throws IllegalArgumentException.
         */
        @JvmStatic
        @OptIn(kotlinx.io.InternalIoApi::class)
        fun readBufferedSource(buffer: Source, block: (ByteBuffer) -> Unit) {
            val bufferSource = buffer.buffer
            if (bufferSource.exhausted()) throw IllegalArgumentException("Buffer is empty")
            val segment = bufferSource.head!!

            // Directly wrap the head segment of the buffer memory to avoid copying
            val byteBuffer = ByteBuffer.wrap(app.ads.rewards.LibraryInternals.get(segment, "data") as ByteArray, segment.pos, segment.limit - segment.pos)
            block.invoke(byteBuffer)

            // ByteBuffer.wrap starts the position at segment.pos, so the bytes read are position
            // minus pos. For pos 100 and limit 300, a block that reads 50 leaves position 150, and
            // 50 bytes are skipped from the source.
            val read = byteBuffer.position() - segment.pos
            if (read != 0) {
                if (read < 0) throw IllegalStateException("Returned negative read bytes count")
                if (read > segment.size) throw IllegalStateException("Returned too many bytes")
                bufferSource.skip(read.toLong())
            }
        }

        /**
         * Missing fields keep their defaults of "" and false. Any exception is logged and the
         * values found so far are returned, never thrown.
         */
        @JvmStatic
        fun parseIgniteVersion(response: JSONObject): IgniteVersion {
            var igniteVersion = ""
            var enabled = false

            try {
                if (response.has("data")) {
                    val data = response.optJSONObject("data")

                    if (data != null) {
                        igniteVersion = data.optString("igniteVersion", "")
                        if (data.has("features")) {
                            val features = data.optJSONArray("features")
                            if (features != null) {
                                // Scans the features from last to first and stops at the first
                                // item whose type is GET_PROPERTY, ignoring case. A non-object
                                // entry makes optJSONObject return null, and the has call on it
                                // throws into the catch below.
                                for (i in features.length() - 1 downTo 0) {
                                    val item = features.optJSONObject(i)

                                    if (item.has("type") && "GET_PROPERTY".equals(
                                            item.optString(
                                                "type",
                                                ""
                                            ), ignoreCase = true
                                        )
                                    ) {
                                        enabled = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                IgniteLogger.log("IgniteVersionParser: exception on parse: %s", e.message)
            }

            return IgniteVersion(enabled, igniteVersion)
        }

        /**
         * Splunk receives only the given parameters. Firebase also receives the common properties,
         * which win on duplicate keys because they are on the right of the plus.
         */
        @JvmStatic
        fun logAnalyticsEvent(
            event: String,
            parameters: Map<String, Any>
        ) {
            Splunk.getInstance().logEvent(event, parameters)
            val firebaseParams = Bundle()
            for ((key, value) in parameters + Splunk.getInstance().getCommonProperties()) {
                // Bundle has no generic put, so each supported type has its own call. Other types,
                // Float included, are sent as toString(), so 1.5f arrives as the string "1.5".
                when (value) {
                    is String -> {
                        firebaseParams.putString(key, value)
                    }
                    is Int -> {
                        firebaseParams.putInt(key, value)
                    }
                    is Long -> {
                        firebaseParams.putLong(key, value)
                    }
                    is Double -> {
                        firebaseParams.putDouble(key, value)
                    }
                    is Boolean -> {
                        firebaseParams.putBoolean(key, value)
                    }
                    else -> {
                        firebaseParams.putString(key, value.toString())
                    }
                }
            }

            FirebaseAnalytics.getInstance(TorteDorAndroid.instance)
                .also {
                    it.logEvent(event, firebaseParams)
                }

            parameters.toString()
        }

        /**
         * Errors go to onError, not to the global RxJava error handler. The caller owns the
         * returned Disposable and must dispose it to stop delivery.
         */
        @JvmStatic
        fun createSubscriber(
            subscriber: Observable<Any?>,
            onError: (Throwable) -> Unit,
            onNext: (Any?) -> Unit
        ): Disposable {
            // The observer is subscribed before it is returned; completion needs no callback.
            return subscriber.subscribe({ onNext(it) }, { onError(it) })
        }

        /**
         * A recycled bitmap throws IllegalStateException. If allocationByteCount fails, the size
         * is estimated from width, height and bytes per pixel, so 100x50 in RGB_565 gives 10000. A
         * null config counts as 4 bytes per pixel.
         */
        @JvmStatic
        fun getBitmapSize(bitmap: Bitmap): Int {
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.width + " x " + bitmap.height + "] + " + bitmap.config
            }

            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                bitmap.width * bitmap.height * (when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1 // = 8 bits
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2 // = 16 bits
                    Bitmap.Config.RGBA_F16 -> 8 // = 64 bits
                    else -> 4 // Including Bitmap.Config.ARGB_8888
                })
            }
        }

        /**
         * A null element gives the shared empty list, and any other element a one-item list.
         */
        @JvmStatic
        fun listOfNotNull(element: Any?): List<Any?> {
            if (element != null) return listOf(element)
            return emptyList()
        }

        /**
         * Returns null for any structure it can't accept. Otherwise it returns one Mesh per mesh
         * atom, in stream order, which may be an empty list when there are no mesh atoms.
         */
        @JvmStatic
        private fun parseSphericalMeshes(response: ParsableByteArray): ArrayList<Mesh>? {
            var byteArray = response
            // The first byte must be 0, and the 7 bytes after it are skipped unread.
            if (response.readUnsignedByte() != 0) {
                return null
            }
            response.skipBytes(7)
            val meshType = response.readInt()
            // 1684433976 is "dfl8" (deflated data), 1918990112 is "raw "
            if (meshType == 1684433976) {
                byteArray = ParsableByteArray()
                // Inflater(true) expects raw deflate data with no zlib header. The inflated bytes
                // go into a new array, and end releases the native inflater even when inflate
                // throws.
                val inflater: Inflater = Inflater(true)
                try {
                    if (!Util.inflate(response, byteArray, inflater)) {
                        return null
                    }
                } finally {
                    inflater.end()
                }
            } else if (meshType != 1918990112) {
                return null
            }

            val meshes = ArrayList<Mesh>()
            var position: Int = byteArray.position
            val limit = byteArray.limit()
            while (position < limit) {
                // Each atom starts with its size, counted from its own start, so the atom's end is
                // size + position. A size of zero or less, or one that runs past the limit,
                // rejects the whole input and prevents an endless loop.
                val nextAtomPosition: Int = byteArray.readInt() + position
                if (nextAtomPosition <= position || nextAtomPosition > limit) {
                    return null
                }
                val atomType = byteArray.readInt()
                // 1835365224 is "mesh"
                if (atomType == 1835365224) {
                    val mesh: Mesh? = run decode@{
                        // Read vertex list:
                        val vertexCount = byteArray.readInt()
                        // vertexCount counts single floats, not vertices. Each float is later
                        // chosen by index.
                        if (vertexCount < 0 || vertexCount > 10000) {
                            return@decode null
                        }
                        val vertexListCoordinates = FloatArray(vertexCount)
                        for (i in 0 until vertexCount) {
                            vertexListCoordinates[i] = byteArray.readFloat()
                        }

                        // Read vertexListTriangles:
                        val vertexListTriangleCount = byteArray.readInt()
                        if (vertexListTriangleCount < 0 || vertexListTriangleCount > 32000) {
                            return@decode null
                        }
                        val log_2: Double = ln(2.0)
                        // Each index is read with ceil(log2(2 * vertexCount)) bits, so 100
                        // coordinates give ceil(7.64) = 8 bits.
                        val bitCount = ceil(ln(vertexCount * 2.0) / log_2).toInt()
                        val data = ParsableBitArray(byteArray.data)
                        data.setPosition(byteArray.position * 8 /* number of bits * index position */)
                        val vertexListTrianglesRaw =
                            FloatArray(vertexListTriangleCount * 5 /* VERTEX_SIZE_FLOATS */)
                        val lastVertexIndices = IntArray(5 /* VERTEX_SIZE_FLOATS */)
                        var j = 0
                        var ti = 0
                        // Each triangle entry holds 5 indices, one per column. Each index is a
                        // zigzag delta from the previous value in the same column; zigzag maps 0,
                        // 1, 2, 3 to 0, -1, 1, -2.
                        while (ti < vertexListTriangleCount) {
                            for (index in 0 until 5) {
                                val prevVertexListTriangle = lastVertexIndices[index]
                                // Get the absolute encoded value
                                val raw: Int = data.readBits(bitCount)
                                // Apply zigzag decoding
                                val value = ((raw shr 1) xor -(raw and 1)) + prevVertexListTriangle
                                // A decoded index outside the coordinate list rejects the mesh.
                                if (value >= vertexCount || value < 0) {
                                    return@decode null
                                }
                                vertexListTrianglesRaw[j] = vertexListCoordinates[value]
                                // Store the current value
                                lastVertexIndices[index] = value
                                j++
                            }
                            ti++
                        }

                        // Get subMesh, starting at the next byte boundary
                        data.setPosition((data.position + 7) and 7.inv())
                        // read subMeshCount
                        val subMeshCount: Int = data.readBits(32)
                        // Each sub-mesh header takes 48 bits (mode, texture coordinates type, index count)
                        if (subMeshCount < 0 || subMeshCount > data.bitsLeft() / 48) {
                            return@decode null
                        }
                        // Every slot is filled before Mesh is built, because any early exit
                        // returns null instead.
                        val subMeshes = arrayOfNulls<SubMesh>(subMeshCount)
                        var lastIndex: Int
                        var i = 0
                        while (i < subMeshCount) {
                            // read mode (8bit)
                            val mode: Int = data.readBits(8)
                            // read texture coordinates type (8bit)
                            val texCoordsType: Int = data.readBits(8)
                            // read index count (32bit)
                            val submeshCount: Int = data.readBits(32)
                            // The index count is capped at 128000, which bounds the two float
                            // arrays allocated below.
                            if (submeshCount < 0 || submeshCount > 128000) {
                                return@decode null
                            }
                            // Sub-mesh indices point into the triangle entries, so their bit width
                            // comes from the entry count, not the coordinate count.
                            val subMeshBitCount = ceil(ln(vertexListTriangleCount * 2.0) / log_2).toInt()
                            val subMeshVertex = FloatArray(submeshCount * 3)
                            // Read texture coordinates
                            val subMeshTexCoord = FloatArray(submeshCount * 2)
                            // The delta chain restarts at 0 for each sub-mesh and runs across all
                            // of that sub-mesh's indices.
                            lastIndex = 0
                            for (index in 0 until submeshCount) {
                                // Get the absolute encoded value
                                val raw: Int = data.readBits(subMeshBitCount)
                                // Apply zigzag decoding
                                lastIndex = ((raw shr 1) xor -(raw and 1)) + lastIndex
                                if (lastIndex < 0 || lastIndex >= vertexListTriangleCount) {
                                    return@decode null
                                }
                                // The first three floats of the chosen entry form the vertex
                                // position, and the last two its texture coordinates.
                                subMeshVertex[index * 3] = vertexListTrianglesRaw[lastIndex * 5]
                                subMeshVertex[index * 3 + 1] = vertexListTrianglesRaw[lastIndex * 5 + 1]
                                subMeshVertex[index * 3 + 2] = vertexListTrianglesRaw[lastIndex * 5 + 2]
                                subMeshTexCoord[index * 2] = vertexListTrianglesRaw[lastIndex * 5 + 3]
                                subMeshTexCoord[index * 2 + 1] =
                                    vertexListTrianglesRaw[lastIndex * 5 + 4]
                            }
                            subMeshes[i] = SubMesh(mode, subMeshVertex, subMeshTexCoord, texCoordsType)
                            i++
                        }
                        Mesh(*subMeshes)
                    }
                    // One bad mesh atom rejects the whole result, not just that atom.
                    if (mesh == null) {
                        return null
                    }
                    meshes.add(mesh)
                }
                // Moves to the next atom by its declared size. How far the bit reader advanced
                // inside the mesh does not matter here.
                byteArray.setPosition(nextAtomPosition)
                position = nextAtomPosition
            }
            return meshes
        }

        /** Both log to Firebase and Splunk; logEvent is the name most callers use. */
        @JvmStatic
        fun logEvent(event: String, parameters: Map<String, Any>) = logAnalyticsEvent(event, parameters)

        /**
         * Same result as getParentPath.
         */
        @JvmStatic
        fun getParent(fullPath: String, pathSeparator: Char): String = getParentPath(fullPath, pathSeparator)

        /**
         * Same result as getBaseName, with the arguments in the same order.
         */
        @JvmStatic
        fun getFileName(includeExtension: Boolean, fullPath: String, pathSeparator: Char): String =
            getBaseName(includeExtension, fullPath, pathSeparator)

        /**
         * Same result as appendSeparator.
         */
        @JvmStatic
        fun withTrailingSeparator(path: String, separator: Char): String = appendSeparator(path, separator)

        /**
         * Only trims one trailing separator. It does not resolve "." or ".." segments.
         */
        @JvmStatic
        fun normalizePath(path: String, separator: Char): String = trimTrailingSeparator(path, separator)

        /** True when the name ends in one of the archive extensions that can be opened as a folder. */
        @JvmStatic
        fun isArchiveFile(path: String?): Boolean = hasImageExtension(path)

        /** The path of the archive file that holds the path, or "" when it is in none. */
        @JvmStatic
        fun findArchiveRoot(path: String?): String = findPackageRoot(path)

        /** The archive format of a path, which is its extension, e.g. "zip". */
        @JvmStatic
        fun getFormat(path: String?): String = getFileExtension(path).lowercase(Locale.ROOT)

        /**
         * Returns the whole text when the separator is absent: "a/b/c" gives "a/b" and "abc" gives
         * "abc".
         */
        @JvmStatic
        fun beforeLast(text: String, separator: Char): String = text.substringBeforeLast(separator)

        /**
         * Plain String.hashCode, so "/a" and "/a/" hash differently and different paths can
         * collide. storageIdOf below returns the same value.
         */
        @JvmStatic
        fun hashPath(path: String): Int = path.hashCode()

        @JvmStatic
        fun storageIdOf(path: String): Int = path.hashCode()

        /**
         * Same result as getTimestamp.
         */
        @JvmStatic
        fun timestamp(): String = getTimestamp()

        /**
         * Same immutable one-item list as listOfOne.
         */
        @JvmStatic
        fun singletonList(element: Any?): List<Any?> = listOfOne(element)
    }

    /**
     * Passes only levels that compare at or after NONE in the enum. Subclasses override this to
     * widen the gate.
     */
    open fun isLoggable(level: LogLevel): Boolean {
        return LogLevel.NONE.compareTo(level) <= 0
    }

    /**
     * Nothing reaches writeLog unless isLoggable returns true for that level.
     */
    open fun log(level: LogLevel, message: String) {
        if (isLoggable(level)) {
            writeLog(level, message)
        }
    }

    /**
     * Each subclass supplies the layout, offset and swipe members. In this class only writeLog is
     * called, from log.
     */
    abstract fun setMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, margin: Int, oppositeMargin: Int)

    abstract fun getMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getMinOffset(): Int

    abstract fun getMaxOffset(): Int

    abstract fun getHiddenOffset(): Int

    abstract fun getExpandedOffset(): Int

    abstract fun getViewEdge(view: View): Int

    abstract fun getParentEdge(parent: CoordinatorLayout): Int

    abstract fun getEdgePosition(): Int

    abstract fun isOutwardVelocity(velocity: Float): Boolean

    abstract fun isViewBeyondEdge(view: View): Boolean

    abstract fun isSwipeFarEnough(distance: Float, velocity: Float): Boolean

    abstract fun getOppositeMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun calculateSlideOffset(position: Int): Float

    abstract fun writeLog(level: LogLevel, message: String)

    abstract fun shouldHide(view: View, velocity: Float): Boolean
}
