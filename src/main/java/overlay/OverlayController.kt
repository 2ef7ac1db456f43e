/*
 * Builds and emits feedback state from caller-supplied FeedbackSettings, gated by StateManager's
 * enabled and ended flags, while orientation and layout changes only refresh the ModeState.
 */
package overlay

import state.StateManager
import hardwarekey.ModeState
import feedback.FeedbackSettings

class OverlayController(
    private val settings: ModeState,
    private val stateManager: StateManager
) {

    private var state: FeedbackSettings? = null
    private var pendingState: FeedbackSettings? = null

    fun flushPending() {
        // Nothing is emitted while StateManager reports disabled.
        if (!stateManager.isEnabled()) return

        pendingState?.emit()
    }

    fun onOrientationChanged(newOrientation: Int) {
        settings.refresh()
    }

    /**
     * The parameter shadows the ModeState field. With enabled true and ended false, only the audio
     * part is kept. A null argument still emits a state with both parts null.
     */
    fun rebuildState(settings: FeedbackSettings?) {
        val enabled = stateManager.isEnabled()

        val hasEnded = stateManager.hasEnded()

        val audioFeedback = if (enabled && settings != null) {
            settings.audioFeedback
        } else null

        val visualFeedback = if (hasEnded && settings != null) {
            settings.visualFeedback
        } else null

        state = FeedbackSettings(audioFeedback, visualFeedback)
        state?.emit()
    }

    fun onLayoutChanged(newLayout: Int) {
        settings.refresh()
    }
}
