/*
 * Text and deny-button flag describing one step of the activation screen.
 */
package bradadex.activation

data class BradaDexActivationUiState(
    val title: String,
    val description: String,
    val buttonText: String,
    val hasDenyButton: Boolean
)
