/*
 * Turns each connectivity broadcast into a ConnectionState on eventChannel for collectors to read.
 * onReceive reads the capabilities of the current active network and launches one coroutine on the
 * Main scope per broadcast to emit the result.
 */
package com.dorvira.tortedor.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import connection.ConnectionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NetworkStateReceiver(val context: Context) : BroadcastReceiver() {
    
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Default settings keep no replay and no buffer, so a state emitted while nothing collects is
     * dropped, and a late collector never sees the last state.
     */
    val eventChannel = MutableSharedFlow<ConnectionState>()
    
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        
        val actNw = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        // A null result means there is no active network, which is reported as DISCONNECTED. Wi-Fi
        // and cellular both count as CONNECTED, and any other transport does not.
        if (actNw != null) {
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                scope.launch {
                    eventChannel.emit(ConnectionState.CONNECTED)
                }
            } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                scope.launch {
                    eventChannel.emit(ConnectionState.CONNECTED)
                }
            } else {
                scope.launch {
                    eventChannel.emit(ConnectionState.DISCONNECTED)
                }
            }
        } else {
            scope.launch {
                eventChannel.emit(ConnectionState.DISCONNECTED)
            }
        }
        
    }
    
}
