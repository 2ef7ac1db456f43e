/*
 * Wraps one captured field as a Label whose uuid joins label id, field name, text and barcode
 * data, e.g. "L1-price-9.99-null" when the barcode is null.
 */
package app.overlay3

import app.label2.CapturedLabelField
import app.model.Label

class LabelFieldItem(labelId: String, val labelField: CapturedLabelField) : Label(
    uuid = "$labelId-${labelField.name}-${labelField.text}-${labelField.barcode?.data}"
)
