package speechui

/**
 * The speech panel's two buttons.
 */
interface SpeechListener {
    fun firstAction()
    fun secondAction()
}
