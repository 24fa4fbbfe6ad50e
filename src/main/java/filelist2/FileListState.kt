/*
 * Immutable snapshot of the file-list screen, holding its entries, view mode, parent folder, two
 * ad slots and loading and visibility flags.
 */
package filelist2

import ad.model.NativeAd
import app.ads.AdPrefs
import com.dorvira.tortedor.TorteDorAndroid
import com.dorvira.example.data.FileItem
import app.storage2.ViewMode

data class FileListState(
    val entityList: List<Any>,
    val viewMode: ViewMode,
    val parentFileItem: FileItem?,
    val fileNativeAd: NativeAd?,
    val stickyNativeAd: NativeAd?,
    val isStickyNativeAdVisible: Boolean,
    val isPaidUser: Boolean,
    val isNativeAdLoading: Boolean
){
    /**
     * True only when the user is unpaid and AdPrefs reports that ads were not removed.
     */
    fun shouldLoadAd(): Boolean =
        !isPaidUser && !(AdPrefs.isAdRemoved(TorteDorAndroid.instance))
}
