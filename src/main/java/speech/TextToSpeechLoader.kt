package speech

import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Starts a text-to-speech engine for the locale; the manager picks the language once the engine
 * reports it is ready.
 */
class TextToSpeechLoader(private val manager: SpeechManager, private val locale: String) : () -> Unit {
    override fun invoke() {
        manager.locale = Locale.forLanguageTag(locale)
        manager.tts = TextToSpeech(manager.context, manager)
    }
}
