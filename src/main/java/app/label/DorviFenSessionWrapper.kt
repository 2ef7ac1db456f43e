/*
 * Reads a native DorviFen session on demand. Each read of labels maps the current native labels
 * again through LabelMapper, and frameSeqId reads the native value directly, so nothing is cached
 * here.
 */
package app.label

import app.label2.CapturedLabel
import app.label3.LabelMapper
import app.proxycache.ProxyCache
import app.proxycache.globalProxyCache
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSession

/**
 * @suppress
 * Wraps a native DorviFenSession object .
 */
internal class DorviFenSessionWrapper(
    private val nativeSession: NativeDorviFenSession,
    @Suppress("unused") private val proxyCache: ProxyCache = globalProxyCache()
) {
    val labels: List<CapturedLabel>
        get() = LabelMapper.toCapturedLabels(nativeSession.labels)

    val frameSeqId: Long
        get() = nativeSession.frameSeqIdAndroid
}
