/*
 * Contract for turning one label's captured fields into a CapturedLabel of the given type.
 */
package app.dorvifen

import app.label2.CapturedLabelField
import app.zallador.CapturedLabel
import app.zallador.DorviFenType

interface LabelMapper {
    fun map(type: DorviFenType, fields: List<CapturedLabelField>): CapturedLabel
}
