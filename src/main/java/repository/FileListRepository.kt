/*
 * Data sources of the list view model (app.fileselect.ItemListViewModel): the entries of the
 * folder to show, the inline native ad's position (remote config), and loading a native ad
 * through the app's ad layer (ad.data.AdManager), whose events tell when it loaded, failed or
 * expired.
 */
package repository

import ad.data.AdExpired
import ad.data.AdManager
import ad.data.EstAdMetaData
import ad.data.NativeAd
import com.dorvira.example.data.FileItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/** The folder whose entries to list (null: nothing). */
class FileListRequest(val item: FileItem?)

class FileListRepository {
    /** The folder's children in their order (the ".." entry first, as the folder sorted them). */
    fun load(request: FileListRequest): List<FileItem> {
        val folder = request.item ?: return emptyList()
        val children = folder.children ?: return emptyList()
        return ArrayList<FileItem>(children.size).apply { for (child in children) add(child as FileItem) }
    }
}

/** Where the inline native ad goes: remote config "list_native_ad_imp_frequency", else the default. */
class NativeAdPosition(val defaultPosition: Int) {
    fun a(): Int {
        val value = runCatching { FirebaseRemoteConfig.getInstance().getLong("list_native_ad_imp_frequency") }.getOrDefault(0L)
        return if (value > 0) value.toInt() else defaultPosition
    }
}

sealed interface AdLoadResult

class AdLoaded(val ad: NativeAd, val metaData: EstAdMetaData?) : AdLoadResult

class AdLoadFailed(val code: Int, val metaData: EstAdMetaData?) : AdLoadResult

/** Loads this ad and waits for the ad layer's answer about it. */
suspend fun NativeAd.load(): AdLoadResult = coroutineScope {
    val unit = this@load
    val answer = async(start = CoroutineStart.UNDISPATCHED) {
        (AdManager.eventChannel as kotlinx.coroutines.flow.Flow<Any?>).first {
            (it is ad.data.AdLoaded && it.ad == unit) || (it is ad.data.AdLoadFailed && it.ad == unit)
        }
    }
    AdManager.load(unit)
    when (val event = answer.await()) {
        is ad.data.AdLoaded -> AdLoaded(unit, event.metaData)
        else -> AdLoadFailed((event as ad.data.AdLoadFailed).error.code, null)
    }
}

/** Returns once the ad layer reports this ad expired. */
suspend fun NativeAd.awaitExpiration() {
    val unit = this
    (AdManager.eventChannel as kotlinx.coroutines.flow.Flow<Any?>).first { it is AdExpired && it.ad == unit }
}
