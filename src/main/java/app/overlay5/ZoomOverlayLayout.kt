/*
 * Transparent RelativeLayout that sends its touch events to a ZoomTouchListener and exposes that
 * listener's point conversions. The secondary constructor builds the listener from the container's
 * context, the state manager and the container itself. The init block links the listener back to
 * this layout through a GestureHandler before registering it as the touch listener.
 */
package app.overlay5

import android.graphics.Color
import android.widget.RelativeLayout
import app.state.StateManager

class ZoomOverlayLayout(
    container: RelativeLayout,
    stateManager: StateManager,
    private val touchListener: ZoomTouchListener,
) : RelativeLayout(container.context) {

    private var overlayListener: MiniPreviewListener? = null

    val overlay: MiniPreviewListener? get() = overlayListener

    constructor(container: RelativeLayout, stateManager: StateManager) : this(
        container, stateManager, ZoomTouchListener(container.context, stateManager, container)
    )

    init {
        setBackgroundColor(Color.TRANSPARENT)
        touchListener.setGestureHandler(GestureHandler(this))
        setOnTouchListener(touchListener)
    }

    fun convertPoint(x: Int, y: Int, touchX: Int, touchY: Int) =
        touchListener.convertPoint(x, y, touchX, touchY)

    fun convertPointForSize(x: Int, y: Int, currentAndNextSize: Pair<*, *>) =
        touchListener.convertPointForSize(x, y, currentAndNextSize)
}
