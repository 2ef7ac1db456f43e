/*
 * Carries the texts and the ordered steps that the instructions screen renders.
 */
package app.instructions

data class InstructionsViewState(
    val actionBarTitle: String,
    val title: String,
    val description: String,
    val steps: List<InstructionStep>
)
