/*
 * On attach, builds a view from the parent's context, adds it to that parent, and has the
 * positioner place it.
 */
package app.overlay5

import android.content.Context
import android.view.View
import android.view.ViewGroup

class ViewAttacher(
    private val positioner: ViewPositioner,
    private val factory: (Context) -> View
) {
    companion object
    lateinit var view: View
    lateinit var parent: ViewGroup

    fun attachTo(parent: ViewGroup) {
        val context = parent.getContext()
        this.view = factory(context)
        parent.addView(this.view)
        this.parent = parent
        updatePosition()
    }

    /**
     * Calling this before attachTo throws, because view and parent are lateinit and still unset.
     */
    fun updatePosition() {
        positioner.position(view, parent)
    }
}
