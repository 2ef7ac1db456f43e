/*
 * Export configuration choices: disabled, generic custom columns plus a settings string, full
 * smart device, or smart device custom columns.
 */
package app.zallador

sealed interface ExportConfig {
    data object DisabledConfig : ExportConfig
    data class GenericCustomConfig(
        val columns: List<DorviFenColumn>,
        val settings: String
    ) : ExportConfig

    data object SmartDeviceFullConfig : ExportConfig

    data class SmartDeviceCustomConfig(
        val columns: List<DorviFenColumn>
    ) : ExportConfig

}
