/*
 * Receives both outcomes of a consent form load: a loaded form completes the deferred, a failure
 * completes it with null. Once the caller's time limit has passed (timeoutSignal set), a late
 * form is ignored.
 */
package ads.cache

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred

class OnEncodingChangedListener(
    private val timeoutSignal: AtomicBoolean,
    private val formDeferred: CompletableDeferred<ConsentForm?>
) : UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        if (!timeoutSignal.get()) formDeferred.complete(form)
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        formDeferred.complete(null)
    }
}
