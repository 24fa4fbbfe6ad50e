/*
 * Bundles about thirty unrelated suspend jobs behind one function object: ad startup, event sends,
 * a network-status producer, session settings handling, consent checks, a social-login bridge, a
 * guarded preferences edit and ad-load failure reports. invoke branches on cont. counter and inner
 * hold the objects each branch needs, and input is whatever the caller passes: a CoroutineScope, a
 * ProducerScope, a FlowCollector or a JSONObject. Each branch casts these back to the types it
 * expects, so an object built with the wrong pair for its cont fails with ClassCastException only
 * when invoked. Most branches return Unit, while cases 7, 8, 19, 24 and 26 return the value of the
 * call they wrap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.crash

import ad.data.CoupangBannerAd
import ad.data.AdLoadFailed
import ad.data.AdManager
import ad.data.BannerAd
import ad.data.FullScreenAdUnit
import ad.data.NativeAd
import ad.data.RewardedAd
import app.ads3.BannerAdCache as BannerAdEvents
import app.ads3.InterstitialAdCache as FullScreenAdEvents
import app.ads3.RewardedAdCache as RewardedAdEvents
import ads.cache.ConsentManager
import android.app.Activity
import android.content.Context
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.calnotix.AdRewardViewModel
import app.calnotix.FlowFilterCollector
import app.calnotix.RewardEvent
import app.ads.PreferenceGetAsync
import app.ads.StartupInitializer
import app.tortedor.callbacks.DeferredTask
import app.session.PreferenceCheckedConsumer
import app.util2.CommonUtils
import com.applovin.mediation.MaxError
import com.dorvovia.solsavia.EstLoginManager
import com.dorvovia.solsavia.internal.webview.WebViewActivity
import com.dorvovia.solsavia.model.AuthError
import com.dorvovia.solsavia.model.LoginPlatform
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.tortedor.receiver.NetworkStateReceiver
import com.dorvira.splunk.internal.core.SplunkCore
import com.dorvira.splunk.internal.data.LifecycleTask
import com.dorvira.splunk.internal.data.NetworkStatusCallback
import com.google.android.gms.internal.ads.zzgew
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import sdk.AdsRuntime as AppContextHolder
import connection.ConnectionState
import jsbridge.LoginScripts
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.ListenerAdapter as NetworkMonitor
import org.json.JSONException
import org.json.JSONObject
import ad.data.CustomAdType as EventHandler
import ad.data.NativeAdTask
import app.ads.rewards.LibraryInternals
import mvi.MviViewModel
import web.EvaluateScriptTask

// Several suspend blocks share this class; [cont] selects which one runs.
class StartupCoroutine(
    private val counter: Any?,
    private val inner: Any?,
    private val cont: Int
) : Function2<Any?, kotlin.coroutines.Continuation<*>, Any?> {

    /**
     * Leaves counter null, for the branches that read only inner and input.
     */
    constructor(inner: Any?, cont: Int) : this(null, inner, cont)

    /** The form that Java callers use: the completion slot of the suspend lambda is not kept. */
    constructor(counter: Any?, inner: Any?, completion: kotlin.coroutines.Continuation<*>?, cont: Int) : this(counter, inner, cont)

    /**
     * Fixes cont to 13, so invoke runs this block with the CoroutineScope given as input and
     * discards its result.
     */
    constructor(block: suspend (CoroutineScope) -> Any?) : this(null, block, 13)

    /**
     * Fixes cont to 25 and stores the context in counter and the handler in inner, the slots that
     * case 25 casts them back from.
     */
    constructor(handler: EventHandler, context: Context) : this(context, handler, 25)

    /**
     * The block form that BuildersKt.launch takes from the Java callers (javac accepts Continuation<*>, not
     * the Continuation<in Any?> of a `suspend (Any?) -> Any?`): runs [invokeSuspend] with the launch's continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?, completion: kotlin.coroutines.Continuation<*>): Any? =
        (this::invokeSuspend as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(input, completion as kotlin.coroutines.Continuation<Any?>)

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(input: Any?): Any? {
        when (cont) {
            0 -> {
                // The Coupang banner load that AdManager.load launches (inner: the CoupangBannerAd).
                val context = CoupangBannerAdManager.context ?: return Unit
                // The IO step (the advertising id) finishes before the Main step starts, because its
                // result is passed into CoupangAdLoader. Without a context neither step runs.
                @Suppress("UNCHECKED_CAST")
                val value = withContext(Dispatchers.IO, AdIdLoader(context, null, 0) as suspend CoroutineScope.() -> Any?)
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, CoupangAdLoader(context, inner as CoupangBannerAd, value, null, 0) as suspend CoroutineScope.() -> Any?)
                return Unit
            }

            1 -> {
                (counter as AdRewardViewModel)._events.send(inner as RewardEvent)
                return Unit
            }

            // Runs the runner's block with a LiveDataScopeImpl built from runner.liveData and the
            // caller's coroutine context. runner.onDone is then invoked only if that call returns
            // normally, since no try/finally surrounds it.
            2 -> {
                val runner = inner as androidx.lifecycle.BlockRunner<Any?>
                val scope = input as CoroutineScope
                (LibraryInternals.get(runner, "block") as suspend (androidx.lifecycle.LiveDataScope<Any?>) -> Unit)(
                    androidx.lifecycle.LiveDataScopeImpl(LibraryInternals.get(runner, "liveData") as androidx.lifecycle.CoroutineLiveData<Any?>, scope.coroutineContext)
                )
                (LibraryInternals.get(runner, "onDone") as () -> Unit).invoke()
                return Unit
            }

            // Suspends until the flow in inner completes, passing each value to the input
            // LiveDataScope's emit.
            3 -> {
                (inner as Flow<Any?>).collect { (input as androidx.lifecycle.LiveDataScope<Any?>).emit(it) }
                return Unit
            }

            4 -> {
                val liveDataScope = counter as androidx.lifecycle.LiveDataScopeImpl<Any?>
                // clearSource() is always called on the same object before the value is set.
                liveDataScope.target.clearSource()
                liveDataScope.target.value = inner
                return Unit
            }

            // Same behaviour as case 13: runs the stored block in the input scope and drops its
            // result.
            5 -> {
                (inner as suspend (CoroutineScope) -> Any?)(input as CoroutineScope)
                return Unit
            }

            // Collects for as long as the window-layout flow keeps emitting, so this suspends until
            // that flow ends or the caller is cancelled.
            6 -> {
                val observer = counter as androidx.slidingpanelayout.widget.FoldingFeatureObserver
                val layoutInfo = (LibraryInternals.get(observer, "windowInfoTracker") as androidx.window.layout.WindowInfoTracker).windowLayoutInfo(inner as Activity)
                layoutInfo.mapNotNull { LibraryInternals.call(observer, "getFoldingFeature", it) as androidx.window.layout.FoldingFeature? }.distinctUntilChanged()
                    .collect { (LibraryInternals.get(observer, "onFoldingFeatureChangeListener") as androidx.slidingpanelayout.widget.FoldingFeatureObserver.OnFoldingFeatureChangeListener?)?.onFoldingFeatureChange(it) }
                return Unit
            }

            7 -> return suspendCoroutineUninterceptedOrReturn<Any?> { LibraryInternals.call(counter as coil.RealImageLoader, "executeMain", inner as coil.request.ImageRequest, 0, it) }

            8 -> return (counter as MelberaLoginManager).melberaUserRepository.isMelberaSubscriber(inner as String)

            // afterEmit runs only once emit returns; if emit throws, for example because the
            // downstream collector cancelled, it is skipped.
            9 -> {
                (input as FlowCollector<Unit>).emit(Unit)
                (inner as SplunkCore).afterEmit()
                return Unit
            }

            10 -> {
                // Suspends until the LifecycleTask has run on the main dispatcher.
                withContext(Dispatchers.Main, LifecycleTask(inner as androidx.lifecycle.LifecycleObserver, 1))
                return Unit
            }

            // The current connectivity is sent first, so a collector gets a value at once, before
            // any callback fires. The default-network callback is then registered, and awaitClose
            // keeps the producer open until it is closed or cancelled.
            11 -> {
                val monitor = inner as NetworkMonitor
                val producer = input as ProducerScope<Boolean>
                val callback = NetworkStatusCallback(producer, 0)
                // Connected means the active network has internet access and was validated.
                val connected = runCatching {
                    // Each missing piece yields false. For example, a network with INTERNET but
                    // not VALIDATED, such as one behind a captive portal, counts as disconnected.
                    val manager = NetworkMonitor.getConnectivityManager() ?: return@runCatching false
                    val activeNetwork = manager.activeNetwork ?: return@runCatching false
                    val capabilities = manager.getNetworkCapabilities(activeNetwork) ?: return@runCatching false
                    val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    hasInternet && isValidated
                }.onFailure { it.printStackTrace() }.getOrDefault(false)
                // trySend does not suspend; if the channel is closed or full, the initial value is
                // dropped and the result is ignored.
                producer.trySend(connected)
                // If the manager is null here, no callback is registered, yet awaitClose still
                // suspends, so only the initial value is ever delivered.
                NetworkMonitor.getConnectivityManager()?.registerDefaultNetworkCallback(callback)
                // The cleanup (MultiTaskFunction0 kind 9) gets both the monitor and the same callback instance
                // that was registered, and runs once the producer closes.
                producer.awaitClose(MultiTaskFunction0(monitor, callback) as () -> Unit)
                return Unit
            }

            12 -> {
                zzgew.e(counter as zzgew, inner as String)
                return Unit
            }

            13 -> {
                (inner as suspend (CoroutineScope) -> Any?)(input as CoroutineScope)
                return Unit
            }

            14 -> {
                // A list screen's view model sends a one-off UI event (its unlimited effects channel).
                (counter as MviViewModel<Any?, Any?, Any?>).sendEffect(inner)
                return Unit
            }

            // Firebase Sessions' start (stood in). Stops before touching settings when no subscriber has
            // data collection enabled; the subscribers are cast to SessionSubscriber one by one.
            15 -> {
                val sessions = counter as com.google.firebase.sessions.FirebaseSessions
                val settings = sessions.settings
                val subscribers = com.google.firebase.sessions.api.FirebaseSessionsDependencies.getRegisteredSubscribers() as Map<*, *>
                if (subscribers.values.none { (it as com.google.firebase.sessions.api.SessionSubscriber).isDataCollectionEnabled }) {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    return Unit
                }
                // Called before the enabled flag is read; the order is kept.
                settings.updateSettings()
                // Takes the first non-null value of the two settings' sessionEnabled, and
                // otherwise true (local override, then remote). For example, null then false gives false, so the disabled
                // message is logged.
                val enabled = settings.localOverrideSettings.sessionEnabled ?: settings.remoteSettings.sessionEnabled ?: true
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = sessions.firebaseApp
                    val listener = com.google.firebase.FirebaseAppLifecycleListener { _, _ ->
                        Log.w("FirebaseSessions", "FirebaseApp deleted. Not listening to lifecycle events any more.")
                    }
                    // The app is checked not to be deleted before the listener is added.
                    app.checkNotDeleted()
                    app.lifecycleListeners.add(listener)
                }
                return Unit
            }

            // Nothing else happens when updateData succeeds. The fallback runs only after it
            // throws, and only if controller.shouldInitiateNewSession(details) is true.
            16 -> {
                val details = inner as com.google.firebase.sessions.SessionData
                val controller = counter as com.google.firebase.sessions.SharedSessionRepositoryImpl
                try {
                    controller.sessionDataStore.updateData { controller.foregroundUpdate(it) }
                } catch (e: Exception) {
                    Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
                    if (controller.shouldInitiateNewSession(details)) {
                        val session = controller.sessionGenerator.generateNewSession(details.sessionDetails)
                        // Replaces localSessionData with a copy of details that carries the new session
                        // and no background time.
                        controller.localSessionData = com.google.firebase.sessions.SessionData(session, null, details.processDataMap)
                        val publisher = controller.sessionFirelogPublisher
                        // Fire-and-forget: the launch uses a fresh scope on the background dispatcher,
                        // and this case returns without waiting for it.
                        CoroutineScope(publisher.backgroundDispatcher).launch { publisher.logSession(session) }
                        controller.notifySubscribers(session.sessionId, com.google.firebase.sessions.NotificationType.FALLBACK)
                    }
                }
                return Unit
            }

            // The privacy sandbox's MeasurementManagerFutures (registerTriggerAsync's block) and TopicsManagerFutures
            // (getTopicsAsync's block); ads-adservices is not on the class path, so their private managers and the
            // suspend calls go through LibraryInternals.
            17 -> {
                suspendCoroutineUninterceptedOrReturn<Any?> { LibraryInternals.call(LibraryInternals.get(counter!!, "mMeasurementManager"), "registerTrigger", inner as Uri, it) }
                return Unit
            }

            18 -> {
                (counter as NetworkStateReceiver).eventChannel.emit(inner as ConnectionState)
                return Unit
            }

            19 -> return suspendCoroutineUninterceptedOrReturn<Any?> { LibraryInternals.call(LibraryInternals.get(counter!!, "mTopicsManager"), "getTopics", inner!!, it) }

            // socialLogin suspends until the login finishes. Success and AuthError each produce a
            // script, but any other exception propagates and no script is evaluated.
            20 -> {
                val activity = counter as WebViewActivity
                val platform = inner as LoginPlatform
                val script = try {
                    val result = EstLoginManager.socialLogin(activity, platform)
                    LoginScripts.call("onNativeSnsLoginResult", LoginScripts.successPayload(platform, result))
                } catch (e: AuthError) {
                    // AuthError.Cancelled maps to "cancelled" and every other AuthError to
                    // "sdk_error". A null message becomes "Login failed".
                    val reason = if (e is AuthError.Cancelled) "cancelled" else "sdk_error"
                    LoginScripts.call(
                        "onNativeSnsLoginError",
                        LoginScripts.errorPayload(platform.rawValue, reason, e.message ?: "Login failed")
                    )
                }
                // The script is posted with runOnUiThread because WebView calls must run on the UI
                // thread.
                activity.runOnUiThread(EvaluateScriptTask(activity, script, 1))
                return Unit
            }

            21 -> {
                // The privacyOptionsInfo request is registered before the requirement is computed
                // below.
                PreferenceGetAsync.getData("privacyOptionsInfo", StartupInitializer(inner as AppCompatActivity, 0))
                var required = false
                if (AdManager.isAdsAvailable() || ConsentManager.consentChecked) {
                    val context = AppContextHolder.context
                    // Reuses the cached ConsentInformation. Otherwise it is fetched from
                    // UserMessagingPlatform and cached; if there is no context, it stays null and
                    // required stays false.
                    val consentInformation = ConsentManager.consentInformation
                        ?: context?.applicationContext?.let { applicationContext ->
                            UserMessagingPlatform.getConsentInformation(applicationContext)
                                .also { ConsentManager.consentInformation = it }
                        }
                    if (consentInformation?.privacyOptionsRequirementStatus ==
                        ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                    ) {
                        required = true
                    }
                }
                (counter as PreferenceCheckedConsumer).accept(required)
                return Unit
            }

            22 -> {
                val activity = inner as AppCompatActivity
                // The two consent requests are registered in this order, then consent is applied,
                // and the DeferredTask runs last.
                PreferenceGetAsync.getData("requestConsentInfo", StartupInitializer(activity, 2))
                PreferenceGetAsync.getData("showConsentFormIfRequired", StartupInitializer(activity, 1))
                AdManager.applyConsent()
                (counter as DeferredTask).run()
                return Unit
            }

            23 -> {
                val fetcher = inner as com.google.firebase.sessions.settings.RemoteSettings
                val json = input as JSONObject
                Log.d("FirebaseSessions", "Fetched settings: $json")
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                // A key absent from app_quality leaves its field null. For
                // {"app_quality":{"sessions_enabled":false,"cache_duration":3600}}, this gives
                // enabled=false, rate=null, timeout=null and duration=3600.
                if (json.has("app_quality")) {
                    val appQuality = json.get("app_quality") as JSONObject
                    try {
                        sessionsEnabled = if (appQuality.has("sessions_enabled"))
                            appQuality.get("sessions_enabled") as Boolean else null
                        samplingRate = if (appQuality.has("sampling_rate"))
                            appQuality.get("sampling_rate") as Double else null
                        sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds"))
                            appQuality.get("session_timeout_seconds") as Int else null
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int
                        }
                    } catch (e: JSONException) {
                        Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                    }
                }
                val cache = fetcher.settingsCache
                // With no cache_duration, RemoteSettings.defaultCacheDuration is stored instead.
                val duration = cacheDuration ?: com.google.firebase.sessions.settings.RemoteSettings.defaultCacheDuration
                val now = System.currentTimeMillis()
                // All five values go into one SessionConfigs record, even when every parsed field is null.
                cache.updateConfigs(com.google.firebase.sessions.settings.SessionConfigs(sessionsEnabled, samplingRate, sessionTimeoutSeconds, duration, now))
                return Unit
            }

            24 -> {
                val ad = inner as NativeAd
                // The NativeAdTask starts in the input scope before AdManager.load runs, so the
                // two overlap. The task's result is returned after await, which rethrows if the
                // task failed.
                val deferred = (input as CoroutineScope).async(block = NativeAdTask(ad, 1))
                // A native ad is not shown by AdManager (its view is); the task waits for its load result.
                AdManager.load(ad)
                return deferred.await()
            }

            25 -> {
                // Suspends for as long as AdManager.eventChannel keeps emitting. The filter
                // collector is built with 6, a collector made from the context, and the handler.
                AdManager.eventChannel.collect(
                    FlowFilterCollector(6, androidx.lifecycle.l(counter as Context, 8), inner as EventHandler)
                )
                return Unit
            }

            26 -> {
                // firebase-common's JavaDataStorage (its editSync block; not on the class path): private editLock and dataStore.
                val storage = counter!!
                val editing = LibraryInternals.get(storage, "editLock") as ThreadLocal<Boolean>
                // A true flag means an edit() is already in progress, and error() throws
                // IllegalStateException with this message.
                if (editing.get() == true) {
                    error("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                // The flag is set before edit and cleared in finally, even if edit throws, so a
                // failed edit does not block later ones.
                editing.set(true)
                try {
                    return (LibraryInternals.get(storage, "dataStore") as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>)
                        .edit { (inner as (MutablePreferences) -> Unit)(it) }
                } finally {
                    editing.set(false)
                }
            }

            27 -> {
                // The MaxError is converted before it is wrapped with the full-screen unit and
                // emitted.
                FullScreenAdEvents.events.emit(
                    AdLoadFailed(counter as FullScreenAdUnit, CommonUtils.convertMaxError(inner as MaxError))
                )
                return Unit
            }

            28 -> {
                RewardedAdEvents.events.emit(
                    AdLoadFailed(counter as RewardedAd, CommonUtils.convertMaxError(inner as MaxError))
                )
                return Unit
            }

            else -> {
                // Every cont outside 0–28 lands here, so an unexpected value is treated as a
                // banner failure and casts counter to BannerAd.
                BannerAdEvents.events.emit(
                    AdLoadFailed(counter as BannerAd, CommonUtils.convertMaxError(inner as MaxError))
                )
                return Unit
            }
        }
    }
}
