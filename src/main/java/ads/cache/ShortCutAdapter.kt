/*
 * Turns the consent form's dismissal into a VideoPlaybackResult: answered without error is
 * COMPLETED; an error is INTERRUPTED when the activity went away meanwhile, else FAILED.
 */
package ads.cache

import ad.data.VideoPlaybackResult
import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlinx.coroutines.CompletableDeferred

class ShortCutAdapter(
    private val showDeferred: CompletableDeferred<VideoPlaybackResult>,
    private val activity: Activity
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        showDeferred.complete(
            when {
                error == null -> VideoPlaybackResult.COMPLETED
                activity.isFinishing || activity.isDestroyed -> VideoPlaybackResult.INTERRUPTED
                else -> VideoPlaybackResult.FAILED
            }
        )
    }
}
