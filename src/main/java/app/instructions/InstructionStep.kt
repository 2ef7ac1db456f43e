/*
 * Holds the title and description text of one instruction step.
 */
package app.instructions

data class InstructionStep(
    val title: String,
    val description: String,
)
