package speech

import android.speech.tts.UtteranceProgressListener

/**
 * Speaks the next queued text when one utterance is done, and clears the speaking flag when the
 * queue is empty or the engine reports an error.
 */
class UtteranceListener(private val manager: SpeechManager) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {}

    override fun onDone(utteranceId: String?) {
        val next = manager.queue.poll()
        if (next != null) manager.speak(next) else manager.speaking = false
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        manager.queue.clear()
        manager.speaking = false
    }
}
