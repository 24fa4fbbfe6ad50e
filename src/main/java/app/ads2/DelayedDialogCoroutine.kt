/*
 * Waits up to two seconds for a resumed activity, then shows a RemoveAdDialog on it; if no
 * activity arrives in time it reports a skip and shows nothing.
 */
package app.ads2

import android.os.Bundle
import app.calnotix.RemoveAdDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

internal suspend fun AdDialogs.delayedDialogCoroutine(
    adListener : AdCallback,
    byUser : Boolean,
) {
    val resumedActivity = withTimeoutOrNull(2000) {
        var activity = AdDialogs.getResumedActivity(this@delayedDialogCoroutine)
        while (activity == null) {
            delay(100)
            activity = AdDialogs.getResumedActivity(this@delayedDialogCoroutine)
        }
        activity
    }
    if (resumedActivity == null) {
        adListener.onSkip()
        return
    }
    val removeAdDialog = RemoveAdDialog()
    val bundle = Bundle()
    // The dialog reads the by_user flag from its arguments.
    bundle.putBoolean("by_user", byUser)
    removeAdDialog.arguments = bundle
    // onSkip is launched on AdDialogs.scope, so show is called without waiting for it.
    AdDialogs.scope.launch {
        adListener.onSkip()
    }
    removeAdDialog.show(resumedActivity.supportFragmentManager, "g")
}

/** The coroutine body that AdDialogs.launchDialog launches. */
class DelayedDialogCoroutine(
    private val dialogs: AdDialogs,
    private val adListener: AdCallback,
    private val byUser: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialogs.delayedDialogCoroutine(adListener, byUser)
}
