/*
 * Runs a single process-wide login manager that starts a Koin container and the EstLoginManager
 * SDK, then offers login state, tokens, subscription checks and the login, my-page and
 * verification screens through session objects. Each screen flow goes through
 * ActivityStarterRegistry: a transparent activity starts a bridge activity for result, and the
 * callback registered under the session code turns the result code into a LoginResult through the
 * repository and hands it to the OnLoginResult stored under that same code. Login state fetches
 * share one in-flight Deferred held in an AtomicReference, and the subscription, premium and
 * verification queries wait on it before they read the repository. newInstance must run before
 * getInstance, and registerLoginCallback must run before login, openMyPage or startVerification.
 * releaseInstance closes Koin and destroys the manager.
 */
package com.dorvira.altoolslogin

import activityprovider.CurrentActivityProvider
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.auth.social.SsoLoginFlow as SilentReissueHandler
import app.auth3.TokenData as AltoolsToken
import app.network2.TokenAuthenticator
import com.dorvovia.solsavia.EstLoginConfiguration
import com.dorvovia.solsavia.EstLoginManager
import com.dorvovia.solsavia.model.KakaoConfiguration
import com.dorvovia.solsavia.model.NaverConfiguration
import com.dorvira.altoolslogin.domain.entity.LoginResult
import com.dorvira.altoolslogin.domain.entity.LoginStateResult
import com.dorvira.altoolslogin.ui.weblogin.EstLoginBridgeActivity
import com.dorvira.altoolslogin.ui.weblogin.EstMyPageBridgeActivity
import com.dorvira.altoolslogin.ui.weblogin.EstVerificationBridgeActivity
import com.dorvira.tortedor.R
import com.dorvira.android.activitystarter.TransparentActivity
import di.MelberaKoinContext
import exception.TokenExpiredException
import melbera.login.model.ServerEnvironment as ProductFlavor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import login.Environment2 as Environment
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import starter.ActivityStarterRegistry
import java.util.concurrent.atomic.AtomicReference

/**
 * The constructor is private, so the only way to build this class is newInstance, which keeps the
 * result in the companion's static field.
 */
