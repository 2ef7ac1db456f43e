/*
 * Defers fetching the native session until labels or frameSeqId is first read. After the supplier
 * succeeds once, the same wrapper serves all later reads.
 */
package app.label

import app.label2.CapturedLabel
import com.belritra.datacapture.label.internal.module.capture.NativeDorviFenSession

public class LazyDorviFenSession(
    getImpl: () -> NativeDorviFenSession,
) {
    private val lazyImpl = lazy {
        DorviFenSessionWrapper(getImpl())
    }

    public val labels: List<CapturedLabel>
        get() = lazyImpl.value.labels

    public val frameSeqId: Long
        get() = lazyImpl.value.frameSeqId
}
