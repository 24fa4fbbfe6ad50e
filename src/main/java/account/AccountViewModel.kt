package account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import command.AccountCommand
import command.FailureCommand
import state.LoadingState

/**
 * An account form's model as app.login.LoginCoroutine kind 13 runs it: the two inputs go to the
 * account request under the user's key; a refused input only flags the form as invalid, any other
 * failure goes to the error handler; the loading state brackets the request. Missing from the first
 * commit; written from that function's lines.
 */
class AccountViewModel(
    val userKey: String,
    val requests: AccountRequests,
    val errors: AccountErrors,
) : ViewModel() {
    val showInvalid = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Event<LoadingState>>()
    val completed = MutableLiveData<Event<AccountUpdated>>()
}

/** The account request itself (a server call); a refused input throws failure.ValidationException. */
fun interface AccountRequests {
    suspend fun send(command: AccountCommand)
}

/** Shows a failed request's error. */
fun interface AccountErrors {
    suspend fun send(command: FailureCommand)
}

/** The completed event. */
object AccountUpdated
