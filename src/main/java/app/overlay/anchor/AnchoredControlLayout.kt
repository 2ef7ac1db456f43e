/*
 * Holds overlay controls in a FrameLayout, keyed by anchor, so each anchor has at most one
 * control. Adding a plain control first evicts any control of exactly the same class. Adding a
 * group evicts the classes of its children. The map changes on the calling thread, while view adds
 * and removes are posted through runOnMain. After a removal, remaining group controls are told
 * about it so they can drop matching children.
 */
package app.overlay.anchor

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belritra.datacapture.core.H7_2
import com.belritra.datacapture.core.P7_2
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.FloatWithUnit
import com.belritra.datacapture.core.common.geometry.MeasureUnit
import com.belritra.datacapture.core.common.geometry.PointWithUnit
import com.belritra.datacapture.core.common.geometry.Size2
import controls.Control
import ui.runOnMain

class AnchoredControlLayout(
    context: Context,
    positioner: P7_2,
) : FrameLayout(context) {

    private val anchoredControls = mutableMapOf<Anchor, Control>()

    val controls: Collection<Control>
        get() = anchoredControls.values

    private val positioner: H7_2 = positioner

    /**
     * filterValues returns a copy, so removing from the map inside forEach does not change the map
     * being iterated. The class match is exact, so subclasses stay.
     */
    private fun removeControlsOfClass(controlClass: Class<*>) {
        anchoredControls
            .filterValues { it::class.java == controlClass }
            .keys.forEach { anchor ->
                anchoredControls.remove(anchor)?.let {
                    it.onRemoved()
                    val controlView = it.getView()
                    // The view is read before posting, so the posted removal targets the view the
                    // control had when it was removed.
                    runOnMain {
                        removeView(controlView)
                    }
                }
            }

        // Groups are told after the map no longer holds the removed controls.
        anchoredControls.values
            .filter { it.isGroup() }
            .forEach { it.onControlClassRemoved(controlClass) }
    }

    fun removeControl(control: Control) {
        anchoredControls
            .filterValues { it == control }
            .keys.forEach { anchor ->
                anchoredControls.remove(anchor)?.let {
                    it.onRemoved()
                    val controlView = it.getView()
                    runOnMain {
                        removeView(controlView)
                    }
                }
            }

        anchoredControls.values
            .filter { it.isGroup() }
            .forEach { it.onControlRemoved(control) }
    }

    fun addControl(control: Control, anchor: Anchor, offset: PointWithUnit) {
        if (!control.isGroup()) {
            removeControlsOfClass(control::class.java)
        } else {
            // Each child's own class is evicted, so no standalone control of a grouped type
            // remains beside the group.
            control.getChildControls().forEach { clazz -> removeControlsOfClass(clazz::class.java) }
        }
        // A control already at this anchor is replaced and gets onRemoved like any other removal.
        anchoredControls.remove(anchor)?.let {
            it.onRemoved()
            val controlView = it.getView()
            runOnMain {
                removeView(controlView)
            }
        }

        anchoredControls[anchor] = control
        runOnMain {
            val view = control.getView()
            (positioner as P7_2).a(view, anchor, offset, Size2(width, height))
            // A view can have only one parent; addView throws if the view is still attached
            // elsewhere.
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
            addView(view, view.layoutParams)
        }
    }

    companion object {
        private val SMALL_MARGIN = FloatWithUnit(16f, MeasureUnit.DIP)
        private val MEDIUM_MARGIN = FloatWithUnit(24f, MeasureUnit.DIP)
        private val LARGE_MARGIN = FloatWithUnit(54f, MeasureUnit.DIP)
    }
}
