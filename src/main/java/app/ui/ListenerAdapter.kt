// Library-internal members (coil, material, ExoPlayer, kotlinx-serialization) are reached for the roles that
// the libraries build themselves.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.explorer.home.SelectItemFragment

import ad.data.AdClicked
import ad.data.AdDisplayed
import ad.data.AdHidden
import ad.data.AdLoaded
import app.ads3.InterstitialAdCache
import app.revenue.AdRevenueListener

import ad.data.InterstitialAd2

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import coil.memory.MemoryCache.Key
import coil.util.allowInexactSize

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.tortedor.R
import com.dorvira.tortedor.StartActivity
import com.dorvira.tortedor.core.FileInfo
import com.dorvira.example.data.FileItem
import com.dorvira.example.view.DeferredAction
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.gson.internal.ObjectConstructor
import com.jeremyfeinstein.slidingmenu.lib.CustomViewAbove
import com.jeremyfeinstein.slidingmenu.lib.CustomViewBehind
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.resources.CancelableFontCallback
import com.google.gson.JsonIOException
import com.nostra13.universalimageloader.core.assist.FlushedInputStream
import com.nostra13.universalimageloader.core.download.ImageDownloader

import app.archive.ui.SlideMenuFragment
import app.filelist.FileTreeAdapter
import app.popup.PopupListAdapter


import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.Objects
import java.util.StringTokenizer
import java.util.concurrent.ConcurrentHashMap

import jobs.IoTask

import app.tortedor.callbacks.LoginObserver

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import session.StartSession

import app.login.LoginCoroutine
import app.login.AppSuspendLambda
import app.login.LoginRequestSuspendLambda
import app.login.MessageHolder

import android.content.pm.PackageInfo
import app.update.UpdateAvailable
import app.update.UpdateCheckFailure

import app.update.UpdateType
import update.VersionInfo

import app.ads.rewards.LibraryInternals
import app.util3.AppUtils
import app.util3.StorageUtils


/**
 * Listener and callback adapter whose behaviour is chosen by [kind]; [delegate] holds the object it works on.
 */
