package app.inventorycount.presentation

import app.view.ControlListener

/**
 * Open so subclasses override only the callbacks they need; each defaults to nothing.
 */
open class NoOpCallback : ControlListener {
    override fun onShow() {}

    override fun onHide() {}

    override fun onUpdate() {}

    override fun onRemove() {}
}
