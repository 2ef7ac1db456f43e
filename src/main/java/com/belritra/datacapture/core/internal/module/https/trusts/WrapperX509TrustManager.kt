/*
 * Forwards every trust decision to one wrapped X509TrustManager. The host-aware server check goes
 * through X509TrustManagerExtensions, so the hostname reaches the wrapped manager. Only that
 * overload stays open to subclasses. The plain checks and the issuer list are final.
 */
package com.belritra.datacapture.core.internal.module.https.trusts

import android.net.http.X509TrustManagerExtensions
import androidx.annotation.Keep
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

open class WrapperX509TrustManager(private val trustManager: X509TrustManager) : ExtendedX509TrustManager() {

    @Keep
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String, host: String) {
        X509TrustManagerExtensions(trustManager).checkServerTrusted(chain, authType, host)
    }

    final override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        with(trustManager) { checkClientTrusted(chain, authType) }
    }

    final override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        with(trustManager) { checkServerTrusted(chain, authType) }
    }

    /**
     * Returns the wrapped manager's array as it comes back, without building a new one.
     */
    final override fun getAcceptedIssuers(): Array<X509Certificate> = trustManager.acceptedIssuers
}