class ListenerAdapter : MaxAdListener, app.transfer.callbacks.RequestCallback<Any?>, OnApplyWindowInsetsListener,
    CancelableFontCallback.ApplyFont, CustomViewAbove.OnPageChangeListener, ObjectConstructor<Any?>, ImageDownloader, javax.inject.Provider<Any>, EbmlProcessor,
    io.reactivex.functions.Consumer<Any?> {

    /**
     * Chooses the branch in each callback that switches on it (onProgress, onSuccess, onFailure2,
     * onComplete, onApplyWindowInsets and e). Callbacks that do not switch on it just cast
     * delegate to one fixed type, so an adapter must only be registered for the roles its delegate
     * matches, or the cast throws ClassCastException.
     */
    @JvmField
    val kind: Int

    /**
     * The object every callback casts and works on. It is set once in a constructor and never
     * replaced, so the role an adapter can play is fixed when it is built.
     */
    @JvmField
    val delegate: Any

    /**
     * Builds delegate from kind alone. Kind 5 gets a Boolean flow, kind 14 gets the result of the
     * shown call on the application instance, and every other kind gets an empty HashSet.
     */
    constructor(kind: Int) {
        // kind is set before delegate because kind 5 passes this to LoginRequestSuspendLambda while delegate is
        // still unassigned.
        this.kind = kind
        delegate = when (kind) {
            // callbackFlow is cold, so the login lambda runs only when the flow is collected.
            // distinctUntilChanged drops repeats: emissions true, true, false reach collectors as
            // true, false.
            5 -> callbackFlow(LoginRequestSuspendLambda(this, null, 12) as suspend ProducerScope<Boolean>.() -> Unit).distinctUntilChanged()
            // requireNonNull throws NullPointerException while TorteDorAndroid.instance is null,
            // so a kind 14 adapter can only be built after the application instance is set.
            14 -> b3.a_2(Objects.requireNonNull(TorteDorAndroid.instance), 0)
            else -> HashSet<Any?>()
        }
    }

    constructor(unused: org.koin.core.Koin) {
        // Kind 17 holds a ConcurrentHashMap, so its entries can be read and written from several
        // threads without outside locking.
        kind = 17
        delegate = ConcurrentHashMap<Any?, Any?>()
    }

    // coil's RealImageLoader and RequestService are internal to coil (the memory-cache role, kind 2).
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
    constructor(imageLoader: coil.RealImageLoader, unused: coil.request.RequestService) {
        // Kind 2 keeps the image loader for buildCacheKey and readFromMemoryCache.
        // readFromMemoryCache reads the loader's own requestService rather than the one passed
        // here.
        kind = 2
        delegate = imageLoader
    }

    constructor(delegate: Any, kind: Int) {
        // The caller picks both values, so kind must name a role whose casts match the delegate's
        // type.
        this.kind = kind
        this.delegate = delegate
    }

    constructor(data: coil.request.Parameters) {
        kind = 12
        // Kind 12 copies the private entries map of the Parameters into a new mutable map, so
        // later changes to the copy leave the source Parameters as they were.
        delegate = (LibraryInternals.get(data, "entries") as Map<String, coil.request.Parameters.Entry>).toMutableMap()
    }

    // kotlinx-serialization's CharsetReader is internal to that library.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    constructor(stream: InputStream) {
        kind = 21
        // Kind 21 decodes the stream as UTF-8. recycleBuffer must be called once reading is
        // finished so that the reader's buffer goes back to the pool.
        delegate = kotlinx.serialization.json.internal.CharsetReader(stream, Charsets.UTF_8)
    }

    constructor(controller: SlideMenuFragment, path: String) {
        kind = 27
        delegate = controller
        // The model lookup runs for its effect on the file model; its return value is discarded.
        controller.fileModel.findItem(path, true)
    }

    companion object {
        /**
         * Volatile, so a value written on one thread is seen by reads on every other thread.
         */
        @JvmField
        @Volatile
        var instance: ListenerAdapter? = null

        @JvmStatic
        fun getConnectivityManager(): ConnectivityManager? {
            val result = runCatching {
                // "connectivity" is the system service name for ConnectivityManager. The !! throws
                // while appContext is null.
                AppUtils.appContext!!.context.getSystemService("connectivity") as? ConnectivityManager
            }
            // runCatching turns that NullPointerException, or any failure of the lookup, into a
            // null return. The as? cast also gives null when the service is of another type.
            return result.getOrNull()
        }

        /** Compares the numeric parts of two version strings; true if [current] is lower than [target]. */
        @JvmStatic
        fun isOlderVersion(current: String, target: String): Boolean {
            // Only runs of digits count, and any other text is skipped: "1.10.2-beta3" gives [1,
            // 10, 2, 3]. A run of digits too large for Int throws NumberFormatException, which
            // checkForUpdate turns into UpdateCheckFailure.
            val currentParts = Regex("\\d+").findAll(current).map { it.value.toInt() }.toList()
            val targetParts = Regex("\\d+").findAll(target).map { it.value.toInt() }.toList()
            val length = Math.max(currentParts.size, targetParts.size)
            // Shorter versions are padded with trailing zeros.
            val paddedCurrent = currentParts + List(length - currentParts.size) { 0 }
            val paddedTarget = targetParts + List(length - targetParts.size) { 0 }
            // Finds the first index where the two versions differ. It is null when every part is
            // equal, and also when neither string contains a digit.
            val index = (0 until length).firstOrNull {
                (paddedCurrent[it] as Number).toInt() != (paddedTarget[it] as Number).toInt()
            }
            // Only the first differing part decides. [1, 2, 0, 0] against [1, 2, 0, 1] gives true,
            // equal versions give false, and "2.0" against "1.9.9" gives false because 2 > 1.
            return index != null && (paddedCurrent[index] as Number).toInt() < (paddedTarget[index] as Number).toInt()
        }

        // RealInterceptorChain is internal to coil.
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
        @JvmStatic
        fun toImageResult(options: coil.intercept.RealInterceptorChain?, request: coil.request.ImageRequest, key: Key?, value: coil.memory.MemoryCache.Value): coil.request.SuccessResult {
            // Builds a memory-cache hit result. The bitmap is wrapped with the request context's
            // resources, and the disk cache key and sampling flag are read from the extras stored
            // with the value.
            val drawable = BitmapDrawable(request.context.resources, value.bitmap)
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            // A missing or non-Boolean "coil#is_sampled" extra counts as not sampled.
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            // With no interceptor chain, the placeholder is reported as not cached.
            val isPlaceholderCached = options != null && options.isPlaceholderCached
            return coil.request.SuccessResult(drawable, request, coil.decode.DataSource.MEMORY_CACHE, key, diskCacheKey, isSampled, isPlaceholderCached)
        }

        @JvmStatic
        fun create(value: Int): ListenerAdapter {
            // Builds a kind 19 adapter around the value returned by the shown call. Only callbacks
            // that cast delegate without checking kind can use it.
            return ListenerAdapter(h9.a_2.a(i9.b_2.z0(value)), 19)
        }
    }

    private fun ignoreValue(value: Any?) {}

    private fun ignoreEvent(value: Any?) {}

    /**
     * delegate must be a one-argument function. Its return value is thrown away, and any exception
     * it throws passes straight to the RxJava caller.
     */
    override fun accept(value: Any?) {
        (delegate as (Any?) -> Any?).invoke(value)
    }

    /**
     * Forced is checked before recommend, so a version below both thresholds is a forced update.
     * With forced 1.3 and recommend 1.5: app 1.2 gives FORCE_UPDATE, app 1.4 gives
     * RECOMMEND_UPDATE, and app 1.5 gives NONE.
     */
    suspend fun checkForUpdate(appVersion: PackageInfo): Any {
        // Anything thrown by the fetch or the casts, except cancellation, becomes
        // UpdateCheckFailure instead of propagating.
        val result = runCatching {
            // A delegate of any other type fails this cast inside runCatching, so it comes back as
            // UpdateCheckFailure.
            val repository = delegate as MessageHolder
            // The version policy is fetched on the IO dispatcher, and the caller suspends until it
            // arrives.
            val policy = withContext(Dispatchers.IO, AppSuspendLambda(repository, null, 6) as suspend CoroutineScope.() -> Any?) as VersionInfo
            // A null versionName fails the non-null parameter check of isOlderVersion and ends up
            // as UpdateCheckFailure as well.
            if (isOlderVersion(appVersion.versionName, policy.forced)) {
                UpdateType.FORCE_UPDATE
            } else if (isOlderVersion(appVersion.versionName, policy.recommend)) {
                UpdateType.RECOMMEND_UPDATE
            } else {
                UpdateType.NONE
            }
        }
        val error = result.exceptionOrNull()
        // runCatching also catches CancellationException. Rethrowing it lets cancellation of the
        // calling coroutine go on instead of being reported as a failed check.
        if (error is CancellationException) throw error
        // A successful check is always wrapped in UpdateAvailable, even when the type is NONE, so
        // callers must inspect the UpdateType.
        return if (error == null) UpdateAvailable(result.getOrThrow()) else UpdateCheckFailure(error)
    }

    /**
     * Every EbmlProcessor callback forwards unchanged to the MatroskaExtractor held in delegate.
     */
    // MatroskaExtractor keeps these callbacks protected (its own EbmlProcessor is a private inner class).
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @Throws(IOException::class)
    override fun binaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        // Arguments are passed in the order the extractor's own callback takes them.
        LibraryInternals.call(delegate as MatroskaExtractor, "binaryElement", id, contentSize, input)
    }

    /**
     * Kind 14 runs IoTask and ignores value; every other kind expects the app's PackageInfo (its versionName).
     */
    suspend fun e(value: Any?): Any? = when (kind) {
        // Kind 14 runs IoTask on the IO dispatcher and passes it this adapter; value is not read.
        // Every other kind requires value to be a PackageInfo, or the cast throws.
        14 -> withContext(Dispatchers.IO, IoTask(this, null, 13) as suspend CoroutineScope.() -> Any?)
        else -> checkForUpdate(value as PackageInfo)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @Throws(ParserException::class)
    override fun endMasterElement(id: Int) {
        // Forwards the end of a master element. Any ParserException from the extractor reaches the
        // caller.
        LibraryInternals.call(delegate as MatroskaExtractor, "endMasterElement", id)
    }

    override fun onProgress(code: Int) {
        // Kind 27 only hides the side panel's progress indicator and ignores code. Every other
        // kind turns code into a message resource and shows it in an error dialog together with
        // the fragment's current path.
        when (kind) {
            27 -> {
                val controller = delegate as SlideMenuFragment
                controller.setProgressVisible(false)
            }
            else -> {
                val messageRes = app.util.MiscUtils.getErrorMessageRes(code)
                val fragment = delegate as SelectItemFragment
                // activity!! throws when the fragment is not attached, so this must only run while
                // it is attached.
                fragment.showErrorDialog(fragment.activity!!.getString(messageRes), fragment.fileModel.currentPath)
            }
        }
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @Throws(ParserException::class)
    override fun floatElement(id: Int, value: Double) {
        // Forwards a float element unchanged.
        LibraryInternals.call(delegate as MatroskaExtractor, "floatElement", id, value)
    }

    // Material's own inset listeners (kinds 6, 10 and the bottom-sheet dialog) read members that material keeps private.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        6 -> {
            val appBar = delegate as AppBarLayout
            // When the bar does not fit system windows, null is stored, so a bar like that changes
            // state only the first time and later passes do nothing.
            val newInsets = if (appBar.fitsSystemWindows) insets else null
            // Drawing and relayout are redone only when the insets really change, which keeps
            // repeated identical passes from forcing a layout each time.
            if (!Objects.equals(LibraryInternals.get(appBar, "lastInsets"), newInsets)) {
                LibraryInternals.set(appBar, "lastInsets", newInsets)
                // Drawing stays off unless the status bar foreground is set and there is a top inset.
                appBar.setWillNotDraw(!(appBar.statusBarForeground != null && LibraryInternals.call(appBar, "getTopInset") as Int > 0))
                // Relayout lets the bar apply the new top inset to its height.
                appBar.requestLayout()
            }
            // Kind 6 returns the insets unconsumed, so sibling and child views still receive them.
            insets
        }
        10 -> {
            val layout = delegate as ScrimInsetsFrameLayout
            // The Rect is created once, on the first pass, and reused on every later pass.
            if (LibraryInternals.get(layout, "insets") == null) {
                LibraryInternals.set(layout, "insets", Rect())
            }
            (LibraryInternals.get(layout, "insets") as Rect).set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            // Called after the Rect is filled, so the layout's hook sees the new values.
            LibraryInternals.call(layout, "onInsetsChanged", insets)
            // Drawing is skipped when there is no inset foreground or no system window inset.
            layout.setWillNotDraw(!insets.hasSystemWindowInsets() || LibraryInternals.get(layout, "insetForeground") == null)
            // Schedules a redraw on the next animation frame so the inset foreground follows the
            // new insets.
            layout.postInvalidateOnAnimation()
            // Kind 10 consumes the system window insets, so views below this layout do not apply
            // them again.
            insets.consumeSystemWindowInsets()
        }
        else -> {
            // Any kind other than 6 and 10 treats delegate as a bottom sheet dialog.
            val dialog = delegate as com.google.android.material.bottomsheet.BottomSheetDialog
            // The previous callback is removed first, so repeated inset passes replace it instead
            // of piling up callbacks on the behavior.
            val oldCallback = LibraryInternals.get(dialog, "edgeToEdgeCallback") as BottomSheetBehavior.BottomSheetCallback?
            if (oldCallback != null) {
                (LibraryInternals.get(dialog.behavior, "callbacks") as ArrayList<*>).remove(oldCallback)
            }
            // EdgeToEdgeCallback is private to the dialog, so it is built through its declared
            // constructor made accessible, from the sheet view and the current insets.
            val callback = Class.forName("com.google.android.material.bottomsheet.BottomSheetDialog\$EdgeToEdgeCallback").getDeclaredConstructor(View::class.java, WindowInsetsCompat::class.java).also { it.isAccessible = true }.newInstance(LibraryInternals.get(dialog, "bottomSheet"), insets) as BottomSheetBehavior.BottomSheetCallback
            LibraryInternals.set(dialog, "edgeToEdgeCallback", callback)
            // callback.e(dialog.window) (setWindow) is not in material 1.6.0: its EdgeToEdgeCallback reads the
            // status-bar lightness from the sheet in the constructor above.
            val behavior: BottomSheetBehavior<*> = dialog.behavior
            // The behavior's callback list is edited directly instead of through its public add
            // method.
            val callbacks = LibraryInternals.get(behavior, "callbacks") as ArrayList<BottomSheetBehavior.BottomSheetCallback>
            // The contains check keeps the same callback from being added twice.
            if (!callbacks.contains(LibraryInternals.get(dialog, "edgeToEdgeCallback"))) {
                callbacks.add(LibraryInternals.get(dialog, "edgeToEdgeCallback") as BottomSheetBehavior.BottomSheetCallback)
            }
            // The insets are returned unconsumed.
            insets
        }
    }

    /**
     * Returns the same delegate on every call rather than a new instance each time.
     */
    override fun get(): Any = delegate

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun getElementType(id: Int): Int = LibraryInternals.call(delegate as MatroskaExtractor, "getElementType", id) as Int

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @Throws(ParserException::class)
    override fun integerElement(id: Int, value: Long) {
        // Forwards an integer element unchanged.
        LibraryInternals.call(delegate as MatroskaExtractor, "integerElement", id, value)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun isLevel1Element(id: Int): Boolean = LibraryInternals.call(delegate as MatroskaExtractor, "isLevel1Element", id) as Boolean

    override fun construct(): Any? {
        // Serves as Gson's constructor for EnumSet fields. For EnumSet<Color> it returns an empty
        // EnumSet of Color, which Gson then fills.
        val type = delegate as Type
        // Only a parameterized type whose first argument is a Class yields an EnumSet. Any other
        // type throws JsonIOException with the message.
        if (type is ParameterizedType) {
            // The first type argument must itself be a Class. A wildcard or a type variable, such
            // as EnumSet<? extends Color> or EnumSet<T>, is rejected below.
            val elementType = type.actualTypeArguments[0]
            if (elementType is Class<*>) {
                // The unchecked cast only gets past the compiler; the set still holds elements of
                // elementType.
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        // A raw EnumSet arrives as a plain Class rather than a ParameterizedType and ends here.
        throw JsonIOException("Invalid EnumSet type: $type")
    }

    @Throws(IOException::class)
    override fun getStream(uri: String, extra: Any?): InputStream {
        // The wrapped downloader opens the stream first, and its IOException reaches the caller
        // unchanged.
        val stream = (delegate as ImageDownloader).getStream(uri, extra)
        // Network streams are wrapped, all others are returned as they are.
        return when (ImageDownloader.Scheme.ofUri(uri)) {
            ImageDownloader.Scheme.HTTP, ImageDownloader.Scheme.HTTPS -> FlushedInputStream(stream)
            else -> stream
        }
    }

    override fun apply(typeface: Typeface) {
        // The helper is called after the font load finishes, with the loaded typeface.
        val textHelper = delegate as CollapsingTextHelper
        // Recalculates only when the collapsed typeface really changes.
        textHelper.setCollapsedTypeface(typeface)
    }

    /**
     * The first keyer whose registered type matches data and that gives a non-null key wins, so
     * the order of keyers in the components decides. It returns null when no keyer gives a key.
     */
    fun buildCacheKey(request: coil.request.ImageRequest, data: Any, options: coil.request.Options, eventListener: coil.EventListener): Key? {
        val transformations = request.transformations
        val keyers = (delegate as coil.ImageLoader).components.keyers
        var baseKey: String? = null
        for (index in 0 until keyers.size) {
            val entry = keyers[index] as Pair<*, *>
            val keyer = entry.first as coil.key.Keyer<Any>
            // isAssignableFrom also lets a keyer registered for a supertype handle subclasses of
            // it.
            if ((entry.second as Class<*>).isAssignableFrom(data.javaClass)) {
                baseKey = keyer.key(data, options)
                if (baseKey != null) {
                    break
                }
            }
        }
        if (baseKey == null) {
            // Without a base key there is no memory cache key at all.
            return null
        }
        // Only parameters marked for the memory cache key take part.
        val parameters = request.parameters.memoryCacheKeys()
        val extras: Map<String, String>
        if (parameters.isEmpty()) {
            extras = emptyMap()
        } else {
            // LinkedHashMap keeps the parameters in their own order.
            extras = LinkedHashMap(parameters)
        }
        if (transformations.isEmpty() && extras.isEmpty()) {
            // The plain case: the base key with empty extras.
            return Key(baseKey, emptyMap())
        }
        // A copy, so the transformation entries below do not change extras.
        val keyExtras = LinkedHashMap(extras)
        if (!transformations.isEmpty()) {
            // Two transformations add "coil#transformation_0" and "coil#transformation_1". A
            // parameter with the same name is overwritten.
            transformations.forEachIndexed { index, transformation ->
                keyExtras["coil#transformation_$index"] = transformation.cacheKey
            }
            // The target size is part of the key only when there are transformations;
            // readFromMemoryCache compares this same string.
            keyExtras["coil#transformation_size"] = options.size.toString()
        }
        return Key(baseKey, keyExtras)
    }

    override fun onFailure2(item: Any?) {
        // Kind 27 only hides the panel's progress. Every other kind hides the fragment's progress
        // bar and shows a short toast.
        when (kind) {
            27 -> {
                (delegate as SlideMenuFragment).setProgressVisible(false)
            }
            else -> {
                val fragment = delegate as SelectItemFragment
                fragment.progressBar.visibility = View.GONE
                fragment.activity!!.getString(R.string.toast_cancel)
                // activity!! throws if the fragment is detached when the failure arrives.
                val message = fragment.activity!!.getString(R.string.toast_cancel_add_folder)
                android.widget.Toast.makeText(fragment.activity, message, android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        // Each callback emits its event (clicked, displayed, hidden, loaded) on the cache's stream.
        InterstitialAdCache.scope.launch { InterstitialAdCache.events.emit(AdClicked(delegate as InterstitialAd2, AdRevenueListener.toMetaData(ad))) }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // The display failure is handled in the cache's scope together with the ad and its error.
        InterstitialAdCache.scope.launch(block = LoginCoroutine(delegate as InterstitialAd2, error, ad, null, 7) as suspend CoroutineScope.() -> Unit)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // Emits a displayed event with the ad's metadata.
        InterstitialAdCache.scope.launch { InterstitialAdCache.events.emit(AdDisplayed(delegate as InterstitialAd2, AdRevenueListener.toMetaData(ad))) }
    }

    override fun onAdHidden(ad: MaxAd) {
        // Emits a hidden event with the ad's metadata.
        InterstitialAdCache.scope.launch { InterstitialAdCache.events.emit(AdHidden(delegate as InterstitialAd2, AdRevenueListener.toMetaData(ad))) }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val controller = delegate as InterstitialAd2
        // The launch does not wait for the coroutine, so the check below runs before the launched
        // code has finished.
        InterstitialAdCache.scope.launch(block = LoginRequestSuspendLambda(controller, error, null, 7) as suspend CoroutineScope.() -> Unit)
        // As for the other ad formats' listeners, the toast shows only when the cache holds an entry for this ad.
        if (InterstitialAdCache.loadedAds.get(controller) == null) {
            // No cache entry for this ad means no toast.
            return
        }
        ToastHelper.show()
    }

    override fun onAdLoaded(ad: MaxAd) {
        val controller = delegate as InterstitialAd2
        // The loaded event is emitted before the cache entry is checked, so it is sent whether or
        // not a toast shows.
        InterstitialAdCache.scope.launch { InterstitialAdCache.events.emit(AdLoaded(controller, AdRevenueListener.toMetaData(ad))) }
        if (InterstitialAdCache.loadedAds.get(controller) == null) {
            return
        }
        ToastHelper.show()
    }

    override fun onPageSelected(position: Int) {
        // Position 0 or 2 enables the behind view's children and position 1 disables them. Any
        // other position, or a missing behind view, changes nothing.
        val behind: CustomViewBehind? = (delegate as CustomViewAbove).customViewBehind
        if (behind != null) {
            if (position != 0) {
                if (position == 1) {
                    behind.setChildrenEnabled(false)
                    return
                }
                if (position != 2) {
                    return
                }
            }
            behind.setChildrenEnabled(true)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 27 moves the side panel's tree to the loaded item and picks the storage that
            // holds it.
            27 -> {
                val item = result as FileItem
                val controller = delegate as SlideMenuFragment
                // Progress is hidden first, even when the method returns early below.
                controller.setProgressVisible(false)
                val path = item.path
                val pending = controller.pendingItem
                // A virtual pending item only clears the selection; the tree and the storage stay
                // as they were.
                if (pending != null && pending.isVirtual()) {
                    controller.pendingItem = null
                    return
                }
                val storageType = controller.storageType
                // Picks the current storage's root. Home (-1) falls to the last branch because -1
                // < 4 and gets "". Type 5 with two extra paths gives extraStoragePaths[1].
                var storagePath: String = when (storageType) {
                    0 -> controller.internalPath
                    1 -> controller.rootPath
                    2 -> controller.externalPath
                    3 -> controller.sdCardPath
                    else -> if (storageType == 4 && controller.extraStoragePaths.size > 0) {
                        controller.extraStoragePaths[0] as String
                    } else if (storageType > 4 && controller.extraStoragePaths.size > storageType - 4) {
                        controller.extraStoragePaths[storageType - 4] as String
                    } else {
                        ""
                    }
                }
                // A focused tree item overrides the storage root.
                val currentRoot = controller.treeHelper.focusedItem as FileItem?
                if (currentRoot != null) {
                    storagePath = currentRoot.path
                }
                val storagePrefix = AppUtils.withTrailingSeparator(storagePath, File.separatorChar)
                // Equality ignores case but the prefix test does not. With root
                // "/storage/emulated/0", the path "/storage/emulated/0/Download" keeps the tree,
                // while "/mnt/usb/x" resets it to the system root with storage id 0.
                if (!storagePath.equals(path, ignoreCase = true) && path.indexOf(storagePrefix) != 0) {
                    controller.treeAdapter.setRoot(FileItem(0L, 0L, controller.rootPath, true, false), 0)
                    val storageAdapter = controller.storageAdapter
                    storageAdapter.selectedId = 0
                    storageAdapter.refresh()
                }
                // The target is looked up again in the model with false as the second argument.
                val target = controller.fileModel.findItem(path, false)
                if (controller.treeHelper.contains(target)) {
                    // Archives and archive entries are never expanded in the tree.
                    if (!target.isArchive() && !target.isArchiveEntry()) {
                        controller.expand(target)
                    }
                } else {
                    val rootItem = controller.fileModel.rootItem
                    // The model root is put into the tree once: first at the top level, then each
                    // of its filtered children in order.
                    if (!controller.treeHelper.contains(rootItem)) {
                        // The copy exists only to load filtered children.
                        val rootCopy = FileItem(rootItem, true)
                        rootCopy.loadChildren(rootItem)
                        controller.treeHelper.addAfter(null, rootItem, null)
                        var index = 0
                        while (index < rootCopy.getChildCount(false)) {
                            controller.treeHelper.addAfter(rootItem, rootCopy.getChild(index), null)
                            index++
                        }
                    }
                    // Expand every folder on the way from the root down to the target path.
                    val separator = File.separator
                    // With separator "/", the path "/a/b" gives "/a" and then "/a/b". The first
                    // segment is appended directly because the builder already holds a single
                    // separator.
                    val tokenizer = StringTokenizer(path, separator)
                    val builder = StringBuilder(separator)
                    while (tokenizer.hasMoreElements()) {
                        val segment = tokenizer.nextElement() as String
                        if (builder.toString().compareTo(File.separator, ignoreCase = true) == 0) {
                            builder.append(segment)
                        } else {
                            builder.append(File.separator + segment)
                        }
                        val node = controller.fileModel.findItem(builder.toString(), false)
                        if (node != null && !node.isArchive() && !node.isArchiveEntry()) {
                            // A node that is not in the tree yet is brought in by expanding its
                            // parent. The walk goes from the root down, so each parent is already
                            // present when its child is reached.
                            if (!controller.treeHelper.contains(node)) {
                                val parent = node.parent
                                if (parent != null && controller.treeHelper.contains(parent)) {
                                    controller.expand(parent)
                                }
                            }
                            if (controller.treeHelper.contains(node)) {
                                controller.expand(node)
                            }
                        }
                    }
                }
                // Storage is matched on the path of the archive itself, not on the entry's path
                // inside it.
                val targetPath = if (target.isArchive() || target.isArchiveEntry()) {
                    (target as FileInfo).archivePath
                } else {
                    target.path
                }
                val separatorChar = File.separatorChar
                // The trailing separator keeps "/storage/emu" from counting as a prefix of
                // "/storage/emulated".
                val internalPrefix = AppUtils.withTrailingSeparator(controller.internalPath, separatorChar)
                val externalPrefix = AppUtils.withTrailingSeparator(controller.externalPath, separatorChar)
                var sdCardPrefix = ""
                if (!controller.sdCardPath.isEmpty()) {
                    // The prefix stays "" without an SD card. isOnSdCard checks that the path is
                    // non-empty first, since every path starts with "".
                    sdCardPrefix = AppUtils.withTrailingSeparator(controller.sdCardPath, separatorChar)
                }

                // Storage type of the extra storage holding the target path (index + 4), or -1.
                fun findExtraStorage(): Int {
                    if (!controller.extraStoragePaths.isEmpty()) {
                        for (i in 0 until controller.extraStoragePaths.size) {
                            // For example, with extra paths ["/mnt/usb1", "/mnt/usb2"] the target
                            // "/mnt/usb2/photos" matches index 1 and gives type 5. Equality
                            // ignores case; the prefix test does not.
                            if (targetPath.compareTo(controller.extraStoragePaths[i] as String, ignoreCase = true) == 0 ||
                                targetPath.indexOf(controller.extraStoragePrefixes[i] as String) == 0
                            ) {
                                return i + 4
                            }
                        }
                    }
                    return -1
                }

                fun isOnSdCard(): Boolean = !controller.sdCardPath.isEmpty() &&
                    (targetPath.compareTo(controller.sdCardPath, ignoreCase = true) == 0 || targetPath.indexOf(sdCardPrefix) == 0)

                fun isOnExternal(): Boolean = !controller.externalPath.isEmpty() &&
                    (targetPath.compareTo(controller.externalPath, ignoreCase = true) == 0 || targetPath.indexOf(externalPrefix) == 0)

                var newType = controller.storageType
                // Home (-1) and internal (0) test the internal root first. Other types keep their
                // own order of checks below.
                if (newType != 0 && newType != -1) {
                    // From external (2): extra storage, then SD card, then it stays external when
                    // the target is on it, else root (1). With extra path "/mnt/usb1", the target
                    // "/mnt/usb1/a" gives 4.
                    if (newType == 2) {
                        val extra = findExtraStorage()
                        if (extra >= 0) {
                            newType = extra
                        } else if (isOnSdCard()) {
                            newType = 3
                        } else if (!isOnExternal()) {
                            newType = 1
                        }
                    } else if (newType == 3) {
                        val extra = findExtraStorage()
                        if (extra >= 0) {
                            newType = extra
                        } else if (isOnSdCard()) {
                            newType = 3
                        } else if (isOnExternal()) {
                            newType = 2
                        } else if (!isOnSdCard()) {
                            newType = 1
                        }
                    } else if (newType >= 4) {
                        val extra = findExtraStorage()
                        if (extra >= 0) {
                            newType = extra
                        } else if (isOnExternal()) {
                            newType = 2
                        } else if (!isOnSdCard()) {
                            newType = 1
                        } else {
                            newType = 3
                        }
                    } else if (newType == 1) {
                        if (isOnExternal()) {
                            newType = 2
                        } else if (!isOnSdCard()) {
                            val extra = findExtraStorage()
                            if (extra >= 0) {
                                newType = extra
                            }
                        } else {
                            newType = 3
                        }
                    }
                } else {
                    // The target matches internal by equality ignoring case or by the
                    // case-sensitive internal prefix.
                    if (targetPath.compareTo(controller.internalPath, ignoreCase = true) == 0 ||
                        targetPath.indexOf(internalPrefix) == 0
                    ) {
                        newType = 0
                    } else {
                        val extra = findExtraStorage()
                        if (extra >= 0) {
                            newType = extra
                        } else if (isOnExternal()) {
                            newType = 2
                        } else if (!isOnSdCard()) {
                            newType = 1
                        } else {
                            newType = 3
                        }
                    }
                }
                if (newType != controller.storageType) {
                    // The menu is switched only when the type changed, and false is passed as the
                    // second argument.
                    controller.selectStorage(newType, false)
                }
                var storageId: Int
                var storageRoot: String?
                if (newType == 0) {
                    storageId = AppUtils.storageIdOf(controller.internalPath)
                    storageRoot = controller.internalPath
                } else {
                    // Root (1) and any type without its own branch use "/" with storage id 0.
                    storageRoot = "/"
                    if (newType == 2) {
                        storageId = controller.externalId
                        storageRoot = controller.externalPath
                    } else if (newType == 3) {
                        storageId = controller.sdCardId
                        storageRoot = controller.sdCardPath
                    } else {
                        storageId = 0
                    }
                }
                if (newType >= 4) {
                    val index = newType - 4
                    // An extra type past the end of the list keeps "/" and id 0.
                    if (controller.extraStoragePaths.size > index) {
                        storageId = controller.extraStorageIds[index] as Int
                        storageRoot = controller.extraStoragePaths[index] as String
                    }
                }
                // An empty root, such as "" for an SD card that is not present, skips the tree
                // update and the selection, and leaves pendingItem unchanged.
                if (storageRoot != null && !storageRoot.isEmpty()) {
                    var rootChanged = false
                    try {
                        rootChanged = controller.treeAdapter.setRoot(FileItem(0L, 0L, storageRoot, true, false), storageId)
                    } catch (e: Exception) {
                        // Retry with the path the storage root resolves to.
                        val resolved = StorageUtils.resolvePath(File(storageRoot))
                        // The retry happens only when the resolved path differs. An exception from
                        // the retry leaves this method.
                        if (resolved != null && storageRoot != resolved.absolutePath) {
                            rootChanged = controller.treeAdapter.setRoot(FileItem(resolved), storageId)
                            if (newType == 0) {
                                // The resolved internal path is stored, so later prefix checks use
                                // it.
                                controller.internalPath = resolved.absolutePath
                            }
                        }
                    }
                    // The storage list changes only when the tree really moved to the new root.
                    if (rootChanged) {
                        val storageAdapter = controller.storageAdapter
                        storageAdapter.selectedId = storageId
                        storageAdapter.refresh()
                    }
                    val pendingItem = controller.pendingItem
                    if (pendingItem == null) {
                        // With no pending item, the panel scrolls to the target path.
                        controller.selectPath(targetPath)
                    } else if (!pendingItem.isVirtual() && controller.pendingItem != target) {
                        controller.selectPath(targetPath)
                    } else {
                        val position = controller.treeHelper.getPosition(controller.pendingItem)
                        // A pending item that is the target itself is handled by a DeferredAction
                        // posted 300 ms later with its position in the tree.
                        controller.treeView.postDelayed(DeferredAction(controller, position, 4), 300L)
                    }
                    // Cleared so a later result is not compared with this item.
                    controller.pendingItem = null
                }
            }
            else -> {
                val item = result as FileItem?
                val fragment = delegate as SelectItemFragment
                // Any kind other than 27 finishes an add in the item-selection fragment.
                fragment.progressBar.visibility = View.GONE
                val name: String
                // A null result still completes the add with an empty name, but nothing is
                // recorded in pathHistory.
                if (item != null) {
                    name = item.name
                    // The path is normalized with the platform separator before it is added to the
                    // history.
                    fragment.pathHistory.add(AppUtils.normalizePath(item.path, File.separatorChar))
                } else {
                    name = ""
                }
                if (fragment.selectionEnabled && item != null) {
                    // With selection enabled, the fragment opens the item's own path with an empty
                    // name. Otherwise it stays at the current path and passes the item's name.
                    fragment.navigateTo(item.path, "")
                } else {
                    fragment.navigateTo(fragment.fileModel.currentPath, name)
                }
            }
        }
    }

    override fun onComplete() {
        // This is the only callback here that shows progress; onProgress, onSuccess and onFailure2
        // hide it.
        when (kind) {
            27 -> (delegate as SlideMenuFragment).setProgressVisible(true)
            else -> (delegate as SelectItemFragment).progressBar.visibility = View.VISIBLE
        }
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @Throws(ParserException::class)
    override fun startMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        // Forwards the start of a master element with its position and size.
        LibraryInternals.call(delegate as MatroskaExtractor, "startMasterElement", id, contentPosition, contentSize)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @Throws(ParserException::class)
    override fun stringElement(id: Int, value: String) {
        // Forwards a string element unchanged.
        LibraryInternals.call(delegate as MatroskaExtractor, "stringElement", id, value)
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun recycleBuffer() {
        // The reader hands its byte buffer back to the shared pool, which keeps it only while the
        // pool stays under its size limit.
        (delegate as kotlinx.serialization.json.internal.CharsetReader).release()
    }

    /**
     * Errors delivered to this callback are dropped.
     */
    override fun onError(value: Any?) {}

    fun subscribeSession(observer: io.reactivex.internal.observers.ConsumerSingleObserver<*>) {
        // The emitter is passed to onSubscribe before observation starts, so downstream can
        // dispose it before any value arrives.
        val emitter = app.rx.ObserverRef(observer)
        observer.onSubscribe(emitter)
        try {
            // The login state is observed with the session's activity as the owner.
            val activity: StartActivity = (delegate as StartSession).activity
            MelberaLoginManager.Companion.getInstance().SessionV1().melberaUserDataState()
                .observe(activity, LoginObserver(emitter, 1))
        } catch (error: Throwable) {
            // Fatal errors are rethrown at once and never reach onError.
            io.reactivex.exceptions.Exceptions.throwIfFatal(error)
            val disposed = io.reactivex.internal.disposables.DisposableHelper.DISPOSED
            // An error is delivered at most once: whichever call swaps in DISPOSED first calls
            // onError. An error after disposal goes to RxJavaPlugins.onError instead.
            if (emitter.get() !== disposed) {
                // getAndSet is atomic, so only one caller can get a previous value other than
                // DISPOSED.
                val previous = emitter.getAndSet(disposed) as io.reactivex.disposables.Disposable?
                if (previous !== disposed) {
                    try {
                        emitter.downstream.onError(error)
                    } finally {
                        // The previous disposable is disposed even when onError throws.
                        previous?.dispose()
                    }
                    return
                }
            }
            io.reactivex.plugins.RxJavaPlugins.onError(error)
        }
    }

    // RealImageLoader and the memory caches' members are internal to coil.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun readFromMemoryCache(request: coil.request.ImageRequest, cacheKey: Key, size: coil.size.Size, scale: coil.size.Scale): coil.memory.MemoryCache.Value? {
        // When the request's memory cache policy does not allow reads, the cache is not read at all.
        if (!request.memoryCachePolicy.readEnabled) {
            // The strong and weak caches are both skipped, and null means a miss.
            return null
        }
        // Reading value creates the lazy memory cache on first use. A loader without a memory
        // cache gives a miss.
        val memoryCache = (delegate as coil.RealImageLoader).memoryCacheLazy.value as coil.memory.RealMemoryCache?
        val cached: coil.memory.MemoryCache.Value? = if (memoryCache != null) {
            (LibraryInternals.get(memoryCache, "strongMemoryCache") as coil.memory.StrongMemoryCache).get(cacheKey) ?: run {
                val weakCache = LibraryInternals.get(memoryCache, "weakMemoryCache") as coil.memory.RealWeakMemoryCache
                // The weak cache is read under its own lock.
                synchronized(weakCache) {
                    val values = (weakCache.cache as LinkedHashMap<*, *>)[cacheKey] as ArrayList<*>?
                    var found: coil.memory.MemoryCache.Value? = null
                    if (values != null) {
                        for (index in 0 until values.size) {
                            val entry = values[index] as coil.memory.RealWeakMemoryCache.InternalValue
                            // Entries whose bitmap has already been collected are skipped, and the
                            // first live one wins.
                            val bitmap = entry.bitmap.get() as Bitmap?
                            val candidate = if (bitmap != null) coil.memory.MemoryCache.Value(bitmap, entry.extras) else null
                            if (candidate != null) {
                                found = candidate
                                break
                            }
                        }
                        // The counter goes up only when the key has entries. cleanUp runs when the
                        // value before the increment is 10 or more.
                        if ((LibraryInternals.get(weakCache, "operationsSinceCleanUp") as Int).also { LibraryInternals.set(weakCache, "operationsSinceCleanUp", it + 1) } >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                    found
                }
            }
        } else {
            null
        }
        if (cached == null) {
            return null
        }
        val bitmap = cached.bitmap
        val config = bitmap.config
        val isValid: Boolean
        // A bitmap with no config is checked as ARGB_8888.
        if ((LibraryInternals.get(delegate as coil.RealImageLoader, "requestService") as coil.request.RequestService).isConfigValidForHardware(request, config ?: Bitmap.Config.ARGB_8888)) {
            val isSampled = (cached.extras["coil#is_sampled"] as? Boolean) ?: false
            // For Size.ORIGINAL, only a bitmap that was not sampled qualifies.
            if (size == coil.size.Size.ORIGINAL) {
                isValid = !isSampled
            } else {
                val transformationSize = cacheKey.extras["coil#transformation_size"] as String?
                if (transformationSize != null) {
                    // Transformed bitmaps match only the exact size string recorded in the key by
                    // buildCacheKey.
                    isValid = transformationSize == size.toString()
                } else {
                    val width = bitmap.width
                    val height = bitmap.height
                    val widthDimension = size.width
                    val dstWidth = if (widthDimension is coil.size.Dimension.Pixels) widthDimension.px else Int.MAX_VALUE
                    val heightDimension = size.height
                    val dstHeight = if (heightDimension is coil.size.Dimension.Pixels) heightDimension.px else Int.MAX_VALUE
                    // A 200x100 bitmap with a 100x100 target under Scale.FIT gives min(0.5, 1.0) =
                    // 0.5. Under FILL it gives the larger ratio, 1.0.
                    val multiplier = coil.decode.DecodeUtils.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                    val allowInexactSize = request.allowInexactSize
                    // In exact mode both axes must be within one pixel. An axis whose dimension is
                    // not Dimension.Pixels becomes Int.MAX_VALUE here and never constrains.
                    val fitsSize = if (allowInexactSize) {
                        // Clamping to 1 means a bitmap is never considered upscaled. Either axis
                        // within one pixel is enough: in the FIT case above, 100 - 0.5 * 200 = 0,
                        // so it fits.
                        val clamped = if (multiplier > 1.0) 1.0 else multiplier
                        Math.abs(dstWidth - clamped * width) <= 1.0 || Math.abs(dstHeight - clamped * height) <= 1.0
                    } else {
                        (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1) &&
                            (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                    }
                    // A bitmap that does not fit is still used when the multiplier is 1 and it is
                    // not both upscaled and sampled. In inexact mode, a sampled bitmap smaller
                    // than the target (multiplier > 1) is rejected.
                    isValid = fitsSize || !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                }
            }
        } else {
            isValid = false
        }
        return if (isValid) cached else null
    }
}

// The left panel's tree callback (kind 27) reads the running left menu, app.archive.ui.SlideMenuFragment, under the
// names of the older panel controller. Storage types are 0 internal, 1 root, 2 external, 3 SD card, 4+ extra (USB)
// volumes; the menu's shortcuts are 0 home, 1 root, 2 internal, 3 external, 4+ USB.
private val SlideMenuFragment.fileModel get() = fileManager
/**
 * These read the left panel's own fields under the names used above.
 */
private val SlideMenuFragment.treeHelper get() = treeModel
private val SlideMenuFragment.rootPath: String get() = systemRootPath
private var SlideMenuFragment.pendingItem: FileItem?
    get() = selectedItem
    set(value) { selectedItem = value }
/**
 * Maps menu shortcuts to storage types: 0 → -1, 2 → 0, 3 → 2, and 1 and 4+ stay the same.
 */
private val SlideMenuFragment.storageType: Int
    get() = when (currentShortcut) { 0 -> -1; 2 -> 0; 3 -> 2; else -> currentShortcut }
private val SlideMenuFragment.extraStoragePaths: ArrayList<*> get() = usbPaths
/**
 * Rebuilt on every access, in the same order as usbPaths, so index i matches usbPaths[i].
 */
private val SlideMenuFragment.extraStoragePrefixes: List<String>
    get() = usbPaths.map { AppUtils.withTrailingSeparator(it as String, File.separatorChar) }
private val SlideMenuFragment.extraStorageIds: List<Int> get() = usbPaths.map { AppUtils.storageIdOf(it as String) }
/**
 * "" when there is no external SD card path.
 */
private val SlideMenuFragment.sdCardPath: String get() = StorageUtils.getExternalSdCardPath() ?: ""
private val SlideMenuFragment.sdCardId: Int get() = AppUtils.storageIdOf(sdCardPath)
private val SlideMenuFragment.externalId: Int get() = AppUtils.storageIdOf(externalPath)
private val SlideMenuFragment.storageAdapter: PopupListAdapter get() = shortcutAdapter
/**
 * The reverse of storageType: 0 → 2, 2 and 3 → 3, others unchanged. Selecting type 3 therefore
 * reads back as 2.
 */
private fun SlideMenuFragment.selectStorage(type: Int, reopen: Boolean) =
    selectShortcut(when (type) { 0 -> 2; 2, 3 -> 3; else -> type }, reopen)
private fun SlideMenuFragment.selectPath(path: String) = scrollToPath(path)
// The tree's rows become the root's subtree: the root is focused, its level bounds the rows and is where the indent
// starts (the root's row shows its path), and the list is told. The storage id is the storage list's (selected above).
private fun FileTreeAdapter.setRoot(root: FileItem, storageId: Int): Boolean {
    // A root that is not in the tree leaves everything unchanged and returns false.
    if (!tree.contains(root)) return false
    val level = tree.getNodeInfo(root).level
    // The root's level becomes the indent offset, so the root's row starts at zero indent.
    depthOffset = level
    // The list is refreshed whatever setFocus returns.
    return tree.setFocus(root, level).also { refreshTree() }
}
// Expanding a folder puts its loaded subfolders (the panel's model, loaded from the root down to the path) into the tree.
private fun SlideMenuFragment.expand(item: FileItem) { syncItems(item); treeModel.expand(item) }
/**
 * The getter gives -1 when nothing is selected. The setter gives position -1 when the id is not in
 * ids.
 */
private var PopupListAdapter.selectedId: Int
    get() = if (selectedPosition >= 0) ids[selectedPosition] else -1
    set(value) { selectedPosition = ids.indexOf(value) }
/**
 * Nothing happens while the list view is null.
 */
private fun PopupListAdapter.refresh() { listView?.populateItems() }
private fun FileItem.isVirtual() = isVirtualName()
private fun FileItem.loadChildren(source: FileItem) = copyFilteredChildren(source)
/**
 * Only a FileInfo can be an archive.
 */
private fun FileItem.isArchive() = this is FileInfo && this.isArchive
/**
 * A FileInfo with a non-empty parentPath counts as an archive entry. Any other FileItem never
 * does.
 */
private fun FileItem.isArchiveEntry() = this is FileInfo && !parentPath.isNullOrEmpty()
/**
 * For an entry this is the path of the archive that contains it.
 */
private val FileInfo.archivePath: String get() = parentPath
