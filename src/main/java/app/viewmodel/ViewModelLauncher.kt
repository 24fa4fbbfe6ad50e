package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a view model's suspend work in its viewModelScope, so clearing the view model cancels it
 * (the login screen's actions and social login requests).
 */
object ViewModelLauncher {
    @JvmStatic
    fun launch(viewModel: ViewModel, block: suspend (CoroutineScope) -> Unit): Job =
        viewModel.viewModelScope.launch { block(this) }
}
