package app.login

import account.AccountUpdated
import account.AccountViewModel
import adcenter.AppOpenAds
import adcenter.BannerAds
import adcenter.InterstitialAds
import adcenter.RewardedAds
import ads.AdEvents
import ads.AdFailedEvent
import ads.AdRewardedEvent
import ads.AdTargeting
import ads.AppOpenPlacement
import ads.BannerPlacement
import ads.InterstitialPlacement
import ads.RewardedPlacement
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appcontext.AppContextHolder
import banner.AdIdLookup
import banner.BannerController
import banner.BannerEventCollector
import binding.BannerBinding
import callback.ResultHandler
import com.applovin.impl.ia_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.dorvira.altoolslogin.domain.entity.SocialToken
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.tortedor.R
import com.dorvira.splunk.internal.core.ForwardingCollector
import com.dorvira.splunk.internal.data.ListenerRemoval
import com.dorvira.splunk.internal.data.ProducerListener
import com.google.crypto.tink.internal.e0_2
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
import filelist2.FileListViewModel
import identity.AdIdCache
import io.ktor.utils.io.u0_2
import io.ktor.utils.io.w0
import io.ktor.utils.io.y0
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
import loader.DataLoader
import loader.ResultDelivery
import mapping.AdErrorMapper
import oauth.SilentLogoutCallback
import profile.LoginResult
import profile.UserProfile
import progress.LoadingState
import support.Helpers
import tracking.SplunkTracker
import kotlin.coroutines.suspendCoroutine

object LoginCoroutine {

    suspend fun logoutAndLogin(scope: CoroutineScope, manager: KakaoLoginManager): Any? {
        if (!manager.initialized) {
            val context = manager.context
            val appKey = manager.config.appKey
            val scheme: String? = context.getString(R.string.al_kakao_login_scheme)
            // Falls back to "kakao" plus the app key, so an app key "abc" gives "kakaoabc".
            val deepLinkPrefix = scheme ?: ("kakao" + appKey)

            val serverHost = ServerHosts()
            val approvalType = ApprovalType()
            val sdkIdentifier = SdkIdentifier()

            tb.b_2.b = serverHost
            tb.b_2.c = false
            tb.b_2.d = approvalType
            val sdkVersion = tb.b_2.e.value as String
            tb.b_2.a = ApplicationContextInfo(context, appKey, deepLinkPrefix, sdkVersion, sdkIdentifier)

            // Register the SDK's lifecycle observer on the process lifecycle
            try {
                val instanceRegisterAppMethod = AppLifecycleObserver::class.java.getDeclaredMethod("getInstance")
                val observerObj = instanceRegisterAppMethod.invoke(AppLifecycleObserver::class.java)
                val observer = observerObj as LifecycleEventObserver
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                lifecycle.addObserver(observer)
            } catch (ex: java.lang.Exception) {
                Helpers.logError("Failed to register AppLifecycleObserver $ex")
            }
            // Set even if observer registration failed, so this setup runs at most once per
            // manager.
            manager.initialized = true
        }

        // Log out of any previous session before logging in again
        suspendCoroutine<Unit> { continuation ->
            val client = xb.g.b()
            // The coroutine stays suspended until the logout callback resumes it, so login never
            // starts while the logout call is still pending.
            client.a.logout().enqueue(xb.k(client, LogoutCallback(continuation, 0)))
        }

        val activity = manager.activityHolder.activity
        // The earlier logout has already run, so a missing activity leaves the user logged out and
        // returns null.
        if (activity == null) {
            ia_2.b()
            return null
        }
        return suspendCoroutine<Any?> { continuation ->
            if ((rb.f.e.value as rb.f).b(activity)) {
                xb.m.c(xb.g.b(), activity, null, null, null, KakaoTalkLoginCallback(scope, activity, continuation), 30)
            } else {
                xb.m.b(xb.g.b(), activity, KakaoAccountLoginCallback(scope, continuation))
            }
        }
    }

    suspend fun authenticateNaver(scope: CoroutineScope, manager: NaverLoginManager): Any? {
        if (!manager.initialized) {
            // Initialization suspends until the callback resumes this continuation, and it can be
            // cancelled while waiting.
            suspendCancellableCoroutine<Unit> { continuation ->
                val context = manager.context
                val credentials = manager.credentials
                NidOAuth.initialize(
                    context,
                    credentials.clientId as String,
                    credentials.clientSecret as String,
                    credentials.clientName as String,
                    e0_2(1, continuation, manager, false)
                )
            }
        }
        val sdk = NaverIdLoginSDK
        // This logout is not awaited, and authentication starts as soon as the call returns.
        sdk.logout(SilentLogoutCallback(1))
        val activity = manager.activityHolder.activity
        if (activity == null) {
            ia_2.b()
            return null
        }
        return suspendCoroutine<Any?> { continuation ->
            sdk.authenticate(activity, ResultHandler(1, scope, continuation))
        }
    }