@Keep
class MelberaLoginManager private constructor(
    private val application: Application,
    private val melberaConfig: MelberaConfig,
    private val melberaLoginEventLogger: MelberaLoginEventLogger?,
) {

    @Keep
    companion object {
        /**
         * The token-invalidated handler's body as a one-shot action (app.crash.MultiTaskFunction0 kind 7): the stored
         * token is cleared on IO in the manager's scope, as the handler set in init does.
         */
        @JvmStatic
        fun createLazyValue(manager: MelberaLoginManager): Job =
            manager.coroutineScope.launch(Dispatchers.IO) { manager.melberaUserRepository.clearToken() }

        /**
         * Key for storing the session code in a Bundle or SavedStateHandle. After an activity is
         * recreated, the same code finds its callback again and any result still pending.
         */
        private const val SESSION_CODE_KEY = "SESSION_CODE_KEY"
        /**
         * Marks a session that has not registered yet. login, openMyPage and startVerification
         * throw when they see this value.
         */
        private const val INVALID_SESSION_CODE = -1L

        /**
         * These request codes travel through the transparent activity and come back to the
         * registry callback, which uses them to pick the repository handler that reads the result.
         */
        private const val LOGIN_REQUEST_CODE = 1000
        private const val WEB_MYPAGE_REQUEST_CODE = 1004
        private const val VERIFICATION_REQUEST_CODE = 1005

        /**
         * After 60000 ms, which is 60 seconds, the silent reissue WebView is torn down by the
         * timeout runnable.
         */
        private const val SILENT_REISSUE_TIMEOUT_MS = 60000L

        /**
         * Holds a value only between newInstance and releaseInstance.
         */
        private var instance: MelberaLoginManager? = null

        /**
         * Throws a NullPointerException if newInstance has not been called, or if it is called
         * after releaseInstance.
         */
        @JvmStatic
        fun getInstance(): MelberaLoginManager {
            return instance!!
        }

        /**
         * A call made while an instance already exists is ignored, so the first config and logger
         * stay in force.
         */
        @JvmStatic
        fun newInstance(
            application: Application,
            melberaConfig: MelberaConfig,
            eventHandler: MelberaLoginEventLogger? = null,
        ) {
            if (instance == null) {
                instance = MelberaLoginManager(application, melberaConfig, eventHandler)
            }
        }

        /**
         * Closes and stops the global Koin first, so a later newInstance can start it again, and
         * clears the shared context, then cancels coroutines and unregisters callbacks. Needs a
         * current Koin context, so a second call without a new instance throws.
         */
        @JvmStatic
        fun releaseInstance() {
            val koinContext = MelberaKoinContext.current!!
            koinContext.koinApplication!!.koin.close()
            stopKoin()
            MelberaKoinContext.current = null
            instance?.destroy()
            instance = null
        }

        /**
         * The timeout of a login web view: the page never reported back, so the view goes.
         */
        @JvmStatic
        fun onLoginTimeout(webView: WebView) {
            webView.removeJavascriptInterface("AndroidInterface")
            webView.destroy()
        }
    }

    private val koin: Koin

    /**
     * Must stay above the property initializers that follow. Kotlin runs initializers in
     * declaration order, and those call koin.get(), which needs the container to be started
     * already.
     */
    init {
        val koinContext = MelberaKoinContext()
        val koinApplication = startKoin {
            modules(melberaLoginModules(application, melberaConfig, melberaLoginEventLogger))
        }
        koinContext.koinApplication = koinApplication
        MelberaKoinContext.current = koinContext
        koin = koinApplication.koin
    }

    /**
     * Four dependencies come from the Koin modules started above, plus the application.
     */
    internal val melberaUserRepository: UserSessionRepository =
        UserSessionRepository(koin.get(), koin.get(), koin.get(), application, koin.get())
    private val currentActivityProvider: CurrentActivityProvider = koin.get()
    /**
     * The SupervisorJob keeps one failed launch from cancelling the others. Work runs on Main
     * unless a launch switches dispatcher.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Maps a session code to the caller's callback. registerLoginCallback adds entries and
     * unregisterLoginCallback removes them.
     */
    internal var onLoginResults = mutableMapOf<Long, OnLoginResult>()

    // Holds the in-flight login state fetch, if any
    private val loginStateDeferredRef = AtomicReference<Deferred<LoginStateResult>?>(null)

    /**
     * Created on the first getSession call and reused after that.
     */
    private var sessionImpl: SessionImpl? = null

    /**
     * The production environment is used only for the STORE flavor; every other flavor gets
     * development. Kakao and Naver client values come from string resources plus the config.
     */
    init {
        EstLoginManager.initialize(
            application,
            EstLoginConfiguration.Builder(melberaConfig.clientId)
                .useEnvironment(if (melberaConfig.productFlavor == ProductFlavor.STORE) Environment.PRODUCTION else Environment.DEVELOPMENT)
                .useKakao(
                    KakaoConfiguration(
                        application.getString(R.string.al_kakao_client_id),
                        melberaConfig.kakaoAuthScheme
                    )
                )
                .useNaver(
                    NaverConfiguration(
                        application.getString(R.string.al_naver_client_name),
                        application.getString(R.string.al_naver_client_id),
                        melberaConfig.ncsKey
                    )
                )
                .build()
        )

        // When the authenticator reports the token as invalid, the stored token is cleared on IO
        // inside the manager's scope. The clearing stops once destroy cancels that scope.
        koin.get<TokenAuthenticator>().onTokenInvalidated = {
            coroutineScope.launch(Dispatchers.IO) {
                melberaUserRepository.clearToken()
            }
        }

        // Lets the provider follow which activity is current. destroy removes this registration.
        application.registerActivityLifecycleCallbacks(currentActivityProvider)
    }

    private fun melberaUserDataState(): StateFlow<MelberaUserData> {
        return melberaUserRepository.userDataState
    }

    // in-flight 로그인 상태 가져오기 작업이 완료되는 것을 기다린 후 반환함.
    private suspend fun awaitLoginStateFetch(timeoutMillis: Long?) {
        // Returns at once when no fetch is in flight, so the queries never start a fetch
        // themselves. A null timeout waits without a limit. Otherwise withTimeout throws
        // TimeoutCancellationException to the caller, and a failure inside the fetch is rethrown
        // by await.
        val deferred = loginStateDeferredRef.get() ?: return
        if (timeoutMillis == null) {
            deferred.await()
        } else {
            withTimeout(timeoutMillis) { deferred.await() }
        }
    }

    /**
     * Binds the result callback for this session code. Each request code runs its own repository
     * handler on Main. A result is dropped if no OnLoginResult is registered for the code anymore,
     * and the returned Intent is never read.
     */
    private fun ensureActivityStarterRegistered(sessionCode: Long) {
        val callback: (Int, Int, Intent?) -> Unit = { requestCode, resultCode, _ ->
            when (requestCode) {
                LOGIN_REQUEST_CODE -> coroutineScope.launch {
                    onLoginResults[sessionCode]?.onResult(melberaUserRepository.onLoginActivityResult(resultCode))
                }
                WEB_MYPAGE_REQUEST_CODE -> coroutineScope.launch {
                    if (resultCode == 10) silentReissueToken()
                    onLoginResults[sessionCode]?.onResult(melberaUserRepository.onMyPageActivityResult(resultCode))
                }
                VERIFICATION_REQUEST_CODE -> coroutineScope.launch {
                    onLoginResults[sessionCode]?.onResult(melberaUserRepository.onVerificationActivityResult(resultCode))
                }
            }
        }
        // Overwrites any earlier callback for the same code, which rebinds a recreated activity to
        // the flow it started before.
        ActivityStarterRegistry.callbacks[sessionCode] = callback

        // Handle pending result if exists
        if (ActivityStarterRegistry.pending.containsKey(sessionCode)) {
            val pendingResult = ActivityStarterRegistry.pending.remove(sessionCode)!!
            val registeredCallback = ActivityStarterRegistry.callbacks[sessionCode]
            if (registeredCallback != null) {
                registeredCallback(
                    pendingResult.first,
                    pendingResult.second,
                    pendingResult.third
                )
            }
        }
    }

    // Starts the login state fetch once; concurrent callers share the same Deferred
    private fun ensureLoginStateFetchStarted(): Deferred<LoginStateResult> {
        // Loops only when another thread wins the race. Say two callers both read null and both
        // build a lazy Deferred: one compareAndSet succeeds and starts its Deferred, while the
        // other fails, cancels its own and on the next pass returns the winner's.
        while (true) {
            val current = loginStateDeferredRef.get()
            if (current != null) {
                return current
            }
            // LAZY means a Deferred that loses the race is cancelled before it ever runs
            // fetchLoginStateInternal.
            val deferred = coroutineScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                fetchLoginStateInternal()
            }
            if (loginStateDeferredRef.compareAndSet(null, deferred)) {
                deferred.start()
                // Clears the reference only if it still points to this Deferred, so the next call
                // after completion starts a fresh fetch.
                deferred.invokeOnCompletion {
                    loginStateDeferredRef.compareAndSet(deferred, null)
                }
                return deferred
            }
            deferred.cancel()
        }
    }

    /**
     * With no stored token, the result is NotLoggedIn without calling fetchUserData. If
     * fetchUserData succeeds, the result is LoggedIn. A TokenExpiredException clears the token and
     * gives TokenExpired. Any other throwable also gives LoggedIn, because only that one exception
     * type sets isTokenExpired.
     */
    private suspend fun fetchLoginStateInternal(): LoginStateResult {
        if (!melberaUserRepository.authApi.tokenStore.hasCredentials()) {
            return LoginStateResult.NotLoggedIn
        }
        val isTokenExpired = try {
            melberaUserRepository.fetchUserData()
            false
        } catch (e: Throwable) {
            e is TokenExpiredException
        }
        if (!isTokenExpired) {
            return LoginStateResult.LoggedIn
        }
        melberaUserRepository.clearToken()
        return LoginStateResult.TokenExpired
    }

    /**
     * The session code is the wall-clock time in milliseconds when the session first registers.
     */
    private fun generateSessionCode(): Long {
        return System.currentTimeMillis()
    }

    private suspend fun getCurrentToken(): AltoolsToken? {
        return withContext(Dispatchers.IO) { melberaUserRepository.getCurrentToken() }
    }

    private suspend fun getRefreshedToken(): AltoolsToken? {
        return withContext(Dispatchers.IO) { melberaUserRepository.fetchToken() }
    }

    /**
     * Waits for any in-flight login state fetch so the answer reflects the user data it loads,
     * then reads the repository on IO.
     */
    private suspend fun isMelberaSubscriber(subscriptionServiceCode: String, timeoutMillis: Long? = null): Boolean {
        awaitLoginStateFetch(timeoutMillis)
        return withContext(Dispatchers.IO) { melberaUserRepository.isMelberaSubscriber(subscriptionServiceCode) }
    }

    private suspend fun isPremiumUser(timeoutMillis: Long? = null): Boolean {
        awaitLoginStateFetch(timeoutMillis)
        return withContext(Dispatchers.IO) { melberaUserRepository.isPremiumUser() }
    }

    private suspend fun isVerified(timeoutMillis: Long? = null): Boolean {
        awaitLoginStateFetch(timeoutMillis)
        return withContext(Dispatchers.IO) { melberaUserRepository.isVerified() }
    }

    /**
     * error() throws IllegalStateException when no session code is registered. Otherwise the
     * registry starts a transparent activity, and its result comes back to the callback under
     * sessionCode with LOGIN_REQUEST_CODE.
     */
    private fun login(sessionCode: Long) {
        if (sessionCode != INVALID_SESSION_CODE) {
            ActivityStarterRegistry.start(sessionCode, application) { activity: TransparentActivity ->
                activity.startActivityForResult(Intent(activity, EstLoginBridgeActivity::class.java), LOGIN_REQUEST_CODE)
            }
        } else {
            error("login 전에 반드시 register를 호출해야 합니다.")
        }
    }

    internal suspend fun logout() {
        withContext(Dispatchers.IO) { melberaUserRepository.logout() }
    }

    /**
     * Follows the same path as login, but opens the my-page bridge, and its result is read by
     * onMyPageActivityResult.
     */
    private fun openMyPage(sessionCode: Long) {
        if (sessionCode != INVALID_SESSION_CODE) {
            ActivityStarterRegistry.start(sessionCode, application) { activity: TransparentActivity ->
                activity.startActivityForResult(Intent(activity, EstMyPageBridgeActivity::class.java), WEB_MYPAGE_REQUEST_CODE)
            }
        } else {
            error("openMyPage 전에 반드시 register를 호출해야 합니다.")
        }
    }

    /**
     * The callback is stored before the starter is registered, so a pending result delivered
     * during registration already finds it.
     */
    private fun registerLoginCallback(sessionCode: Long, onLoginResult: OnLoginResult) {
        onLoginResults[sessionCode] = onLoginResult
        ensureActivityStarterRegistered(sessionCode)
    }

    internal suspend fun removeToken() {
        withContext(Dispatchers.IO) { melberaUserRepository.removeToken() }
    }

    // Reissues the token by loading the login page silently in an off-screen WebView
    private fun silentReissueToken() {
        // Asks the SDK for the silent form of the login URL.
        val loginUrl = EstLoginManager.loginUrl(silent = true)
        val reissueHandler: SilentReissueHandler = koin.get()
        val handler = Handler(Looper.getMainLooper())
        // The WebView is created off-screen with the login theme applied to the application
        // context.
        val themedContext = ContextThemeWrapper(application, R.style.Theme_MelberaLogin)
        val webView = WebView(themedContext)
        // JavaScript must be on for the page to reach the AndroidInterface object added below.
        webView.settings.javaScriptEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Cookies, third-party ones included, are accepted for this WebView, so the login page can
        // read and set them.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // The same runnable and handler go to SilentReissueJsInterface. Run on timeout, the
        // runnable detaches the interface and destroys the WebView.
        val timeoutRunnable = Runnable {
            webView.removeJavascriptInterface("AndroidInterface")
            webView.destroy()
        }
        // Posted before the page loads, so the WebView is torn down after 60 seconds even if the
        // page never calls back.
        handler.postDelayed(timeoutRunnable, SILENT_REISSUE_TIMEOUT_MS)
        webView.addJavascriptInterface(
            LoginJsBridge(handler, timeoutRunnable, this, reissueHandler, webView),
            "AndroidInterface"
        )
        webView.loadUrl(loginUrl)
    }

    private fun startVerification(sessionCode: Long) {
        if (sessionCode != INVALID_SESSION_CODE) {
            ActivityStarterRegistry.start(sessionCode, application) { activity: TransparentActivity ->
                activity.startActivityForResult(Intent(activity, EstVerificationBridgeActivity::class.java), VERIFICATION_REQUEST_CODE)
            }
        } else {
            error("startVerification 전에 반드시 register를 호출해야 합니다.")
        }
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw
     * throwUnsupportedException(). The message tells users to call getSession(), because this
     * session only looks up login state.
     */
    private fun throwUnsupportedException(): Exception {
        return UnsupportedOperationException(
            "지원하지 않는 기능입니다. 로그인/연동/토큰/구독 기능이 필요하면 getSession()으로 Session 객체를 받아 사용하세요. " +
                "(현재 세션은 로그인 상태 조회 전용입니다.)"
        )
    }

    /**
     * Removes both the registry callback and the caller callback. A result already sitting in
     * pending stays there.
     */
    private fun unregisterLoginCallback(sessionCode: Long) {
        ActivityStarterRegistry.callbacks.remove(sessionCode)
        onLoginResults.remove(sessionCode)
    }

    /**
     * Builds a new session on every call, unlike getSession.
     */
    fun createLoginStateFetchOnlySession(): SessionLike {
        return LoginStateOnlySession()
    }

    /**
     * Cancels the in-flight fetch and clears its reference first, then cancels the scope. After
     * that, launches on coroutineScope never run. Koin stays open until releaseInstance.
     */
    fun destroy() {
        loginStateDeferredRef.getAndSet(null)?.cancel()

        coroutineScope.cancel()
        application.unregisterActivityLifecycleCallbacks(currentActivityProvider)
    }

    /**
     * Runs the repository's valid-token lookup on IO for callers inside this module.
     */
    internal suspend fun fetchValidToken(): TokenState {
        return withContext(Dispatchers.IO) { melberaUserRepository.fetchValidToken() }
    }

    fun getSession(): SessionLike {
        return sessionImpl ?: SessionImpl().also { sessionImpl = it }
    }

    /**
     * Called on the main thread from coroutineScope with the mapped result of the login, my-page
     * or verification screen.
     */
    @Keep
    interface OnLoginResult {
        fun onResult(loginResult: LoginResult)
    }

    /**
     * Callback and LiveData wrapper. Each call launches in the caller's lifecycleScope, so the
     * callback is skipped if that lifecycle is destroyed first.
     */
    @Deprecated("Use getSession().")
    @Keep
    inner class SessionV1 {
        /**
         * Set once by registerLoginCallback and kept for the rest of this object's life.
         */
        private var sessionCode: Long = INVALID_SESSION_CODE

        /**
         * Gives the premium flag for a logged-in user and false when not logged in.
         */
        fun adZeroState(): LiveData<Boolean> {
            return melberaUserDataState().map { data ->
                when (data) {
                    is MelberaUserData.LoggedIn -> data.premium
                    MelberaUserData.NotLoggedIn -> false
                }
            }
        }

        fun melberaUserDataState(): LiveData<MelberaUserData> {
            return this@MelberaLoginManager.melberaUserDataState().asLiveData()
        }

        /**
         * Calls fetchLoginStateInternal directly rather than the shared Deferred, so two
         * concurrent calls each run a full fetch.
         */
        fun fetchLoginState(
            lifecycleOwner: LifecycleOwner,
            resultCallback: (LoginStateResult) -> Unit,
        ) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                resultCallback(this@MelberaLoginManager.fetchLoginStateInternal())
            }
        }

        fun getCurrentToken(
            lifecycleOwner: LifecycleOwner,
            resultCallback: (AltoolsToken?) -> Unit
        ) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                resultCallback(this@MelberaLoginManager.getCurrentToken())
            }
        }

        fun getRefreshedToken(
            lifecycleOwner: LifecycleOwner,
            resultCallback: (AltoolsToken?) -> Unit
        ) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                resultCallback(this@MelberaLoginManager.getRefreshedToken())
            }
        }

        /**
         * Failures, a wait timeout among them, go to errorCallback, whose default drops them. The
         * other callback methods here catch nothing.
         */
        fun isMelberaSubscriber(
            subscriptionServiceCode: String,
            lifecycleOwner: LifecycleOwner,
            resultCallback: (Boolean) -> Unit,
            errorCallback: (Throwable) -> Unit = {},
        ) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                runCatching { this@MelberaLoginManager.isMelberaSubscriber(subscriptionServiceCode) }
                    .onSuccess(resultCallback)
                    .onFailure(errorCallback)
            }
        }

        /**
         * Waits for an in-flight fetch with no time limit before it answers.
         */
        fun isPremiumUser(lifecycleOwner: LifecycleOwner, resultCallback: (Boolean) -> Unit) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                resultCallback(this@MelberaLoginManager.isPremiumUser())
            }
        }

        suspend fun isVerified(timeoutMillis: Long? = null): Boolean {
            return this@MelberaLoginManager.isVerified(timeoutMillis)
        }

        @Throws(IllegalStateException::class)
        fun login() {
            this@MelberaLoginManager.login(sessionCode)
        }

        fun logout(lifecycleOwner: LifecycleOwner, resultCallback: () -> Unit) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                this@MelberaLoginManager.logout()
                resultCallback()
            }
        }

        /**
         * An already set code is kept. Otherwise the code is read from the bundle when one is
         * given, or a new one is generated.
         */
        fun registerLoginCallback(savedStateInstance: Bundle?, onLoginResult: OnLoginResult) {
            // restore data if exists
            if (sessionCode == INVALID_SESSION_CODE) {
                sessionCode = savedStateInstance?.takeIf { it.containsKey(SESSION_CODE_KEY) }?.getLong(SESSION_CODE_KEY) ?: this@MelberaLoginManager.generateSessionCode()
            }
            this@MelberaLoginManager.registerLoginCallback(sessionCode, onLoginResult)
        }

        fun removeToken(lifecycleOwner: LifecycleOwner) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                this@MelberaLoginManager.removeToken()
            }
        }

        /**
         * Calling this from onSaveInstanceState lets registerLoginCallback restore the same code
         * after recreation and receive the pending result.
         */
        fun saveInstanceState(outState: Bundle) {
            // save data before the activity is destroyed
            outState.putLong(SESSION_CODE_KEY, sessionCode)
        }

        @Throws(IllegalStateException::class)
        fun startVerification() {
            this@MelberaLoginManager.startVerification(sessionCode)
        }

        fun unregisterLoginCallback() {
            this@MelberaLoginManager.unregisterLoginCallback(sessionCode)
        }
    }

    /**
     * Suspend and StateFlow version of the session API. It keeps the session code in a
     * SavedStateHandle.
     */
    @Deprecated("Use getSession().")
    @Keep
    inner class SessionV2 {
        private var sessionCode: Long = INVALID_SESSION_CODE

        fun melberaUserDataState(): StateFlow<MelberaUserData> {
            return this@MelberaLoginManager.melberaUserDataState()
        }

        /**
         * Like SessionV1, this skips the shared Deferred, so it always runs its own fetch.
         */
        suspend fun fetchLoginState(): LoginStateResult {
            return this@MelberaLoginManager.fetchLoginStateInternal()
        }

        suspend fun getCurrentToken(): AltoolsToken? {
            return this@MelberaLoginManager.getCurrentToken()
        }

        suspend fun getRefreshedToken(): AltoolsToken? {
            return this@MelberaLoginManager.getRefreshedToken()
        }

        /**
         * A null timeout waits on an in-flight fetch without a limit. Otherwise
         * TimeoutCancellationException reaches the caller.
         */
        suspend fun isMelberaSubscriber(
            subscriptionServiceCode: String,
            timeoutMillis: Long? = null,
        ): Boolean {
            return this@MelberaLoginManager.isMelberaSubscriber(subscriptionServiceCode, timeoutMillis)
        }

        suspend fun isPremiumUser(timeoutMillis: Long? = null): Boolean {
            return this@MelberaLoginManager.isPremiumUser(timeoutMillis)
        }

        suspend fun isVerified(timeoutMillis: Long? = null): Boolean {
            return this@MelberaLoginManager.isVerified(timeoutMillis)
        }

        @Throws(IllegalStateException::class)
        fun login() {
            this@MelberaLoginManager.login(sessionCode)
        }

        suspend fun logout() {
            this@MelberaLoginManager.logout()
        }

        @Throws(IllegalStateException::class)
        fun openMyPage() {
            this@MelberaLoginManager.openMyPage(sessionCode)
        }

        /**
         * The code is written back to the handle every time, so a later recreation restores the
         * same one.
         */
        fun registerLoginCallback(savedStateHandle: SavedStateHandle, onLoginResult: OnLoginResult) {
            if (sessionCode == INVALID_SESSION_CODE) {
                sessionCode = savedStateHandle[SESSION_CODE_KEY] ?: this@MelberaLoginManager.generateSessionCode()
            }
            savedStateHandle[SESSION_CODE_KEY] = sessionCode
            this@MelberaLoginManager.registerLoginCallback(sessionCode, onLoginResult)
        }

        suspend fun removeToken() {
            this@MelberaLoginManager.removeToken()
        }

        @Throws(IllegalStateException::class)
        fun startVerification() {
            this@MelberaLoginManager.startVerification(sessionCode)
        }

        /**
         * After this, results for the code are no longer delivered until registerLoginCallback
         * runs again.
         */
        fun unregisterLoginCallback() {
            this@MelberaLoginManager.unregisterLoginCallback(sessionCode)
        }
    }
}
