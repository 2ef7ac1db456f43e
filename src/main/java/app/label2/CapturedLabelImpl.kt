/*
 * Wraps a native captured label, passing the tracking id through and mapping the native fields
 * through LabelMapper anew on every read of fields.
 */
package app.label2

import app.label3.LabelMapper
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel

internal class CapturedLabelImpl(
    internal val _NativeCapturedLabel: NativeCapturedLabel,
    private val proxyCache: ProxyCache = globalProxyCache()
) {

    val fields: List<CapturedLabelField>
        get() = LabelMapper.toLabelFields(_NativeCapturedLabel.fields)

    val trackingId: Int
        get() = _NativeCapturedLabel.trackingId
}
