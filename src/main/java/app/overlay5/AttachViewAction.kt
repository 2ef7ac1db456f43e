/*
 * Attaches the view to the presenter as a PopupContainer, then passes the presenter's attached
 * value to its attach callback if one is set.
 */
package app.overlay5

import android.view.View

internal class AttachViewAction(private val presenter: ViewPresenter) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // The cast requires a PopupContainer, and any other view throws ClassCastException before
        // anything is attached.
        ViewPresenter.attachView(presenter, view as PopupContainer)
        presenter.getOnAttached()?.invoke(presenter.getAttachedValue())
    }
}
