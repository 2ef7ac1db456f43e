package co.quavinia.syremex.core.speech

import androidx.annotation.Keep

/**
 * SystemIME hands voice input to the system's voice IME; Recognizer runs recognition inside the
 * keyboard.
 */
@Keep
enum class SpeechMode {
    SystemIME,
    Recognizer,
}
