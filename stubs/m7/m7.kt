// Stand-in for a connectivity plugin's checker and receiver under shortened names.
package m7

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import io.flutter.plugin.common.MethodChannel

class a_2(val a: ConnectivityManager) {
    companion object {
        private val TYPES = linkedMapOf(
            NetworkCapabilities.TRANSPORT_WIFI to "wifi",
            NetworkCapabilities.TRANSPORT_ETHERNET to "ethernet",
            NetworkCapabilities.TRANSPORT_VPN to "vpn",
            NetworkCapabilities.TRANSPORT_CELLULAR to "mobile",
            NetworkCapabilities.TRANSPORT_BLUETOOTH to "bluetooth",
        )

        /** The connection types of a network, or just "none" when there is none. */
        fun a(capabilities: NetworkCapabilities?): List<String> {
            val types = TYPES.filterKeys { capabilities?.hasTransport(it) == true }.values.toList()
            return types.ifEmpty { listOf("none") }
        }
    }
}

class b_2(val a: a_2, val b: MethodChannel.Result)
