/*
 * A property reference to isTorchControlShowing bound to a receiver. get casts the receiver to
 * ScanController and calls that method on it.
 */
package app.overlay5

import kotlin.jvm.internal.PropertyReference0Impl

internal class TorchControlShowingProperty(receiver: Any?) : PropertyReference0Impl(
    receiver,
    ScanController::class.java,
    "isTorchControlShowing",
    "isTorchControlShowing()Z",
    0
) {
    override fun get(): Any? = (receiver as ScanController).isTorchControlShowing()
}
