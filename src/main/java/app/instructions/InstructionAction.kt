/*
 * Models what an instruction can trigger: dismissing it or opening a URL.
 */
package app.instructions

sealed interface InstructionAction {
    object Dismiss : InstructionAction

    data class OpenUrl(val url: String) : InstructionAction
}
