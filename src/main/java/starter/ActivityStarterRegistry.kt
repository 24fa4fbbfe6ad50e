/*
 * Hands a screen request to TransparentActivity and its result back to the login manager, keyed
 * by the session code. start stores the request and opens the transparent activity, which runs
 * it; the result goes to the callback under the same code, or waits in pending until a callback
 * registers again (after the caller was recreated).
 */
package starter

import android.content.Context
import android.content.Intent
import com.dorvira.android.activitystarter.TransparentActivity

internal object ActivityStarterRegistry {
    /** Requests not yet taken by a TransparentActivity. */
    val requests = mutableMapOf<Long, (TransparentActivity) -> Unit>()

    /** Result callbacks: request code, result code, data. */
    val callbacks = mutableMapOf<Long, (Int, Int, Intent?) -> Unit>()

    /** Results that came back while no callback was registered. */
    val pending = mutableMapOf<Long, Triple<Int, Int, Intent?>>()

    /** The application context needs NEW_TASK to start an activity. */
    fun start(sessionCode: Long, context: Context, request: (TransparentActivity) -> Unit) {
        requests[sessionCode] = request
        context.startActivity(
            Intent(context, TransparentActivity::class.java)
                .putExtra("SESSION_CODE_KEY", sessionCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
