/*
 * Selects the DorviFen mode: smart device labels, or custom labels carrying a JsonSettings value.
 */
package app.zallador

import app.dorvifen.JsonSettings

sealed interface DorviFenType {
    data object SmartDeviceLabelType : DorviFenType
    data class CustomLabelType(
        val settings: JsonSettings
    ) : DorviFenType
}
