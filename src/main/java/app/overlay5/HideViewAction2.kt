/*
 * Marks the held OverlayHolder as hidden and makes its view INVISIBLE, so it keeps its layout
 * space, then runs the wrapped action and returns Unit.
 */
package app.overlay5

import android.view.View

internal class HideViewAction2(view: OverlayHolder, action: Function0<Any>) : Function0<Any> {
    private val view: OverlayHolder
    private val action: Function0<Any>

    init {
        this.view = view
        this.action = action
    }

    override fun invoke(): Any {
        OverlayHolder.setHidden(this.view, true)
        OverlayHolder.getView(this.view).setVisibility(View.INVISIBLE)
        this.action.invoke()
        return Unit
    }
}
