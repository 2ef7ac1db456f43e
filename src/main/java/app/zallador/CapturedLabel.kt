/*
 * A captured label is either a smart device label with fixed fields or a custom map with nullable
 * values.
 */
package app.zallador

sealed interface CapturedLabel {
    data class SmartDeviceLabel(
        val upc: String,
        val imei1: String,
        val imei2: String?,
        val serialNumber: String?
    ) : CapturedLabel

    data class CustomLabel(
        val capturedLabels: Map<String, String?>
    ) : CapturedLabel
}
