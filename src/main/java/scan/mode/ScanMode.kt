package scan.mode

/**
 * Represents the scanning mode for barcode recognition.
 */
sealed interface ScanMode {
	/**
	 * Continuous scanning mode for barcode link.
	 */
	data object PelnoToContinuousScanning : ScanMode

	/**
	 * Continuous scanning mode for Bluetooth mode.
	 */
	data object BluetoothModeContinuousScanning : ScanMode

	/**
	 * Single-code scanning mode.
	 */
	data object SingleScan : ScanMode

	/**
	 * Scanning mode for list building scenarios.
	 */
	data object ListBuilding : ScanMode

	/**
	 * Currently unsupported or unknown scanning mode.
	 */
	data object Unknown : ScanMode
}
