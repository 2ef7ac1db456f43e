/*
 * Looks up the brush stored for a tracked barcode, using that barcode's identifier.
 */
package app.overlay5

import style.Brush

import barcode.tracked.TrackedBarcode

internal class ProviderLookupAction(
	private val registry: BarcodeStatusResolver,
	private val key: TrackedBarcode
) : (TrackedBarcode) -> Brush? {
	override fun invoke(it: TrackedBarcode): Brush? {
		// It returns null when the map has no entry for the identifier.
		return registry.getScannedBarcodes()[key.getIdentifier()]
	}
}
