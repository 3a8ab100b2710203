/*
 * Reports whether the active network is connected or connecting, and returns false when none
 * exists.
 */
package app.network2

import android.net.ConnectivityManager

class ConnectivityChecker(private val connectivityManager: ConnectivityManager) {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true

}
