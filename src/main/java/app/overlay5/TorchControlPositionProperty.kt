/*
 * Exposes ScanViewController's torchControlPosition as a property reference. Its get reads the
 * value from the receiver, cast to ScanViewController.
 */
package app.overlay5

import kotlin.jvm.internal.B_2

internal class TorchControlPositionProperty(scanViewController: ScanViewController) :
    B_2(
        scanViewController,
        ScanViewController::class.java,
        "torchControlPosition",
        "getTorchControlPosition()Lcom/belritra/datacapture/core/common/geometry/Anchor;",
        0
    ) {

    override fun get(): Any? {
        return (this.receiver as ScanViewController).torchControlPosition
    }
}
