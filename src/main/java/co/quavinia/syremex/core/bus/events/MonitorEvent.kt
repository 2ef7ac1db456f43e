package co.quavinia.syremex.core.bus.events

/**
 * What the editor monitor reports: the field's text as extracted, composing text, and each input
 * that passed validation.
 */
sealed class MonitorEvent {
    data class EditorChanged(val text: CharSequence) : MonitorEvent()
    data class ComposingExtraction(val text: String, val start: Int, val end: Int) : MonitorEvent()
    data class TextExtraction(val text: CharSequence, val startOffset: Int) : MonitorEvent()
    data class PartialExtraction(
        val text: CharSequence,
        val startOffset: Int,
        val partialStartOffset: Int,
        val partialEndOffset: Int,
    ) : MonitorEvent()
    data class Input(val text: String, val codePoint: Int, val groupId: Long, val timestamp: Long) : MonitorEvent()
    data class ComposingCorrection(val corrected: CharSequence, val original: CharSequence) : MonitorEvent()
}
