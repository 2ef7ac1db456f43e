package app.zallador

import app.dorvifen.JsonSettings

sealed interface DorviFenType {
    data object SmartDevice : DorviFenType
    data class Custom(
        val settings: JsonSettings
    ) : DorviFenType
}
