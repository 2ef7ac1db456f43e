/*
 * Closed set of three singleton choices, matched exhaustively in when.
 */
package choice

sealed interface Choice {
    object ChoiceOne : Choice

    object ChoiceTwo : Choice

    object ChoiceThree : Choice
}
