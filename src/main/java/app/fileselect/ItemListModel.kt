/*
 * The names ItemListViewModel gives the list screen's state and intents, joined to the classes
 * that the screens read: the state is FileListState (its copy and the three fields read under
 * other names are extensions here; the ad check is its shouldRequestAd), every intent is a ShortCutAdapter. The
 * ad commands and the premium check have no Java counterpart and are defined here.
 */
package app.fileselect

import ad.data.NativeAd
import com.dorvira.altoolslogin.MelberaLoginManager
import com.dorvira.example.data.FileItem
import models.ThumbnailSize

typealias ItemListState = FileListState

typealias ItemListIntent = ShortCutAdapter

fun FileListState.copy(
    entityList: List<Any?> = this.entityList,
    viewMode: ThumbnailSize = this.viewMode,
    currentItem: FileItem? = this.parentFileItem,
    fileNativeAd: NativeAd? = this.fileNativeAd,
    stickyNativeAd: NativeAd? = this.stickyNativeAd,
    showStickyAd: Boolean = this.isStickyNativeAdVisible,
    isPremium: Boolean = this.isPaidUser,
    isNativeAdLoading: Boolean = this.isNativeAdLoading,
    requestId: Int = this.listRequestId,
) = FileListState(entityList, viewMode, currentItem, fileNativeAd, stickyNativeAd, showStickyAd, isPremium,
    isNativeAdLoading, requestId)

val FileListState.thumbnailSize: ThumbnailSize get() = viewMode

val FileListState.currentItem: FileItem? get() = parentFileItem

/** Ads go in the list only for users who have not paid, outside the ad-free period that a watched reward grants. */
fun FileListState.isAdEnabled() = shouldRequestAd()

enum class ItemListCommand : ShortCutAdapter { REFRESH, LOAD_ADS, RESET_ADS }

object HideAds : ShortCutAdapter

/** Effect: the inline native ad came into view (the screens log it once). */
val AdEntryShown: ShortCutClickListener = ScrollToTopAction.INSTANCE

/** Whether the signed-in user has paid (and sees no ads). */
class PremiumChecker {
    @Suppress("DEPRECATION")
    suspend fun isPremium(): Boolean = MelberaLoginManager.getInstance().SessionV2().isPremiumUser()
}
