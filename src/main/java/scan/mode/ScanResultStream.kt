package scan.mode

import app.barcode2.BarcodeWithQuantity
import kotlinx.coroutines.flow.Flow

/**
 * A stream for publishing and observing barcode scan results.
 *
 * This interface provides a reactive way to emit scan results and observe them through a flow.
 *
 * @see BarcodeWithQuantity
 */
interface ScanResultStream {
	/**
	 * A flow of scan results that consumers can collect.
	 *
	 * This flow emits lists of [BarcodeWithQuantity] representing scanned barcodes.
	 */
	val scanResults: Flow<List<BarcodeWithQuantity>>

	/**
	 * Publishes a new scan result to the flow.
	 *
	 * This method emits the given list of barcodes to all active collectors of [scanResults].
	 * It does not perform any filtering or validation.
	 *
	 * @param scanResult The list of scanned barcodes ready for publishing.
	 */
	fun publish(scanResult: List<BarcodeWithQuantity>)
}
