/*
 * Runs one of many small coroutine bodies behind a single suspend lambda class, with the body
 * picked by a case number. The bodies cover social and NID OAuth login steps, cert info requests,
 * ad load failure events, Firebase Sessions startup, foreground updates and settings parsing,
 * connectivity as a flow, guarded DataStore edits, and forwarding of flows and channels. Each body
 * reads its inputs from receiver and arg, whose types depend on the case and are cast inside the
 * body, so a wrong pairing of case and values fails with a ClassCastException. Calls go through
 * invoke, which builds a fresh copy with create and then runs invokeSuspend, which starts runBody.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.login

import ad.data.AdLoadFailed
import ad.data.BannerAd
import ad.data.InterstitialAd2
import ad.data.MrecAd
import ad.data.NativeAd
import ad.data.RewardedAd
import app.ads3.BannerAdCache
import app.ads3.InterstitialAdCache
import app.ads3.MrecAdCache
import app.ads3.AdRegistry
import app.ads3.RewardedAdCache
import adservice.AdService
import app.util.MiscUtils
import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LifecycleEventObserver
import account.api.CertRepository
import cert.CertRequestLambda
import certstate.CertError
import certstate.CertSuccess
import app.viewmodel2.StatusViewModel
import ads.mrec.EventCollector
import com.applovin.mediation.MaxError
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.altoolslogin.domain.entity.IamportCertInfo
import com.dorvira.splunk.internal.core.EventSender
import com.dorvira.splunk.internal.core.FlowFilterCollector
import com.google.android.gms.common.internal.Preconditions
import com.navercorp.nid.NidOAuth
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity
import com.navercorp.nid.oauth.domain.vo.LoginInfo
import com.navercorp.nid.oauth.util.NidOAuthCallback
import com.navercorp.nid.oauth.viewModel.NidOAuthBridgeViewModel
import app.ui.ListenerAdapter
import app.event.Event
import holder.ServiceHolder
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loginerror.AuthException
import loginerror.LoginNetworkException
import loginerror.ServiceException
import com.dorvira.splunk.internal.data.NetworkStatusCallback
import nid.NidCallbackTask
import org.json.JSONException
import org.json.JSONObject
import app.ads.rewards.LibraryInternals
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import melbera.login.model.Gender
import melbera.login.model.SocialLoginUserInfo
import melbera.login.model.TokenAndUserInfo
import com.dorvira.altoolslogin.domain.entity.SocialToken
import app.calnotix.AdRewardViewModel
import app.calnotix.RewardEvent
import com.google.firebase.FirebaseAppLifecycleListener
import com.google.firebase.sessions.FirebaseSessions
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.NotificationType
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import com.google.firebase.sessions.settings.RemoteSettings
import com.google.firebase.sessions.settings.SessionConfigs
import storage.AdRequest
import media.parser.ValueStore
import media.parser.ValueStore as SuspendUseCase
import app.login.KakaoLoginProvider as SocialLoginHandler
import com.google.firebase.sessions.FirebaseSessions as SessionsInitializer
import com.google.firebase.sessions.SessionData as SessionState
import com.google.firebase.sessions.SharedSessionRepositoryImpl as ClockProvider
import app.ui.ListenerAdapter as NetworkMonitor
import com.dorvira.splunk.internal.data.NetworkStatusCallback as DefaultNetworkListener
import ad.data.InterstitialAd2 as AdLoader
import ads.mrec.EventCollector as ActionCollector
import app.viewmodel2.StatusViewModel as CertViewModel
import app.calnotix.AdRewardViewModel as RemoveAdViewModel
import com.dorvira.splunk.internal.core.FlowFilterCollector as ForwardingCollector
import nid.NidCallbackTask as DisconnectSuccessLambda

/**
 * Suspend lambda whose body is chosen by [caseId]; [receiver] and [arg] hold the values it works on.
 */
