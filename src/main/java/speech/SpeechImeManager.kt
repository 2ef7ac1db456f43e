package speech

import app.voice.VoiceInputController
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.keyboard.KeyboardService
import co.quavinia.syremex.core.speech.SpeechMode

/**
 * Voice input through the system: another input method or a bound recognition service, chosen
 * by VoiceInputController, speaking into the current app's field.
 */
class SpeechImeManager {
    var voiceInputController: VoiceInputController? = null
    var locale: String? = null
    private var service: KeyboardService? = null

    /**
     * True when the system offers a voice route.
     */
    val isEnabled: Boolean
        get() = voiceInputController?.trigger != null

    /**
     * The package of the app whose field receives the spoken text.
     */
    val pendingText: String?
        get() = service?.currentPackageName

    fun startVoiceInput(service: KeyboardService, configuration: KeyboardConfiguration) {
        this.service = service
        locale = configuration.language.current.locale
        voiceInputController = if (configuration.features.speechMode == SpeechMode.SystemIME) VoiceInputController(service) else null
    }
}
