package sdk

import app.admob.AdsInitializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The ad SDK's start as a flow: one value once AdsInitializer.initialized completes (ResumableTask case 10). */
object SdkState {
    val initialized: Flow<Unit> = flow {
        AdsInitializer.initialized.join()
        emit(Unit)
    }
}
