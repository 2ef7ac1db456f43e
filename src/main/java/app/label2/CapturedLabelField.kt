/*
 * Read-only view of one label field that forwards barcode, name, predicted location and text to a
 * CapturedLabelFieldImpl.
 */
package app.label2

import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.label.internal.module.data.NativeLabelField

class CapturedLabelField(impl: NativeLabelField) {
    private val delegate = CapturedLabelFieldImpl(impl)

    /**
     * Null when the native field carries no barcode.
     */
    val barcode: Barcode?
        get() = delegate.barcode

    val name: String
        get() = delegate.name

    val predictedLocation: Quadrilateral
        get() = delegate.predictedLocation

    val text: String?
        get() = delegate.text
}
