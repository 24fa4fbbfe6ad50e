/*
 * Runs the web login of the login bridge screen once and reports how it ended.
 */
package webbridge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.LoginBridgeCancel
import app.bridge.LoginBridgeResult
import app.bridge.LoginBridgeSuccess
import com.dorvovia.solsavia.EstLoginManager
import kotlinx.coroutines.launch

class EstLoginBridgeViewModel : ViewModel() {
    private val status = MutableLiveData<LoginBridgeResult>()

    /** Set once, when the web login ends. */
    val statusLiveData: LiveData<LoginBridgeResult> = status

    fun launch() {
        viewModelScope.launch {
            val result = EstLoginManager.startWebLogin()
            status.value = if (result.isSuccess) LoginBridgeSuccess else LoginBridgeCancel
        }
    }
}
