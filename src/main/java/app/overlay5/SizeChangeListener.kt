/*
 * Passes a frame's size to the owner's resolution-change callback. The argument must be an a_2.
 * The size's b() goes first and a() second, so this order must match update's parameters.
 */
package app.overlay5

import com.belritra.datacapture.core.data.a_2

internal class SizeChangeListener(private val owner: CameraZoomController) : (Any) -> Any {
    override fun invoke(frameData: Any): Unit {
        val size = (frameData as a_2).a()
        CameraZoomController.getOnResolutionChange(owner).update(size.b(), size.a())
    }
}
