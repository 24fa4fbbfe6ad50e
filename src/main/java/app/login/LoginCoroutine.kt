/*
 * Runs one of twenty-one suspend operations from a single launchable object. Each is picked by the
 * integer `kind` and fed up to three untyped arguments. The operations cover Kakao and Naver
 * login, forwarding AppLovin ad callbacks into the shared `events` flows of the ad caches, byte
 * copying for Ktor channels and files, an HTTP timeout watchdog, an account update and a file-list
 * refresh. Java callers build an instance and hand it to a coroutine builder. `invoke` starts
 * `run` with the builder's scope, and `run` casts the stored arguments to the types that `kind`
 * expects. The arguments must match those types, because a mismatch throws ClassCastException in
 * `run` before any work starts.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.login

import account.AccountUpdated
import account.AccountViewModel
import ad.data.AdDisplayFailed
import ad.data.BannerAd
import ad.data.InterstitialAd2
import ad.data.MrecAd
import ad.data.RewardedAd
import ad.data.UserRewarded
import ads.result.AdListener
import viewer.ViewerCleaner
import ad.data.CoupangBannerAd
import app.crash.CoupangBannerAdManager
import app.ads3.BannerAdCache
import app.ads3.InterstitialAdCache
import app.ads3.MrecAdCache
import app.ads3.RewardedAdCache
import app.revenue.AdRevenueListener
import app.util.MiscUtils
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.util3.AppUtils
import app.crash.AdIdLoader
import banner.BannerEventCollector
import coil.RealImageLoader
import coil.request.ImageRequest
import coil.target.ViewTarget
import coil.util.requestManager
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.user.UserApiClient
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.dorvira.altoolslogin.domain.entity.SocialToken
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.tortedor.R
import com.dorvira.splunk.internal.core.FlowFilterCollector
import com.dorvira.splunk.internal.data.DispatchAction
import app.media.TaggedHolder
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.user.AppLifecycleObserver
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.NidOAuth
import com.navercorp.nid.core.log.NidLog
import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity
import com.navercorp.nid.oauth.domain.usecase.SetUpOAuthInfo
import command.AccountCommand
import command.FailureCommand
import app.event.Event
import failure.ValidationException
import app.fileselect.ItemListViewModel
import app.fileselect.copy
import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ReaderScope
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.jvm.javaio.copyTo
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import io.ktor.utils.io.pool.ObjectPool
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.channels.Channels
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import media.parser.ValueStore
import melbera.login.model.SocialLoginUserInfo
import melbera.login.model.TokenAndUserInfo
import com.navercorp.nid.core.data.datastore.NidOAuthInitializingCallback
import com.navercorp.nid.oauth.util.NidOAuthCallback
import android.util.Log
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import state.LoadingState
import kotlin.coroutines.Continuation
import app.login.KakaoLoginProvider as KakaoLoginManager
import app.login.NaverAdapter as NaverLoginManager
import ad.data.MrecAd as InterstitialPlacement
import ad.data.RewardedAd as RewardedPlacement
import ad.data.BannerAd as BannerPlacement
import ad.data.InterstitialAd2 as AppOpenPlacement
import app.media.TaggedHolder as SplunkTracker
import viewer.ViewerCleaner as BannerController
import ads.result.AdListener as BannerBinding
import com.dorvira.splunk.internal.core.FlowFilterCollector as ForwardingCollector
import media.parser.ValueStore as DataLoader
import io.ktor.utils.io.ReaderScope as w0
import ad.data.CoupangBannerAd as AdTargeting
import app.fileselect.ItemListViewModel as FileListViewModel
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.ads.rewards.LibraryInternals
import kotlin.coroutines.suspendCoroutine

/**
 * The suspend block that the ad listeners and login handlers launch (`new LoginCoroutine(.., null, kind)`):
 * [kind] selects one of the functions below, in their order; [first], [second] and [third] are its
 * arguments and the scope that runs the block is its receiver where it takes one.
 */
class LoginCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: Continuation<*>?,
    private val kind: Int
) : Function2<Any?, Continuation<*>, Any?> {
    /**
     * Leaves `second` and `third` null, so it only suits kinds that read `first` alone: 0, 1, 2,
     * 8, 12, 15 and the default branch.
     */
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, null, completion, kind)
    /**
     * Leaves `third` null, which suits kinds 11, 16, 17 and 18, since each reads only `first` and
     * `second`.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) : this(first, second, null, completion, kind)

    // A suspend function of the scope as Java's launch takes it (Function2 of the scope and the
    // continuation), so the Java callers can launch it.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Continuation<*>): Any? =
        (suspend { run(p1 as CoroutineScope) }).startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)

    /**
     * Any `kind` outside 0 to 19, including negative values, falls through to `refreshFiles`.
     * Kinds 8, 11, 12 and 18 cast the scope itself to ProducerScope, WriterScope or ReaderScope,
     * so they must be launched by a builder that supplies that kind of scope.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: CoroutineScope): Any? = when (kind) {
        // Returns the login callback's result, or null when no resumed activity exists.
        0 -> logoutAndLogin(scope, first as KakaoLoginManager)
        1 -> authenticateNaver(scope, first as NaverLoginManager)
        // Returns Unit after the result has been handed to the manager's listener, not the token
        // itself.
        2 -> loginWithNaver(first as NaverLoginManager)
        3 -> emitInterstitialFailure(first as MrecAd, second as MaxError, third as MaxAd)
        4 -> emitRewardedFailure(first as RewardedAd, second as MaxError, third as MaxAd)
        5 -> emitBannerFailure(first as BannerAd, second as MaxError, third as MaxAd)
        6 -> emitReward(first as RewardedAd, second as MaxReward, third as MaxAd)
        7 -> emitAppOpenFailure(first as InterstitialAd2, second as MaxError, third as MaxAd)
        // The producer scope doubles as the channel that lifecycle events are sent into.
        8 -> observeTracker(scope as ProducerScope<Any?>, first as TaggedHolder)
        9 -> collectAdEvents(first as ViewerCleaner, second as AdListener, third as LifecycleOwner)
        10 -> loadAndDeliver(first as ValueStore, second, third as (Any?) -> Unit)
        11 -> copyToWriter(scope as WriterScope, first as ObjectPool<ByteBuffer>, second as InputStream)
        12 -> writeToFile(scope as ReaderScope, first as File)
        13 -> updateAccount(first as AccountViewModel, second as String, third as String)
        14 -> saveLastErrorInfo(first as NidOAuthBridgeActivity, second as String, third as String)
        15 -> loadAdId(scope, first as CoupangBannerAd)
        16 -> emitProduced(scope, first as FlowCollector<Any?>, second as ChannelFlow<Any?>)
        17 -> runOnMain(scope, first as ImageRequest, second as RealImageLoader)
        18 -> receiveInto(scope as WriterScope, first as ByteReadChannel, second as HttpResponse)
        19 -> failOnTimeout(first as Long, second as HttpRequestBuilder, third as Job)
        else -> refreshFiles(first as ItemListViewModel)
    }

    /**
     * Runs in three steps. It configures the SDK once per manager, logs out, and then logs in
     * through the KakaoTalk app when possible or through a Kakao account otherwise.
     */
    suspend fun logoutAndLogin(scope: CoroutineScope, manager: KakaoLoginManager): Any? {
        // `active` is set at the end of the block even when observer registration fails, so the
        // SDK is configured at most once per manager.
        if (!manager.active) {
            val context = manager.context
            val appKey = manager.serverConfig.text
            val scheme: String? = context.getString(R.string.al_kakao_login_scheme)
            // The "kakao" plus app-key prefix is used only when the resource lookup yields null.
            val deepLinkPrefix = scheme ?: ("kakao" + appKey)

            val serverHost = ServerHosts()
            val approvalType = ApprovalType()
            val sdkIdentifier = SdkIdentifier()

            KakaoSdk.hosts = serverHost
            KakaoSdk.loggingEnabled = false
            KakaoSdk.approvalType = approvalType
            val sdkVersion = KakaoSdk.sdkVersion
            KakaoSdk.applicationContextInfo = ApplicationContextInfo(context, appKey, deepLinkPrefix, sdkVersion, sdkIdentifier)

            // Register the SDK's lifecycle observer on the process lifecycle
            try {
                // Failures anywhere in this lookup are caught below and only logged: a missing
                // method, a failed invoke, or a result that is not a LifecycleEventObserver. Login
                // continues either way.
                val instanceRegisterAppMethod = AppLifecycleObserver::class.java.getDeclaredMethod("getInstance")
                val observerObj = instanceRegisterAppMethod.invoke(AppLifecycleObserver::class.java)
                val observer = observerObj as LifecycleEventObserver
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                lifecycle.addObserver(observer)
            } catch (ex: java.lang.Exception) {
                Log.e("LoginCoroutine", "Failed to register AppLifecycleObserver $ex")
            }
            manager.active = true
        }

        // Log out of any previous session before logging in again
        suspendCoroutine<Unit> { continuation ->
            val client = UserApiClient.instance
            // The callback resumes whatever error it reports, so a failed logout never blocks the
            // login that follows.
            client.logout { continuation.resume(Unit) }
        }

        val activity = manager.authClient.currentActivity
        // Returns before any login attempt, so the caller receives null rather than a token or an
        // exception.
        if (activity == null) {
            Log.w("LoginCoroutine", "Kakao login: no resumed activity")
            return null
        }
        // Cancellable: the Kakao callbacks resume it through AuthFlowContinuation/AuthResultContinuation,
        // which take a CancellableContinuation.
        return suspendCancellableCoroutine<Any?> { continuation ->
            if (UserApiClient.instance.isKakaoTalkLoginAvailable(activity)) {
                // The two callback constructors take different argument orders. The KakaoTalk path
                // passes the activity, while the account path passes the continuation second and
                // null third.
                UserApiClient.instance.loginWithKakaoTalk(activity, KakaoLoginCallback2(scope, activity, continuation) as (OAuthToken?, Throwable?) -> Unit)
            } else {
                UserApiClient.instance.loginWithKakaoAccount(activity, callback = KakaoLoginCallback2(scope, continuation, null) as (OAuthToken?, Throwable?) -> Unit)
            }
        }
    }

    /**
     * Initializes the Naver SDK once, starts a logout, and then suspends until authentication
     * reports success or failure.
     */
    suspend fun authenticateNaver(scope: CoroutineScope, manager: NaverLoginManager): Any? {
        // `isReady` becomes true only in `onSuccess`, so a failed initialization is retried on the
        // next call, and its exception propagates to the caller here.
        if (!manager.isReady) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val context = manager.context
                val credentials = manager.config
                NidOAuth.initialize(
                    context,
                    credentials.primary as String,
                    credentials.secondary as String,
                    credentials.tertiary as String,
                    object : NidOAuthInitializingCallback {
                        override fun onSuccess() { manager.isReady = true; continuation.resume(Unit) }
                        override fun onFailure(e: Exception) { continuation.resumeWithException(e) }
                    }
                )
            }
        }
        val sdk = NaverIdLoginSDK
        // The logout result is ignored and not awaited, so authentication below starts without
        // waiting for logout to finish.
        sdk.logout(object : NidOAuthCallback {
            override fun onSuccess() {}
            override fun onFailure(errorCode: String, errorDescription: String) {}
        })
        val activity = manager.analytics.currentActivity
        if (activity == null) {
            Log.w("LoginCoroutine", "Naver login: no resumed activity")
            return null
        }
        // This wait is not cancellable: cancelling the caller does not end it until the SDK
        // invokes one of the callbacks.
        return suspendCoroutine<Any?> { continuation ->
            sdk.authenticate(activity, object : NidOAuthCallback {
                // A null access token becomes an empty string, so the caller's String cast still
                // succeeds in that case.
                override fun onSuccess() { continuation.resume(NaverIdLoginSDK.getAccessToken() ?: "") }
                // The error code and description are joined with a space into one exception
                // message.
                override fun onFailure(errorCode: String, errorDescription: String) { continuation.resumeWithException(Exception("$errorCode $errorDescription")) }
            })
        }
    }

    /**
     * Collects the tokens and profile into one Result and hands it to the listener. Both success
     * and failure reach the listener through `map`.
     */
    suspend fun loginWithNaver(manager: NaverLoginManager) {
        val result = runCatching {
            // Authentication runs on Main because it needs the activity. A null return (no
            // activity) fails this cast, and runCatching turns that into a failure Result.
            val accessToken = withContext(Dispatchers.Main) { authenticateNaver(this, manager) } as String
            val refreshToken = NaverIdLoginSDK.getRefreshToken()
            // The profile request runs on the IO dispatcher, after the access token has been
            // obtained.
            val profile = withContext(Dispatchers.IO) { NaverProfileFetcher(1).fetch(null) } as SocialLoginUserInfo
            TokenAndUserInfo(SocialToken(accessToken, null, refreshToken), profile)
        }
        // When no listener is set, the result is dropped.
        manager.listener?.map(result)
    }

    /**
     * Placements aliased as InterstitialPlacement, which are MrecAd, go to MrecAdCache's flow.
     */
    suspend fun emitInterstitialFailure(placement: InterstitialPlacement, error: MaxError, ad: MaxAd) {
        MrecAdCache.events.emit(AdDisplayFailed(placement, MiscUtils.toAdError(error), AdRevenueListener.toMetaData(ad)))
    }

    suspend fun emitRewardedFailure(placement: RewardedPlacement, error: MaxError, ad: MaxAd) {
        RewardedAdCache.events.emit(AdDisplayFailed(placement, MiscUtils.toAdError(error), AdRevenueListener.toMetaData(ad)))
    }

    suspend fun emitBannerFailure(placement: BannerPlacement, error: MaxError, ad: MaxAd) {
        BannerAdCache.events.emit(AdDisplayFailed(placement, MiscUtils.toAdError(error), AdRevenueListener.toMetaData(ad)))
    }

    /**
     * Carries the reward's label and amount together with the ad's metadata.
     */
    suspend fun emitReward(placement: RewardedPlacement, reward: MaxReward, ad: MaxAd) {
        val label = reward.label
        val amount = reward.amount
        RewardedAdCache.events.emit(UserRewarded(placement, label, amount, AdRevenueListener.toMetaData(ad)))
    }

    /**
     * The AppOpenPlacement alias is InterstitialAd2, and its failures go to InterstitialAdCache's
     * flow.
     */
    suspend fun emitAppOpenFailure(placement: AppOpenPlacement, error: MaxError, ad: MaxAd) {
        InterstitialAdCache.events.emit(AdDisplayFailed(placement, MiscUtils.toAdError(error), AdRevenueListener.toMetaData(ad)))
    }

    /**
     * Bridges lifecycle events into a channel. `trySend` never suspends the lifecycle callback, so
     * events are dropped when the channel cannot take them.
     */
    suspend fun observeTracker(scope: ProducerScope<Any?>, tracker: SplunkTracker) {
        val listener = LifecycleEventObserver { _, event -> scope.trySend(event) }
        // `AppSuspendLambda` receives the listener and runs on the main thread before waiting
        // begins.
        withContext(Dispatchers.Main, AppSuspendLambda(listener, null, 1) as suspend CoroutineScope.() -> Unit)
        // Suspends until the channel is closed or the collector cancels. Only then does
        // `DispatchAction` run with the tracker and the listener.
        scope.awaitClose { DispatchAction(scope, tracker, listener, 0).invoke() }
    }

    /**
     * Each InterstitialAdCache event passes through ForwardingCollector, which holds the
     * controller, before reaching BannerEventCollector. Collection lasts as long as the flow emits
     * or until the launching job is cancelled.
     */
    suspend fun collectAdEvents(controller: BannerController, binding: BannerBinding, owner: LifecycleOwner) {
        val flow = InterstitialAdCache.events
        val collector = BannerEventCollector(binding, controller, owner, 0)
        flow.collect(ForwardingCollector(3, collector, controller))
    }

    /**
     * Loading runs in the caller's context. Only the callback is moved to the main thread, and it
     * receives whatever `runWithContext` returned, including null.
     */
    suspend fun loadAndDeliver(loader: DataLoader, key: Any?, onLoaded: (Any?) -> Unit) {
        val loaded = loader.runWithContext(key)
        withContext(Dispatchers.Main) { onLoaded(loaded) }
    }

    suspend fun copyToWriter(writer: WriterScope, source: ObjectPool<ByteBuffer>, input: InputStream) {
        // Long.MAX_VALUE sets no byte limit, so copying runs until the input stream ends.
        input.toByteReadChannel(pool = source).copyTo(writer.channel, Long.MAX_VALUE)
        // Flushing makes the last buffered bytes visible to the channel's reader.
        writer.channel.flush()
    }

    /**
     * Mode "rw" creates the file if needed but keeps existing content, and `use` closes it even
     * when the copy throws.
     */
    suspend fun writeToFile(reader: w0, file: File) {
        RandomAccessFile(file, "rw").use { randomAccessFile ->
            val channel = reader.channel
            val fileChannel = randomAccessFile.channel
            val copied = channel.copyTo(Channels.newOutputStream(fileChannel), Long.MAX_VALUE)
            // Trim the file to the number of bytes actually written
            randomAccessFile.setLength(copied)
        }
    }

    /**
     * Shows LOADING, sends the command, and then reports the outcome. A ValidationException only
     * flags the input as invalid, while any other error is sent to `errors`. IDLE is set after
     * either outcome.
     */
    suspend fun updateAccount(viewModel: AccountViewModel, firstInput: String, secondInput: String) {
        val showInvalid = viewModel.showInvalid
        val loadingState = viewModel.loadingState
        loadingState.value = Event(LoadingState.LOADING)
        try {
            // A send that completes marks the input valid and publishes AccountUpdated.
            viewModel.requests.send(AccountCommand(viewModel.userKey, firstInput, secondInput))
            showInvalid.value = false
            viewModel.completed.value = Event(AccountUpdated)
        } catch (e: Throwable) {
            if (e is ValidationException) {
                showInvalid.value = true
            } else {
                Result.failure<Any?>(e)
                viewModel.errors.send(FailureCommand(e))
            }
        }
        loadingState.value = Event(LoadingState.IDLE)
    }

    /**
     * Records the error on the activity's SetUpOAuthInfo. Any exception is logged under the
     * activity's tag and not rethrown.
     */
    suspend fun saveLastErrorInfo(activity: NidOAuthBridgeActivity, errorCode: String, errorDescription: String) {
        try {
            val info: SetUpOAuthInfo = NidOAuthBridgeActivity.`_access$getSetUpOAuthInfo`(activity)
            info.setUpLastErrorInfo(errorCode, errorDescription)
        } catch (e: Exception) {
            NidLog.e("NidOAuthBridgeActivity", "setUpLastErrorInfo error : " + e.message)
        }
    }

    suspend fun loadAdId(scope: CoroutineScope, targeting: AdTargeting) {
        // Without a context, the method returns without loading an id or launching anything.
        val context = CoupangBannerAdManager.context ?: return
        // Use the cached id when present, otherwise look it up off the main thread
        val adId = AppUtils.cachedValue ?: withContext(Dispatchers.IO, AdIdLoader(context, null, 0) as suspend CoroutineScope.() -> Any?)
        // The launch is not awaited, so this function returns while the main-thread block may
        // still be pending.
        scope.launch(Dispatchers.Main, block = SocialLoginSuspendLambda(context, targeting, adId as String, null, 3) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * `produceImpl` starts the channel flow's producer in the given scope. `emitAll` then forwards
     * every received element to the collector until the channel closes.
     */
    suspend fun emitProduced(scope: CoroutineScope, collector: FlowCollector<Any?>, flow: ChannelFlow<Any?>) {
        collector.emitAll(flow.produceImpl(scope))
    }

    suspend fun runOnMain(scope: CoroutineScope, state: ImageRequest, node: RealImageLoader): Any? {
        // Main.immediate skips redispatch when already on the main thread, so the block may run up
        // to its first suspension before the next line.
        // executeMain is private in coil: read through reflection (a suppressed private access breaks the compiler's backend).
        val deferred = scope.async(Dispatchers.Main.immediate) { suspendCoroutineUninterceptedOrReturn<Any?> { LibraryInternals.call(node, "executeMain", state, 1, it) } }
        (state.target as ViewTarget<*>).view.requestManager.getDisposable(deferred)
        // Returns the executeMain result, or rethrows its failure or cancellation.
        return deferred.await()
    }

    /**
     * Copies the response body into the writer's channel. On any failure it cancels the response
     * and rethrows, so the writer coroutine fails too.
     */
    suspend fun receiveInto(writer: WriterScope, source: ByteReadChannel, target: HttpResponse) {
        try {
            source.copyTo(writer.channel, Long.MAX_VALUE)
        } catch (e: CancellationException) {
            // Cancellation is passed to the response unchanged.
            target.cancel(e)
            throw e
        } catch (e: Throwable) {
            // Other errors are wrapped in a CancellationException so the response can be
            // cancelled, while the original error is rethrown.
            target.cancel(CancellationException("Receive failed", e))
            throw e
        }
    }

    /**
     * Waits the timeout, then cancels the request's execution job with an
     * HttpRequestTimeoutException. If this coroutine is cancelled during the delay, the job is
     * left alone.
     */
    suspend fun failOnTimeout(timeoutMillis: Long, request: HttpRequestBuilder, executionJob: Job) {
        delay(timeoutMillis)
        val url = request.url
        val built = url.buildString()
        val builder = StringBuilder(256)
        builder.append(built)
        val urlString = builder.toString()
        // The configured timeout is read from the engine capabilities map. It stays null when the
        // attribute or the HttpTimeoutCapability entry is absent.
        val timeouts = request.attributes.getOrNull(ENGINE_CAPABILITIES_KEY) as Map<*, *>?
        val capability = (if (timeouts != null) timeouts[HttpTimeoutCapability] else null) as HttpTimeoutConfig?
        val requestTimeout = capability?.requestTimeoutMillis
        // The exception carries the full URL and the configured timeout, which may be null.
        val cause: Throwable = HttpRequestTimeoutException(urlString, requestTimeout, null)
        val logger = KtorSimpleLogger("io.ktor.client.plugins.HttpTimeout")
        if (logger.isTraceEnabled) {
            // The message is built only when trace logging is enabled.
            logger.trace("Request timeout: $url")
        }
        // The exception's message becomes the cancellation message, and the exception itself
        // becomes the cause seen by the request.
        executionJob.cancel(cause.message!!, cause)
    }

    /**
     * Fetches the list with `true` and replaces `entityList` in the state.
     */
    suspend fun refreshFiles(viewModel: FileListViewModel) {
        val result = runCatching {
            val files = viewModel.fetchList(true)
            // A null fetch keeps the old list. For example, a state holding three files and a null
            // result still holds those three files.
            viewModel.mutableState.update { it.copy(entityList = files ?: it.entityList) }
        }
        // A failed refresh leaves the current state untouched
        result.exceptionOrNull()?.let {
            it.message
            TorteDorAndroid.instance
        }
    }
}
