package account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.social.FailureHolder
import app.event.Event
import state.LoadingState

/**
 * An account action screen's model as ResumableTask case 15 runs it: the loading state around the
 * action, a completed event on success and the error use case on failure.
 */
class AccountActionViewModel(
    val actionUseCase: AccountAction,
    val errorUseCase: AccountActionError,
) : ViewModel() {
    val loading = MutableLiveData<Event<LoadingState>>()
    val completed = MutableLiveData<Event<ActionCompleted>>()
}

/** The account action itself (a server call). */
fun interface AccountAction {
    suspend fun execute(params: Unit)
}

/** Shows a failed action's error. */
fun interface AccountActionError {
    fun execute(params: FailureHolder)
}

/** The completed event. */
object ActionCompleted
