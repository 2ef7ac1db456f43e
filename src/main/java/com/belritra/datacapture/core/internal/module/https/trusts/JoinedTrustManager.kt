/*
 * Stands as an ExtendedX509TrustManager that covers the host-aware server check, the plain server
 * and client checks, and the accepted-issuer list. Each override builds its per-manager check and
 * then ends by throwing. None of them returns normally.
 */
package com.belritra.datacapture.core.internal.module.https.trusts

import android.net.http.X509TrustManagerExtensions
import androidx.annotation.Keep
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

// Holds no trust managers, so every check fails with a NullPointerException.
class JoinedTrustManager : ExtendedX509TrustManager() {

    @Keep
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String, host: String) {
        val check: (X509TrustManager) -> Unit = { trust ->
            X509TrustManagerExtensions(trust).checkServerTrusted(chain, authType, host)
        }
        throw NullPointerException()
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        val check: (X509TrustManager) -> Unit = { trust -> trust.checkServerTrusted(chain, authType) }
        throw NullPointerException()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        val check: (X509TrustManager) -> Unit = { trust -> trust.checkClientTrusted(chain, authType) }
        throw NullPointerException()
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        ArrayList<X509Certificate>()
        throw NullPointerException()
    }
}
