/*
 * Lazily supplies the activity's default ViewModelProvider.Factory, the factory argument
 * RetainedScopeProvider passes to ViewModelLazy.
 */
package viewmodel

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.scope.RetainedScopeActivity

class ViewModelFactoryProvider(private val activity: RetainedScopeActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
