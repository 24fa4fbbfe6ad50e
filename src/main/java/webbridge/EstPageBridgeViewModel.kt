/*
 * The common part of the my-page and verification bridge screens: gets the signed-in address of
 * their web page once; a failure closes the screen.
 */
package webbridge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

open class EstPageBridgeViewModel(private val page: suspend () -> Result<String>) : ViewModel() {
    protected val url = MutableLiveData<String?>()
    protected val failure = MutableLiveData<Throwable>()

    fun launch() {
        viewModelScope.launch {
            page()
                .onSuccess { url.value = it }
                .onFailure { failure.value = it }
        }
    }
}
