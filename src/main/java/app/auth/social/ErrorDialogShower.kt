/*
 * Shows a one-button error dialog for a failed login on whatever activity is current, choosing the
 * title from the failure's cause. An observer on that activity's lifecycle dismisses the dialog on
 * destroy and then unregisters itself; with no current activity, only a warning is logged.
 */
package app.auth.social

import activityprovider.CurrentActivityProvider
import android.app.AlertDialog
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dialog.CustomAlertBuilder
import loginerror.LoginNetworkException
import loginerror.LoginServerException
import com.dorvira.tortedor.R

/**
 * 로그인 API 에러 메시지 출력 Flow
 */
class ErrorDialogShower(
    private val activityHolder: CurrentActivityProvider
) {
    operator fun invoke(error: FailureHolder) {
        // Network and server errors get their own messages; any other cause, including null, falls
        // to the unspecified error text.
        val message = when(error.cause) {
            is LoginNetworkException -> R.string.al_no_network_connection
            is LoginServerException -> R.string.al_server_error
            else -> R.string.al_unspecified_error
        }
        activityHolder.currentActivity?.let { activity ->
            var dialog: AlertDialog? = null
            val alert = CustomAlertBuilder(activity).apply {
                textTitle = activity.getString(message)
                textOk = activity.getString(R.string.al_ok)
                onFinished = {}
            }.create()
            dialog = alert
            // Activity 종료 시 다이얼로그 닫기
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // The isShowing check skips dismissing a dialog the user has already
                        // closed.
                        if (dialog?.isShowing == true) dialog?.dismiss()
                        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(this)
                    }
                }
            )
            dialog?.show()
        } ?: Log.w("ErrorDialogShower", "no activity to show the error on")
    }
}
