package app.zallador

sealed interface ExportConfig {
    data object Disabled : ExportConfig
    /**
     * Only this variant carries a settings string alongside its columns.
     */
    data class GenericCustom(
        val columns: List<DorviFenColumn>,
        val settings: String
    ) : ExportConfig

    data object SmartDeviceFull : ExportConfig

    data class SmartDeviceCustom(
        val columns: List<DorviFenColumn>
    ) : ExportConfig

}
