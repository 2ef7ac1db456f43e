package speech

/**
 * Told when speech input ends, so the keyboard can bring its keys back.
 */
interface SpeechListener {
    fun stopSpeechRecognition()
    fun setPunctuation(text: String)
}
