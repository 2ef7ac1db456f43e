/*
 * Holds a settable Choice, initially ChoiceTwo, and returns it when invoked.
 */
package app.phase

import choice.Choice
import choice.ChoiceProvider

class PhaseHolder : ChoiceProvider {
    private var phase: Choice = Choice.ChoiceTwo

    fun setPhase(phase: Choice) {
        this.phase = phase
    }

    override operator fun invoke() = phase
}
