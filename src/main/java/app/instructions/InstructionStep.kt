package app.instructions

/**
 * Data class equality compares title and description.
 */
internal data class InstructionStep(
    val title: String,
    val description: String,
)
