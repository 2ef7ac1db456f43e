/*
 * Reads the torchControlPosition property of the given ScanController each time get is called.
 */
package app.overlay5

class TorchControlPositionProperty2(private val receiver: ScanController) {
    fun get() = receiver.torchControlPosition
}
