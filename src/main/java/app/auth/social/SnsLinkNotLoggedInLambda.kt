/*
 * Links an SNS account for a user who is not signed in, then issues a token with the same social
 * credentials and the device info and saves it. compute only delegates to linkNotLoggedIn.
 * Registration runs first, so if it throws, no token is issued or saved.
 */
package app.auth.social

import com.dorvira.altoolslogin.data.api.request.LinkSnsAccountNotLoggedInRequest
import melbera.login.model.SocialProvider
import auth.storage.TokenStore
import repository.SnsRemoteSource
import usecase.LambdaBase

class SnsLinkNotLoggedInLambda(
    val remoteSource: SnsRemoteSource,
    val resultSink: TokenStore,
    val sessionSource: SnsRemoteSource
) : LambdaBase<LoginResult2, Unit>(2) {

    override suspend fun compute(params: LoginResult2) {
        return linkNotLoggedIn(params)
    }

    /** Links the SNS account without a session, then issues and stores a token for it. */
    suspend fun linkNotLoggedIn(params: LoginResult2) {
        val client = params.client
        val socialToken = params.socialToken
        // Apple sends only its authorization code, while every other provider sends only its
        // authorization token.
        remoteSource.api.registerSnsAccountNotLoggedIn(
            LinkSnsAccountNotLoggedInRequest(
                remoteSource.config.clientId,
                params.email,
                client.name,
                if (client != SocialProvider.APPLE) socialToken.authorizationToken else null,
                if (client == SocialProvider.APPLE) socialToken.authorizationCode else null
            )
        )
        val deviceInfo = sessionSource.getDeviceInfo()
        val tokenResult = remoteSource.issueToken(params.client, params.socialToken, deviceInfo)
        resultSink.saveCredentials(tokenResult)
    }
}
