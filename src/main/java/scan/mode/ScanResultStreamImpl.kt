package scan.mode

import app.barcode2.BarcodeWithQuantity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Implementation of [ScanResultStream] using a Channel-backed Flow.
 *
 * This is the "write" side of the stream. Components that produce scan results
 * get this instance to publish to.
 *
 * Consumer components get the Flow interface via [ScanResultStream.scanResults].
 */
class ScanResultStreamImpl : ScanResultStream {

	// Buffered channel - won't drop items even if consumers are slow
	private val channel = Channel<List<BarcodeWithQuantity>>(Channel.UNLIMITED)

	/**
	 * Each list goes to exactly one collector; several collectors split the results between them.
	 */
	override val scanResults: Flow<List<BarcodeWithQuantity>> = channel.receiveAsFlow()

	override fun publish(scanResult: List<BarcodeWithQuantity>) {
		// Never suspends, because the buffer is unlimited.
		channel.trySend(scanResult)
	}
}
