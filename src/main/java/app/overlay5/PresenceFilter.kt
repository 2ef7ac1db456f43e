/*
 * Tests only the item captured at construction, checking its identifier against the resolver's
 * current unscanned set.
 */
package app.overlay5

import app.tracking.TrackedItem

internal class PresenceFilter(
    private val owner: BarcodeStatusResolver,
    private val item: TrackedItem,
) : (TrackedItem) -> Boolean {
    override fun invoke(filter: TrackedItem): Boolean =
        item.identifier in owner.getUnscannedBarcodes()
}
