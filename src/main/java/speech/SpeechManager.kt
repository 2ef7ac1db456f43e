/*
 * Wraps a TextToSpeech engine. Both tts and locale must be assigned before onInit runs, or it
 * returns without doing anything. onInit either applies a supported locale or tears everything
 * down, then attaches the utterance listener. speak replaces whatever is currently being spoken.
 */
package speech

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.LinkedList
import java.util.Locale
import java.util.UUID

class SpeechManager(
    val context: Context
) : TextToSpeech.OnInitListener {

    var tts: TextToSpeech? = null
    var locale: Locale? = null
    val queue = LinkedList<String>()

    var maxPendingWords: Int = 1
    var speaking = false

    val listener = UtteranceListener(this)

    fun speak(message: String) {
        try {
            // The flag is set before the call so that a thrown exception can reset it below.
            speaking = true
            // QUEUE_FLUSH drops any utterance still playing or queued. The random UUID gives each
            // utterance its own id for the progress listener.
            tts?.speak(
                message,
                TextToSpeech.QUEUE_FLUSH,
                null,
                UUID.randomUUID().toString()
            )
        } catch (e: Exception) {
            queue.clear()
            speaking = false
        }
    }

    fun shutdown() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        locale = null
        queue.clear()
        speaking = false
    }

    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) return

        val engine = tts ?: return
        val lang = locale ?: return

        when (engine.isLanguageAvailable(lang)) {
            TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE,
            TextToSpeech.LANG_COUNTRY_AVAILABLE,
            TextToSpeech.LANG_AVAILABLE -> tts?.setLanguage(lang)
            else -> shutdown()
        }

        tts?.setOnUtteranceProgressListener(listener)
    }
}
