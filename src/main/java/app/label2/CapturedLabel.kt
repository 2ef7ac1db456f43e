/*
 * Exposes a captured label's fields, tracking id and native label by forwarding each read to a
 * CapturedLabelImpl wrapper.
 */
package app.label2

import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel

class CapturedLabel(impl: NativeCapturedLabel) {
    private val delegate = CapturedLabelImpl(impl)

    internal val nativeLabel: NativeCapturedLabel
        get() = delegate._NativeCapturedLabel

    val fields: List<CapturedLabelField>
        get() = delegate.fields

    val trackingId: Int
        get() = delegate.trackingId
}
