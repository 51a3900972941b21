/*
 * Registers the request and callback built by NetworkMonitor with ConnectivityManager, and later
 * unregisters the callback the monitor returns. An IllegalArgumentException from unregistering,
 * which ConnectivityManager throws for a callback it does not hold, is logged rather than
 * propagated.
 */
package app.network

import android.net.ConnectivityManager
import app.logging.AppLog
import app.network2.NetworkMonitor

class ConnectivityObserver(
    private val connectivityManager: ConnectivityManager,
    private val networkBuilder: NetworkMonitor,
) {
    fun watchConnectivity(
        onConnected: () -> Unit,
        onLost: () -> Unit,
    ) {
        connectivityManager.requestNetwork(
            networkBuilder.createNetworkRequest(),
            networkBuilder.createNetworkCallback(onConnected, onLost),
        )
    }

    fun stopWatching() {
        try {
            connectivityManager.unregisterNetworkCallback(networkBuilder.getNetworkCallback())
        } catch (e: IllegalArgumentException) {
            AppLog.warn(throwable = e, "Error unregistering network callback:%s", e.message)
        }
    }
}
