/*
 * Runs one of four coroutine bodies chosen by caseIndex: linking an SNS account for a signed-in
 * user, signing in with SNS credentials, running coil's interceptor chain for an image request, or
 * refreshing the stored token after an authentication failure. Each constructor fills only the
 * fields its case reads and leaves the rest null, so each case unwraps them with !! and a
 * mismatched caseIndex fails there. The link and login cases report through the result callback
 * and return Unit, while the render and refresh cases return their value. The private extensions
 * at the end map the names used here onto the real members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.social

import android.graphics.Bitmap
import app.auth.social.LoginParams as SnsLoginViewModel
import app.auth.social.UseCaseParams as SnsLinkViewModel
import app.auth3.TokenData
import app.tortedor.ui.ProxyCallback as ResultCallback
import auth.storage.TokenStore
import coil.ComponentRegistry as RenderRequest
import coil.EventListener as RenderListener
import coil.intercept.RealInterceptorChain as RenderJob
import coil.request.ImageRequest as RenderTarget
import coil.size.Size as RenderOptions
import com.dorvira.altoolslogin.data.api.request.LinkSnsAccountLoggedInRequest
import com.dorvira.altoolslogin.data.error.ApiErrorResponse
import com.dorvira.altoolslogin.domain.entity.SocialToken
import melbera.login.model.SocialLoginUserInfo
import melbera.login.model.TokenAndUserInfo as SnsLoginData
import melbera.login.model.SocialProvider
import exception.SnsAccountLinkRequiredException
import exception.UnregisteredSnsAccountException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import app.network2.TokenAuthenticator
import okhttp3.Response

/**
 * Coroutine body shared by several launch sites; [caseIndex] selects which one runs.
 */
class SnsLinkSuspendLambda private constructor(
    private val caseIndex: Int,
    private val loginResult: Result<SnsLoginData>?,
    private val owner: Any?,
    private val resultCallback: ResultCallback?,
    private val renderTarget: RenderTarget?,
    private val renderRequest: RenderRequest?,
    private val renderOptions: RenderOptions?,
    private val renderListener: RenderListener?,
    private val bitmap: Bitmap?,
    private val authenticator: TokenAuthenticator?,
    private val response: Response?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Serves the link and login cases, so the caller's caseIndex should be 0 or 1; the render and
     * refresh fields stay null.
     */
    constructor(loginResult: Result<SnsLoginData>, owner: Any, resultCallback: ResultCallback, caseIndex: Int) :
        this(caseIndex, loginResult, owner, resultCallback, null, null, null, null, null, null, null)

    /**
     * The Java listeners' form (app.imageconfig.ImageRequestHelper.map): they hand a failure to the
     * callback themselves and launch this only with the provider's token and user information.
     */
    constructor(loginData: Any?, owner: Any, resultCallback: ResultCallback, completion: Continuation<*>?, caseIndex: Int) :
        this(Result.success(loginData as SnsLoginData), owner, resultCallback, caseIndex)

    /**
     * Always case 2; bitmap is the only nullable input, and whether it is present sets the chain's
     * last flag.
     */
    constructor(
        renderTarget: RenderTarget,
        renderRequest: RenderRequest,
        renderOptions: RenderOptions,
        renderListener: RenderListener,
        bitmap: Bitmap?
    ) : this(2, null, null, null, renderTarget, renderRequest, renderOptions, renderListener, bitmap, null, null)

    /**
     * Always case 3, and refreshToken needs both of these values.
     */
    constructor(authenticator: TokenAuthenticator, response: Response) :
        this(3, null, null, null, null, null, null, null, null, authenticator, response)

    /**
     * Any caseIndex other than 0, 1 or 2 falls through to refreshToken.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> linkLoggedIn()
            1 -> loginWithSns()
            2 -> render()
            else -> refreshToken()
        }
    }

    /** Links the SNS account to the signed-in user and reports the outcome. */
    private suspend fun linkLoggedIn(): Any? {
        val viewModel = owner as SnsLinkViewModel
        val callback = resultCallback!!
        // getOrThrow runs before the try, so a failed provider result is thrown to the coroutine
        // instead of reaching the callback.
        val data = loginResult!!.getOrThrow()
        val socialToken = data.socialToken
        val profile = data.profile
        try {
            // Fetching ci inside the try means a failed lookup of the user's info is reported as a
            // failure result as well.
            val ci = viewModel.myInfoRepository.getMyInfo().ci
            val remoteSource = viewModel.remoteSource
            val provider = profile.provider
            // As in the not-logged-in link, Apple sends only its authorization code and other
            // providers send only the authorization token.
            remoteSource.api.registerSnsAccount(
                LinkSnsAccountLoggedInRequest(
                    remoteSource.config.clientId,
                    ci,
                    provider.name,
                    if (provider != SocialProvider.APPLE) socialToken.authorizationToken else null,
                    if (provider == SocialProvider.APPLE) socialToken.authorizationCode else null
                )
            )
            callback.onResult(Result.success(SnsLinkCompleted))
        } catch (e: Throwable) {
            callback.onResult(Result.failure(e))
        }
        return Unit
    }

    /** Issues a token with the SNS credentials; known failures become a result instead of an error. */
    private suspend fun loginWithSns(): Any? {
        val viewModel = owner as SnsLoginViewModel
        val callback = resultCallback!!
        // A failed provider result makes getOrNull return null, so the !! throws a
        // NullPointerException here, outside the try.
        val data = loginResult!!.getOrNull()!!
        val socialToken = data.socialToken
        val profile = data.profile
        // Device info is read outside the try, so a failure here propagates instead of going to
        // the callback.
        val deviceInfo = viewModel.sessionSource.getDeviceInfo()
        val result: SnsLoginResult = try {
            val tokenResult = viewModel.remoteSource.issueToken(profile.provider, socialToken, deviceInfo)
            viewModel.resultSink.onToken(tokenResult)
            SnsLoginSucceeded()
        } catch (e: Throwable) {
            // The two account-state exceptions become results the caller can act on, carrying the
            // social token, the provider and the email; every other error is reported as a
            // failure.
            when (e) {
                is UnregisteredSnsAccountException ->
                    SnsLoginUnregistered(socialToken, profile.provider, profile.email ?: "")
                is SnsAccountLinkRequiredException ->
                    SnsLoginLinkRequired(socialToken, profile.provider, profile.email ?: "")
                else -> {
                    // Returning here skips the success report below, so on this path the callback
                    // is called once, with the failure.
                    callback.onResult(Result.failure(e))
                    return Unit
                }
            }
        }
        callback.onResult(Result.success(result))
        return Unit
    }

    private suspend fun render(): Any? {
        val target = renderTarget!!
        // Starts the chain at interceptor index 0, passing the request both as the initial one and
        // as the current one.
        val job = RenderJob(target, renderRequest!!.items, 0, target, renderOptions!!, renderListener!!, bitmap != null)
        return job.run(target)
    }

    /** Refreshes the stored token once for an expired-token response and rebuilds the request. */
    private suspend fun refreshToken(): Any? {
        val authenticator = authenticator!!
        val response = response!!
        Thread.currentThread().id
        // Counts the responses that came before this one. A first failure has no prior response
        // and gives 0. A response to a request that was already retried gives 1, which reaches the
        // limit, so the token is refreshed at most once per chain.
        var retryCount = 0
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            retryCount++
            priorResponse = priorResponse.priorResponse
        }
        val isOverMaxRetryCount = retryCount >= 1
        var hasInvalidOrExpiredTokenCode = false
        // Any failure to read, parse or cast is swallowed and leaves the flag false, which blocks
        // the refresh.
        runCatching {
            // peekBody copies up to 1048576 bytes (1 MiB) without consuming the response body.
            val body = response.peekBody(1048576L).string()
            val code = (authenticator.errorParser.parse(body) as ApiErrorResponse).code
            // Only these three codes allow a refresh.
            if (code == 401 || code == 2005 || code == 2007) {
                hasInvalidOrExpiredTokenCode = true
            }
        }
        // Throwing here means neither the refresh nor a rebuilt request happens; the message
        // carries both flags.
        if (isOverMaxRetryCount || !hasInvalidOrExpiredTokenCode) {
            throw IllegalStateException(
                "MelberaLoginAndroid - \ud1a0\ud070 \uac31\uc2e0 \uc7ac\uc2dc\ub3c4 \uc870\uac74\uc774 \ub9de\uc9c0\uc54a\uc74c [isOverMaxRetryCount : " +
                    isOverMaxRetryCount + ", hasInValidOrExpiredTokenCode : " + hasInvalidOrExpiredTokenCode + "]"
            )
        }
        // The mutex makes concurrent failures refresh one at a time. The credentials are read
        // after refreshToken, so the rebuilt request carries the newly saved pair.
        return authenticator.mutex.withLock {
            // Reads the stored pair, refreshes it with the server and saves the new one.
            authenticator.loginSession.refreshToken()
            TokenAuthenticator.buildAuthorizedRequest(authenticator, response, authenticator.dispatcher.getCredentials())
        }
    }
}

