package speech

import android.content.Context
import app.themes.ThemeManager
import co.quavinia.syremex.core.keyboard.KeyboardConfiguration
import co.quavinia.syremex.core.speech.SpeechPanel

/**
 * The in-keyboard speech panel: its two buttons stop listening or type a space, and the
 * recognizer's end hands control back to the keyboard.
 */
class SpeechController(val context: Context, val themeManager: ThemeManager) : speechui.SpeechListener {
    var listener: SpeechListener? = null
    var speechPanel: SpeechPanel? = null
    val recognizer = SpeechRecognition()
    var listening = false
        private set

    fun applyConfiguration(configuration: KeyboardConfiguration) {
        if (listening && configuration.features.speechMode != co.quavinia.syremex.core.speech.SpeechMode.Recognizer) stop()
    }

    fun setListening(listening: Boolean) {
        this.listening = listening
        if (listening) speechPanel?.restoreButton() else speechPanel?.dimButton()
    }

    override fun firstAction() = stop()

    override fun secondAction() {
        listener?.setPunctuation(" ")
        stop()
    }

    private fun stop() {
        recognizer.stop()
        setListening(false)
        speechPanel?.animateOut()
        listener?.stopSpeechRecognition()
    }
}
