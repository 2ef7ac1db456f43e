package datacapture

import app.syremex.engine.SyremexServicesEngine
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import java.util.UUID

/**
 * A session-based typing data capture: while capture is configured and the keyboard is shown, the
 * engine counts the session's input under a fresh session id.
 */
class DataCaptureSession(private val engine: SyremexServicesEngine) {
    class Status(var enabled: Boolean = false)
    class SessionState(var isOpen: Boolean = false)

    val status = Status()
    val sessionState = SessionState()
    var isActive = false
        private set
    val isEnabled: Boolean
        get() = status.enabled

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        status.enabled = configuration.dataCapture is KeyboardConfiguration.DataCaptureMode.SessionBased
        if (!status.enabled) stop()
    }

    fun start() {
        if (isEnabled && !isActive) {
            isActive = true
            beginSession()
        }
    }

    fun stop() {
        if (isActive) {
            endSession()
            isActive = false
        }
    }

    fun beginSession() {
        engine.startSession(UUID.randomUUID().toString())
        sessionState.isOpen = true
    }

    fun endSession() {
        engine.endSession()
        sessionState.isOpen = false
    }

    fun release() = stop()
}
