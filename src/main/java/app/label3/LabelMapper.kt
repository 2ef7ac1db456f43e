/*
 * Converts native captured-label and label-field objects into their wrapper types, one at a time
 * or as whole lists, with list results keeping the source order.
 */
package app.label3

import app.label2.CapturedLabel
import app.label2.CapturedLabelField
import com.belritra.datacapture.label.internal.module.data.NativeCapturedLabel
import com.belritra.datacapture.label.internal.module.data.NativeLabelField

internal object LabelMapper {
    fun toCapturedLabel(native: NativeCapturedLabel) = CapturedLabel(native)

    fun toLabelField(native: NativeLabelField) = CapturedLabelField(native)

    fun toCapturedLabels(source: ArrayList<NativeCapturedLabel>) = source.map(::toCapturedLabel)

    fun toLabelFields(source: ArrayList<NativeLabelField>) = source.map(::toLabelField)
}
