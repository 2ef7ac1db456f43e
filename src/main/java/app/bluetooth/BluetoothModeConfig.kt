package app.bluetooth

import com.google.gson.annotations.SerializedName
import com.belritra.configs.bluetooth.ScanningBehaviour

/**
 * General configuration for Bluetooth scanning.
 *
 * @property enabled Indicates whether Bluetooth scanning is enabled.
 * @property scanningBehaviour The [ScanningBehaviour] used for scanning.
 */
data class BluetoothModeConfig(
    @field:SerializedName("enabled")
    val enabled: Boolean,
    @field:SerializedName("scanningBehaviour")
    val scanningBehaviour: ScanningBehaviour,
)
