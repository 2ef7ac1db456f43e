/*
 * Converts captured label fields into a CapturedLabel: custom label types keep every field by
 * name, while the smart device type picks four fixed field names.
 */
package app.dorvifen

import app.label2.CapturedLabelField
import app.zallador.CapturedLabel
import app.zallador.DorviFenType

class LabelMapperImpl : LabelMapper {
    /**
     * Barcode data wins over text; null only when both are missing.
     */
    private fun CapturedLabelField.value(): String? {
        return barcode?.data ?: text
    }

    private fun List<CapturedLabelField>.toFieldMap(): CapturedLabel.CustomLabel {
        return map {
            // Looks up by name, so with duplicate names every entry takes the first field's value;
            // e.g. fields a=1 and a=2 give the map {a=1}.
            it.name to findFieldValue(it.name)
        }.let { pairs ->
            CapturedLabel.CustomLabel(pairs.toMap())
        }
    }

    private fun List<CapturedLabelField>.toDeviceLabel(): CapturedLabel.SmartDeviceLabel {
        // A missing upc or imei1 becomes an empty string, while imei2 and serial_number stay null
        // when absent.
        return CapturedLabel.SmartDeviceLabel(
            findFieldValue("upc") ?: "",
            findFieldValue("imei1") ?: "",
            findFieldValue("imei2"),
            findFieldValue("serial_number")
        )
    }

    private fun List<CapturedLabelField>.findFieldValue(name: String): String? {
        return firstOrNull { it.name == name }?.value()
    }

    override fun map(type: DorviFenType, fields: List<CapturedLabelField>): CapturedLabel {
        return when (type) {
            is DorviFenType.CustomLabelType -> fields.toFieldMap()
            DorviFenType.SmartDeviceLabelType -> fields.toDeviceLabel()
        }
    }
}
