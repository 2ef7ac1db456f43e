package text.injection

/**
 * One step of typing scan results into the focused field, emitted by TextInjectionUseCase and
 * carried out on the input connection by TextInjectionPresenter.
 */
sealed interface TextInjectionOperation {
    data class CommitText(val text: String) : TextInjectionOperation
    data class SendKeyPress(val keyCode: Int) : TextInjectionOperation
    data class PerformEditorAction(val action: Int) : TextInjectionOperation
    data class Delay(val millis: Long) : TextInjectionOperation
    data object BeginBatch : TextInjectionOperation
    data object EndBatch : TextInjectionOperation
}
