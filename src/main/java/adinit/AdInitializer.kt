/*
 * Starts a screen's ad work once the ad layer is ready: register runs the callback on the owner's
 * lifecycle after the ad SDK has started, which happens only once consent allows ads
 * (AdsInitializer), so without consent the callback never runs. source tells the subscribed
 * screens (the home screen) each time a registered start ran.
 */
package adinit

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.admob.AdsInitializer
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

object AdInitializer {
    @JvmField
    val source: PublishSubject<Any> = PublishSubject.create()

    @JvmStatic
    fun register(owner: LifecycleOwner, callback: () -> Unit) {
        owner.lifecycleScope.launch {
            AdsInitializer.initialized.join()
            callback()
            source.onNext(Unit)
        }
    }
}
