/*
 * Acts as a Function0 whose result depends on type. Type 0 gives a Koin scope kept in a retained
 * ScopeViewModel, type 1 gives the activity's ViewModelStore, and any other type gives its default
 * creation extras. Types 1 and 2 feed the scope lookup.
 */
package viewmodel

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.scope.RetainedScopeActivity
import scope.ScopeKeys
import util.ToastUtils

class RetainedScopeProvider(
    private val activity: RetainedScopeActivity,
    private val type: Int
) : Function0<Any> {
    /**
     * Any type other than 0 or 1, such as 2 or -1, falls through to the creation extras.
     */
    override fun invoke(): Any = when (type) {
        0 -> viewModel() // Scope Definition
        1 -> {/* Store Definition */
            activity.viewModelStore
        }
        else -> {/* Extras Definition */
            activity.defaultViewModelCreationExtras
        }
    }

    private fun viewModel(): Any =
        with(activity) {
            // Resolving from the activity's own store returns the same ScopeViewModel across
            // configuration changes, so the scope outlives the activity instance.
            val scopeViewModel = ViewModelLazy(
                ScopeViewModel::class,
                { RetainedScopeProvider(this, 1).invoke() as ViewModelStore },
                ViewModelFactoryProvider(this),
                { RetainedScopeProvider(this, 2).invoke() as CreationExtras }
            ).value
            // The scope is created once and then kept by the retained view model
            if (scopeViewModel.scope == null) {
                scopeViewModel.scope = ToastUtils.koin(this)
                    .createScope(ScopeKeys.scopeId(this), ScopeKeys.scopeQualifier(this), null)
            }
            // The value is non-null here, because the branch above fills it whenever it is
            // missing.
            scopeViewModel.scope!!
        }
}
