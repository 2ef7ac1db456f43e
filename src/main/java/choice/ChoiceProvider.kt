package choice

/**
 * Function-style provider; calling it like a function returns one Choice.
 */
interface ChoiceProvider {
    operator fun invoke(): Choice
}
