package speech

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import co.quavinia.syremex.core.keyboard.KeyboardHelper

/**
 * Listens once through the platform recognizer and types the best result into the field.
 */
class SpeechRecognition {
    private var recognizer: SpeechRecognizer? = null

    fun startListening(context: Context, listener: SpeechListener?) {
        stop()
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            listener?.stopSpeechRecognition()
            return
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}

                override fun onError(error: Int) {
                    stop()
                    listener?.stopSpeechRecognition()
                }

                override fun onResults(results: Bundle?) {
                    results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let {
                        KeyboardHelper.getInputConnection()?.commitText(it, 1)
                    }
                    stop()
                    listener?.stopSpeechRecognition()
                }
            })
            startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
        }
    }

    fun stop() {
        recognizer?.destroy()
        recognizer = null
    }
}
