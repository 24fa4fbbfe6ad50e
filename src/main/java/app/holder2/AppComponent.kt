/*
 * Gives one class many unrelated roles, picked by the constructor used. Each constructor sets a
 * kind code and fills up to three untyped slots: primary, secondary and tertiary. Each interface
 * method or helper casts those slots back to the types its role expects. The roles are a
 * connectivity watcher, an HTTPS GET request, an HTTP client plugin factory keyed by an
 * AttributeKey, a request-body converter, a WebView screen setup, an AES-CMAC engine, parameter
 * and key builders, dependency providers, a folder-loading listener and event-queue helpers.
 * Calling a method on an instance built for another role fails at a cast or on a null slot, so
 * callers must keep each constructor with the methods of its own role.
 */
package app.holder2

import android.app.Activity
import android.app.Fragment
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.MultiProcessDataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation as PathAnimation

import appdata.CorruptionRecovery
import appdata.PreferencesSerializer
import appdata.SessionStore
import appdata.StoreFileLocator
import appdata.ValueProvider

import io.ktor.util.AttributeKey as TypedKey
import io.ktor.util.reflect.TypeInfo as TypeDescriptor

import com.google.crypto.tink.subtle.Bytes

import melbera.login.webview.WebViewChromeClient as BrowserChromeClient
import app.crash.MultiModeWebViewClient
import melbera.login.webview.LayoutProvider as BrowserViewFactory

import app.network.ui.NetworkAlertBinding as BrowserLayoutBinding

import com.google.crypto.tink.util.Bytes as ByteSequence

import callbacks.SystemCallbackHolder

import io.ktor.client.HttpClient as PluginHost

import clock.WallTimeSource

import kotlinx.serialization.StringFormat as TextFormat

import com.dorvira.tortedor.MainActivity
import com.dorvira.tortedor.R
import com.dorvira.example.data.FileItem
import com.dorvira.example.data.PathInfo
import com.dorvira.example.view.DndListView
import com.dorvira.example.view.EncodingCheckListener
import com.dorvira.splunk.db.SplunkDatabase
import com.dorvira.splunk.db.SplunkEvent
import com.dorvira.splunk.db.SplunkEvent as QueuedEvent
import com.dorvira.splunk.internal.data.api.SplunkHttpPoster
import com.google.crypto.tink.internal.OutputPrefixUtil
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.d0_2

import components.ComponentSupplier

import com.google.crypto.tink.subtle.Validators
import com.google.crypto.tink.subtle.EngineFactory

import db.SettingsRepository

import delivery.DeliveryRuntime

import display.DisplayOptions

import encoders.EncodingFailure
import encoders.ObjectEncoderFn

import encoding.StreamEncoderContext

import coil.ImageLoader as ImageEngine


import app.explorer.home.SelectItemFragment

import com.google.crypto.tink.config.internal.TinkFipsUtil

import graphics.ImageSpec

import inject.InstanceHolder
import inject.instance
import inject.ObjectFactory
import inject.ScopedSource

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

import com.google.crypto.tink.mac.AesCmacKey as CmacKeyData
import com.google.crypto.tink.mac.AesCmacParameters as CmacParams
import com.google.crypto.tink.mac.AesCmacParameters.Variant as CmacVariant
import com.google.crypto.tink.mac.HmacKey as HmacKeyData
import com.google.crypto.tink.mac.HmacParameters as HmacParams
import com.google.crypto.tink.mac.HmacParameters.Variant as HmacVariant

import com.airbnb.lottie.model.content.Mask as MaskSpec

import modules.ModuleConfig

import net.HttpResult

import netmon.NetworkMonitor
import netmon.NetworkStateCallback

import okhttp3.MediaType
import okhttp3.RequestBody

import paths.PathHelper

import client.plugins.Plugin

import prf.KeyedFunction

import app.extract.callback.ProgressListener

import promo.PromoState

import provide.ValueSource

import providers.ProviderHandle

import reporting.MetricsReport

import retrofit2.Converter

import scheduling.TaskScheduler


import com.google.crypto.tink.util.SecretBytes as SecretBytesHolder

import serial.BodySerializer


import app.holder.ValueHolder as DatabaseHolder

import startup.InitProvider

import storage.EventStore

import threading.ThreadChecks

import tostring.ValueNode

import uptime.UptimeSource

import app.util.MiscUtils
import app.ads.AdComponentFactory
import di.RepositoryProvider
import valtezo.Placement


/**
 * Implements every interface that any of its roles needs, so one type can be passed where a
 * plugin, provider, network monitor, keyed function, view binding, converter or listener is
 * wanted. Only the methods that match the filled slots work.
 */
