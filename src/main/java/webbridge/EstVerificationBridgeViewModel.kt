/*
 * The verification bridge screen's view model: the page is the SDK's signed-in identity verification
 * address.
 */
package webbridge

import androidx.lifecycle.LiveData
import com.dorvovia.solsavia.EstLoginManager

class EstVerificationBridgeViewModel : EstPageBridgeViewModel({ EstLoginManager.authorizedVerificationUrl() }) {
    /** The page to show. */
    val stateLiveData: LiveData<String?> get() = url

    /** Set when no page can be shown. */
    val errorLiveData: LiveData<Throwable> get() = failure
}
