@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth.social

import android.graphics.Bitmap
import app.tortedor.ui.ProxyCallback
import coil.ComponentRegistry
import coil.EventListener
import coil.intercept.RealInterceptorChain
import coil.request.ImageRequest
import coil.size.Size
import com.dorvira.altoolslogin.data.api.request.LinkSnsAccountLoggedInRequest
import com.dorvira.altoolslogin.data.error.ApiErrorResponse
import melbera.login.model.TokenAndUserInfo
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
    private val loginResult: Result<TokenAndUserInfo>?,
    private val owner: Any?,
    private val resultCallback: ProxyCallback?,
    private val renderTarget: ImageRequest?,
    private val renderRequest: ComponentRegistry?,
    private val renderOptions: Size?,
    private val renderListener: EventListener?,
    private val bitmap: Bitmap?,
    private val authenticator: TokenAuthenticator?,
    private val response: Response?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Case 0 expects the SNS link's UseCaseParams owner and case 1 the SNS login's LoginParams; any other
     * owner fails the cast when invoked.
     */
    constructor(loginResult: Result<TokenAndUserInfo>, owner: Any, resultCallback: ProxyCallback, caseIndex: Int) :
        this(caseIndex, loginResult, owner, resultCallback, null, null, null, null, null, null, null)

    /**
     * The Java listeners' form (app.imageconfig.ImageRequestHelper.map): they hand a failure to the
     * callback themselves and launch this only with the provider's token and user information.
     */
    constructor(loginData: Any?, owner: Any, resultCallback: ProxyCallback, completion: Continuation<*>?, caseIndex: Int) :
        this(Result.success(loginData as TokenAndUserInfo), owner, resultCallback, caseIndex)

    constructor(
        renderTarget: ImageRequest,
        renderRequest: ComponentRegistry,
        renderOptions: Size,
        renderListener: EventListener,
        bitmap: Bitmap?
    ) : this(2, null, null, null, renderTarget, renderRequest, renderOptions, renderListener, bitmap, null, null)

    constructor(authenticator: TokenAuthenticator, response: Response) :
        this(3, null, null, null, null, null, null, null, null, authenticator, response)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any index other than 0, 1 or 2 runs the token refresh.
        return when (caseIndex) {
            0 -> linkLoggedIn()
            1 -> loginWithSns()
            2 -> render()
            else -> refreshToken()
        }
    }

    /** Links the SNS account to the signed-in user and reports the outcome. */
    private suspend fun linkLoggedIn(): Any? {
        val viewModel = owner as UseCaseParams
        val callback = resultCallback!!
        // A failed login result is rethrown here, before the try, so it propagates and the
        // callback is not called.
        val data = loginResult!!.getOrThrow()
        val socialToken = data.socialToken
        val profile = data.userInfo
        try {
            val ci = viewModel.sessionStore.getMyInfo().ci
            val remoteSource = viewModel.tokenStore
            val provider = profile.snsLoginType
            // Apple sends only the authorization code; every other provider sends only the
            // authorization token.
            remoteSource.api.registerSnsAccount(
                LinkSnsAccountLoggedInRequest(
                    remoteSource.config.clientId,
                    ci,
                    provider.name,
                    if (provider != SocialProvider.APPLE) socialToken.authorizationToken else null,
                    if (provider == SocialProvider.APPLE) socialToken.authorizationCode else null
                )
            )
            callback.handleResult(EmptyHolder.instance)
        } catch (e: Throwable) {
            // Every Throwable, including coroutine cancellation, is reported to the callback
            // rather than rethrown.
            callback.handleResult(createFailure(e))
        }
        return Unit
    }

    /** Issues a token with the SNS credentials; known failures become a result instead of an error. */
    private suspend fun loginWithSns(): Any? {
        val viewModel = owner as LoginParams
        val callback = resultCallback!!
        // A failed login result throws NullPointerException here, not the original exception, and
        // the callback is not called.
        val data = loginResult!!.getOrNull()!!
        val socialToken = data.socialToken
        val profile = data.userInfo
        val deviceInfo = viewModel.userStore.getDeviceInfo()
        val result: SnsJoinResult = try {
            val tokenResult = viewModel.tokenStore.issueToken(profile.snsLoginType, socialToken, deviceInfo)
            viewModel.clock.saveCredentials(tokenResult)
            EmptyWrapper()
        } catch (e: Throwable) {
            // Only these two exceptions become a success result, with a missing email passed as an
            // empty string.
            when (e) {
                is UnregisteredSnsAccountException ->
                    NotFoundSocialAccount(profile.snsLoginType, socialToken, profile.email ?: "")
                is SnsAccountLinkRequiredException ->
                    NotCertificatedSnsLogin(profile.snsLoginType, socialToken, profile.email ?: "")
                else -> {
                    // Returning here keeps the callback to exactly one call.
                    callback.handleResult(createFailure(e))
                    return Unit
                }
            }
        }
        callback.handleResult(result)
        return Unit
    }

    private suspend fun render(): Any? {
        val target = renderTarget!!
        val job = RealInterceptorChain(target, renderRequest!!.interceptors, 0, target, renderOptions!!, renderListener!!, bitmap != null)
        return job.proceed(target)
    }

    /** Refreshes the stored token once for an expired-token response and rebuilds the request. */
    private suspend fun refreshToken(): Any? {
        val authenticator = authenticator!!
        val response = response!!
        Thread.currentThread().id
        var retryCount = 0
        var priorResponse = response.priorResponse
        // Each prior response is one earlier attempt. For example, an original 401 followed by one
        // retried request gives a chain length of 1, so the retry is not repeated.
        while (priorResponse != null) {
            retryCount++
            priorResponse = priorResponse.priorResponse
        }
        val isOverMaxRetryCount = retryCount >= 1
        var hasInvalidOrExpiredTokenCode = false
        // An unreadable body, a parse error or a failed cast leaves the flag false, so the request
        // is not retried.
        runCatching {
            // Peeking reads at most 1 MiB and leaves the response body unconsumed.
            val body = response.peekBody(1048576L).string()
            val code = (authenticator.tokenStore.parse(body) as ApiErrorResponse).code
            if (code == 401 || code == 2005 || code == 2007) {
                hasInvalidOrExpiredTokenCode = true
            }
        }
        if (isOverMaxRetryCount || !hasInvalidOrExpiredTokenCode) {
            throw IllegalStateException(
                "MelberaLoginAndroid - \ud1a0\ud070 \uac31\uc2e0 \uc7ac\uc2dc\ub3c4 \uc870\uac74\uc774 \ub9de\uc9c0\uc54a\uc74c [isOverMaxRetryCount : " +
                    isOverMaxRetryCount + ", hasInValidOrExpiredTokenCode : " + hasInvalidOrExpiredTokenCode + "]"
            )
        }
        // The mutex makes each read, refresh and save run as one step, so concurrent refreshes do
        // not interleave their writes.
        return authenticator.lock.withLock {
            // Reads the stored pair, refreshes it with the server and saves the new one.
            authenticator.loginSession.refreshToken()
            // The request is rebuilt from the token read back from storage.
            TokenAuthenticator.buildAuthorizedRequest(authenticator, response, authenticator.dispatcher.getCredentials())
        }
    }
}