class AppComponent : Plugin, ObjectFactory, NetworkMonitor, KeyedFunction, ViewBinding, ComponentSupplier,
    Converter<Any?, Any?>, EncodingCheckListener, ProgressListener {
    /**
     * Set once by each constructor. Only toString and get() branch on it. The other methods ignore
     * it and rely on the caller having used the matching constructor.
     */
    @JvmField
    val kind: Int

    /**
     * First slot. Its type depends on the role: for example a ConnectivityManager for kind 9, an
     * AES SecretKeySpec for kind 15, a key size in bytes after setKeySize, or the CMAC or HMAC
     * parameters read by the key builders.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. Examples are the callback holder for kind 9, CMAC subkey K1 for kind 15, the
     * tag size after setTagSize, the key bytes for the key builders, and the SQLiteDatabase that
     * saveHistory writes to.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot. Examples are the registered network callback, CMAC subkey K2, the plugin's
     * attribute key, the request property map, the fragment for the listener role, and the
     * optional ID requirement for the key builders.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Starts watching connectivity at once. The callback is given this instance so its
     * notifications can reach this component's slots.
     */
    constructor(b: ConnectivityManager, holder: SystemCallbackHolder) {
        kind = 9
        primary = b
        secondary = holder
        // The callback is created and kept before registration, because shutdown must unregister
        // this exact object and a new one would not match.
        val callback = NetworkStateCallback(this, 0)
        tertiary = callback
        // 12 = NET_CAPABILITY_INTERNET
        b.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * Starts a named value list for toString. secondary and tertiary begin as the same empty head
     * node. toString starts at the head's next, so the head's own value is never printed, and a
     * list with no further nodes prints as name{}.
     */
    constructor(b: String) {
        kind = 23
        val details = ValueNode()
        tertiary = details
        secondary = details
        primary = b
    }

    /**
     * Kind 27 is the promo banner state. Any other kind is the home screen's promo holder: the
     * context, the remote-config holder and the HOME slot's PromoBannerController.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        // Kind 27 opens a SharedPreferences file under a fixed name in mode 0 (private).
        // getPromoImpressions later reads per-app counters from this same object.
        when (kind) {
            27 -> {
                primary = PromoState(4)
                secondary = context.getSharedPreferences("promo_app_banner", 0)
                tertiary = LinkedHashSet<Any?>()
            }

            else -> {
                primary = context
                // Built from the application context, which requireNonNull checks first. The same
                // object is stored in secondary and passed to the repository below, so both share
                // one instance.
                val prefs = AdComponentFactory(Objects.requireNonNull(context.applicationContext), false)
                secondary = prefs
                tertiary = RepositoryProvider.createRepository(context, Placement.HOME, prefs, d0_2(8))
            }
        }
    }

    /**
     * Stores the three values as given, under a kind chosen by the caller. get() treats kinds 3
     * and 11 specially, and bind uses kind 21 for the three dialog buttons.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Sets up the in-app browser screen. The binding and the progress layout come from lazy
     * factories that receive this component. The progress layout is added to the binding's root
     * and hidden. The WebView gets this component's clients, JavaScript, no caching, zoom controls
     * and multi-window support.
     */
    constructor(b: Activity) {
        kind = 14
        primary = b
        val bindingFactory = BrowserViewFactory(this, 0)
        // The first read of .value builds the view, and later reads return that same instance.
        // Because of this, the addView, visibility and settings calls below all act on one binding
        // and one layout.
        val binding = lazy(bindingFactory)
        secondary = binding
        val progressFactory = BrowserViewFactory(this, 1)
        val progressLayout = lazy(progressFactory)
        tertiary = progressLayout
        (binding.value as BrowserLayoutBinding).rootView.addView(progressLayout.value as RelativeLayout)
        (progressLayout.value as RelativeLayout).visibility = View.GONE
        (binding.value as BrowserLayoutBinding)
            .webView
            .webViewClient = MultiModeWebViewClient(this, 4)
        val settings: WebSettings = (binding.value as BrowserLayoutBinding).webView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.builtInZoomControls = true
        settings.loadsImagesAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.loadWithOverviewMode = true
        var defaultUserAgent: String = WebSettings.getDefaultUserAgent(b)
        // Removes every case-sensitive "; wv" from the system agent; ignoreCase is false. For
        // example, "Linux; Android 13; wv)" becomes "Linux; Android 13)".
        defaultUserAgent = defaultUserAgent.replace(
            "; wv",
            "",
            false
        )
        // fall back to a fixed mobile user agent when the system one is unusable
        if (defaultUserAgent.isBlank()) {
            defaultUserAgent =
                "Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17"
        }
        settings.userAgentString = defaultUserAgent
        (binding.value as BrowserLayoutBinding).webView.webChromeClient = BrowserChromeClient(this)
        // Cookie acceptance is set on the process-wide CookieManager singleton, so it applies to
        // every WebView in the app, not just this one.
        CookieManager.getInstance().setAcceptCookie(true)
    }

    /**
     * Listener role. tertiary must be a SelectItemFragment for every callback. primary is the
     * folder path string read by onProgress. secondary is the child name that onSuccess scrolls
     * to.
     */
    constructor(
        fragment: Fragment,
        first: Any?,
        second: Any?,
        kind: Int,
    ) {
        this.kind = kind
        tertiary = fragment
        primary = first
        secondary = second
    }

    constructor(pathHelper: PathHelper, imageSpec: ImageSpec, displayOptions: DisplayOptions?) {
        kind = 5
        primary = pathHelper
        secondary = imageSpec
        tertiary = displayOptions
    }

    /**
     * secondary is a ConcurrentHashMap and tertiary a plain HashMap; both start empty. Only the
     * first can be changed from several threads without outside locking.
     */
    constructor(b: ModuleConfig) {
        kind = 13
        primary = b
        secondary = ConcurrentHashMap<Any, Any>()
        tertiary = HashMap<Any?, Any?>()
    }

    /**
     * Kind 4 holds a single value; secondary and tertiary stay null.
     */
    constructor(b: Any?) {
        kind = 4
        primary = b
    }

    /**
     * Converter role: convert reads all three slots. The serializer encodes the value to text with
     * the body serializer's format, and that text is wrapped in a request body of this media type.
     */
    constructor(contentType: MediaType, serializer: KSerializer<*>?, bodySerializer: BodySerializer) {
        kind = 25
        primary = contentType
        secondary = serializer
        tertiary = bodySerializer
    }

    /**
     * Builds two lists that run parallel to masks. Index i of primary is the path animation for
     * mask i, and index i of secondary is its opacity animation. All three lists therefore have
     * the same length, and an empty masks list leaves both empty.
     */
    constructor(masks: List<*>) {
        kind = 16
        tertiary = masks
        // Sized to the mask count, because the loop below adds exactly one entry per mask to each
        // list.
        primary = ArrayList<Any?>(masks.size)
        secondary = ArrayList<Any?>(masks.size)
        val size: Int = masks.size
        for (i: Int in 0..<size) {
            val pathAnimations = primary as ArrayList<Any?>
            val pathValue = (masks[i] as MaskSpec).maskPath
            pathAnimations.add(PathAnimation(pathValue.keyframes))
            val opacityValue = (masks[i] as MaskSpec).opacity
            (secondary as ArrayList<Any?>).add(opacityValue.createAnimation())
        }
    }

    /**
     * Sets only the kind, so all three slots start null. The AES-CMAC parameter builder relies on
     * this: setKeySize and setTagSize fill the slots one by one, and buildAesCmacParameters
     * reports whichever is still null.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * GET request role. primary is the base URL and secondary the query map given here. tertiary
     * is a new empty map: addQueryParam fills it, and fetchUrlResponse sends its entries as
     * request properties.
     */
    constructor(b: String?, queryParams: HashMap<*, *>?) {
        kind = 2
        primary = b
        secondary = queryParams
        tertiary = HashMap<String, String>()
    }

    constructor(b: String?, second: String, third: String?) {
        kind = 1
        primary = b
        secondary = second
        tertiary = third
    }

    /**
     * Plugin factory role. primary creates a configuration and secondary is the body run at
     * install time. tertiary is the attribute key named name, which getKey returns and transform
     * passes into each PluginInstance.
     */
    constructor(name: String, createConfiguration: () -> Any?, body: (Any?) -> Unit) {
        kind = 0
        primary = createConfiguration
        secondary = body
        val factory: ReflectionFactory = ReflectionFactory()
        // The key's type information always includes this class. The full generic type is added
        // only if the reflection steps below succeed; otherwise pluginType stays null.
        val pluginClass: KClass<*> = factory.getOrCreateKotlinClass(PluginInstance::class.java)
        var pluginType: KType? = null
        try {
            val companion = KTypeProjection.Companion
            // Describes PluginInstance<PluginConfigT>, where PluginConfigT is an invariant,
            // non-reified type parameter declared on AppComponent with upper bound Any.
            val parameter: KTypeParameter = factory.typeParameter(
                factory.getOrCreateKotlinClass(AppComponent::class.java),
                "PluginConfigT",
                KVariance.INVARIANT,
                false
            )
            factory.setUpperBounds(
                parameter, Collections.singletonList(Reflection.typeOf(Any::class.java))
            )
            pluginType = Reflection.typeOf(
                PluginInstance::class.java,
                companion.invariant(factory.typeOf(parameter, Collections.emptyList(), false))
            )
        } catch (_: Throwable) {
            // the full type is optional; the key falls back to the class alone
        }

        val typeDescriptor = TypeDescriptor(pluginClass, pluginType)
        tertiary = TypedKey<Any>(name, typeDescriptor)
    }

    /**
     * Tink's validator checks the key length first, so an unsupported length throws before any key
     * spec or cipher is made.
     */
    constructor(keyBytes: ByteArray) {
        kind = 15
        Validators.validateAesKeySize(keyBytes.size)
        val keySpec = SecretKeySpec(keyBytes, "AES")
        primary = keySpec
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
            throw NullPointerException()
        }
        // ECB mode with no padding encrypts exactly one 16-byte block per doFinal call. That is
        // the raw block cipher that both the subkey step and computeAesCmac build on.
        val cipher = EngineFactory.CIPHER.getInstance(
            "AES/ECB/NoPadding"
        ) as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        // CMAC subkeys K1 and K2 derived from the encrypted zero block
        val subkey1 = MiscUtils.doubleBlock(cipher.doFinal(ByteArray(16)))
        secondary = subkey1
        // K2 is made by doubling K1, so this line must run after K1 is computed.
        tertiary = MiscUtils.doubleBlock(subkey1!!)
    }

    /**
     * Instances from bind hold only the three buttons and no root view, so asking for the root
     * throws.
     */
    override fun getRoot(): View {
        throw UnsupportedOperationException()
    }

    /**
     * Removes the same callback object that the network constructor registered. On an instance of
     * any other role, the casts fail.
     */
    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback((tertiary as NetworkStateCallback))
    }

    /**
     * Checks on demand: it goes through every network the manager knows and returns true at the
     * first one that reports the internet capability. A network whose capabilities come back null
     * counts as having no internet, and an empty network list gives false.
     */
    override fun hasNetwork(): Boolean {
        (primary as ConnectivityManager).allNetworks.forEach { network: Network? ->
            val capabilities: NetworkCapabilities? = (primary as ConnectivityManager).getNetworkCapabilities(network)
            if (capabilities?.hasCapability(12) == true) {
                return true
            }
        }
        return false
    }

    /**
     * Runs the plugin body against a new builder that holds the key, the client and the instance's
     * config. It then copies the builder's close action into the instance. Hooks are installed
     * only after the body has finished registering all of them.
     */
    override fun install(
        holder: Any,
        scope: PluginHost,
    ) {
        val instance = holder as PluginInstance
        val builder = PluginBuilder(instance.key, scope, instance.config)
        instance.body.invoke(builder)
        instance.onClose = builder.onClose
        // builder.hooks must be an ArrayList. Hooks are installed on the client in the order the
        // body added them, each with its own handler.
        for (entry in builder.hooks as ArrayList<HookEntry>) {
            entry.hook.install(scope, entry.handler)
        }
    }

    /**
     * The body serializer's format must be a StringFormat, or the cast fails. The stored
     * serializer turns value into text, which becomes a request body with the stored media type.
     */
    override fun convert(value: Any?): Any? {
        val bodySerializer = tertiary as BodySerializer
        val contentType = primary as MediaType
        val serializer = secondary as KSerializer<Any?>
        return RequestBody.create(
            contentType,
            (bodySerializer.format as TextFormat).encodeToString(serializer, value)
        )
    }

    /**
     * Provider role; kind decides the product. Kind 3 builds a DataStore, kind 11 a settings
     * repository, and any other kind a delivery runtime. Every call asks the slot providers again
     * and builds a new object.
     */
    override fun get(): Any? {
        when (kind) {
            3 -> {
                val context = (primary as InstanceHolder).instance as Context
                val coroutineContext = (secondary as ValueSource).get() as CoroutineContext
                val serializer = (tertiary as ScopedSource).get() as PreferencesSerializer
                // When the store's file is corrupt, the recovery object supplies the replacement
                // data instead of the read failing.
                val handler = ReplaceFileCorruptionHandler(CorruptionRecovery(serializer, 0))
                // The store does its work in a scope built from the provided coroutine context, so
                // cancelling that context stops the store's work.
                val scope = CoroutineScope(coroutineContext)
                val fileLocator = StoreFileLocator(context, 1)
                // the multi-process store needs its native counter library
                val sharedCounterAvailable = try {
                    System.loadLibrary("datastore_shared_counter")
                    true
                } catch (_: UnsatisfiedLinkError) {
                    false
                } catch (_: SecurityException) {
                    false
                }
                // Both factories get the same serializer, corruption handler, empty migration
                // list, scope and file locator. Only the factory changes, depending on whether the
                // native library loaded above.
                var store: DataStore<*>? = if (sharedCounterAvailable) {
                    MultiProcessDataStoreFactory.create(serializer, handler, emptyList(), scope, fileLocator)
                } else {
                    DataStoreFactory.create(serializer, handler, emptyList(), scope, fileLocator)
                }
                if (store == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    store = null
                }
                return store
            }

            // Each call fetches the coroutine context, session store and DataStore from the
            // providers again, so the repository gets whatever instances they return at that
            // moment.
            11 -> {
                return SettingsRepository(
                    (primary as ValueSource).get() as CoroutineContext,
                    (secondary as ValueSource).get() as SessionStore,
                    (tertiary as ScopedSource).get() as DataStore<*>
                )
            }

            else -> return DeliveryRuntime(
                WallTimeSource(5),
                UptimeSource(5),
                (primary as ValueProvider).get() as TaskScheduler,
                (secondary as ProviderHandle).get() as EventStore,
                (tertiary as InitProvider).get() as InitProvider
            )
        }
    }

    /**
     * Works only for the plugin role, whose constructor puts the attribute key in tertiary.
     */
    override fun getKey(): TypedKey<*> {
        return tertiary as TypedKey<*>
    }

    /**
     * Calls the configuration factory, lets block change the result, then packs the key, that
     * config and the body into a PluginInstance for install to use later. The factory runs again
     * on every call.
     */
    override fun transform(block: (Any?) -> Unit): Any {
        val config = (primary as () -> Any?).invoke()
        block.invoke(config)
        return PluginInstance(tertiary as TypedKey<*>, config, secondary as (Any?) -> Unit)
    }

    /**
     * Kind 23 prints name{v1, v2, ...}, following the node chain from the head's next node. Null
     * values print as null. Every other kind uses the default Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            23 -> {
                val b = StringBuilder(32)
                b.append(primary as String)
                b.append('{')
                // z is true only until the first value is written, so ", " appears between values
                // and never before the first one.
                var z = true
                var bVar = (secondary as ValueNode).next as ValueNode?
                while (bVar != null) {
                    val b2 = bVar.value
                    if (z) {
                        z = false
                    } else {
                        b.append(", ")
                    }
                    if (b2 != null && b2.javaClass.isArray) {
                        // Wrapping the array in a one-element array lets deepToString handle
                        // primitive and nested arrays the same way. The outer brackets are then
                        // cut off, so an int array of 1 and 2 gives "[[1, 2]]" and then "[1, 2]".
                        val string = Arrays.deepToString(arrayOf(b2))
                        b.append(string, 1, string.length - 1)
                    } else {
                        b.append(b2)
                    }
                    bVar = bVar.next as ValueNode?
                }
                b.append('}').toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Shows the fragment's progress bar while loading runs; onCancelled and onSuccess hide it
     * again.
     */
    override fun onStarted() {
        (tertiary as SelectItemFragment).progressBar.visibility = android.view.View.VISIBLE
    }

    override fun onCancelled(file: Any?) {
        (tertiary as SelectItemFragment).progressBar.visibility = android.view.View.GONE
    }

    /**
     * Treats d as an error code. It maps d to a message resource and shows it in the fragment's
     * error dialog, together with the folder's last path segment from PathHelper. When the path is
     * "/" (case ignored), the name is empty.
     */
    override fun onProgress(d: Int) {
        val fragment = tertiary as SelectItemFragment
        val path = primary as String
        val folderName = if (!path.equals("/", ignoreCase = true)) PathHelper.lastSegment(
            path,
            File.separatorChar
        ) else ""
        val messageResId = MiscUtils.getErrorMessageRes(d)
        fragment.showErrorDialog(fragment.activity.getString(messageResId), folderName)
        val parent = fragment.activity
        // Only when the host is MainActivity are its action bar and search view hidden; any other
        // host gets just the dialog.
        if (parent is MainActivity) {
            val mainActivity: MainActivity = parent
            mainActivity.setActionBarVisibility(android.view.View.GONE)
            mainActivity.searchView.visibility = android.view.View.GONE
        }
    }

    /**
     * A non-null item becomes the shown folder, with the empty-folder placeholder shown when it
     * has no children. A null item leaves the fragment's current rootItem in place. In both cases
     * the navigation bar moves to that folder, the progress bar hides, and the list selects the
     * child named by secondary, or the top when the name is empty or not found.
     */
    override fun onSuccess(file: Any?) {
        val item = file as FileItem?
        val selectedName = secondary as String
        val fragment = tertiary as SelectItemFragment
        if (item != null) {
            if (item.getChildCount(true) > 0) {
                fragment.emptyContainer.visibility = android.view.View.GONE
                // rootItem is replaced only when the new folder has children. For an empty folder
                // it keeps the previous value, while the view still switches to the empty folder.
                fragment.rootItem = item
                fragment.viewModel.submit(item, null)
                fragment.presenter.setPath(item.path, true)
                fragment.listView.setSelection(0)
            } else {
                fragment.emptyContainer.visibility = android.view.View.VISIBLE
                fragment.emptyText.setText(R.string.explorer_msg_folder_empty)
                fragment.emptyImage.setImageResource(R.drawable.ic_empty_folder)
                fragment.viewModel.submit(item, null)
                fragment.presenter.setPath(item.path, true)
            }
        }
        val folder = item ?: fragment.rootItem
        fragment.navigationBar.navigateToPath(folder.path, folder.isRoot())
        fragment.progressBar.visibility = android.view.View.GONE
        if (selectedName.isNotEmpty()) {
            val position = findPosition(folder, selectedName)
            val listView: DndListView = fragment.listView
            if (position != -1) {
                // Runs on the list view's message queue 100 ms later rather than right away. The
                // lambda reads fragment.listView again when it runs.
                listView.postDelayed({ fragment.listView.setSelection(position) }, 100L)
            } else {
                listView.setSelection(0)
            }
        } else {
            fragment.listView.setSelection(0)
        }
    }

    override fun onFailure(file: Any?) {

    }

    /** The index of the child named name in folder (names compared exactly), or -1. */
    private fun findPosition(folder: FileItem, name: String): Int {
        // Returns the first match, so if several children share a name, the lowest index wins.
        for (i in 0 until folder.getChildCount(false)) {
            if (folder.getChild(i).name == name) return i
        }
        return -1
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    /**
     * Computes CMAC with the key and subkeys from the kind-15 constructor. Every block before the
     * last is chained through AES starting from a zero block. The last block is masked with K1 or
     * K2, and the final encryption is cut to outputLength bytes.
     */
    override fun computeAesCmac(
        outputLength: Int,
        data: ByteArray,
    ): ByteArray? {
        // Up to one block is allowed. An outputLength of 0 gives an empty tag, and a negative one
        // makes Arrays.copyOf throw.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            val cipher = EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding") as Cipher
            cipher.init(Cipher.ENCRYPT_MODE, primary as SecretKeySpec)
            // Empty input still counts as one block. For example, 20 bytes give ceil(1.25) = 2
            // blocks, 32 bytes give 2, and 0 bytes give 1.
            val blockCount = Math.max(1, Math.ceil(data.size / 16.0).toInt())
            val lastBlock: ByteArray
            // Only non-empty input that fills its last block takes this branch. Empty input gives
            // 1*16 != 0, so it goes to the padded branch.
            if (blockCount * 16 == data.size) {
                // complete final block is masked with K1
                lastBlock = Bytes.xor(
                    data, (blockCount - 1) * 16, secondary as ByteArray, 0, 16
                )
            } else {
                // Copies the bytes after the last full block. For 20 bytes that is indexes 16 to
                // 19, a 4-byte remainder; for empty data it copies nothing.
                val remainder = Arrays.copyOfRange(
                    data, (blockCount - 1) * 16, data.size
                )
                if (remainder.size >= 16) {
                    throw IllegalArgumentException("x must be smaller than a block.")
                    return null
                }
                // partial final block is padded with 0x80 and masked with K2
                val padded = Arrays.copyOf(
                    remainder, 16
                )
                // Byte.MIN_VALUE is the marker byte. A 4-byte remainder gets it at index 4 with
                // zeros in 5 to 15, and an empty message becomes the marker followed by 15 zeros.
                padded[remainder.size] = Byte.MIN_VALUE
                lastBlock = Bytes.xor(
                    padded, tertiary as ByteArray
                )
            }
            // The state starts as the zero block. Each block before the last is XORed into it and
            // encrypted, so 20 bytes run the loop once (bytes 0 to 15) and 16 bytes skip it.
            var state = ByteArray(16)
            for (i in 0 until blockCount - 1) {
                state = cipher.doFinal(Bytes.xor(state, 0, data, i * 16, 16))
            }
            return Arrays.copyOf(cipher.doFinal(Bytes.xor(lastBlock, state)), outputLength)
        }
        throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        return null
    }

    /**
     * Writes into the tertiary map made by the request constructor. A repeated key replaces the
     * earlier value, and fetchUrlResponse sends every entry as a request property.
     */
    fun addQueryParam(
        str: String,
        str2: String,
    ) {
        (tertiary as HashMap<String, String>)[str] = str2
    }

    /**
     * Calls ThreadChecks.assertWorkerThread before any work. It builds the URL from the base and
     * the query map and opens an HTTPS GET with 10-second read and connect timeouts. It then adds
     * the tertiary entries as request properties and reads the whole body as UTF-8. The result
     * pairs the status code with that body, which is null when there is no input stream.
     */
    @Throws(IOException::class)
    fun fetchUrlResponse(): HttpResult {
        ThreadChecks.assertWorkerThread()
        var body: String? = null
        var inputStream: InputStream? = null
        var connection: HttpsURLConnection? = null
        val responseCode: Int = try {
            // buildQueryUrl needs at least one entry in the query map.
            val requestUrl: String = buildQueryUrl(primary as String, secondary as HashMap<*, *>)
            val message = "GET Request URL: $requestUrl"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            // The cast means the URL must use https; for an http URL, openConnection returns a
            // plain HttpURLConnection and the cast fails.
            connection = URL(requestUrl).openConnection() as HttpsURLConnection
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            val requestHeaders: HashMap<*, *> = tertiary as HashMap<*, *>
            for ((key, value) in requestHeaders) {
                connection.addRequestProperty(key as String, value as String)
            }
            connection.connect()
            // For status codes of 400 and above, HttpURLConnection throws an IOException when the
            // input stream is read, so such responses end in an exception rather than a result.
            val code: Int = connection.responseCode
            inputStream = connection.inputStream
            if (inputStream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                // Reads 8192 characters at a time until end of stream, adding only the count
                // actually read, so a short last read adds no stale characters.
                val cArr = CharArray(8192)
                val sb = java.lang.StringBuilder()
                while (true) {
                    val read: Int = reader.read(cArr)
                    if (read == -1) {
                        break
                    }
                    sb.append(cArr, 0, read)
                }
                body = sb.toString()
            }
            code
        } finally {
            inputStream?.close()
            connection?.disconnect()
        }
        return HttpResult(responseCode, body)
    }

    /**
     * Part of the parameter builder: accepts only 16 or 32 bytes. The error message gives bits, so
     * 24 is reported as "Invalid key size 192".
     */
    fun setKeySize(i: Int) {
        if (i == 16 || i == 32) {
            primary = i
            return
        }
        throw InvalidAlgorithmParameterException(
            String.format(
                "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                i * 8
            )
        )
    }

    /**
     * Accepts tag sizes from 10 to 16 bytes inclusive; 9 and 17 are both rejected.
     */
    fun setTagSize(i: Int) {
        if (i < 10 || 16 < i) {
            throw GeneralSecurityException(
                "Invalid tag size for AesCmacParameters: " + i
            )
        }
        secondary = i
    }

    /**
     * Checks key size, then tag size, then variant, so the first one still null is named in the
     * exception. The slots must hold an Int, an Int and an AES-CMAC variant.
     */
    fun buildAesCmacParameters(): CmacParams? {
        return if (primary != null) {
            if (secondary != null) {
                if (tertiary != null) {
                    CmacParams.builder().setKeySizeBytes(
                        primary as Int).setTagSizeBytes(
                        secondary as Int).setVariant(
                        tertiary as CmacVariant
                    ).build()
                } else {
                    throw GeneralSecurityException("variant not set")
                    null
                }
            } else {
                throw GeneralSecurityException("tag size not set")
                null
            }
        } else {
            throw GeneralSecurityException("key size not set")
            null
        }
    }

    /**
     * Key builder form. primary holds the AES-CMAC parameters, secondary the key bytes, and
     * tertiary the optional ID requirement. The key length must equal the parameters' key size. An
     * ID must be present exactly when the parameters require one; for example, a TINK variant with
     * tertiary null fails.
     */
    fun buildAesCmacKey(): CmacKeyData? {
        if (primary != null && secondary != null) {
            if ((primary as CmacParams).keySizeBytes != (secondary as SecretBytesHolder).size()) {
                throw GeneralSecurityException("Key size mismatch")
                return null
            }
            if ((primary as CmacParams).hasIdRequirement() && tertiary == null) {
                throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                return null
            }
            if (!(primary as CmacParams).hasIdRequirement() && tertiary != null) {
                throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                return null
            }
            val prefix: ByteSequence
            // NO_PREFIX takes the empty prefix. LEGACY and CRUNCHY both use the legacy prefix form
            // of the ID, TINK uses the Tink form, and any other variant throws.
            if ((primary as CmacParams).variant === CmacVariant.NO_PREFIX) {
                prefix = OutputPrefixUtil.EMPTY_PREFIX
            } else if ((primary as CmacParams).variant === CmacVariant.LEGACY || (primary as CmacParams).variant === CmacVariant.CRUNCHY) {
                prefix = OutputPrefixUtil.getLegacyOutputPrefix(tertiary as Int)
            } else if ((primary as CmacParams).variant === CmacVariant.TINK) {
                prefix = OutputPrefixUtil.getTinkOutputPrefix(tertiary as Int)
            } else {
                throw GeneralSecurityException(
                    "Unknown AesCmacParametersParameters.Variant: " + (primary as CmacParams).variant
                )
                return null
            }
            return CmacKeyData.builder().setParameters(
                primary as CmacParams).setAesKeyBytes(
                secondary as SecretBytesHolder).setIdRequirement(
                tertiary as Int?
            ).build()
        } else {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
            return null
        }
    }

    /**
     * Makes the same three checks as buildAesCmacKey, but on HMAC parameters and variants. For
     * example, parameters for 32 bytes with 16 key bytes fail with "Key size mismatch".
     */
    fun buildHmacKey(): HmacKeyData? {
        return if (primary != null && secondary != null) {
            if ((primary as HmacParams).keySizeBytes != (secondary as SecretBytesHolder).size()) {
                throw GeneralSecurityException("Key size mismatch")
                return null
            }
            if ((primary as HmacParams).hasIdRequirement() && tertiary == null) {
                throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                return null
            }
            if (!(primary as HmacParams).hasIdRequirement() && tertiary != null) {
                throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                return null
            }
            val prefix: ByteSequence
            if ((primary as HmacParams).variant === HmacVariant.NO_PREFIX) {
                prefix = OutputPrefixUtil.EMPTY_PREFIX
            } else if ((primary as HmacParams).variant === HmacVariant.LEGACY || (primary as HmacParams).variant === HmacVariant.CRUNCHY) {
                prefix = OutputPrefixUtil.getLegacyOutputPrefix(tertiary as Int)
            } else if ((primary as HmacParams).variant === HmacVariant.TINK) {
                prefix = OutputPrefixUtil.getTinkOutputPrefix(tertiary as Int)
            } else {
                throw GeneralSecurityException(
                    "Unknown HmacParameters.Variant: " + (primary as HmacParams).variant
                )
                return null
            }
            HmacKeyData.builder().setParameters(
                primary as HmacParams).setKeyBytes(secondary as SecretBytesHolder).setIdRequirement(tertiary as Int?
            ).build()
        } else {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
            return null
        }
    }

    /**
     * Deletes every row first, then inserts one row per entry in list order, so the table ends up
     * holding just the list; an empty list clears it.
     */
    fun saveHistory(list: ArrayList<*>) {
        (secondary as SQLiteDatabase).delete("history_table", null, null)
        for (info in list as ArrayList<PathInfo>) {
            val values = ContentValues()
            values.put("history_path", info.path)
            // folders are stored as type 0, everything else as type 1
            values.put("history_type", if (!info.selected) 1 else 0)
            values.put("history_time", info.timestamp)
            (secondary as SQLiteDatabase).insert("history_table", null, values)
        }
    }

    /**
     * Joins each element's toString output with commas inside brackets. Elements printing {"a":1}
     * and {"b":2} give [{"a":1},{"b":2}], and an empty list posts []. The elements must already
     * print as JSON.
     */
    suspend fun sendEvents(list: List<*>) {
        val json = "[" + list.joinToString(",") + "]"
        (tertiary as SplunkHttpPoster).postJson(json)
    }

    /**
     * Reads from the kind-27 SharedPreferences. The key is the fixed prefix followed by the raw
     * app id, and 0 is returned when nothing is stored yet.
     */
    fun getPromoImpressions(appId: String): Int {
        return (secondary as SharedPreferences).getInt("promo_app_impression_$appId", 0)
    }

    /**
     * primary maps classes to object encoders and must contain one for MetricsReport, or an
     * EncodingFailure is thrown. The context receives both maps and the tertiary encoder, and the
     * encoder that was found writes the report into stream.
     */
    @Throws(IOException::class)
    fun encode(report: MetricsReport, stream: ByteArrayOutputStream) {
        val encoders = primary as HashMap<*, *>
        val context = StreamEncoderContext(stream, encoders, secondary as HashMap<*, *>, tertiary as ObjectEncoderFn)
        val encoder = encoders[MetricsReport::class.java] as ObjectEncoderFn?
        if (encoder == null) {
            throw EncodingFailure(
                "No encoder for " + MetricsReport::class.java
            )
        }
        encoder.encode(report, context)
    }

    /**
     * Queries the database held in primary with i as a Long. Each row is copied into a new event
     * with the same id, payload and timestamp, keeping the query's order.
     */
    fun loadSplunkEvents(i: Int): ArrayList<QueuedEvent> {
        val events = ((primary as DatabaseHolder).value as SplunkDatabase)
            .splunkEventQueries.getEvents(i.toLong()).executeAsList()
        val list = ArrayList<QueuedEvent>(events.size)
        for (splunkEvent: SplunkEvent in events) {
            list.add(QueuedEvent(splunkEvent.id, splunkEvent.payload, splunkEvent.timestamp))
        }
        return list
    }

    /**
     * Collects every event's id first and deletes them all in one query call. The elements must be
     * events, and duplicate ids are passed on as given.
     */
    fun deleteSplunkEvents(list: List<*>) {
        val holder = primary as DatabaseHolder
        val ids = ArrayList<Long>(list.size)
        for (splunkEvent in list) {
            ids.add((splunkEvent as QueuedEvent).id)
        }
        (holder.value as SplunkDatabase).splunkEventQueries.deleteEventsByIds(ids)
    }

    companion object {
        /**
         * Looks up the buttons in the order negative, neutral, positive. missingId always holds
         * the id being searched for, so the exception names the first button that is absent. The
         * view must also be a LinearLayout, or the cast fails.
         */
        @JvmStatic
        fun bind(
            view: View,
        ): AppComponent? {
            var missingId = R.id.btnNegative
            val negativeButton: Button? = ViewBindings.findChildViewById<Button>(view, R.id.btnNegative)
            if (negativeButton != null) {
                missingId = R.id.btnNeutral
                val neutralButton: Button? = ViewBindings.findChildViewById<Button>(view, R.id.btnNeutral)
                if (neutralButton != null) {
                    missingId = R.id.btnPositive
                    val positiveButton: Button? = ViewBindings.findChildViewById<Button>(view, R.id.btnPositive)
                    if (positiveButton != null) {
                        val layout = view as LinearLayout
                        // The result is a kind-21 instance holding the negative, neutral and
                        // positive buttons in primary, secondary and tertiary.
                        return AppComponent(
                            negativeButton,
                            neutralButton,
                            positiveButton,
                            21
                        )
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildQueryUrl(
            baseUrl: String,
            qs: HashMap<*, *>,
        ): String {
            val sb = StringBuilder()
            val entryIterator: Iterator<*> = qs.entries.iterator()
            // next() is called before hasNext is checked, so an empty map throws
            // NoSuchElementException.
            var entry: Map.Entry<*, *> = entryIterator.next() as Map.Entry<*, *>
            sb.append(entry.key as String).append("=").append(
                    if (entry.value != null) URLEncoder.encode(
                        entry.value as String?, "UTF-8"
                    ) else ""
                )
            while (entryIterator.hasNext()) {
                entry = entryIterator.next() as Map.Entry<*, *>
                sb.append("&").append(entry.key as String).append("=").append(
                        if (entry.value != null) URLEncoder.encode(
                            entry.value as String?, "UTF-8"
                        ) else ""
                    )
            }
            val queryString: String = sb.toString()
            if (queryString.isEmpty()) {
                return baseUrl
            }
            if (baseUrl.contains("?")) {
                // A base that already ends in "&" takes the query string directly; otherwise a
                // single "&" is added first.
                return baseUrl + if (baseUrl.endsWith("&")) queryString else "&" + queryString
            }
            return "$baseUrl?$queryString"
        }

        /**
         * Recomputes the online state across all networks. It uses isAvailable for the network
         * that changed, queries the others, and stops at the first one with internet; with no
         * networks, the result is offline.
         */
        @JvmStatic
        fun updateNetworkState(component: AppComponent, network: Network?, isAvailable: Boolean) {
            val connectivityManager = component.primary as ConnectivityManager
            var isOnline = false
            for (candidate in connectivityManager.allNetworks) {
                // the changed network uses the reported state, others are queried
                val hasInternet: Boolean = if (candidate == network) {
                    isAvailable
                } else {
                    val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(12)
                }
                if (hasInternet) {
                    isOnline = true
                    break
                }
            }
            val holder = component.secondary as SystemCallbackHolder
            // Under the holder's lock, the new state is stored only while its image engine
            // reference is still set. Once that reference has been cleared, the holder is released
            // instead.
            synchronized(holder) {
                if (holder.engineRef.get() as ImageEngine? != null) {
                    holder.online = isOnline
                } else {
                    holder.release()
                }
            }
        }
    }
}
