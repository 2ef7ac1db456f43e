/*
 * Calls onNotify on the owner's listener when invoked, and does nothing if there is no listener.
 */
package app.overlay5

internal class NotifyListenerAction(private val owner: CameraController) : () -> Unit {
    override fun invoke() {
        owner.getListener()?.onNotify()
    }
}
