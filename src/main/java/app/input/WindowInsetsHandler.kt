/*
 * Reacts to window inset changes by keeping a session-based data capture's bottom offset in line
 * with the new bottom inset. It then refreshes the keyboard controller's dimensions from the
 * capability configuration for every inset event.
 */
package app.input

import co.quavinia.syremex.core.bus.events.ServiceEvent
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardManager

internal class WindowInsetsHandler(
    private val keyboard: KeyboardManager
): (ServiceEvent) -> Unit {

    override fun invoke(event: ServiceEvent) {
        if (event !is ServiceEvent.WindowInsetsChanged) return
        val insets = event.windowInsets
        val dataCapture = keyboard.getCapabilityConfiguration().dataCapture
        if (dataCapture is KeyboardConfiguration.DataCaptureMode.SessionBased) {
            val dimensionConfig = dataCapture.configuration
            // Only a change triggers an update: a stored offset of 0 with a bottom inset of 48
            // sets 48 and re-applies data capture, while equal values skip both steps.
            if (dimensionConfig.screenHeightBottomOffsetPixels.toInt() != insets.bottom) {
                dimensionConfig.setBottomInset(insets.bottom)
                keyboard.apiManager.wrapper.applyDataCapture(keyboard.getCapabilityConfiguration())
            }
        }
        keyboard.keyboardController.updateDimensions(
            keyboard.getCapabilityConfiguration()
        )
    }
}
