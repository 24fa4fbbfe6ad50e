/*
 * Waits up to two seconds for a resumed activity, then shows a RemoveAdDialog on it; if no
 * activity arrives in time it reports a skip and shows nothing.
 */
package app.ads2

import android.os.Bundle
import app.calnotix.RemoveAdDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun AdDialogs.delayedDialogCoroutine(
    adListener : AdCallback,
    byUser : Boolean,
) {
    val resumedActivity = withTimeoutOrNull(2000) {
        getResumedActivity()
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
