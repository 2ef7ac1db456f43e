/*
 * Reports whether the active network is unmetered, can reach the internet and is not restricted.
 * It returns false when the connectivity service, the active network or its capabilities are
 * missing.
 */
package co.quavinia.syremex.core.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.annotation.Keep

@Keep
object NetworkUtils {

    fun isNotMetered(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        // All three capabilities must hold. A null at either let step falls through to the
        // trailing false.
        return connectivityManager.activeNetwork?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)?.let { capabilities ->
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            }
        } ?: false
    }
}
