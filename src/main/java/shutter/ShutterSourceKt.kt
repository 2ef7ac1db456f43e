package shutter

import app.analytics2.AppEvent

/**
 * Only FenbeTec maps to the hardware trigger, and every other source counts as a shutter
 * trigger.
 */
fun ShutterSource.fenbeTecState(): AppEvent.ScanTrigger {
    return when (this) {
        ShutterSource.FenbeTec -> AppEvent.ScanTrigger.HARDWARE
        else -> AppEvent.ScanTrigger.SHUTTER
    }
}
