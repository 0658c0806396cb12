/*
 * Reports the device's network details as display strings: the transport type of the active
 * network, the mobile operator name, and whether any VPN network exists. Each method fetches
 * ConnectivityManager from the application context on every call and keeps no state, so the
 * methods may be called in any order. "-" is the placeholder for unknown values.
 */
package ru.dramerex.android.v2.feature.error.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NetworkInfoProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun getConnectionType(): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // When the device is offline, the active network or its capabilities can be null, and both
        // cases fall back to "-".
        val network: Network = connectivityManager.activeNetwork ?: return "-"
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "-"

        return when {
            // Wi-Fi is checked first, so a network reporting both transports shows as Wi-Fi, and
            // other transports such as Ethernet give "-".
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
            else -> "-"
        }
    }

    fun getOperatorName(): String? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network: Network = connectivityManager.activeNetwork ?: return "-"
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "-"

        // Unlike the offline case above, a non-cellular active network returns null instead of
        // "-", so callers can receive two different values for no operator.
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return null

        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        return telephonyManager.networkOperatorName ?: "-"
    }

    fun isVpnActive(): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // This scans every network rather than only the active one, so a VPN counts even when it
        // is not the default. The first match returns the first string immediately.
        val allNetworks = connectivityManager.allNetworks
        for (net in allNetworks) {
            val caps = connectivityManager.getNetworkCapabilities(net)
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return "включён"
            }
        }
        return "выключен"
    }
}
