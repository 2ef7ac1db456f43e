/*
 * Relays popup count events to the owner's tracker for the owner's tracked barcode. Added and
 * reacquired both call add, removed calls remove, and updated calls update. The owner is held only
 * weakly, so this listener does not keep it alive. An event does nothing when the owner has been
 * collected or has no tracked barcode.
 */
package app.overlay5

import java.lang.ref.WeakReference

internal class WeakOwnerCallback(owner: LazyDimensions) : CountPopupListener {
    /**
     * The reference is read again on every event, so once the owner is collected, all later events
     * do nothing.
     */
    private val ownerRef: WeakReference<LazyDimensions> = WeakReference(owner)

    override fun onBarcodeAdded() {
        val owner = this.ownerRef.get()
        if (owner != null) {
            // The barcode is looked up when the event arrives rather than stored here, so it
            // always matches the owner's current tracked barcode.
            val barcode = LazyDimensions.trackedBarcode(owner)
            if (barcode != null) {
                LazyDimensions.tracker(owner).add(barcode)
            }
        }
    }

    override fun onBarcodeRemoved() {
        val owner = this.ownerRef.get()
        if (owner != null) {
            val barcode = LazyDimensions.trackedBarcode(owner)
            if (barcode != null) {
                LazyDimensions.tracker(owner).remove(barcode)
            }
        }
    }

    override fun onBarcodeReacquired() {
        val owner = this.ownerRef.get()
        if (owner != null) {
            val barcode = LazyDimensions.trackedBarcode(owner)
            if (barcode != null) {
                LazyDimensions.tracker(owner).add(barcode)
            }
        }
    }

    override fun onBarcodeUpdated() {
        val owner = this.ownerRef.get()
        if (owner != null) {
            val barcode = LazyDimensions.trackedBarcode(owner)
            if (barcode != null) {
                LazyDimensions.tracker(owner).update(barcode)
            }
        }
    }
}
