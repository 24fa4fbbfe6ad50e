package tasks

import ad.model.CoupangBanner
import app.ad.collect.AdvertisingIdFetcher
import app.banner.CoupangBannerManager
import app.login.SocialLoginSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The block that ad.model.AdManager.load launches on CoupangBannerManager.scope for a Coupang
 * banner (kind 15, the only kind built): the advertising id is read on IO (AdvertisingIdFetcher
 * kind 1), then the banner page is built on Main (SocialLoginSuspendLambda kind 3), as the newer
 * build's load does. Without the manager's context nothing runs.
 */
class SuspendTask(
    private val target: Any,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val context = CoupangBannerManager.appContext ?: return
        val adId = withContext(Dispatchers.IO, AdvertisingIdFetcher(context, null, 1) as suspend CoroutineScope.() -> Any?)
        withContext(Dispatchers.Main, SocialLoginSuspendLambda(context, target as CoupangBanner, adId, null, 3) as suspend CoroutineScope.() -> Any?)
    }
}
