/*
 * Defers an action by passing it, together with the owner, to CameraController.performAction when
 * invoked.
 */
package app.overlay5

internal class InvokeWrapperLambda(private val owner: CameraController,val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        CameraController.performAction(owner, action)
    }
}
