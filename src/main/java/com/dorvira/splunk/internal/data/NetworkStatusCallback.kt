/*
 * The analytics SDK's connectivity listener for the network-status flows (app.crash.StartupCoroutine
 * case 11 and app.login.LoginRequestSuspendLambda case 12 send the current state first, then register
 * this as the default-network callback; app.crash.MultiTaskFunction0 kind 9 unregisters it). Each change reaches the producer as
 * a Boolean: a network that became available is true, a lost one false. trySend never suspends; a
 * value the closed producer cannot take is dropped.
 */
package com.dorvira.splunk.internal.data

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class NetworkStatusCallback(@JvmField val producer: ProducerScope<Boolean>, @JvmField val kind: Int) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        producer.trySend(true)
    }

    override fun onLost(network: Network) {
        producer.trySend(false)
    }
}
