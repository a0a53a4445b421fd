/*
 * Turns ConnectivityManager callbacks into a cold Flow of connectivity. Each collector registers
 * its own default-network callback, receives the current state first, and unregisters when
 * collection stops.
 */
package loading

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Connectivity monitor (the DI builds one from the application context). [isConnected]
 * is true while the device has a network with internet access: the home screen reads it as its
 * "connected" flag (content_no_internet when false).
 */
class ConnectivityMonitor(context: Context) {

    private val connectivity =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The current state first, then each change, while collected. */
    val isConnected: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // onAvailable sends true without checking the internet capability that the initial
                // snapshot checks.
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // The snapshot is sent before registering, so a collector gets a value even if no callback
        // ever fires. If the snapshot is true and onAvailable then sends true,
        // distinctUntilChanged drops the repeat.
        trySend(hasInternet())
        connectivity.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the flow open until the collector cancels, then unregisters the
        // callback.
        awaitClose { connectivity.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun hasInternet(): Boolean {
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork ?: return false)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
