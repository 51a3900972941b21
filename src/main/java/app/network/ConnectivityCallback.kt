package app.network

import android.net.ConnectivityManager
import android.net.Network

/** Calls onConnected when a network becomes available and onLost when it goes. */
class ConnectivityCallback(
    private val onConnected: () -> Unit,
    private val onLost: () -> Unit,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = onConnected.invoke()

    override fun onLost(network: Network) = onLost.invoke()
}
