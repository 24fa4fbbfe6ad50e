@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.util

import ad.data.AdException
import ad.data.AdLoadException
import android.content.Context
import android.os.Environment
import android.util.Log
import com.applovin.mediation.MaxError
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.tortedor.R
import java.io.File
import java.util.Locale
import java.util.Scanner
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Pair as AndroidPair
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import com.google.android.material.circularreveal.CircularRevealCompat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.TripleSerializer
import app.imagesize.Scale
import app.imagesize.Size2
import app.imagesize.PixelDimension
import app.login.CancellationHandler
import kotlin.sequences.SequenceScope
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineName
import io.ktor.client.engine.KtorCallContextElement
import com.google.common.primitives.Ints
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createUnintercepted
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import ignitereport.IgniteErrorSource
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.ExperimentalSerializationApi
import kotlin.jvm.functions.Function2 as BiFunction
import kotlin.jvm.functions.Function0 as NoArgAction
import io.ktor.util.StringValues as HeaderMap
import io.ktor.http.Headers
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import io.ktor.utils.io.ByteReadChannel as KtorChannel
import io.ktor.utils.io.InternalAPI
import java.io.IOException
import java.io.OutputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.async
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.serialization.json.JsonObjectBuilder as ObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializer
import kotlinx.serialization.modules.SerializersModule as SerializerRegistry
import io.ktor.http.HeaderValueWithParameters as ContentTypeParams
import io.ktor.http.encodeURLQueryComponent
import io.ktor.http.Parameters as QueryParameters
import io.ktor.http.ParametersBuilder as QueryParamsBuilder
import io.ktor.client.request.HttpRequestData as JobHolder
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo
import com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealEvaluator as RevealInfoEvaluator
import com.google.android.material.circularreveal.CircularRevealWidget.CircularRevealProperty as RevealProperties
import com.google.android.material.circularreveal.CircularRevealWidget as RevealWidget
import kotlinx.coroutines.CoroutineScope as ContextScope
import android.graphics.Path as PathBuilder
import com.google.common.base.Suppliers
import com.google.common.base.Supplier as Value

/**
 * Abstract holder for the static helpers in its companion; its only instance member is the
 * abstract applyTo, which subclasses implement.
 */
abstract class MiscUtils {
    companion object {
        /**
         * Picks the string resource shown for a numeric error code. Several codes share one
         * string; for example 33554691 and 33554944 both give error_header_break. Code 1 and any
         * code not listed give base_error_message, so 2048 gives error_outof_memory while 5 falls
         * through to the generic message.
         */
        @JvmStatic
        fun getErrorMessageRes(code: Int): Int {
            return when (code) {
                1 -> R.string.base_error_message
                1792 -> R.string.error_unknown
                2048 -> R.string.error_outof_memory
                2816 -> R.string.error_module_not_found
                3840 -> R.string.error_abort
                67108864 -> R.string.repair_fail
                16777219 -> R.string.notfound_enofarchive
                16777472 -> R.string.invalidfile
                16777728 -> R.string.error_file_not_found
                16777984 -> R.string.error_filealready_exists
                16778240 -> R.string.error_disk_full
                16778496 -> R.string.error_access_denied
                16778752 -> R.string.error_sharing_violation
                16779008 -> R.string.invalidpath
                16779264 -> R.string.filename_exced_range
                16779520 -> R.string.error_write_fail
                16779776 -> R.string.error_read_fail
                16780032 -> R.string.filecreate_file
                16780288 -> R.string.end_of_file
                16780800 -> R.string.error_newfolder
                16781056 -> R.string.error_device_not_ready
                16781312 -> R.string.error_dest_same_source
                16781568 -> R.string.dialog_permission_error
                33554432 -> R.string.error_crc
                33554435 -> R.string.error_unknown_header
                33554688 -> R.string.error_wrong_password
                33554691 -> R.string.error_header_break
                33554944 -> R.string.error_header_break
                33555200 -> R.string.error_bad_data
                33555456 -> R.string.error_encrypt_filelist
                33555968 -> R.string.unsupport_enrypttype
                33556224 -> R.string.unknown_coder
                33557248 -> R.string.error_repair_filenotfound
                33557504 -> R.string.notsupport_solidrepair
                33557760 -> R.string.notexist_nextdisk
                33558016 -> R.string.error_nosupport
                33558272 -> R.string.invalid_version
                33558528 -> R.string.filesize_zero
                33559040 -> R.string.empty_archive
                33559296 -> R.string.edc_or_wrongpassword
                33559552 -> R.string.nosupport_filenamelength
                50331904 -> R.string.error_crc
                50332160 -> R.string.error_crc
                50332416 -> R.string.error_crc
                67109120 -> R.string.error
                83886080 -> R.string.spanned_file
                100663296 -> R.string.error_rename_exist_name
                100663552 -> R.string.error_file_not_exist
                100663808 -> R.string.error_not_support_recompress_spanned_file
                100664320 -> R.string.error_folder_not_exist
                100664576 -> R.string.error_limit_file_name
                else -> R.string.base_error_message
            }
        }

        // Root of the second external storage volume, cut before its "/android/data/" part.
        @JvmStatic
        fun getSecondaryStorageRoot(): File? {
            val context: Context = TorteDorAndroid.instance
            var root: File? = null
            // Android returns one entry per shared storage volume, primary first, and an entry can
            // be null while its volume is unavailable. That is why index 1 and null are both
            // checked.
            val dirs = context.getExternalFilesDirs(null as String?)
            if (dirs != null && dirs.size >= 2) {
                val dir = dirs[1]
                if (dir != null) {
                    val path = dir.absolutePath
                    // The path is lowercased only to find the marker. The prefix is cut from the
                    // original path, so its case is kept:
                    // "/storage/ABCD-EF01/Android/data/pkg/files" gives "/storage/ABCD-EF01".
                    val index = path.lowercase(Locale.ENGLISH).indexOf("/android/data/")
                    if (index != -1) {
                        val prefix = path.substring(0, index)
                        root = File(prefix)
                    }
                }
            }
            // Null when there are fewer than two volumes, when the second entry is null, or when
            // its path has no "/android/data/" part.
            return root
        }

        /**
         * Returns the continuation wrapped by the dispatcher of its context, so that resuming it
         * goes through that dispatcher. The original is returned when interception yields nothing.
         */
        @JvmStatic
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            val base: Continuation<Any?>? = continuation
            if (base != null) {
                val result = base.intercepted()
                if (result != null) {
                    return result
                }
            }
            return continuation
        }

