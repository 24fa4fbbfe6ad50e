package app.auth2

import com.navercorp.nid.NidOAuth
import com.navercorp.nid.profile.domain.vo.NidProfile
import com.navercorp.nid.profile.domain.vo.NidProfileMap
import com.navercorp.nid.profile.util.NidProfileCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspension helper method to fetchUserProfile
 * */
object FetchUserProfileSuspend {
    suspend fun fetchUserProfile(
        callback: NidProfileCallback<NidProfile>,
    ) {
        // The request runs in the caller's coroutine context; only the callback moves to Main. A
        // null access token becomes an empty string rather than skipping the request.
        val profile = NidOAuth.fetchUserProfile
            .getUserProfile(
                NidOAuth.getOAuthInfo.getAccessToken() ?: "",
            )
        // The result is delivered to the callback on the main thread
        withContext(
            context = Dispatchers.Main,
        ) {
            // Only onSuccess is called here; an exception from the request propagates to the
            // caller.
            callback.onSuccess(profile)
        }
    }

    /**
     * Suspension helper method to fetchUserProfileMap
     * */
    suspend fun fetchUserProfileMap(
        callback: NidProfileCallback<NidProfileMap>,
    ) {
        val map = NidOAuth.fetchUserProfile
            .getUserProfileMap(
                NidOAuth.getOAuthInfo.getAccessToken() ?: "",
            )
        // The result is delivered to the callback on the main thread
        withContext(
            context = Dispatchers.Main,
        ) {
            callback.onSuccess(map)
        }
    }
}
