/*
 * The my-page bridge screen's view model: the page is the SDK's signed-in my-page address.
 */
package webbridge

import androidx.lifecycle.LiveData
import com.dorvovia.solsavia.EstLoginManager

class EstMyPageBridgeViewModel : EstPageBridgeViewModel({ EstLoginManager.authorizedMypageUrl() }) {
    /** The page to show. */
    val firstLiveData: LiveData<String?> get() = url

    /** Set when no page can be shown. */
    val secondLiveData: LiveData<Throwable> get() = failure
}
