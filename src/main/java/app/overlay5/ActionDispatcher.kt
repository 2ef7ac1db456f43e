/*
 * Wraps the stored callback and the incoming argument in an InvokeWithArgAction and hands it to
 * CameraController.dispatch with the stored dispatcher.
 */
package app.overlay5

internal class ActionDispatcher(
    private val dispatcher: CameraController,
    private val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        CameraController.dispatch(
            dispatcher,
            InvokeWithArgAction(
                callback,
                it
            )
        )
    }
}
