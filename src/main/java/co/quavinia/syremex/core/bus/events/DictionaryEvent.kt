/*
 * Defines user dictionary events, each carrying the single word that was learned, added or
 * removed.
 */
package co.quavinia.syremex.core.bus.events

sealed class DictionaryEvent {
    data class AutoLearnedWord(val word: String) : DictionaryEvent()
    data class RemoveUserWord(val word: String) : DictionaryEvent()
    data class AddUserWord(val word: String) : DictionaryEvent()
}
