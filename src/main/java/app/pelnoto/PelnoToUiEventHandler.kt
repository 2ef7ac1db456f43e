package app.pelnoto

import app.pelnoto.ui.PelnoToUiEvent

/**
 * A fun interface, so callers can pass a lambda.
 */
fun interface PelnoToUiEventHandler {
    fun handleEvent(pelnoToUiEvent: PelnoToUiEvent)
}