class LoginRequestSuspendLambda(
    var receiver: Any?,
    val arg: Any?,
    completion: Continuation<Any?>?,
    val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Continuation<*>, Any?> {
    /**
     * Stays 0 until the body has been started; invokeSuspend sets it to 1, so a later resume of
     * this instance returns the body's result instead of starting the body again.
     */
    var label: Int = 0

    /**
     * Leaves receiver null; create uses it for the cases that take their receiver from the value
     * passed to invoke, and for case 17, which has none.
     */
    constructor(arg: Any?, completion: Continuation<Any?>?, caseId: Int) : this(null, arg, completion, caseId)

    /**
     * Case 18 pairing: the use case goes in arg, and receiver holds the value later handed to its
     * compute call.
     */
    constructor(useCase: SuspendUseCase, receiver: Any?, completion: Continuation<Any?>?) :
        this(receiver, useCase, completion, 18)

    /**
     * Builds a new instance for each call, so this one's label and receiver are never changed by a
     * run. For cases 0, 8, 10, 12, 14, 19, 23, 26, 28 and 29 the invoke value becomes the
     * receiver; for example, case 8 gets its CoroutineScope this way. Case 17 gets no receiver,
     * and every other case copies this instance's receiver and ignores value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val typedCompletion = completion as Continuation<Any?>
        val lambda = when (caseId) {
            0, 8, 10, 12, 14, 19, 23, 26, 28, 29 ->
                LoginRequestSuspendLambda(arg, typedCompletion, caseId).also { it.receiver = value }
            17 -> LoginRequestSuspendLambda(arg, typedCompletion, caseId)
            else -> LoginRequestSuspendLambda(receiver, arg, typedCompletion, caseId)
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Starts the body at once on the new instance. The result is either the body's value or
     * COROUTINE_SUSPENDED, and in the second case the completion is resumed later.
     */
    override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        val lambda = create(p1, p2) as LoginRequestSuspendLambda
        val result = lambda.invokeSuspend(Result.success(Unit))
        // The collecting case never returns normally
        return if (caseId == 26) COROUTINE_SUSPENDED else result
    }

    /**
     * Runs the body as its own suspend block with this instance as its completion. When runBody
     * finishes after suspending, this instance is resumed with label 1 and passes the value on to
     * its own completion.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A resume after the body suspended carries the body's result
        if (label != 0) return result.getOrThrow()
        // Rethrows a failure passed in before the start, so the body never runs after a failed
        // start.
        result.getOrThrow()
        // Set before starting, so the inner block's resume of this instance takes the early return
        // above.
        label = 1
        return suspend { runBody() }.startCoroutineUninterceptedOrReturn(this)
    }

    /**
     * Dispatches on caseId. Each branch casts receiver and arg to the types its case expects and
     * returns its result, with Unit for the cases that only have side effects.
     */
    @OptIn(InternalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    private suspend fun runBody(): Any? {
        when (caseId) {
            0 -> {
                // Gets the social token on the main thread and then the profile on IO. An
                // exception from either step is captured in the Result instead of being thrown.
                val handler = arg as SocialLoginHandler
                val result = runCatching {
                    val token = withContext(Dispatchers.Main, LoginCoroutine(handler, null, 0) as suspend CoroutineScope.() -> Any?) as SocialToken
                    val userInfo = withContext(Dispatchers.IO) { NaverProfileFetcher(0).fetch(null) } as SocialLoginUserInfo
                    TokenAndUserInfo(token, userInfo)
                }
                // The listener gets the success or the failure; a null listener drops the result.
                handler.listener?.map(result)
                return Unit
            }

            1 -> {
                // Firebase Sessions' start (stood in, as app.crash.StartupCoroutine case 15).
                val initializer = receiver as SessionsInitializer
                val settings = initializer.settings
                val subscribers = FirebaseSessionsDependencies.getRegisteredSubscribers()
                // Returns before fetching any settings when no registered subscriber has data
                // collection enabled.
                if (subscribers.values.none { it.isDataCollectionEnabled }) {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    return Unit
                }
                // Refreshes settings first, so the enabled flag read below reflects the latest
                // remote values.
                settings.updateSettings()
                // A local override wins over the remote flag; when neither is set, sessions count
                // as enabled.
                val sessionsEnabled = settings.localOverrideSettings.sessionEnabled
                    ?: settings.remoteSettings.sessionEnabled
                    ?: true
                if (!sessionsEnabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = initializer.firebaseApp
                    val listener = FirebaseAppLifecycleListener { _, _ ->
                        Log.w("FirebaseSessions", "FirebaseApp deleted. Not listening to lifecycle events any more.")
                    }
                    // checkNotDeleted throws for a deleted app, so the listener is only added to a
                    // live app.
                    app.checkNotDeleted()
                    Preconditions.checkNotNull(listener)
                    app.lifecycleListeners.add(listener)
                }
                return Unit
            }

            2 -> {
                val state = arg as SessionState
                val provider = receiver as ClockProvider
                try {
                    // A failed update is recovered only for an expired state: a new session is
                    // generated in memory, logged by a separate job and reported with the
                    // fallback source.
                    provider.sessionDataStore.updateData { provider.foregroundUpdate(it) }
                } catch (e: Exception) {
                    Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + e.message)
                    if (provider.shouldInitiateNewSession(state)) {
                        val details = provider.sessionGenerator.generateNewSession(state.sessionDetails)
                        // The new in-memory session keeps the old state's process data map and
                        // leaves the middle field null.
                        provider.localSessionData = SessionData(details, null, state.processDataMap)
                        val scope = provider.sessionFirelogPublisher
                        // Logging runs in its own scope on the publisher's background dispatcher,
                        // so this body does not wait for it.
                        CoroutineScope(scope.backgroundDispatcher).launch { scope.logSession(details) }
                        provider.notifySubscribers(details.sessionId, NotificationType.FALLBACK)
                    }
                }
                return Unit
            }

            3 -> {
                // Cases 3 to 7 differ only in the ad type and the cache whose event stream the
                // failure goes to.
                MrecAdCache.events.emit(
                    AdLoadFailed(receiver as MrecAd, MiscUtils.toAdError(arg as MaxError))
                )
                return Unit
            }

            4 -> {
                // Native ad failures go to the registry's event stream instead of a per-type
                // cache.
                AdRegistry.events.emit(
                    AdLoadFailed(receiver as NativeAd, MiscUtils.toAdError(arg as MaxError))
                )
                return Unit
            }

            5 -> {
                RewardedAdCache.events.emit(
                    AdLoadFailed(receiver as RewardedAd, MiscUtils.toAdError(arg as MaxError))
                )
                return Unit
            }

            6 -> {
                BannerAdCache.events.emit(
                    AdLoadFailed(receiver as BannerAd, MiscUtils.toAdError(arg as MaxError))
                )
                return Unit
            }

            7 -> {
                InterstitialAdCache.events.emit(
                    AdLoadFailed(receiver as InterstitialAd2, MiscUtils.toAdError(arg as MaxError))
                )
                return Unit
            }

            8 -> {
                val repository = arg as CertRepository
                val scope = receiver as CoroutineScope
                // Both requests start before either is awaited, so they run concurrently in the
                // given scope; if either fails, await rethrows its exception here.
                val firstRequest = scope.async(block = CertRequestLambda(repository, null, 2))
                val secondRequest = scope.async(block = CertRequestLambda(repository, null, 1))
                val first = firstRequest.await()
                val second = secondRequest.await()
                // Note the argument order: the second request's result is passed first.
                val response = repository.api.getIamportCertInfo(second, first)
                val data = response.response
                // Uppercases with Locale.ROOT so the Gender.valueOf lookup below does not depend
                // on the device locale; for example, "f" becomes "F". A value with no matching
                // constant makes valueOf throw IllegalArgumentException.
                val gender = data.component6().uppercase(Locale.ROOT)
                val normalized = data.copy(
                    data.component1(), data.component2(), data.component3(), data.component4(),
                    data.component5(), gender, data.component7(), data.component8(), data.component9(),
                    data.component10(), data.component11(), data.component12(), data.component13(),
                    data.component14(), data.component15(), data.component16(), data.component17()
                )
                // Only the seventh field is transformed, scaled by 1000; for example, 5 becomes
                // 5000L. The gender string becomes the enum, and the other fields pass through
                // unchanged.
                return IamportCertInfo(
                    normalized.component1(), normalized.component2(), normalized.component3(),
                    normalized.component4(), normalized.component5(), Gender.valueOf(normalized.component6()),
                    normalized.component7() * 1000L, normalized.component8(), normalized.component9(),
                    normalized.component10(), normalized.component11(), normalized.component12(),
                    normalized.component13(), normalized.component14(), normalized.component15(),
                    normalized.component16(), normalized.component17()
                )
            }

            9 -> {
                val feature = arg as String
                // Returns the repository's answer for the feature name directly as the body's
                // result.
                val collector = (receiver as MelberaLoginManager).melberaUserRepository

                return collector.checkFeature(feature)
            }

            10 -> {
                val collector = receiver as FlowCollector<Unit>
                // Emits once downstream and only then restarts the sender's collector, so the
                // restart waits for the emit to return.
                collector.emit(Unit)

                (arg as EventSender).restartCollector()

                return Unit
            }

            11 -> {
                val observer = arg as LifecycleEventObserver
                // Runs the observer's block on the main thread and suspends until it finishes.
                withContext(Dispatchers.Main, AppSuspendLambda(observer, null, 2) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            12 -> {
                val monitor = arg as NetworkMonitor
                val producer = receiver as ProducerScope<Boolean>
                // The listener is built around the same producer, so it can feed later
                // connectivity changes into this flow.
                val listener = DefaultNetworkListener(producer, 1)
                // Connected only when the active network has both the internet and the validated
                // capability. No manager, no active network, no capabilities, or any thrown
                // exception all give false.
                val connected = runCatching {
                    val manager = ListenerAdapter.getConnectivityManager()
                    val activeNetwork = manager?.activeNetwork
                    val capabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
                    if (capabilities == null) {
                        false
                    } else {
                        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        hasInternet && isValidated
                    }
                }.onFailure { it.printStackTrace() }.getOrDefault(false)
                // Sends the initial value before the callback is registered, so collectors get a
                // value even if no change ever arrives. trySend does not suspend, and its result
                // is ignored.
                producer.trySend(connected)
                ListenerAdapter.getConnectivityManager()?.registerDefaultNetworkCallback(listener)
                // Suspends until the collector cancels or the channel closes, then unregisters the
                // same listener instance that was registered.
                producer.awaitClose { ListenerAdapter.getConnectivityManager()?.unregisterNetworkCallback(listener) }
                return Unit
            }

            13 -> {
                val loader = receiver as AdLoader
                val collector = ActionCollector(arg as Context, 6)
                // Collects the interstitial cache's events for as long as this coroutine lives.
                // The filtering collector gets the loader and wraps the context-based collector.
                InterstitialAdCache.events.collect(FlowFilterCollector(4, collector, loader))
                return Unit
            }

            14 -> {
                val remoteSettings = arg as RemoteSettings
                val settings = receiver as JSONObject
                Log.d("FirebaseSessions", "Fetched settings: $settings")
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeout: Int? = null
                var cacheDuration: Int? = null
                if (settings.has("app_quality")) {
                    val appQuality = settings.get("app_quality") as JSONObject
                    // Fields are read in order, so a JSONException partway through keeps the
                    // fields already read and leaves the rest null.
                    try {
                        sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                            appQuality.get("sessions_enabled") as Boolean?
                        } else {
                            null
                        }
                        samplingRate = if (appQuality.has("sampling_rate")) {
                            appQuality.get("sampling_rate") as Double?
                        } else {
                            null
                        }
                        sessionTimeout = if (appQuality.has("session_timeout_seconds")) {
                            appQuality.get("session_timeout_seconds") as Int?
                        } else {
                            null
                        }
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int?
                        }
                    } catch (e: JSONException) {
                        Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                    }
                }
                // A missing cache_duration falls back to the library default, while the other
                // three values stay null when absent.
                val duration = cacheDuration ?: RemoteSettings.defaultCacheDuration
                // Stamps the stored configs with the current wall-clock time in milliseconds.
                val fetchTime = System.currentTimeMillis()
                remoteSettings.settingsCache.updateConfigs(
                    SessionConfigs(sessionsEnabled, samplingRate, sessionTimeout, duration, fetchTime)
                )
                return Unit
            }

            15 -> {
                val service = (receiver as ServiceHolder).service as AdService
                // Returns whatever the service's load gives for the request's loader.
                return service.load((arg as AdRequest).loader)
            }

            16 -> {
                // firebase-common's JavaDataStorage (its editSync block; not on the class path): private editLock and dataStore.
                val storage = receiver!!
                val editing = LibraryInternals.get(storage, "editLock") as ThreadLocal<Boolean>
                // A per-thread flag catches an edit nested inside another edit on the same thread,
                // and error throws IllegalStateException at once instead of waiting on itself.
                if (editing.get() == true) {
                    error(
                        "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                            "This causes deadlocks, and is generally indicative of a code smell.\n" +
                            "Instead, either pass around the initial `MutablePreferences` instance, " +
                            "or don't do everything in a single callback. "
                    )
                }
                // The finally clears the flag even when the edit throws, so later edits on this
                // thread are not rejected.
                editing.set(true)
                try {
                    // arg is the caller's mutation, applied inside the DataStore transaction; the
                    // updated preferences from edit are the body's result.
                    return (LibraryInternals.get(storage, "dataStore") as DataStore<Preferences>).edit { (arg as (MutablePreferences) -> Unit)(it) }
                } finally {
                    editing.set(false)
                }
            }

            17 -> {
                val callback = arg as NidOAuthCallback
                // The disconnect runs on the current dispatcher; only the callbacks are moved to
                // the main thread.
                val result = NidOAuth.disconnect.invoke()
                // On success, the local logout runs before the success callback. On failure, the
                // error code and description are saved as the last error info before the failure
                // callback.
                if (result.isDisconnectSuccess()) {
                    NidOAuth.logout.invoke()
                    withContext(Dispatchers.Main, DisconnectSuccessLambda(callback, null, 0))
                } else {
                    NidOAuth.setUpOauthInfo.setUpLastErrorInfo(result.error.code, result.errorDescription)
                    withContext(Dispatchers.Main, AuthFlowContinuation(callback, result, null, 8) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }

            18 -> {
                // Passes this lambda as the continuation, so if compute suspends, it later resumes
                // this instance, whose label is already 1.
                return (arg as ValueStore).compute(receiver, this)
            }

            19 -> {
                val viewModel = arg as CertViewModel
                val state = viewModel.liveData
                // Any exception from the source, including a failed cast of its result to the cert
                // info type, becomes a failure here.
                val result = runCatching { viewModel.source.runWithContext(Unit) as IamportCertInfo }
                result.onSuccess { info ->
                    state.value = Event(CertSuccess(info))
                }
                result.onFailure { error ->
                    Result.failure<Any?>(error)
                    // The three known exception types map to their own errors; anything else maps
                    // to GENERIC.
                    state.value = when (error) {
                        is AuthException -> Event(CertError.AUTH)
                        is LoginNetworkException -> Event(CertError.NETWORK)
                        is ServiceException -> Event(CertError.SERVICE)
                        else -> Event(CertError.GENERIC)
                    }
                }
                return Unit
            }

            20 -> {
                // The token refresh runs on the current dispatcher; its result and the callback go
                // to the main-thread block.
                val token = (receiver as NidOAuthLogin).login.refreshToken()
                withContext(Dispatchers.Main, AuthFlowContinuation(token, arg as NidOAuthCallback, null, 11) as suspend CoroutineScope.() -> Unit)
                return Unit
            }

            21 -> {
                val context = arg as NidOAuthBridgeActivity
                // A null intent means no result came back, and it is reported as a user cancel.
                val uri = receiver as Intent?
                if (uri == null) {
                    context.finishWithErrorResult(NidOAuthErrorCode.CLIENT_USER_CANCEL)
                } else {
                    val state = uri.getStringExtra("oauth_state")
                    val code = uri.getStringExtra("oauth_code")
                    val errorCode = uri.getStringExtra("oauth_error_code")
                    val errorDescription = uri.getStringExtra("oauth_error_desc")
                    val info = LoginInfo(code, state, errorCode, errorDescription)
                    // A missing or empty code finishes with the whole intent as the error result,
                    // even when no error extras are set.
                    if (!code.isNullOrEmpty()) {
                        context.login(info)
                    } else {
                        context.finishWithErrorResult(uri)
                    }
                }

                return Unit
            }

            22 -> {
                val flow = receiver as Flow<Any?>
                // Collects the flow to completion, passing each value to a collector built around
                // the given function.
                flow.collect(ActionCollector(arg as Function2<*, *, *>, 7))
                return Unit
            }

            23 -> {
                val channel = arg as SendChannel<Unit>
                // send suspends until the channel accepts. Any exception, including a close or a
                // cancellation, is turned into a closed ChannelResult that carries it.
                val result = runCatching { channel.send(Unit) }
                return if (result.isSuccess) {
                    ChannelResult.success(Unit)
                } else {
                    ChannelResult.closed<Unit>(result.exceptionOrNull())
                }
            }

            24 -> {
                val viewModel = receiver as NidOAuthBridgeViewModel

                // Sets the view model's b value to true before the refresh; postValue does not
                // require the main thread.
                viewModel.b.postValue(true)
                val token = viewModel.login.refreshToken()
                val callback = arg as NidOAuthCallback
                // Unlike case 20, there is no switch to Main here, so the callbacks run on
                // whatever thread resumes after refreshToken.
                if (token.isOAuthSuccess()) {
                    callback.onSuccess()
                } else {
                    callback.onFailure(token.error.code, token.errorDescription)
                }
                return Unit
            }

            25 -> {
                val sessionInfo = arg as LoginInfo
                // Returns the login call's result as the body's value.
                return (receiver as NidOAuthBridgeViewModel).login.invoke(sessionInfo)
            }

            26 -> {
                val collector = receiver as FlowCollector<Any?>
                // A new BooleanRef per collection is shared with the forwarding collector.
                // Collecting a shared flow never completes normally, so this branch ends only by
                // cancellation or an exception.
                val holder = kotlin.jvm.internal.Ref.BooleanRef()
                (arg as MutableSharedFlow<Any?>).collect(ForwardingCollector(holder, collector, 10))
            }

            27 -> {
                val viewModel = receiver as RemoveAdViewModel
                // send may suspend until the event is accepted, so this body waits for delivery.
                viewModel._events.send(arg as RewardEvent)
                return Unit
            }

            28 -> {
                // ChannelFlow.collectTo is protected: called through reflection.
                suspendCoroutineUninterceptedOrReturn<Any?> { LibraryInternals.call(arg!!, "collectTo", receiver as ProducerScope<Any?>, it) }
                return Unit
            }

            else -> {
                // ChannelFlowOperator.flowCollect is protected: called through reflection.
                suspendCoroutineUninterceptedOrReturn<Any?> { LibraryInternals.call(arg!!, "flowCollect", receiver as FlowCollector<Any?>, it) }
                return Unit
            }
        }
    }
}
