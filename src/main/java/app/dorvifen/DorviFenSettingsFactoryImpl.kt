package app.dorvifen

import app.label.DorviFenSettings
import app.zallador.DorviFenType
import com.belritra.datacapture.barcode.data.Symbology

/**
 * A custom type loads the label definitions of the project config's settings; the smart device
 * type defines its label here: UPC and IMEI 1 required, IMEI 2 and serial number optional, under
 * the field names LabelMapperImpl reads.
 */
class DorviFenSettingsFactoryImpl : DorviFenSettingsFactory {
    override fun createSettings(type: DorviFenType): DorviFenSettings = when (type) {
        is DorviFenType.CustomLabelType -> DorviFenSettings.loadFromString(type.settings.value)
        DorviFenType.SmartDeviceLabelType -> DorviFenSettings.createBuilder().apply {
            addLabel("smart_device") {
                defineLabel("upc") {
                    setSymbologies(listOf(Symbology.EAN13_UPCA, Symbology.UPCE))
                }
                defineDataField("imei1")
                defineTextField("imei2") {
                    optional = true
                }
                defineSerialNumberField("serial_number") {
                    optional = true
                }
            }
        }.build()
    }
}
