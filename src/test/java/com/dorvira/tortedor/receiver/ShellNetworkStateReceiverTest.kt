/*
 * Drives the network-state receiver through Robolectric's connectivity shadows and checks the
 * states it emits. The test registers the receiver, starts a collector in the receiver's own
 * scope, then twice replaces the active network's capabilities and sends the connectivity
 * broadcast. After each step it idles the main looper so the queued work runs before the next
 * step.
 */
package com.dorvira.tortedor.receiver

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import connection.ConnectionState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The network-state receiver, registered for the connectivity broadcast as the ad-removal sheet
 * registers it, reports Wi-Fi as connected and a network without Wi-Fi or cellular as disconnected.
 */
@RunWith(RobolectricTestRunner::class)
class ShellNetworkStateReceiverTest {

    @Test
    fun connectivityBroadcastsBecomeConnectionStates() {
        val context = RuntimeEnvironment.getApplication()
        val receiver = NetworkStateReceiver(context)
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        val seen = mutableListOf<ConnectionState>()
        // Each emitted state is appended to seen in arrival order, so a repeated state would
        // appear twice in the final list.
        receiver.scope.launch { receiver.eventChannel.collect { seen += it } }
        shadowOf(Looper.getMainLooper()).idle()

        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities go on the network that activeNetwork returns; with Wi-Fi as their only
        // transport, the first expected state is CONNECTED.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        val other = ShadowNetworkCapabilities.newInstance()
        shadowOf(other).addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, other)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        // The list must hold exactly these two states, in this order: registering and collecting
        // may emit nothing, and each broadcast must yield one state.
        assertEquals(listOf(ConnectionState.CONNECTED, ConnectionState.DISCONNECTED), seen)
    }
}
