/*
 * A job that the ad-removal sheet launches in its view model's scope. Kind 2 follows "don't show
 * again" (once the skip date is stored): the sheet is dismissed.
 */
package app.calnotix

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ViewModelTask(
    private val viewModel: AdRewardViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) viewModel.sendEvent(DismissEvent())
    }
}
