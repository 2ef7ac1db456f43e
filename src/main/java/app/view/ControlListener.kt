/*
 * Callbacks for a control being shown, hidden, updated or removed.
 */
package app.view

interface ControlListener {

    fun onShow()

    fun onHide()

    fun onUpdate()

    fun onRemove()

}
