package app.inventorycount.presentation

import app.view.ControlListener

/**
 * Open so subclasses override only the callbacks they need; both default to nothing.
 */
open class NoOpCallback : ControlListener {
    override fun onUpdate() {}

    override fun onRemove() {}
}
