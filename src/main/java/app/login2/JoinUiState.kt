/*
 * The shared view model of the native login host (com.dorvira.altoolslogin.ui.MainActivity) and the
 * screens it shows (login form, sign-up, find account, password reset). Missing from the first
 * commit; written from its callers. The screens post what the host is to do next on one LiveData,
 * which the callers name showDialog (the host's observer, app.lambda.SwitchLambda case 22),
 * changState, state, events, statusEvent, webPageEvent and navigation; the names below are that one
 * LiveData.
 * Koin builds it (app.di.DefinitionFactory kind 22).
 */
package app.login2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event

class JoinUiState : ViewModel() {
    @JvmField
    val showDialog = MutableLiveData<Event<LoginNavEvent>>()

    @JvmField
    val changState = showDialog

    @JvmField
    val state = showDialog

    @JvmField
    val events = showDialog

    @JvmField
    val statusEvent = showDialog

    @JvmField
    val webPageEvent = showDialog

    @JvmField
    val navigation = showDialog

    /** A dialog that the host is to show (link or replace an existing account). */
    @JvmField
    val showDialogEvent = MutableLiveData<Event<DialogArgs>>()

    /** A sign-up request starts: the host covers the screen with its loading view. */
    fun startOver() {
        showDialog.value = Event(ResetPasswordStatus.SHOW_LOADING)
    }

    /** The sign-up request ended: the loading view goes. */
    fun proceed() {
        showDialog.value = Event(ResetPasswordStatus.HIDE_LOADING)
    }

    /** The sign-up screen closes (its SNS account was linked instead): back to the screen beneath. */
    fun close() {
        showDialog.value = Event(ResetPasswordStatus.BACK)
    }

    /** The OK button of the sign-up completion screen: the new account logs in on the login form. */
    fun onConfirm() {
        showDialog.value = Event(ResetPasswordStatus.SHOW_LOGIN)
    }

    /** The first button of the password-reset result dialog: back to the login form. */
    fun onPrimaryResult() {
        showDialog.value = Event(ResetPasswordStatus.SHOW_LOGIN)
    }

    /** The second button of the password-reset result dialog: the host closes. */
    fun onSecondaryResult() {
        showDialog.value = Event(ResetPasswordStatus.CANCEL)
    }

    /** The SNS sign-in succeeded: the host finishes with RESULT_OK. */
    fun startSocialLogin() {
        showDialog.value = Event(LoginSucceeded)
    }

    /** The login form's request runs: the host covers the screen with its loading view. */
    fun showResetPasswordDialog() {
        showDialog.value = Event(ResetPasswordStatus.SHOW_LOADING)
    }

    /** The login form's request ended: the loading view goes. */
    fun showResetCompleted() {
        showDialog.value = Event(ResetPasswordStatus.HIDE_LOADING)
    }
}