        /**
         * The block does not run until hasNext or next is first called on the result. It then runs
         * up to each yield, and the iterator hands out the yielded values one at a time.
         */
        @JvmStatic
        fun createCoroutineState(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> {
            // The iterator acts as both receiver and completion. The continuation it stores is
            // created but not yet started.
            return iterator(block)
        }

        /**
         * Reads four bytes starting at offset, least significant first, so offset + 3 must be
         * inside the array. For example, the bytes FF 00 00 80 give 0x800000FF = 2147483903.
         */
        @JvmStatic
        fun readUnsignedIntLE(offset: Int, bytes: ByteArray): Long {
            val low = (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            // The 32-bit value is built as a signed Int. Masking it with 0xffffffffL after
            // widening keeps a set top bit from turning the Long negative.
            return (((bytes[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        // Every known code keeps the SDK's own message.
        @JvmStatic
        fun toAdError(e: MaxError): AdException {
            // Wraps the SDK error in an AdLoadException that carries the same code. For an
            // unlisted code such as 7 with message "x", the text becomes "Unknown error code: 7,
            // message: x".
            return when (e.code) {
                -1001, -1000, -24, -23, -5603, -5602, -5601, -5400, -5302, -5001, -4205, -1009, 204,
                -5214, -5213, -5212, -5211, -5210, -5209, -5208, -5207, -5206, -5205, -5204, -5203,
                -5202, -5201, -5200 -> {
                    e.requestLatencyMillis
                    AdLoadException(e.code, e.message)
                }
                else -> {
                    e.requestLatencyMillis
                    AdLoadException(e.code, "Unknown error code: ${e.code}, message: ${e.message}")
                }
            }
        }

        /**
         * Returns initial for an empty array. Kotlin's maxOf on floats follows Math.max, so any
         * NaN element makes the result NaN, and 0.0 ranks above -0.0.
         */
        @JvmStatic
        fun maxFloat(items: FloatArray, initial: Float): Float {
            var max = initial
            for (i in items) {
                max = maxOf(max, i)
            }
            return max
        }

        /**
         * The first value is a separate parameter, so there is always at least one candidate. For
         * example, maxInt(3, 9, -2) returns 9.
         */
        @JvmStatic
        fun maxInt(firstItem: Int, vararg items: Int): Int {
            var max = firstItem
            for (i in items) {
                max = maxOf(max, i)
            }
            return max
        }

        /**
         * The memoized supplier calls the delegate's get once, on first use, and keeps handing
         * back that value from any thread. A get that throws is tried again on the next call.
         */
        @JvmStatic
        fun wrapSerializable(value: Value<Any?>): Value<Any?> {
            // Memoizing suppliers are returned as they are, so they are never wrapped again; a
            // Serializable supplier gets the serializable memoizer.
            return Suppliers.memoize(value)
        }

        /**
         * The mirror of maxFloat: initial is returned for an empty array, and a NaN anywhere makes
         * the result NaN.
         */
        @JvmStatic
        fun minFloat(items: FloatArray, initial: Float): Float {
            var min = initial
            for (i in items) {
                min = minOf(min, i)
            }
            return min
        }

        /**
         * Suspends while the flow's buffer has no room under a suspending overflow policy, and
         * resumes once the value has been handed on.
         */
        @JvmStatic
        suspend fun emitFlag(flow: kotlinx.coroutines.flow.MutableSharedFlow<Boolean>, value: Boolean) {
            // flow is the remove-ad dialog's dismiss flow (app.calnotix.RemoveAdDialog.dismissEventsShared).
            flow.emit(value)
        }

        /**
         * Picks a built-in serializer for a collection, map, pair, triple or array class. list
         * holds the serializers for the type arguments in declaration order, so a map needs the
         * key serializer at index 0 and the value serializer at index 1.
         */
        @JvmStatic
        fun buildSerializer(
            kc: KClass<*>,
            list: ArrayList<KSerializer<*>>,
            elementClassProvider: NoArgAction<KClass<*>?>
        ): KSerializer<*>? {
            val serializer: KSerializer<*>? = when (kc) {
                // Too few entries in list raise IndexOutOfBoundsException here, and in the map,
                // pair and triple branches below. Every list-like class, including Collection,
                // gets a list serializer.
                Collection::class, List::class, MutableList::class, ArrayList::class -> ListSerializer(list[0])
                HashSet::class -> SetSerializer(list[0])
                Set::class, MutableSet::class, LinkedHashSet::class -> SetSerializer(list[0])
                HashMap::class -> MapSerializer(list[0], list[1])
                Map::class, MutableMap::class, LinkedHashMap::class -> MapSerializer(list[0], list[1])
                Map.Entry::class -> MapEntrySerializer(list[0], list[1])
                Pair::class -> PairSerializer(list[0], list[1])
                Triple::class -> TripleSerializer(list[0], list[1], list[2])
                else -> {
                    // For arrays the provider must return the element class. A null from it throws
                    // NullPointerException at the !!.
                    if (kc.java.isArray) {
                        val elementClass = elementClassProvider.invoke()!!
                        ArraySerializer(elementClass as KClass<Any>, list[0] as KSerializer<Any>)
                    } else {
                        null
                    }
                }
            }
            if (serializer == null) {
                // Classes matched by none of the branches go to the empty module's generic lookup,
                // which receives the same type-argument serializers.
                return EmptySerializersModule().serializer(kc, list, false)
            }
            return serializer
        }

        /**
         * A null value is stored as JsonNull. Putting a key that is already present replaces its
         * earlier element.
         */
        @JvmStatic
        fun putBoolean(builder: ObjectBuilder, key: String, value: Boolean?) {
            val element = JsonPrimitive(value)
            builder.put(key, element)
        }

        /**
         * Same as putBoolean for strings: null becomes JsonNull and a repeated key overwrites the
         * earlier value.
         */
        @JvmStatic
        fun putString(builder: ObjectBuilder, key: String, value: String?) {
            val element = JsonPrimitive(value)
            builder.put(key, element)
        }

        /**
         * Tints the icon with the single color that the tint list picks for the combined state of
         * the layout and the icon. Nothing happens when there is no drawable or when the tint list
         * is null or not stateful.
         */
        @JvmStatic
        fun applyIconTint(layout: TextInputLayout, iconView: CheckableImageButton, tintList: ColorStateList?) {
            val iconDrawable = iconView.getDrawable()
            if (iconView.getDrawable() != null && tintList != null && tintList.isStateful) {
                val colors = layout.getDrawableState()
                val stateSnapshot = iconView.getDrawableState()
                // The layout's states come first and the icon's are appended after them. A layout
                // state of [focused] and an icon state of [pressed] give [focused, pressed], and
                // getColorForState matches against the whole set.
                val combinedState =
                    colors.copyOf(colors.size + stateSnapshot.size)
                System.arraycopy(
                    stateSnapshot,
                    0,
                    combinedState,
                    colors.size,
                    stateSnapshot.size
                )
                val tintColor = tintList.getColorForState(combinedState, tintList.getDefaultColor())
                // mutate gives this drawable its own tint state, so other drawables built from the
                // same resource keep their color.
                val tintedDrawable = iconDrawable!!.mutate()
                tintedDrawable.setTintList(ColorStateList.valueOf(tintColor))
                iconView.setImageDrawable(tintedDrawable)
            }
        }

        /**
         * Writes to standard error with an "SLF4J: " prefix, for example "SLF4J: No providers
         * found".
         */
        @JvmStatic
        fun printSlf4jMessage(message: String) {
            System.err.println("SLF4J: " + message)
        }

        /**
         * The message and a fixed header line go to standard error, and printStackTrace sends the
         * trace there as well.
         */
        @JvmStatic
        fun printReportedException(s: String, e: Throwable) {
            System.err.println(s)
            System.err.println("Reported exception:")
            e.printStackTrace()
        }

        /**
         * Rounds half up, through Math.round on a double. Results beyond the Int range saturate
         * instead of wrapping. NaN throws.
         */
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (java.lang.Double.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
                return 0
            }
            // 3.0E9 and positive infinity give Integer.MAX_VALUE, while -1.0E10 gives
            // Integer.MIN_VALUE. Inside the range, 2.5 gives 3 and -2.5 gives -2.
            return if (value > 2.147483647E9) {
                Integer.MAX_VALUE
            } else if (value < -2.147483648E9) {
                Integer.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        /**
         * Math.round on a float already returns an Int that saturates at the Int bounds, so only
         * NaN needs a check.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (java.lang.Float.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
                return 0
            }
            return Math.round(value)
        }

        /**
         * Math.round on a double saturates at the Long bounds, so only NaN is rejected.
         */
        @JvmStatic
        fun roundDoubleToLong(value: Double): Long {
            if (java.lang.Double.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
                return 0L
            }
            return Math.round(value)
        }

        /**
         * Saturates instead of truncating: 3000000000L gives Integer.MAX_VALUE, while a plain
         * toInt would give -1294967296.
         */
        @JvmStatic
        fun clampToInt(value: Long): Int {
            return if (value > 2147483647L)
                Integer.MAX_VALUE
            else if (value < -2147483648L) Integer.MIN_VALUE else value.toInt()
        }

        /**
         * Looks up a serializer for a Java reflection type in the module. A miss becomes a
         * SerializationException whose message names the type.
         */
        @JvmStatic
        fun serializerForType(module: SerializerRegistry, type: Type): KSerializer<*> {
            val serializer = module.serializerOrNull(type)
            if (serializer == null) {
                throw SerializationException("Serializer for class '$type' is not found.")
            }
            return serializer
        }

        /**
         * The KType version: a miss throws, and the message names only the type's classifier,
         * without its arguments.
         */
        @JvmStatic
        fun serializerForKType(module: SerializerRegistry, type: KType): KSerializer<*> {
            return module.serializerOrNull(type)
                ?: throw SerializationException("Serializer for class '${type.classifier}' is not found.")
        }

        /**
         * Resolves one serializer per type, in the order of types. An empty list gives an empty
         * ArrayList in both modes.
         */
        @JvmStatic
        fun serializersForTypes(
            module: SerializerRegistry,
            types: List<KType>,
            failOnMissing: Boolean
        ): ArrayList<KSerializer<*>>? {
            val serializers: ArrayList<KSerializer<*>>
            // In this mode the first unresolvable type throws through serializerForKType, so the
            // caller never gets a partial list.
            if (failOnMissing) {
                serializers = ArrayList(types.size)
                val iterator = types.iterator()

                while (iterator.hasNext()) {
                    val type = iterator.next()
                    serializers.add(serializerForKType(module, type))
                }
            } else {
                serializers = ArrayList(types.size)
                val iterator = types.iterator()

                while (iterator.hasNext()) {
                    val type = iterator.next()
                    val serializer = module.serializerOrNull(type)
                    // In this mode the first miss returns null for the whole call, and any
                    // serializers already found are dropped.
                    if (serializer == null) {
                        return null
                    }

                    serializers.add(serializer)
                }
            }

            return serializers
        }

        /**
         * Only whether a long-click listener exists matters here; it is not attached to the
         * button. The button stays focusable if either kind of click is possible.
         */
        @JvmStatic
        fun updateClickableState(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val hasClick = button.hasOnClickListeners()
            val hasLongClick = listener != null
            val clickable = hasClick || hasLongClick
            button.setFocusable(clickable)
            button.setClickable(hasClick)
            button.setPressable(hasClick)
            button.setLongClickable(hasLongClick)
            // The values are the View constants for accessibility importance: 1 is yes and 2 is
            // no. A button with no listeners is hidden from accessibility services.
            button.setImportantForAccessibility(if (!clickable) 2 else 1)
        }

        /**
         * Rejects names that are empty or only whitespace before the library builds the
         * descriptor.
         */
        @JvmStatic
        fun newPrimitiveDescriptor(serialName: String, kind: PrimitiveKind): SerialDescriptor? {
            return if (!serialName.isBlank()) {
                PrimitiveSerialDescriptor(serialName, kind)
            } else {
                throw IllegalArgumentException("Blank serial names are prohibited")
                null
            }
        }

        /**
         * Rethrows errors that should not be swallowed, namely VM errors such as OutOfMemoryError,
         * ThreadDeath and LinkageError. Any other throwable returns normally so the caller can
         * handle it.
         */
        @JvmStatic
        fun rethrowFatal(e: Throwable) {
            if (e is VirtualMachineError) {
                throw e
            }
            if (e is ThreadDeath) {
                throw e
            }
            if (e is LinkageError) {
                throw e
            }
        }

        // A zero level stands for a missing value.
        @JvmStatic
        fun logByLevel(level: Int, message: String, error: Throwable?) {
            if (level == 0) {
                throw NullPointerException()
            }
            // Ordinal 0 logs at debug level without the throwable and ordinal 1 at error level
            // with it. Any other ordinal is unreachable.
            val ordinal = level - 1
            // Level 1 becomes ordinal 0 and a debug line. Level 2 becomes ordinal 1 and an error
            // line with the throwable. Level 3 throws NoWhenBranchMatchedException. All three use
            // the same fixed tag.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    Log.e("SampleSplunk", message, error)
                    return
                }
                throw NoWhenBranchMatchedException()
            }
            Log.d("SampleSplunk", message)
        }

        /**
         * Converts in the collection's iteration order. A null element throws
         * NullPointerException, a non-Number throws ClassCastException, and fractions are
         * truncated, so 2.9 becomes 2.
         */
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            val elements = collection.toTypedArray()
            val length = elements.size
            val result = IntArray(length)
            for (i in 0 until length) {
                val element = elements[i]!!
                result[i] = (element as Number).toInt()
            }
            return result
        }

        // Flattens the error details into alternating keys and values.
        @JvmStatic
        fun buildCrashAttributes(e: Throwable, source: IgniteErrorSource?): Array<Any?> {
            // Keys come first and values second in each pair. The list can hold four pairs, one
            // more than its starting capacity, and grows if needed.
            val list = ArrayList<AndroidPair<String, Any?>>(3)
            list.add(AndroidPair("exception_name", e.javaClass.simpleName))
            list.add(AndroidPair("description", e.message))
            val writer = StringWriter()
            // The full trace, including causes, is captured as text through a PrintWriter over a
            // StringWriter instead of going to standard error.
            e.printStackTrace(PrintWriter(writer))
            val stackTrace = writer.buffer.toString()
            if (!TextUtils.isEmpty(stackTrace)) {
                list.add(AndroidPair("stack_trace", stackTrace))
            }
            if (source != null) {
                list.add(AndroidPair("error_code", source.code))
            }
            // Pairs are laid out as key, value, key, value. An IOException with a trace and a
            // source gives eight slots: exception_name, the class name, description, the message,
            // stack_trace, the trace, error_code, the code. The description value can be null.
            val result = arrayOfNulls<Any?>(list.size * 2)
            var valueIndex = 1
            var keyIndex = 0
            for (i in 0 until list.size) {
                val pair = list[i]
                result[keyIndex] = pair.first
                result[valueIndex] = pair.second
                keyIndex += 2
                valueIndex += 2
            }
            return result
        }

        /**
         * Writes the low 32 bits, least significant byte first, into offset..offset + 3. Higher
         * bits are dropped. 0x04030201 is written as 01 02 03 04.
         */
        @JvmStatic
        fun writeUnsignedIntLE(bs: ByteArray, value: Long, offset: Int) {
            var remaining = value
            for (index in 0..3) {
                bs[offset + index] = (255L and remaining).toInt().toByte()
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class, InternalAPI::class)
        suspend fun runInContext(scope: ContextScope, holder: JobHolder): Any? {
            // The request's execution job becomes the parent of a new job, so cancelling the
            // request also cancels the call started below.
            val parentJob = holder.executionContext
            val scopedJob = Job(parentJob)
            val context =
                scope.coroutineContext.plus(scopedJob).plus(CoroutineName("call-context"))
            val parent = currentCoroutineContext()[Job]
            if (parent != null) {
                // When the calling coroutine has a job, a handler built from scopedJob is
                // registered on it. The two flags make it fire as soon as that job starts
                // cancelling, and at once if it already has. A second handler, built from that
                // registration, is attached to scopedJob's own completion.
                val registration =
                    parent.invokeOnCompletion(true, true, CancellationHandler(scopedJob, 3) as (Throwable?) -> Unit)
                scopedJob.invokeOnCompletion(CancellationHandler(registration, 2) as (Throwable?) -> Unit)
            }
            // The receiver scope is cast to HttpClientEngine, so the scope passed in must be an
            // engine. The call runs with the new job, a coroutine name and a Ktor call-context
            // element.
            val deferred = scope.async(
                context.plus(KtorCallContextElement(context)),
                block = { (scope as io.ktor.client.engine.HttpClientEngine).execute(holder) }
            )
            // await suspends until execute finishes, then returns its result or rethrows its
            // failure.
            return deferred.await()
        }

        /**
         * Runs the block on the current thread until its first suspension. The result is returned
         * directly if it finishes first; otherwise COROUTINE_SUSPENDED is returned and the final
         * value later reaches completion.
         */
        @JvmStatic
        fun invokeCoroutine(
            block: BiFunction<Any?, Continuation<Any?>, Any?>,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Any? {
            return (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion)
        }

        /**
         * Unlike applyIconTint, this version also handles a tint list that is not stateful and an
         * explicit tint mode.
         */
        @JvmStatic
        fun applyIconTintWithMode(
            layout: TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?,
            mode: PorterDuff.Mode?
        ) {
            var drawable = iconView.getDrawable()
            if (drawable != null) {
                // The drawable is mutated before any tint is set, so changes never reach other
                // drawables that share its resource.
                drawable = drawable.mutate()
                if (tintList != null && tintList.isStateful) {
                    val colors = layout.getDrawableState()
                    val stateSnapshot = iconView.getDrawableState()
                    val combinedState =
                        colors.copyOf(colors.size + stateSnapshot.size)
                    System.arraycopy(
                        stateSnapshot,
                        0,
                        combinedState,
                        colors.size,
                        stateSnapshot.size
                    )
                    val tintColor =
                        tintList.getColorForState(combinedState, tintList.getDefaultColor())
                    drawable.setTintList(ColorStateList.valueOf(tintColor))
                } else {
                    // A tint list that is not stateful is applied as it is, and a null list clears
                    // the tint.
                    drawable.setTintList(tintList)
                }

                if (mode != null) {
                    drawable.setTintMode(mode)
                }
            }

            // mutate can return the same instance. The drawable is only set again when a new
            // instance was created, and with no drawable both sides are null, so nothing is set.
            if (iconView.getDrawable() !== drawable) {
                iconView.setImageDrawable(drawable)
            }
        }

        /**
         * No values give the shared immutable empty list. Otherwise Guava's list is fixed-size and
         * backed by the vararg array, so set writes through to it, while add and remove throw.
         */
        @JvmStatic
        fun asIntList(vararg values: Int): List<Int> =
            if (values.isEmpty()) Collections.emptyList() else Ints.asList(*values)

        /**
         * The descriptors are passed on as the descriptors of the class's type parameters. A blank
         * name throws before anything is built.
         */
        @JvmStatic
        fun buildClassDescriptor(serialName: String, descriptors: Array<SerialDescriptor>): SerialDescriptor? {
            if (!serialName.isBlank()) {
                return buildClassSerialDescriptor(serialName, *descriptors)
            }
            throw IllegalArgumentException("Blank serial names are prohibited")
            return null
        }

        /**
         * Builds a descriptor of any kind except CLASS, which has its own builder. builderAction
         * adds the elements. Both a blank name and the CLASS kind throw IllegalArgumentException.
         */
        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun buildDescriptor(
            serialName: String,
            kind: SerialKind,
            descriptors: Array<SerialDescriptor>,
            builderAction: (ClassSerialDescriptorBuilder) -> Unit
        ): SerialDescriptor? {
            if (!serialName.isBlank()) {
                if (!kind.equals(StructureKind.CLASS)) {
                    return buildSerialDescriptor(serialName, kind, *descriptors, builder = builderAction)
                } else {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
            } else {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            return null
        }

        /**
         * Same checks as buildDescriptor, but no elements are added, so the result has only its
         * name, kind and type-parameter descriptors.
         */
        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun buildStructureDescriptor(serialName: String, kind: SerialKind, descriptors: Array<SerialDescriptor>): SerialDescriptor? {
            if (!serialName.isBlank()) {
                if (!kind.equals(StructureKind.CLASS)) {
                    return buildSerialDescriptor(serialName, kind, *descriptors)
                } else {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
            } else {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            return null
        }

        /**
         * Reads the charset parameter, so "text/html; charset=utf-8" gives UTF-8. Names that are
         * malformed or unsupported throw subclasses of IllegalArgumentException inside
         * Charset.forName, which become null here, as does a missing parameter.
         */
        @JvmStatic
        fun getCharset(contentType: ContentTypeParams): Charset? {
            val charsetName = contentType.parameter("charset")
            if (charsetName != null) {
                try {
                    return Charset.forName(charsetName)
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }

            return null
        }

        /**
         * Narrows only when nothing is lost: 2147483648 fails the round-trip test and throws "Out
         * of range: 2147483648".
         */
        @JvmStatic
        fun checkedCast(value: Long): Int {
            val result = value.toInt()
            require(result.toLong() == value) { "Out of range: $value" }
            return result
        }

        // Lenient UTF-8 decoding: malformed or truncated sequences become U+FFFD.
        @JvmStatic
        fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String? {
            var index = beginIndex
            if (index >= 0 && endIndex <= bytes.size && index <= endIndex) {
                // Each written char uses up at least one input byte, and a four-byte sequence
                // writes only two, so endIndex - beginIndex chars are always enough.
                val chars = CharArray(endIndex - index)
                var length = 0
                while (index < endIndex) {
                    val lead = bytes[index].toInt()
                    var next: Int
                    // Non-negative signed bytes are ASCII and are copied as chars directly. The
                    // inner loop keeps copying until it meets a byte with its top bit set.
                    if (lead >= 0) {
                        // Run of ASCII bytes
                        next = length + 1
                        chars[length] = lead.toChar()
                        index++
                        while (index < endIndex) {
                            val b = bytes[index].toInt()
                            if (b < 0) {
                                break
                            }
                            index++
                            chars[next] = b.toChar()
                            next++
                        }
                    } else if (lead shr 5 == -2) {
                        // Two-byte sequence
                        val consumed: Int
                        val secondIndex = index + 1
                        if (endIndex <= secondIndex) {
                            next = length + 1
                            chars[length] = '\uFFFD'
                            consumed = 1
                        } else {
                            val second = bytes[secondIndex].toInt()
                            if ((second and 0xc0) != 128) {
                                next = length + 1
                                chars[length] = '\uFFFD'
                                consumed = 1
                            } else {
                                // XOR with 0xf80 cancels both the sign-extension bits and the
                                // marker bits. C3 A9 gives lead -61 and second -87, and (-61 shl
                                // 6) xor (-87 xor 0xf80) = 0xE9, which is é.
                                val codePoint = (lead shl 6) xor (second xor 0xf80)
                                next = length + 1
                                // A value below 128 could have been written as one byte, so this
                                // overlong form becomes a replacement char.
                                if (codePoint < 128) {
                                    chars[length] = '\uFFFD'
                                } else {
                                    chars[length] = codePoint.toChar()
                                }
                                consumed = 2
                            }
                        }
                        index += consumed
                    } else if (lead shr 4 == -2) {
                        // Three-byte sequence
                        val consumed: Int
                        val thirdIndex = index + 2
                        if (endIndex <= thirdIndex) {
                            next = length + 1
                            chars[length] = '\uFFFD'
                            val secondIndex = index + 1
                            // When the input ends mid-sequence, one replacement char is written.
                            // It covers the lead byte plus the second byte only if that byte is a
                            // continuation byte, so the next loop pass starts on the first byte
                            // that does not belong.
                            consumed = if (endIndex <= secondIndex || (bytes[secondIndex].toInt() and 0xc0) != 128) 1 else 2
                        } else {
                            val second = bytes[index + 1].toInt()
                            if ((second and 0xc0) != 128) {
                                next = length + 1
                                chars[length] = '\uFFFD'
                                consumed = 1
                            } else {
                                val third = bytes[thirdIndex].toInt()
                                if ((third and 0xc0) == 128) {
                                    // The constant cancels the sign extension and the marker bits
                                    // of all three bytes. E2 82 AC gives 0x20AC, the euro sign.
                                    val codePoint = (lead shl 12) xor (third xor 0xfffe1f80.toInt() xor (second shl 6))
                                    next = length + 1
                                    // Values below 2048 are overlong, and values from 0xD800 to
                                    // 0xDFFF are surrogates that UTF-8 must not encode. Both
                                    // become a replacement char.
                                    if (codePoint < 2048) {
                                        chars[length] = '\uFFFD'
                                    } else if (55296 <= codePoint && codePoint < 57344) {
                                        chars[length] = '\uFFFD'
                                    } else {
                                        chars[length] = codePoint.toChar()
                                    }
                                    consumed = 3
                                } else {
                                    next = length + 1
                                    chars[length] = '\uFFFD'
                                    // Only the lead and second bytes are used up here, so the bad
                                    // third byte is decoded again as the start of the next
                                    // sequence.
                                    consumed = 2
                                }
                            }
                        }
                        index += consumed
                    } else if (lead shr 3 == -2) {
                        // Four-byte sequence, written as a surrogate pair
                        val consumed: Int
                        val fourthIndex = index + 3
                        if (endIndex <= fourthIndex) {
                            next = length + 1
                            chars[length] = '\uFFFD'
                            val secondIndex = index + 1
                            // The same partial-consumption rule as the three-byte case: the
                            // replacement covers the lead byte and then each following
                            // continuation byte, up to two.
                            consumed = if (endIndex <= secondIndex || (bytes[secondIndex].toInt() and 0xc0) != 128) {
                                1
                            } else {
                                val thirdIndex = index + 2
                                if (endIndex <= thirdIndex || (bytes[thirdIndex].toInt() and 0xc0) != 128) 2 else 3
                            }
                        } else {
                            val second = bytes[index + 1].toInt()
                            if ((second and 0xc0) != 128) {
                                next = length + 1
                                chars[length] = '\uFFFD'
                                consumed = 1
                            } else {
                                val third = bytes[index + 2].toInt()
                                if ((third and 0xc0) != 128) {
                                    next = length + 1
                                    chars[length] = '\uFFFD'
                                    consumed = 2
                                } else {
                                    val fourth = bytes[fourthIndex].toInt()
                                    if ((fourth and 0xc0) == 128) {
                                        // F0 9F 98 80 gives 0x1F600 once the constant has
                                        // cancelled the sign-extension and marker bits.
                                        val codePoint = (lead shl 18) xor
                                            (fourth xor 0x381f80 xor (third shl 6) xor (second shl 12))
                                        // Values above 0x10FFFF are outside Unicode, and values
                                        // below 0x10000 are overlong forms, so each gives one
                                        // replacement char.
                                        if (codePoint > 1114111) {
                                            next = length + 1
                                            chars[length] = '\uFFFD'
                                        } else if (55296 <= codePoint && codePoint < 57344) {
                                            next = length + 1
                                            chars[length] = '\uFFFD'
                                        } else if (codePoint < 65536) {
                                            next = length + 1
                                            chars[length] = '\uFFFD'
                                        } else if (codePoint != 65533) {
                                            // Splits into a surrogate pair: 0x1F600 ushr 10 = 125,
                                            // plus 55232 gives 0xD83D, and 0x1F600 and 0x3ff =
                                            // 0x200, plus 56320 gives 0xDE00.
                                            chars[length] = ((codePoint ushr 10) + 55232).toChar()
                                            chars[length + 1] = ((codePoint and 0x3ff) + 56320).toChar()
                                            next = length + 2
                                        } else {
                                            chars[length] = '\uFFFD'
                                            next = length + 1
                                        }
                                        consumed = 4
                                    } else {
                                        next = length + 1
                                        chars[length] = '\uFFFD'
                                        consumed = 3
                                    }
                                }
                            }
                        }
                        index += consumed
                    } else {
                        // Reached for a stray continuation byte (10xxxxxx) or a lead byte of 0xF8
                        // or above. It gives one replacement char and skips a single byte.
                        next = length + 1
                        chars[length] = '\uFFFD'
                        index++
                    }
                    length = next
                }
                return String(chars, 0, length)
            }
            // index still equals beginIndex here, because a failed bounds check skips the decoding
            // loop.
            val sb = StringBuilder("size=")
            sb.append(bytes.size).append(" beginIndex=").append(index).append(" endIndex=").append(endIndex)
            throw ArrayIndexOutOfBoundsException(sb.toString())
        }

        /**
         * Sorts nulls first. The same reference, including two nulls, compares as 0 without
         * calling compareTo.
         */
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        // Poly1305 one-time authenticator over 26-bit limbs.
        @JvmStatic
        fun poly1305Mac(key: ByteArray, data: ByteArray): ByteArray? {
            // The first 16 key bytes give r and the last 16 give s. The tag is (sum of blocks
            // times powers of r) mod 2^130 - 5, plus s mod 2^128. An empty data array gives a tag
            // equal to key bytes 16..31.
            if (key.size == 32) {
                // Splits r into five 26-bit limbs, reading overlapping 4-byte words at offsets 0,
                // 3, 6, 9 and 12 and shifting each by 0, 2, 4, 6 and 8. The masks also clear the
                // bits that Poly1305 clamps in r.
                val r0 = readUnsignedIntLE(0, key) and 0x3ffffffL
                val r1 = (readUnsignedIntLE(3, key) shr 2) and 0x3ffff03L
                val r2 = (readUnsignedIntLE(6, key) shr 4) and 0x3ffc0ffL
                val r3 = (readUnsignedIntLE(9, key) shr 6) and 0x3f03fffL
                val r4 = (readUnsignedIntLE(12, key) shr 8) and 0xfffffL
                // Because 2^130 is congruent to 5 modulo the prime, limb products that land at
                // 2^130 or above fold back multiplied by 5. These precomputed multiples serve that
                // purpose.
                val s1 = r1 * 5L
                val s2 = r2 * 5L
                val s3 = r3 * 5L
                val s4 = r4 * 5L
                val block = ByteArray(17)
                var h1 = 0L
                var h2 = 0L
                var h3 = 0L
                var h4 = 0L
                var h0 = 0L
                var offset = 0
                while (offset < data.size) {
                    // A full block gets a 1 in byte 16. A short final block gets the 1 right after
                    // its data and zeros after that, so byte 16 is then 0.
                    var count = Math.min(16, data.size - offset)
                    System.arraycopy(data, offset, block, 0, count)
                    block[count] = 1
                    if (count != 16) {
                        count++
                        Arrays.fill(block, count, 17, 0.toByte())
                    }
                    // The message block is split into limbs the same way as r and added to the
                    // running accumulator h.
                    val m0 = h0 + (readUnsignedIntLE(0, block) and 0x3ffffffL)
                    val m1 = h1 + ((readUnsignedIntLE(3, block) shr 2) and 0x3ffffffL)
                    val m2 = h2 + ((readUnsignedIntLE(6, block) shr 4) and 0x3ffffffL)
                    val m3 = h3 + ((readUnsignedIntLE(9, block) shr 6) and 0x3ffffffL)
                    // Byte 16 is shifted to bit 24 of the top limb, which is bit 128 of the
                    // number, marking where a full block ends.
                    val m4 = h4 + (((readUnsignedIntLE(12, block) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
                    // Schoolbook multiply of h by r, with the wrapped terms using the s multiples.
                    // Each partial sum carries its bits above 26 into the next one, and every
                    // product fits in a Long.
                    val d0 = m4 * s1 + (m3 * s2 + (m2 * s3 + (m1 * s4 + m0 * r0)))
                    val d1 = m4 * s2 + (m3 * s3 + (m2 * s4 + (m1 * r0 + m0 * r1))) + (d0 shr 26)
                    val d2 = m4 * s3 + (m3 * s4 + (m2 * r0 + (m1 * r1 + m0 * r2))) + (d1 shr 26)
                    val d3 = m4 * s4 + (m3 * r0 + (m2 * r1 + (m1 * r2 + m0 * r3))) + (d2 shr 26)
                    val d4 = m4 * r0 + (m3 * r1 + (m2 * r2 + (m1 * r3 + m0 * r4))) + (d3 shr 26)
                    h4 = d4 and 0x3ffffffL
                    // The carry out of the top limb is worth 2^130, so it re-enters the lowest
                    // limb multiplied by 5.
                    val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                    offset += 16
                    h2 = d2 and 0x3ffffffL
                    h3 = d3 and 0x3ffffffL
                    h0 = carry and 0x3ffffffL
                    h1 = (d1 and 0x3ffffffL) + (carry shr 26)
                }
                // After the last block the carries are propagated once more, again folding the top
                // carry times 5 into the lowest limb, so each limb fits in 26 bits.
                val c2 = h2 + (h1 shr 26)
                val g2 = c2 and 0x3ffffffL
                val c3 = h3 + (c2 shr 26)
                val g3 = c3 and 0x3ffffffL
                val c4 = h4 + (c3 shr 26)
                val g4 = c4 and 0x3ffffffL
                val c0 = (c4 shr 26) * 5L + h0
                val g0 = c0 and 0x3ffffffL
                val g1 = (h1 and 0x3ffffffL) + (c0 shr 26)
                // Computes h + 5 - 2^130, which is h minus the prime. A negative top limb means h
                // was already below the prime.
                val t0 = g0 + 5L
                val t1 = g1 + (t0 shr 26)
                val t2 = g2 + (t1 shr 26)
                val t3 = g3 + (t2 shr 26)
                val t4 = g4 + (t3 shr 26) - 67108864L
                // The sign bit spread across the word selects without a branch: all ones keeps g,
                // which is h, and all zeros keeps t, which is h minus the prime.
                val mask = t4 shr 63
                val inverse = mask.inv()
                val f1 = (g1 and mask) or (t1 and 0x3ffffffL and inverse)
                val f2 = (g2 and mask) or (t2 and 0x3ffffffL and inverse)
                val f3 = (g3 and mask) or (t3 and 0x3ffffffL and inverse)
                // The five 26-bit limbs are repacked into four 32-bit words and s is added word by
                // word. Each word's carry goes into the next, and the carry out of the last is
                // dropped, which gives the result mod 2^128.
                val o0 = readUnsignedIntLE(16, key) +
                    (((g0 and mask) or (t0 and 0x3ffffffL and inverse) or (f1 shl 26)) and 0xffffffffL)
                val o1 = readUnsignedIntLE(20, key) + (((f1 shr 6) or (f2 shl 20)) and 0xffffffffL) + (o0 shr 32)
                val o2 = readUnsignedIntLE(24, key) + (((f2 shr 12) or (f3 shl 14)) and 0xffffffffL) + (o1 shr 32)
                val o3 = (readUnsignedIntLE(28, key) +
                    (((f3 shr 18) or (((g4 and mask) or (t4 and inverse)) shl 8)) and 0xffffffffL) +
                    (o2 shr 32)) and 0xffffffffL
                // The 16-byte tag is written as four little-endian words.
                val mac = ByteArray(16)
                writeUnsignedIntLE(mac, o0 and 0xffffffffL, 0)
                writeUnsignedIntLE(mac, o1 and 0xffffffffL, 4)
                writeUnsignedIntLE(mac, o2 and 0xffffffffL, 8)
                writeUnsignedIntLE(mac, o3, 12)
                return mac
            }
            throw IllegalArgumentException("The key length in bytes must be 32.")
            return null
        }

        /**
         * Values 0, 1, 2, 3, 5 and 6 map as listed. 4 and any other value give CENTER.
         */
        @JvmStatic
        fun toScaleType(value: Int): ImageView.ScaleType {
            return when (value) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /**
         * Returns the drawable's own bitmap when it can be reused; otherwise draws the drawable
         * into a new bitmap scaled to fill or fit size.
         */
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size2,
            scale: Scale,
            allowInexactSize: Boolean
        ): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A null config or HARDWARE is compared as ARGB_8888, so a reused bitmap has the
                // same config that a newly drawn one would get.
                if (bitmap.config ==
                    (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)
                ) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    val width = bitmap.width
                    val height = bitmap.height
                    // Without allowInexactSize the bitmap is reused only when it already fits
                    // exactly, meaning a multiplier of 1.0. An undefined size compares the bitmap
                    // with itself and always gives 1.0.
                    if (sizeMultiplier(
                            width,
                            height,
                            if (size == Size2.UNDEFINED_SIZE) bitmap.width else toPx(size.width, scale),
                            if (size == Size2.UNDEFINED_SIZE) bitmap.height else toPx(size.height, scale),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            val mutated = drawable.mutate()
            val bitmapDrawable = mutated as? BitmapDrawable
            val widthSource = bitmapDrawable?.bitmap
            var width = if (widthSource != null) widthSource.width else mutated.intrinsicWidth
            // Drawables with no intrinsic size, which report -1, are drawn at 512 pixels on that
            // side, which also keeps sizeMultiplier from dividing by zero.
            if (width <= 0) {
                width = 512
            }
            val heightSource = bitmapDrawable?.bitmap
            var height = if (heightSource != null) heightSource.height else mutated.intrinsicHeight
            if (height <= 0) {
                height = 512
            }
            // For a 100x50 drawable and a 200x200 pixel target, FILL gives max(2, 4) = 4 and a
            // 400x200 bitmap, while FIT gives min(2, 4) = 2 and a 200x100 bitmap.
            val multiplier = sizeMultiplier(
                width,
                height,
                if (size == Size2.UNDEFINED_SIZE) width else toPx(size.width, scale),
                if (size == Size2.UNDEFINED_SIZE) height else toPx(size.height, scale),
                scale
            )
            val bitmapWidth = roundDoubleToInt(width * multiplier)
            val bitmapHeight = roundDoubleToInt(multiplier * height)
            // HARDWARE bitmaps cannot be created here for software drawing, so that config, like
            // null, falls back to ARGB_8888.
            val result = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            val bounds = mutated.bounds
            val oldLeft = bounds.left
            val oldTop = bounds.top
            val oldRight = bounds.right
            val oldBottom = bounds.bottom
            // The drawable is drawn at the new bitmap's full size and its old bounds are put back
            // afterwards, so its placement in any view stays the same.
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(result))
            mutated.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            return result
        }

        /**
         * Copies at most limit bytes from the channel into the stream and returns how many were
         * copied. It stops earlier when the channel closes.
         */
        @JvmStatic
        @Throws(IOException::class)
        @OptIn(InternalAPI::class)
        suspend fun copyToStream(channel: KtorChannel, stream: OutputStream, limit: Long): Long? {
            // A negative limit throws. A limit of 0 returns 0 without reading anything.
            if (limit < 0L) {
                throw IllegalArgumentException("Limit shouldn't be negative: $limit")
                return null
            }
            var copied = 0L
            val bytes = ByteArray(8192)
            // With limit 10000, the first pass reads at most 8192 bytes and later passes at most
            // 1808 in total, so the stream never receives more than limit bytes.
            while (!channel.isClosedForRead && copied < limit) {
                if (channel.readBuffer.exhausted()) {
                    // When nothing is buffered, the loop suspends until at least one byte arrives
                    // or the channel closes, instead of spinning.
                    channel.awaitContent(1)
                }

                // Up to the remaining limit, what the channel holds now is written out and taken
                // from its buffer, so the buffer loses exactly what reached the stream.
                val count = channel.readBuffer.readAtMostTo(bytes, 0, minOf(limit - copied, bytes.size.toLong()).toInt())
                if (count > 0) {
                    copied += count
                    stream.write(bytes, 0, count)
                }
            }

            return copied
        }

        /**
         * Builds an animator set that moves the widget's reveal state to the end circle while a
         * platform clip reveal runs from the current radius to endRadius.
         */
        @JvmStatic
        fun createCircularRevealAnimator(
            widget: RevealWidget,
            centerX: Float,
            centerY: Float,
            endRadius: Float
        ): AnimatorSet? {
            // The property animator updates the widget's RevealInfo towards the target circle as
            // the animation runs.
            val revealAnimator = ObjectAnimator.ofObject(
                widget,
                RevealProperties.CIRCULAR_REVEAL,
                RevealInfoEvaluator.CIRCULAR_REVEAL,
                RevealInfo(centerX, centerY, endRadius)
            )
            val revealInfo = widget.revealInfo
            return if (revealInfo != null) {
                val startRadius = revealInfo.radius
                // The platform animator needs a View, so the widget must also be one. It starts
                // from the widget's current radius, and the center is truncated to whole pixels.
                val animator = ViewAnimationUtils.createCircularReveal(
                    widget as View,
                    centerX.toInt(),
                    centerY.toInt(),
                    startRadius,
                    endRadius
                )
                AnimatorSet().apply {
                    playTogether(revealAnimator, animator)
                }
            } else {
                // With no RevealInfo there is no start radius, so error throws
                // IllegalStateException.
                error("Caller must set a non-null RevealInfo before calling this.")
                null
            }
        }

        /**
         * The returned continuation starts the block when resumed with Unit, running directly on
         * the resuming thread. Passing it through intercepted first makes the start go through the
         * context's dispatcher.
         */
        @JvmStatic
        fun createCoroutineUnintercepted(
            block: BiFunction<Any?, Continuation<Any?>, Any?>,
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>
        ): Continuation<Any?> {
            // Suspend lambdas create their own continuation; other blocks are wrapped by the library.
            return (block as suspend Any?.() -> Any?).createUnintercepted(receiver, completion) as Continuation<Any?>
        }

        // Shifts the 16-byte block left by one bit and folds the carry back into the last byte.
        @JvmStatic
        fun doubleBlock(block: ByteArray): ByteArray? {
            // A top bit of 0 in the first byte gives a plain one-bit left shift of all 128 bits. A
            // first byte of 0x80 with the rest zero shifts to all zeros, and 0x87 then goes into
            // the last byte.
            if (block.size == 16) {
                val result = ByteArray(16)
                for (i in 0 until 16) {
                    val shifted = ((block[i].toInt() shl 1) and 0xfe).toByte()
                    result[i] = shifted
                    if (i < 15) {
                        // Each byte takes the top bit of the byte after it. The signed shift makes
                        // that bit -1 or 0, and and 1 reduces it to a single bit.
                        result[i] = (((block[i + 1].toInt() shr 7) and 1) or shifted.toInt()).toByte()
                    }
                }
                val last = result[15]
                // For a negative first byte, shr 7 gives -1 and and 0x87 keeps 0x87. For a
                // positive one it gives 0, so the last byte is left alone.
                result[15] = (((block[0].toInt() shr 7) and 0x87) xor last.toInt()).toByte()
                return result
            }
            throw IllegalArgumentException("value must be a block.")
            return null
        }

        /**
         * Parses pairs of hex digits into bytes, high nibble first. "0aFF" gives 10 and -1. Case
         * does not matter and an empty string gives an empty array.
         */
        @JvmStatic
        fun hexStringToBytes(s: String): ByteArray? {
            if (s.length % 2 == 0) {
                val size = s.length / 2
                val bytes = ByteArray(size)
                for (i in 0 until size) {
                    val pos = i * 2
                    // Character.digit returns -1 for any character that is not a base-16 digit,
                    // and that rejects the whole string.
                    val high = Character.digit(s[pos], 16)
                    val low = Character.digit(s[pos + 1], 16)
                    if (high == -1 || low == -1) {
                        throw IllegalArgumentException("input is not hexadecimal")
                        return null
                    }
                    // Values 128 to 255 wrap to negative bytes, so "ff" is stored as -1.
                    bytes[i] = (high * 16 + low).toByte()
                }
                return bytes
            }
            throw IllegalArgumentException("Expected a string of even length")
            return null
        }

        /**
         * Copies every header into query parameters, URL-query-encoding each name and each of its
         * values. Every value of a repeated header is kept under its encoded name.
         */
        @JvmStatic
        fun toHeaders(headers: Headers): QueryParameters {
            val builder = QueryParamsBuilder(1)
            val names = headers.names().iterator()

            while (names.hasNext()) {
                val name = names.next()
                var values = headers.getAll(name)
                if (values == null) {
                    values = emptyList()
                }

                val encodedName = name.encodeURLQueryComponent()
                val encodedValues = ArrayList<String>(values.size)
                val valueIterator = values.iterator()

                while (valueIterator.hasNext()) {
                    val value = valueIterator.next()
                    encodedValues.add(value.encodeURLQueryComponent())
                }

                builder.appendAll(encodedName, encodedValues)
            }

            return builder.build()
        }

        /**
         * Writes two lowercase hex digits per byte, high nibble first. The byte -1 gives "ff" and
         * 10 gives "0a", so the output of hexStringToBytes comes back as it was, except for case.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking with 255 turns a negative byte into its 0..255 value before the digits
                // are looked up.
                val value = b.toInt() and 255
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        /**
         * Calls action once per name with all of that name's values. Whatever action returns is
         * ignored.
         */
        @JvmStatic
        fun forEachEntry(map: HeaderMap, action: BiFunction<Any?, Any?, Any?>) {
            val entries = map.entries().iterator()

            while (entries.hasNext()) {
                val entry = entries.next()
                action.invoke(entry.key as String, entry.value as List<*>)
            }
        }

        /**
         * Reads the first four bytes as a big-endian signed Int and ignores any bytes after them.
         * 80 00 00 01 gives -2147483647.
         */
        @JvmStatic
        fun readIntBE(bs: ByteArray): Int {
            val length = bs.size
            if (length >= 4) {
                val b0 = bs[0].toInt()
                val b1 = bs[1].toInt()
                val b2 = bs[2].toInt()
                // The first byte is not masked, because shl 24 pushes its sign-extension bits out
                // of the Int anyway.
                return (bs[3].toInt() and 0xff) or
                    ((b0 shl 24) or ((b1 and 0xff) shl 16) or ((b2 and 0xff) shl 8))
            }
            throw IllegalArgumentException(String.format("array too small: %s < %s", length, 4))
            return 0
        }

        // Collects writable storage roots from /proc/mounts and vold.fstab, skipping duplicates
        // by comparing a fingerprint of each directory's listing.
        @JvmStatic
        fun findStorageVolumes(): HashMap<String, File?> {
            val hashMap = HashMap<String, File?>(10)
            // volumePathList1 collects every candidate mount point. volumePathList2 holds the ones
            // a rule confirmed. Only candidates found in both lists survive.
            val volumePathList1 = ArrayList<String>(10)
            val volumePathList2 = ArrayList<String>(10)
            // "/mnt/sdcard" is seeded into both lists, and the checks below never add it again.
            volumePathList1.add("/mnt/sdcard")
            volumePathList2.add("/mnt/sdcard")

            try {
                val mountsFile = File("/proc/mounts")
                if (mountsFile.exists()) {
                    // Any exception, including a short line whose split fields run out, ends the
                    // scan of that file. The catch below swallows it, so the paths gathered before
                    // it are kept.
                    val scanner = Scanner(mountsFile)
                    try {
                    while (scanner.hasNext()) {
                        val line = scanner.nextLine()
                        // A mount from a vold block device is always a candidate, but it is
                        // confirmed only when the third field, the filesystem type, is sdcardfs.
                        if (line.startsWith("/dev/block/vold/")) {
                            val splitLine = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                            val mountPoint = splitLine[1]
                            if (mountPoint != "/mnt/sdcard") {
                                volumePathList1.add(mountPoint)
                                if (splitLine[2].equals("sdcardfs", true)) {
                                    volumePathList2.add(mountPoint)
                                }
                            }
                            continue
                        }
                        // A fuse mount is taken only when its mount point contains "usb", in any
                        // case, and it is then confirmed at once.
                        if (line.startsWith("/dev/fuse")) {
                            val mountPoint = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                            if (mountPoint.lowercase(Locale.ENGLISH).indexOf("usb") != -1) {
                                volumePathList1.add(mountPoint)
                                volumePathList2.add(mountPoint)
                            }
                            continue
                        }
                        // A line whose source starts with a known candidate path moves that entry
                        // to the line's mount point.
                        for (knownPath in volumePathList1) {
                            if (line.startsWith(knownPath)) {
                                val splitLine = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                                val newMountPoint = splitLine[1]
                                if (newMountPoint != "/mnt/sdcard") {
                                    volumePathList1.add(newMountPoint)
                                    if (splitLine[2].equals("sdcardfs", true)) {
                                        volumePathList2.add(newMountPoint)
                                    }
                                    // The list is changed while being iterated, but the break that
                                    // follows stops the loop before the iterator advances again.
                                    volumePathList1.remove(knownPath)
                                    volumePathList2.remove(knownPath)
                                }
                                break
                            }
                        }
                    }
                    } finally {
                        scanner.close()
                    }
                }
            } catch (exception: Exception) {
            }

            try {
                val fstabFile = File("/system/etc/vold.fstab")
                if (fstabFile.exists()) {
                    val scanner = Scanner(fstabFile)
                    try {
                    while (scanner.hasNext()) {
                        val line = scanner.nextLine()
                        if (line.startsWith("dev_mount")) {
                            // The mount point is the third space-separated field, cut at its first
                            // colon if it has one. Paths from this file are confirmed without
                            // further checks.
                            var mountPoint = line.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()[2]
                            if (mountPoint.contains(":")) {
                                mountPoint = mountPoint.substring(0, mountPoint.indexOf(":"))
                            }
                            if (mountPoint != "/mnt/sdcard") {
                                volumePathList1.add(mountPoint)
                                volumePathList2.add(mountPoint)
                            }
                        }
                    }
                    } finally {
                        scanner.close()
                    }
                }
            } catch (exception: Exception) {
            }

            var index = 0
            while (index < volumePathList1.size) {
                if (!volumePathList2.contains(volumePathList1[index])) {
                    volumePathList1.removeAt(index)
                    // After a removal the next element has moved into this slot, so the index
                    // steps back to check it.
                    index--
                }
                index++
            }

            volumePathList2.clear()
            // A fingerprint is the directory's listing as name hash and size pairs. Two mount
            // points of the same volume give the same text, so only the first is kept. Unreadable
            // and empty directories both give "[]" and also count as one.
            val fingerprints = ArrayList<String>(10)
            for (path in volumePathList1) {
                val dir = File(path)
                if (dir.exists() && dir.isDirectory && dir.canWrite()) {
                    val files = dir.listFiles()
                    val builder = StringBuilder("[")
                    if (files != null) {
                        for (child in files) {
                            builder.append(child.name.hashCode().toString() + ":" + child.length() + ", ")
                        }
                    }
                    builder.append("]")
                    if (!fingerprints.contains(builder.toString())) {
                        val lowerPath = path.lowercase(Locale.getDefault())
                        // The first kept directory is "sdCard". The next one that has neither
                        // "usb" nor "otg" in its path becomes "externalSdCard", and any later one
                        // becomes "sdCard_" followed by the number of entries so far.
                        val indexedKey = "sdCard_" + hashMap.size
                        var key = "sdCard"
                        if (hashMap.size != 0) {
                            if (lowerPath.indexOf("usb") == -1 && lowerPath.indexOf("otg") == -1) {
                                key = if (!hashMap.containsKey("externalSdCard")) {
                                    "externalSdCard"
                                } else {
                                    indexedKey
                                }
                            } else {
                                // USB or OTG paths take the first unused "externalUSB_n", counting
                                // from 0, so two USB sticks become externalUSB_0 and
                                // externalUSB_1.
                                key = "externalUSB_0"
                                var usbIndex = 0
                                while (hashMap.containsKey(key)) {
                                    usbIndex++
                                    key = "externalUSB_$usbIndex"
                                }
                            }
                        }

                        fingerprints.add(builder.toString())
                        hashMap[key] = dir
                    }
                }
            }

            volumePathList1.clear()
            // When nothing passed the checks, the primary external storage directory is reported
            // as "sdCard".
            if (hashMap.isEmpty()) {
                hashMap["sdCard"] = Environment.getExternalStorageDirectory()
            }
            // A second volume is looked up only when exactly one root was found. It is stored as
            // "externalSdCard" when that directory exists.
            if (hashMap.size == 1) {
                val secondaryRoot = getSecondaryStorageRoot()
                if (secondaryRoot != null && secondaryRoot.exists() && secondaryRoot.isDirectory) {
                    hashMap["externalSdCard"] = getSecondaryStorageRoot()
                }
            }
            return hashMap
        }
    }

    /**
     * Subclasses define what to add to path at the point (x, y).
     */
    abstract fun applyTo(path: PathBuilder, x: Float, y: Float)
}

// Scale multiplier that makes a src-sized image fill or fit the dst size.
private fun sizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
    // The ratio of target to source on each side. A 100x50 source and a 300x300 target give 3.0
    // and 6.0, so FILL returns 6.0 and any other scale returns 3.0.
    val widthPercent = dstWidth / srcWidth.toDouble()
    val heightPercent = dstHeight / srcHeight.toDouble()
    return if (scale == Scale.FILL) maxOf(widthPercent, heightPercent) else minOf(widthPercent, heightPercent)
}

// A pixel dimension as is; an undefined one as the extreme that leaves the other side in charge.
private fun toPx(dimension: sizing.SizeDimension, scale: Scale): Int {
    // With a target of 300 pixels wide, a 100-pixel-wide source and an undefined height, FIT gives
    // min(3.0, a huge ratio) = 3.0, while FILL gives max(3.0, a negative ratio) = 3.0, so the
    // width decides in both cases.
    if (dimension is PixelDimension) return dimension.px
    return if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE
}
