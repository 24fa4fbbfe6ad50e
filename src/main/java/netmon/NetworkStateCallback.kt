package netmon

import android.net.ConnectivityManager
import android.net.Network
import app.holder2.AppComponent

/**
 * The network monitor's callback (AppComponent kind 9): each change re-evaluates whether any
 * network has internet, counting the changed one as available or lost.
 */
class NetworkStateCallback(@JvmField val owner: AppComponent, @JvmField val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        AppComponent.updateNetworkState(owner, network, true)
    }

    override fun onLost(network: Network) {
        AppComponent.updateNetworkState(owner, network, false)
    }
}