// The names above, as the classes that do the work call them: the SNS link's and login's view models are
// UseCaseParams and LoginParams, the provider's outcome is TokenAndUserInfo, the result callback is
// ProxyCallback (handleResult takes the raw value or a raw failure), the render chain is coil's, and the
// token refresh runs on TokenAuthenticator's current members.
private val SnsLoginData.profile: SocialLoginUserInfo get() = userInfo
private val SocialLoginUserInfo.provider: SocialProvider get() = snsLoginType
private val SnsLinkViewModel.myInfoRepository get() = sessionStore
private val SnsLinkViewModel.remoteSource get() = tokenStore
private val SnsLoginViewModel.remoteSource get() = tokenStore
private val SnsLoginViewModel.sessionSource get() = userStore
private val SnsLoginViewModel.resultSink get() = clock
/**
 * Saves the issued token through saveCredentials, as the not-logged-in link does.
 */
private suspend fun TokenStore.onToken(token: TokenData) = saveCredentials(token)
private val SnsLinkCompleted: EmptyHolder get() = EmptyHolder.instance
private typealias SnsLoginResult = SnsJoinResult
/**
 * A successful login is reported as an EmptyWrapper built with no arguments.
 */
private fun SnsLoginSucceeded(): SnsJoinResult = EmptyWrapper()
/**
 * Both failure results take the provider first, then the token, then the email, which is not the
 * order of these helpers' own parameters.
 */
private fun SnsLoginUnregistered(token: SocialToken, provider: SocialProvider, email: String): SnsJoinResult =
    NotFoundSocialAccount(provider, token, email)
private fun SnsLoginLinkRequired(token: SocialToken, provider: SocialProvider, email: String): SnsJoinResult =
    NotCertificatedSnsLogin(provider, token, email)
private fun ResultCallback.onResult(result: Result<Any?>) = handleResult(result.fold({ it }, { createFailure(it) }))
private val RenderRequest.items get() = interceptors
private suspend fun RenderJob.run(request: RenderTarget) = proceed(request)
private val TokenAuthenticator.errorParser get() = tokenStore
private val TokenAuthenticator.mutex get() = lock
