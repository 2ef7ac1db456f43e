/*
 * Turns an optional label scan configuration into the ExportConfig variant that decides the export
 * columns, choosing first by the enabled flag and then by the table type. The two custom table
 * types also carry a column list built from the custom options.
 */
package app.dorvifen

import app.zallador.ExportConfig
import app.zallador.DorviFenColumn
import com.belritra.configs.Column
import com.belritra.configs.LabelScanConfiguration
import com.belritra.configs.LabelScanTableType

class ConfigMapperImpl : ConfigMapper {
    /**
     * A missing customOptions gives an empty column list instead of failing.
     */
    private fun mapCustomFields(configuration: LabelScanConfiguration): List<DorviFenColumn> {
        return toFieldConfigs(configuration.customOptions?.columns ?: emptyList())
    }

    private fun toFieldConfigs(columns: List<Column>): List<DorviFenColumn> {
        // Keeps only Column.DorviFenColumn entries, in their order; e.g. [DorviFenColumn a,
        // another Column kind, DorviFenColumn b] gives the two columns a and b.
        return columns.mapNotNull { it as? Column.DorviFenColumn }
            .map {
                DorviFenColumn(it.name, it.labelValue)
            }
    }

    override fun mapConfig(configuration: LabelScanConfiguration?): ExportConfig {
        // A null configuration and an enabled flag that is false or null both end here; past this
        // check configuration is known non-null for the when.
        return if (configuration?.enabled != true) {
            ExportConfig.DisabledConfig
        } else when (configuration.tableType) {
            LabelScanTableType.SMART_DEVICE_FULL -> ExportConfig.SmartDeviceFullConfig
            LabelScanTableType.SMART_DEVICE_CUSTOM -> {
                ExportConfig.SmartDeviceCustomConfig(mapCustomFields(configuration))
            }

            LabelScanTableType.GENERIC_CUSTOM -> {
                ExportConfig.GenericCustomConfig(
                    mapCustomFields(configuration),
                    configuration.customOptions?.genericCustomConfig?.settings.toString()
                )
            }
        }
    }
}
