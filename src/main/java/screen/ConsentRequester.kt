/*
 * The paid-member check in front of every ad start: asks the login session whether the user is a
 * premium member and hands the answer (true: show no ad, stop the loaders) to the callback, on the
 * owner's lifecycle. MainActivity's intro ad and the periodic interstitial loader start through it.
 */
package screen

import androidx.lifecycle.LifecycleOwner
import com.dorvira.altoolslogin.MelberaLoginManager

object ConsentRequester {
    @JvmStatic
    fun request(owner: LifecycleOwner, callback: (Boolean) -> Unit) {
        MelberaLoginManager.getInstance().SessionV1().isPremiumUser(owner, callback)
    }
}
