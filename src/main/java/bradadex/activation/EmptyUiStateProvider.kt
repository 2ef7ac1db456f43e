/*
 * Blank placeholder state with every text empty and no deny button.
 */
package bradadex.activation

val emptyUiState = BradaDexActivationUiState(
    title = "",
    description = "",
    buttonText = "",
    hasDenyButton = false
)
