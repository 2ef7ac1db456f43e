/*
 * Holds the all-empty view state that the instructions screen's state flow starts from.
 */
package app.instructions

val initialState = InstructionsViewState(
    actionBarTitle = "",
    title = "",
    description = "",
    steps = emptyList()
)
