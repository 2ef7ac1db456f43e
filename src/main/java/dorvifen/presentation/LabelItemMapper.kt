/*
 * Turns captured labels into titled result items for the Results state, one item per label in list
 * order. Custom labels give one row per non-null field, all in the primary color. Smart device
 * labels always give UPC and IMEI 1 rows, plus IMEI 2 and serial rows when present. Each of these
 * rows has its own palette color and a name looked up through ResourceResolver.
 */
package dorvifen.presentation

import app.zallador.CapturedLabel
import strings.OverviewStrings
import resources.ResourceResolver

class LabelItemMapper(private val resourceResolver: ResourceResolver) : LabelResultMapper {
    private fun buildItemData(capturedLabel: CapturedLabel): List<DorviFenState.Results.Item.Data> {
        return when (capturedLabel) {
            is CapturedLabel.CustomLabel -> buildList {
                for ((key, value) in capturedLabel.capturedLabels) {
                    // Null fields are skipped, so a custom label whose fields are all null maps to
                    // an item with no rows.
                    if (value != null) {
                        add(DorviFenState.Results.Item.Data(
                            key,
                            value,
                            ColorPalette.primaryColor
                        ))
                    }
                }
            }
            is CapturedLabel.SmartDeviceLabel -> buildList {
                add(DorviFenState.Results.Item.Data(resourceResolver.getString(
                    OverviewStrings.UPC), capturedLabel.upc, ColorPalette.quinaryColor))
                add(DorviFenState.Results.Item.Data(resourceResolver.getString(
                    OverviewStrings.IMEI_1), capturedLabel.imei1, ColorPalette.secondaryColor))
                // Optional fields add a row only when non-null, so a device label yields two to
                // four rows.
                capturedLabel.imei2?.also { imei2 ->
                    add(DorviFenState.Results.Item.Data(resourceResolver.getString(
                        OverviewStrings.IMEI_2), imei2, ColorPalette.tertiaryColor))
                }
                capturedLabel.serialNumber?.also { serial ->
                    add(DorviFenState.Results.Item.Data(resourceResolver.getString(
                        OverviewStrings.SERIAL_NUMBER), serial, ColorPalette.quaternaryColor))
                }
            }
        }
    }

    override fun mapCapturedLabels(capturedLabels: List<CapturedLabel>): List<DorviFenState.Results.Item> {
        // The title takes the 1-based position: the label at index 0 gets number 1.
        return capturedLabels.mapIndexed { index, item ->
            DorviFenState.Results.Item(
                resourceResolver.getString(OverviewStrings.ITEM_TITLE, index.inc()),
                buildItemData(item)
            )
        }
    }
}
