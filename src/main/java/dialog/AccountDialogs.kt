/*
 * The sign-up screen's dialogs (join.LoginStateHandler), on the login screens' CustomAlertBuilder: an
 * account question that lists the found account's ID and linked SNS providers under the message, and
 * a plain message. The positive button runs the listener (the join screen's SocialLoginAction /
 * SnsTypeAction); cancel only closes. Missing from the first commit; written from its caller.
 */
package dialog

import androidx.fragment.app.Fragment
import app.dialog.CustomAlertBuilder
import melbera.login.model.SocialProvider

internal fun showAccountDialog(
    fragment: Fragment,
    msgResId: Int,
    positiveResId: Int,
    cancelResId: Int,
    listener: Function0<*>,
    id: String?,
    socialLoginTypeList: List<SocialProvider>,
) {
    val context = fragment.requireContext()
    val accounts = listOfNotNull(id) + socialLoginTypeList.map { it.name }
    CustomAlertBuilder(context, context.getString(msgResId) + "\n\n" + accounts.joinToString("\n"), context.getString(cancelResId)).apply {
        textOk = context.getString(positiveResId)
        onClickOk = { listener.invoke() }
    }.create().show()
}

internal fun showMessageDialog(fragment: Fragment, msgResId: Int, listener: Function0<*>) {
    val context = fragment.requireContext()
    CustomAlertBuilder(context, context.getString(msgResId)).apply {
        textOk = context.getString(android.R.string.ok)
        onClickOk = { listener.invoke() }
    }.create().show()
}
