/*
 * Shows the label on the owner's label target when one exists, then runs the click callback.
 */
package app.overlay5

import android.view.ViewGroup

class ClickHandler(private val owner: ViewOwner, private val label: String, private val onClick: Function0<Unit>) : Function1<ViewGroup, Unit> {
    override operator fun invoke(view: ViewGroup) {
        owner.labelTarget()?.showLabel(label)
        onClick()
    }
}
