/*
 * Returns a new ModeState on each call, as a no-argument factory function.
 */
package app.settings

import hardwarekey.ModeState

internal object ScanModeStateFactory : () -> ModeState {
    override fun invoke(): ModeState = ModeState()
}
