/*
 * The view-model lazies of the find-account screen (app.screen.FindAccountFragment; one merged
 * lambda in the first commit, kind tells which): kind 4 its own AccountViewModel, built with the
 * certification check and the error dialog from the Koin container that MelberaLoginManager starts;
 * kind 3 the host activity's shared JoinUiState. The producer gives the owner whose store keeps the
 * view model (the fragment itself or its activity). Missing from the first commit; written from its
 * caller.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.login2.JoinUiState
import app.screen.AccountViewModel
import di.MelberaKoinContext

class ViewModelInitializer<T : ViewModel>(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") fragment: Fragment,
    private val ownerProducer: () -> Any,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val owner = ownerProducer() as ViewModelStoreOwner
        return when (kind) {
            4 -> ViewModelProvider(owner, viewModelFactory {
                initializer {
                    val koin = MelberaKoinContext.current!!.koinApplication!!.koin
                    AccountViewModel(koin.get(), koin.get())
                }
            })[AccountViewModel::class.java]
            else -> ViewModelProvider(owner)[JoinUiState::class.java]
        } as T
    }
}
