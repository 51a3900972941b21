/*
 * Builds a connectivity callback from two lambdas and keeps it in a field, so the getter returns
 * that same instance. It also builds a network request for networks that have internet capability
 * over Wi-Fi or cellular.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.network.ConnectivityCallback

class NetworkMonitor {
    private lateinit var networkCallback: ConnectivityCallback

    fun createNetworkCallback(onConnected: () -> kotlin.Unit, onLost: () -> kotlin.Unit): ConnectivityManager.NetworkCallback {
        networkCallback = ConnectivityCallback(
            onConnected = onConnected,
            onLost = onLost
        )
        return this.networkCallback
    }

    fun getNetworkCallback(): ConnectivityCallback {
        // The field is lateinit, so this throws UninitializedPropertyAccessException if
        // createNetworkCallback has not run first.
        return networkCallback
    }

    fun createNetworkRequest(): NetworkRequest {
        // With several transport types added, a network matches if it has any one of them.
        return NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
    }
}