    suspend fun loginWithNaver(manager: NaverLoginManager) {
        val result = runCatching {
            // A null result, for example when there is no activity, fails the cast to String, and
            // runCatching turns that into a failed result.
            val accessToken = withContext(Dispatchers.Main) { authenticateNaver(this, manager) } as String
            val refreshToken = NaverIdLoginSDK.getRefreshToken()
            val profile = withContext(Dispatchers.IO, ProfileFetchTask(2, null, 1)) as UserProfile
            LoginResult(SocialToken(accessToken, null, refreshToken), profile)
        }
        // With no handler set, the result is dropped.
        manager.resultHandler?.deliver(result)
    }

    suspend fun emitInterstitialFailure(placement: InterstitialPlacement, error: MaxError, ad: MaxAd) {
        InterstitialAds.events.emit(AdFailedEvent(placement, AdErrorMapper.toAdError(error), Helpers.toAdInfo(ad)))
    }

    suspend fun emitRewardedFailure(placement: RewardedPlacement, error: MaxError, ad: MaxAd) {
        RewardedAds.events.emit(AdFailedEvent(placement, AdErrorMapper.toAdError(error), Helpers.toAdInfo(ad)))
    }

    suspend fun emitBannerFailure(placement: BannerPlacement, error: MaxError, ad: MaxAd) {
        BannerAds.events.emit(AdFailedEvent(placement, AdErrorMapper.toAdError(error), Helpers.toAdInfo(ad)))
    }

    suspend fun emitReward(placement: RewardedPlacement, reward: MaxReward, ad: MaxAd) {
        val label = reward.label
        val amount = reward.amount
        RewardedAds.events.emit(AdRewardedEvent(placement, label, amount, Helpers.toAdInfo(ad)))
    }

    suspend fun emitAppOpenFailure(placement: AppOpenPlacement, error: MaxError, ad: MaxAd) {
        AppOpenAds.events.emit(AdFailedEvent(placement, AdErrorMapper.toAdError(error), Helpers.toAdInfo(ad)))
    }

    suspend fun observeTracker(scope: ProducerScope<Any?>, tracker: SplunkTracker) {
        val listener = ProducerListener(scope, 0)
        withContext(Dispatchers.Main, ListenerRegistration(listener, null, 1))
        // Keeps the producer open until its channel closes, then removes the listener.
        scope.awaitClose(ListenerRemoval(scope, tracker, listener, 0))
    }

    suspend fun collectAdEvents(controller: BannerController, binding: BannerBinding, owner: LifecycleOwner) {
        val flow = AdEvents.flow
        val collector = BannerEventCollector(binding, controller, owner, 0)
        flow.collect(ForwardingCollector(3, collector, controller))
    }

    suspend fun loadAndDeliver(loader: DataLoader, key: Any?, onLoaded: (Any?) -> Unit) {
        val loaded = loader.load(key)
        // The load runs in the caller's context, and only the delivery of the result moves to the
        // main thread.
        withContext(Dispatchers.Main, ResultDelivery(onLoaded, loaded, null))
    }

    suspend fun copyToWriter(writer: y0, source: zg.a_2, input: u0_2) {
        io.ktor.utils.io.q_2(input, source, writer.a, 8193L).d(true)
        writer.a.e()
    }

    suspend fun writeToFile(reader: w0, file: File) {
        // Mode "rw" keeps any existing bytes in the file, so a longer old file would keep a stale
        // tail without the trim below.
        RandomAccessFile(file, "rw").use { randomAccessFile ->
            val channel = reader.a
            val fileChannel = randomAccessFile.channel
            val copied = io.ktor.utils.io.l0_2.f(channel, fileChannel, Long.MAX_VALUE)
            // Trim the file to the number of bytes actually written
            randomAccessFile.setLength(copied)
        }
    }

