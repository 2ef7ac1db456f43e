/*
 * Each invocation asks the controller's host to create an object from a new ScanControllerCallback
 * wrapping that controller.
 */
package app.overlay5

internal class CaptureStartAction(
    private val controller: ScanController
) : Function0<Any> {
    override fun invoke(): Any = controller.getHost().create(ScanControllerCallback(controller))
}