    suspend fun updateAccount(viewModel: AccountViewModel, firstInput: String, secondInput: String) {
        val showInvalid = viewModel.showInvalid
        val loadingState = viewModel.loadingState
        loadingState.value = Event(LoadingState.Shown)
        try {
            viewModel.requests.send(AccountCommand(viewModel.userKey, firstInput, secondInput))
            // Cleared only after the send returns without throwing.
            showInvalid.value = false
            viewModel.completed.value = Event(AccountUpdated)
        } catch (e: Throwable) {
            // A validation failure only flags the input as invalid; any other error is logged and
            // forwarded as a failure command.
            if (e is ValidationException) {
                showInvalid.value = true
            } else {
                mf.a_2.e(e)
                viewModel.errors.send(FailureCommand(e))
            }
        }
        // Reached after success and after a handled failure, so the loading indicator is hidden in
        // both cases.
        loadingState.value = Event(LoadingState.Hidden)
    }

    suspend fun saveLastErrorInfo(activity: NidOAuthBridgeActivity, errorCode: String, errorDescription: String) {
        try {
            val info: SetUpOAuthInfo = NidOAuthBridgeActivity.`_access$getSetUpOAuthInfo`(activity)
            info.setUpLastErrorInfo(errorCode, errorDescription)
        } catch (e: Exception) {
            NidLog.e("NidOAuthBridgeActivity", "setUpLastErrorInfo error : " + e.message)
        }
    }

    suspend fun loadAdId(scope: CoroutineScope, targeting: AdTargeting) {
        // Without an application context, no ad id is looked up and targeting is not updated.
        val context = AppContextHolder.context ?: return
        // Use the cached id when present, otherwise look it up off the main thread
        val adId = AdIdCache.cachedId ?: withContext(Dispatchers.IO, AdIdLookup(context, null, 1))
        // The targeting update runs in the given scope, and this function returns without waiting
        // for it.
        scope.launch(Dispatchers.Main, block = AdTargetingUpdate(context, targeting, adId as String, null, 3))
    }

    suspend fun emitProduced(scope: CoroutineScope, collector: rg.l, flow: sg.e_2) {
        rg.o_2.m(collector, flow.g(scope), true)
    }

    suspend fun runOnMain(scope: CoroutineScope, state: d0.j_2, node: t.i): Any? {
        // Main.immediate skips redispatch when already on the main thread, so the block may run up
        // to its first suspension before the next line.
        val deferred = scope.async(Dispatchers.Main.immediate, block = t.g(node, state, null, 1))
        h0.f.c((state.c as f0.a_2).b).a()
        return deferred.await()
    }

    suspend fun receiveInto(writer: y0, source: io.ktor.utils.io.t_2, target: be.c_2) {
        try {
            io.ktor.utils.io.l0_2.e(source, writer.a, Long.MAX_VALUE)
        } catch (e: CancellationException) {
            // The target is cancelled with the same exception that cancelled the receive, and the
            // exception is rethrown so cancellation keeps propagating.
            target.cancel(e)
            throw e
        } catch (e: Throwable) {
            // Other failures cancel the target with a wrapped cause, but the original error is
            // rethrown to the caller unchanged.
            target.cancel(CancellationException("Receive failed", e))
            throw e
        }
    }

    suspend fun failOnTimeout(timeoutMillis: Long, request: ae.c_2, executionJob: Job) {
        // The delay is cancellable: if this coroutine is cancelled before the timeout elapses,
        // nothing below runs and the execution job is left alone.
        delay(timeoutMillis)
        val url = request.a_5
        url.a()
        val builder = StringBuilder(256)
        y9.t1_2.d(url, builder)
        val urlString = builder.toString()
        val timeouts = request.f_2.d(ud.f.a_5) as Map<*, *>?
        val capability = (if (timeouts != null) timeouts[xd.y0.a] else null) as xd.z0?
        val requestTimeout = capability?.a
        val cause: Throwable = xd.p0_2(urlString, requestTimeout, null)
        val logger = xd.c1_2.a
        // The message is built and logged only when this logger is enabled.
        if (logger.i()) {
            logger.l("Request timeout: $url")
        }
        // The timeout exception is passed as the cause, so code awaiting the cancelled job sees it
        // rather than a plain cancellation.
        executionJob.cancel(cause.message!!, cause)
    }

    suspend fun refreshFiles(viewModel: FileListViewModel) {
        val result = runCatching {
            val files = viewModel.loadFiles(true)
            viewModel.state.update { it.copy(files = files, isLoading = false) }
        }
        // A failed refresh leaves the current state untouched
        result.exceptionOrNull()?.let {
            it.message
            TorteDorAndroid.instance
        }
    }
}
